/*
 * Serializable holder for one guess question: its reward amounts, display order, text, resource
 * path and the list of GuessOption answers it offers.
 */
package com.cyrovio.flowpay.analysis.bean;

import java.io.Serializable;
import java.util.List;

public class GuessQuestion implements Serializable{

	private static final long serialVersionUID = 4820909343149609889L;
	public String coin;//福币数
	public String exp;//经验
	public String orderIndex;//显示顺序
	public String questionDesc;//题干
	public String questionId;//题目编号
	public String resourceUrl;//题目资源文件路径

	public List<GuessOption> options;//选项列表
}
