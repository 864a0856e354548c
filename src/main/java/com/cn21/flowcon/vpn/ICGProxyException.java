package com.cn21.flowcon.vpn;

/**
 * FlowCon自定义异常
 */
public class ICGProxyException extends Exception {

    /* 异常码 */
    private String exceptionCode;

    public ICGProxyException(String exceptionCode, Throwable throwable) {
        super(throwable);
        this.exceptionCode = exceptionCode;
    }

    public String getExceptionCode() {
        return exceptionCode;
    }

}
