package com.cyrovio.flowpay.api.data;

import java.io.Serializable;
import java.util.List;

public class QuestionInfo implements Serializable {

	private String questionId;
	private String questionDesc;
	private String resourceUrl;
	private String orderIndex;
	private int coin;
	private String exp;
	public int isHint;
	public String hintUrl;
	private List<QuestionOptions> options;

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionDesc() {
		return questionDesc;
	}

	public String getResourceUrl() {
		return resourceUrl;
	}

	public String getOrderIndex() {
		return orderIndex;
	}

	public int getCoin() {
		return coin;
	}

	public String getExp() {
		return exp;
	}

	public List<QuestionOptions> getOptions() {
		return options;
	}
}
