package com.cyrovio.flowpay.flowprs.present;

public interface SelectionListener {
    public void onIndexSelected(int index);

    public void onTextSelected(String text);
}
