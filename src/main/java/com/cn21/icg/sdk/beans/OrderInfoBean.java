package com.cn21.icg.sdk.beans;

/**
 * 流量信息bean类
 * 
 */
public class OrderInfoBean extends BaseBean {
	/**
	 * Field mobile.
	 */
	private String mobile;
	/**
	 * Field totalFlow.
	 */
	private String totalFlow;
	/**
	 * Field usedFlow.
	 */
	private String usedFlow;

	public OrderInfoBean() {
		super();
	}

	/**
	 * @param result
	 * @param msg
	 */
	public OrderInfoBean(int result, String msg) {
		super(result, msg);
	}

	/**
	 * @param result
	 */
	public OrderInfoBean(int result) {
		super(result);
	}

	/**
	 * @return the mobile
	 */
	public String getMobile() {
		return mobile;
	}

	/**
	 * @param mobile
	 *            the mobile to set
	 */
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	/**
	 * @return the total flow
	 */
	public String getTotalFlow() {
		return totalFlow;
	}

	/**
	 * @param count
	 *            the total flow to set
	 */
	public void setTotalFlow(String count) {
		this.totalFlow = count;
	}

	/**
	 * @return the used flow
	 */
	public String getUsedFlow() {
		return usedFlow;
	}

	/**
	 * @param used
	 *            the used flow to set
	 */
	public void setUsedFlow(String used) {
		this.usedFlow = used;
	}
}
