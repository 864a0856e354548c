/*
 * Abstraction over an editable text field offering hint, text get and set, and clearing.
 */
package com.cyrovio.flowpay.redpackage.callback;

public interface RedPkgEditView {

	public void setHint(String hint);
	public void setText(String text);
	public void clear();
	public String getText();


}
