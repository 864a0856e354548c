/*
 * Response carrying a single int visibility flag, which reads 0 until set.
 */
package com.cyrovio.flowpay.api.data;

import com.cn21.android.BaseResponse;

public class IsIntegralWallVisible extends BaseResponse {
    private int isVisible;

	public int getIsVisible() {
		return isVisible;
	}

	public void setIsVisible(int isVisible) {
		this.isVisible = isVisible;
	}

}
