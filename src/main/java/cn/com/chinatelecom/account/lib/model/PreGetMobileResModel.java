package cn.com.chinatelecom.account.lib.model;

import java.util.List;

public class PreGetMobileResModel extends BaseResModel {
    public String accessCode;
    public String operatorType;
    public List<String> urls;
}
