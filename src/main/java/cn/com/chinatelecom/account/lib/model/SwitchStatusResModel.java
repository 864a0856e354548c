package cn.com.chinatelecom.account.lib.model;

public class SwitchStatusResModel extends BaseResModel {
    public String userId;
    public String mobile;
    public String status;
}
