package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class EarnFlowInfoList extends EarnFlowInfoListOherBaseResponse implements Serializable{
	
	private EarnFlowGuessTaskList guessTaskList;
	private EarnFlowAppTaskList appTaskList;
	
	
	/**
	 * @return the guessTaskList
	 */
	public EarnFlowGuessTaskList getGuessTaskList() {
		return guessTaskList;
	}
	/**
	 * @param guessTaskList the guessTaskList to set
	 */
	public void setGuessTaskList(EarnFlowGuessTaskList guessTaskList) {
		this.guessTaskList = guessTaskList;
	}
	/**
	 * @return the appTaskList
	 */
	public EarnFlowAppTaskList getAppTaskList() {
		return appTaskList;
	}
	/**
	 * @param appTaskList the appTaskList to set
	 */
	public void setAppTaskList(EarnFlowAppTaskList appTaskList) {
		this.appTaskList = appTaskList;
	}
	
}
