package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

/**
 * 问题答案
 */
public class QuestionOptions implements Serializable {
	private String optionId;// 答案选项id
	private String orderNum;// 选项编号 A，B，C
	private String optionDesc;// 选项描述
	private String answer;// 解析答案

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getOrderNum() {
		return orderNum;
	}

	public void setOrderNum(String orderNum) {
		this.orderNum = orderNum;
	}

	public String getOptionDesc() {
		return optionDesc;
	}

	public void setOptionDesc(String optionDesc) {
		this.optionDesc = optionDesc;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

}
