package cn.com.chinatelecom.account.lib.model;

public class AuthResultBean extends BaseResModel {
    public String confirmCode;
    public String accessToken;
    public long atExpiresIn;
    public String refreshToken;
    public long rfExpiresIn;
    public String desenPhone;
    public String status;
    public String openId;
    public String loginMode;
    public long timeStamp;

    public static AuthResultModel toAuthResultModel(AuthResultBean bean) {
        AuthResultModel model = new AuthResultModel();
        if (bean != null) {
            model.result = bean.result;
            model.msg = bean.msg;
            model.accessToken = bean.accessToken;
            model.atExpiresIn = bean.atExpiresIn;
            model.refreshToken = bean.refreshToken;
            model.rfExpiresIn = bean.rfExpiresIn;
            model.openId = bean.openId;
            model.desenPhone = bean.desenPhone;
            model.loginMode = bean.loginMode;
        }
        return model;
    }
}
