package com.cyrovio.flowpay.api.data;

import com.cn21.android.Account;

import java.io.Serializable;

public class BindMobileParamSerializable implements Serializable {

	private String userId;
	private Account mAccount;
	


	public BindMobileParamSerializable() {
	}
	
	public BindMobileParamSerializable(Account account) {		
		this.mAccount = account;
	}


	public Account getAccount() {
		return mAccount;
	} 
	
	

	public void setAccount(Account account) {
		this.mAccount = account;
	}
}
