package cn.com.chinatelecom.account.lib;

/**
 * 页面要求登录时，重新取得登录态并重新加载
 */
class ReLoginRunnable implements Runnable {
    final WebViewActivity.JSKitOnClient client;

    ReLoginRunnable(WebViewActivity.JSKitOnClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        WebViewActivity activity = client.activity;
        new UserInfoFetcher(activity).run();
        activity.postLoadMessage(WebViewActivity.MSGWHAT_LOADURL, activity.requestUrl, "");
    }
}
