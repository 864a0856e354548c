package com.cyrovio.flowpay.api.data;

import java.io.Serializable;

public class EarnFlowGuessTaskList implements Serializable{
   private AppDetailBean A01;
   private AppDetailBean A02;
   private AppDetailBean A03;
   private AppDetailBean A04;
public AppDetailBean getA01() {
	return A01;
}
public void setA01(AppDetailBean firstTask) {
	A01 = firstTask;
}
public AppDetailBean getA02() {
	return A02;
}
public void setA02(AppDetailBean secondTask) {
	A02 = secondTask;
}
public AppDetailBean getA03() {
	return A03;
}
public void setA03(AppDetailBean thirdTask) {
	A03 = thirdTask;
}
public AppDetailBean getA04() {
	return A04;
}
public void setA04(AppDetailBean fourthTask) {
	A04 = fourthTask;
}

  
}
