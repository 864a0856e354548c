package com.cyrovio.flowpay.redpkg.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.redpkg.bean.RedPkgItem;
import com.cyrovio.flowpay.utils.AppUtils;
import com.cyrovio.flowpay.utils.PinyinHelper;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/** The contacts to choose for a red packet: FlowPay users under one header, the others under their name's first letter. */
public class ContactAdapter extends BaseAdapter implements StickyListHeadersAdapter {

	private final Context context;
	private final List<RedPkgItem> contacts;

	public ContactAdapter(Context context, List<RedPkgItem> contacts) {
		this.context = context;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.red_pkg_contact_item, parent, false);
		}
		RedPkgItem item = contacts.get(position);
		((TextView) convertView.findViewById(R.id.tv_name)).setText(TextUtils.isEmpty(item.getName()) ? item.getMobile() : item.getName());
		((TextView) convertView.findViewById(R.id.tv_phone)).setText(item.getMobile());
		((CheckBox) convertView.findViewById(R.id.cb_check)).setChecked(item.isChecked());
		return convertView;
	}

	private String letter(int position) {
		RedPkgItem item = contacts.get(position);
		if (item.isFlpUser()) {
			return "流量宝好友";
		}
		String pinyin = PinyinHelper.getPinyin(item.getName() == null ? "" : item.getName());
		String first = TextUtils.isEmpty(pinyin) ? "" : pinyin.substring(0, 1).toUpperCase();
		return AppUtils.isLetter(first) ? first : "#";
	}

	@Override
	public View getHeaderView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.phrases_textview, parent, false);
		}
		((TextView) convertView).setText(letter(position));
		return convertView;
	}

	@Override
	public long getHeaderId(int position) {
		return letter(position).hashCode();
	}
}
