package com.cyrovio.flowpay.redpackage.callback;

import android.text.Spanned;
import android.util.SparseArray;

public interface RedPkgFormView {
	public void setTitle(String title);
	
	public void setStatus(boolean isSelected,String str);
	
	public void setMessage(boolean isSelected,String str);
	
	public void setLabel(String label);

	public void setOptions(SparseArray formOptions);
	
	public void setRequired(Boolean isReq);
	
    public String getTitle();
    public int getCount();	
    public void setSummary(String summary);
    
    public void setRichText(Spanned text);
    
    public String getContent();
    public void setHint(String hint);
    public String getHint();
    
    public void setFooter(String footer);
}
