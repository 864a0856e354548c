package com.cyrovio.flowpay.universalBrowser;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.BaseController;
import com.cyrovio.flowpay.universalBrowser.ui.UniversalBrowserActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 打开通用浏览器：登记控制器和任务，按登记名启动浏览器页面
 */
public class BrowserLauncher {

    private static final BrowserLauncher instance = new BrowserLauncher();

    private final Map<String, BaseController> controllers = new HashMap<String, BaseController>();
    private int sequence;

    public static BrowserLauncher getInstance() {
        return instance;
    }

    /** 登记控制器，返回页面取回它用的名字 */
    public synchronized String launch(BaseController controller, BrowserTaskBean bean, String tag) {
        String name = tag + (++sequence);
        controllers.put(name, controller.setTaskBean(bean));
        return name;
    }

    public String registerController(BaseController controller, BrowserTaskBean bean, String tag) {
        return launch(controller, bean, tag);
    }

    public void launch(Context context, BaseController controller, BrowserTaskBean bean, String tag) {
        Intent intent = new Intent(context, UniversalBrowserActivity.class);
        intent.putExtra("controllerName", launch(controller, bean, tag));
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void open(Context context, BaseController controller, BrowserTaskBean bean, String tag) {
        launch(context, controller, bean, tag);
    }

    public void openBrowser(Context context, BaseController controller, BrowserTaskBean bean, String tag) {
        launch(context, controller, bean, tag);
    }

    public synchronized BaseController getController(String name) {
        return name == null ? null : controllers.get(name);
    }

    public synchronized void removeController(String name) {
        if (name != null) {
            controllers.remove(name);
        }
    }
}
