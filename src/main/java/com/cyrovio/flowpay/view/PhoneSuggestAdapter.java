package com.cyrovio.flowpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.PhoneContact;

import java.util.List;

/** The saved contacts offered while a number is typed, each as "name(number)". */
public class PhoneSuggestAdapter extends ArrayAdapter<String> {

	public PhoneSuggestAdapter(Context context, List<PhoneContact> contacts) {
		super(context, R.layout.phrases_textview);
		for (PhoneContact contact : contacts) {
			add(TextUtils.isEmpty(contact.getName()) ? contact.getMobile() : contact.getName() + "(" + contact.getMobile() + ")");
		}
	}
}
