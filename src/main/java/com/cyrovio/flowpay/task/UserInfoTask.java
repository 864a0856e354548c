package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.UserBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 用户信息task
 */
public class UserInfoTask extends BaseAsyncTask {

    private UserCallback callback;
    private Exception error = null;
    private AutoCancelController listener = null;
    private Context context;

    public UserInfoTask(AutoCancelController listener, Context context, UserCallback callback) {
        super(listener);
        if (listener != null) {
            this.listener = listener;
            listener.addTask(this);
        }
        this.context = context;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected UserBean loadData(Void... params) {
        FlowPayApi api = new FlowPayApi();
        UserBean result = null;
        try {
            result = api.getUserProfile();
            if (result != null)
                PrefsHelper.saveObject(result);
        } catch (CancellationException e) {
            error = e;
            e.printStackTrace();
        } catch (FPAPIException e) {
            error = e;
            e.printStackTrace();
        } catch (IOException e) {
            error = e;
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            error = e;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((UserBean) result);
    }

    protected void deliverResult(UserBean result) {
        if (AppApplication.instance.isPaused()) {
            return;
        }
        if (listener != null) {
            listener.removeTask(this);
        }
        if (error == null && result != null) {
            if (callback != null)
                callback.onSuccess(result);
        }
        super.onPostExecute(result);
    }

    /**
     * 获取用户信息回调
     */
    public interface UserCallback {
        void onSuccess(UserBean result);
    }
}
