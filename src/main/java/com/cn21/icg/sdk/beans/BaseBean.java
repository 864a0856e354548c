package com.cn21.icg.sdk.beans;

import com.cn21.icg.sdk.ICGProxyStatus;
import com.cn21.utils.LogUtil;

import java.io.Serializable;

/**
 * BaseBean 基础返回结果的实体类
 *
 */
public class BaseBean implements Serializable {
    /**
     * Field result.
     */
    private int result;
    /**
     * Field msg.
     */
    private String msg;
    /**
     * Field data.
     */
    private Object data;

    public BaseBean() {
        this.result = ICGProxyStatus.SUCCESS;
    }

    /**
     * @param result
     */
    public BaseBean(int result) {
        this(result, ICGProxyStatus.getDescription(result));
    }

    /**
     * @param result
     * @param msg
     */
    public BaseBean(int result, String msg) {
        this.result = result;
        this.msg = msg;
    }

    /**
     * @return the result
     */
    public int getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(int result) {
        this.result = result;
    }

    /**
     * @return the msg
     */
    public String getMsg() {
        return msg;
    }

    /**
     * @param msg the msg to set
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * @return the data
     */
    public Object getData() {
        return data;
    }

    /**
     * @param data the data to set
     */
    public void setData(Object data) {
        this.data = data;
    }

    /**
     * @param result
     */
    public void setError(int result) {
        setResult(result);
        setMsg(ICGProxyStatus.getDescription(result));
        LogUtil.d("请求响应码: " + this.result + ",结果描述:" + msg);
    }
    
    /**
     * @param result
     * @param msg
     */
    public void setError(int result, String msg) {
        setResult(result);
        setMsg(msg);
    }
}
