/*
 * Serializable holder for one option of a guess question, with every field, even the order and
 * answer flag, kept as a String.
 */
package com.cyrovio.flowpay.analysis.bean;

import java.io.Serializable;

public class GuessOption implements Serializable{
	private static final long serialVersionUID = 4828586277954479695L;
	public String optionId;//选择编号
	public String optionDesc;//选择描述
	public String orderNum;//排序,
	public String answer;//答案,1正确，0错误
}
