package cn.com.chinatelecom.account.lib.model;

public class BaseResModel {
    public int result;
    public String msg;
}
