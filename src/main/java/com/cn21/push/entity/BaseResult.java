package com.cn21.push.entity;

import java.io.Serializable;

public class BaseResult implements Serializable {
    private static final long serialVersionUID = 1L;
    public int errorCode;
    public String errorMsg;
}
