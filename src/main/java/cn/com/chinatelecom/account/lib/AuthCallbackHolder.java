package cn.com.chinatelecom.account.lib;

import android.os.Message;

import cn.com.chinatelecom.account.lib.auth.CtListener;

import java.util.concurrent.CountDownLatch;

import org.json.JSONObject;

/**
 * 等待授权页面返回结果
 */
public class AuthCallbackHolder implements CtListener {
    private final CountDownLatch latch = new CountDownLatch(1);
    private JSONObject result;

    public CtListener getCallback() {
        return this;
    }

    @Override
    public void onCallBack(JSONObject result) {
        this.result = result;
        latch.countDown();
    }

    public Message waitForResult() {
        try {
            latch.await();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Message message = Message.obtain();
        message.obj = result;
        return message;
    }
}
