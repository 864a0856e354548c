package com.cyrovio.flowpay.redpackage.callback;

import android.graphics.drawable.Drawable;

public interface RedPkgView {

	public void show();

	public void hide();

	public void reset();

	public void setIcon(Drawable drawable);
	
    public void setEnabled(Boolean enabled);
    
	public void setListEnabled(boolean visible);
	
	public void setResId(int resId);
	
	public void setEnabledState(boolean enabled, boolean self);

	public void setButtonState(boolean phone, boolean verification);

	public void showError(String message, int code);

	public void showToast(String message, boolean longtime);
	
	public void showText(String string);
	
	public void setLoading(Boolean loading);

	public void setTitle(String title);
	
	public void setSubtitle(String subtitle);

	public void setSubtitleHint(String hint);
	

}
