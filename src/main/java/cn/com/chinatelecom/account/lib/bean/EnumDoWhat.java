package cn.com.chinatelecom.account.lib.bean;

public enum EnumDoWhat {
    normalWap, myPageIndex, myPageNotIndex
}
