/*
 * Carries flow-usage results: the BaseBean result code and message, a mobile number, and a list of
 * FlowBeanDetail entries. Each entry pairs a count date with an amount used, and both are kept as
 * Strings. FlowBeanDetail is a static Serializable class, so entries can be built without a
 * FlowBean.
 */
package com.cn21.icg.sdk.beans;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 流量信息bean类
 *
 */
public class FlowBean extends BaseBean {
    /**
     * Field mobile.
     */
    private String mobile;
    /**
     * Field flowDetails.
     */
    private ArrayList<FlowBeanDetail> flowDetails;

    public FlowBean(int result) {
        super(result);
    }

    public FlowBean(int result, String msg) {
        super(result, msg);
    }

    /**
     * 每条流量信息的描述bean，包含每条信息的流量日期，流量使用量
     */
    public static class FlowBeanDetail implements Serializable {
        /**
         * Field countDate.
         */
        private String countDate;
        /**
         * Field countUsed.
         */
        private String countUsed;

        public String getCountDate() {
            return countDate;
        }

        public void setCountDate(String countDate) {
            this.countDate = countDate;
        }

        public String getCountUsed() {
            return countUsed;
        }

        public void setCountUsed(String countUsed) {
            this.countUsed = countUsed;
        }
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean; it is null
     * until setFlowDetails is called.
     */
    public ArrayList<FlowBeanDetail> getFlowDetails() {
        return flowDetails;
    }

    /**
     * Keeps a reference to the caller's list instead of copying it.
     */
    public void setFlowDetails(ArrayList<FlowBeanDetail> flowDetails) {
        this.flowDetails = flowDetails;
    }
}
