package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class EarnFlowAppTaskList implements Serializable {

	private AppTask A01;
	private AppTask A02;
	private AppTask A03;
	private AppTask A04;
	/**
	 * @return the A01
	 */
	public AppTask getA01() {
		return A01;
	}
	/**
	 * @param appTask the A01 to set
	 */
	public void setA01(AppTask appTask) {
		A01 = appTask;
	}
	/**
	 * @return the A02
	 */
	public AppTask getA02() {
		return A02;
	}
	/**
	 * @param appTask the A02 to set
	 */
	public void setA02(AppTask appTask) {
		A02 = appTask;
	}
	/**
	 * @return the A03
	 */
	public AppTask getA03() {
		return A03;
	}
	/**
	 * @param appTask the A03 to set
	 */
	public void setA03(AppTask appTask) {
		A03 = appTask;
	}
	/**
	 * @return the A04
	 */
	public AppTask getA04() {
		return A04;
	}
	/**
	 * @param appTask the A04 to set
	 */
	public void setA04(AppTask appTask) {
		A04 = appTask;
	}	
	
}
