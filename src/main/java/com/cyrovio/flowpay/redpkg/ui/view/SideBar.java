package com.cyrovio.flowpay.redpkg.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The letter index beside the contact list (hidden while the list is chosen from). */
public class SideBar extends View {

	public SideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
