/*
 * Response wrapping a list of WelcomeImgInfo pictures. The field is public, so code can read or
 * replace it without the accessors.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

import java.util.List;

public class WelcomeImgList extends BaseResponse {
	public List<WelcomeImgInfo> picList;	        
	
	public List<WelcomeImgInfo> getPicList() {
		return picList;
	}
	
	public void setPicList(List<WelcomeImgInfo> picList) {
		this.picList = picList;
	}
}
