package cn.com.chinatelecom.account.lib;

/**
 * 以 accessToken 换取登录态 cookie
 */
class UserInfoFetcher implements Runnable {
    final WebViewActivity activity;

    UserInfoFetcher(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setCookies(activity.requestUrl, activity.requestUserInfo(activity.accessToken));
    }
}
