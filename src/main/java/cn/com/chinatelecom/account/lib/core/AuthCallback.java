package cn.com.chinatelecom.account.lib.core;

import cn.com.chinatelecom.account.lib.model.AuthResultBean;
import cn.com.chinatelecom.account.lib.model.UploadMessage;

public interface AuthCallback {
    public void onSuccess(AuthResultBean authResultBean);

    public void onFailure();

    public void onReport(UploadMessage uploadMessage);
}
