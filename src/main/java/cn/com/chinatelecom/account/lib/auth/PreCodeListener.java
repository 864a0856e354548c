package cn.com.chinatelecom.account.lib.auth;

public interface PreCodeListener {
    void onSuccess(int result, String accessCode, String msg, String operatorType);

    void onFail(int result, String msg);
}
