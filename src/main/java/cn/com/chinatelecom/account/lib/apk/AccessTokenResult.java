package cn.com.chinatelecom.account.lib.apk;

import cn.com.chinatelecom.account.lib.model.BaseResModel;

public class AccessTokenResult extends BaseResModel {
    public String accessToken;
    public String atExpiresIn;
}
