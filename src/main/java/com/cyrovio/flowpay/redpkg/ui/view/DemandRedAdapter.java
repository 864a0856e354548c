package com.cyrovio.flowpay.redpkg.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.redpkg.bean.DemandRedInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

/** The friends who asked the user for a red packet, each with its mark to send to. */
public class DemandRedAdapter extends BaseAdapter {

	private final Context context;
	private final List<DemandRedInfo> demands = new ArrayList<DemandRedInfo>();
	private final int layout;

	public DemandRedAdapter(Context context, List<DemandRedInfo> demands, int layout) {
		this.context = context;
		this.demands.addAll(demands);
		this.layout = layout;
	}

	public void clearData() {
		demands.clear();
		notifyDataSetChanged();
	}

	public void addData(List<DemandRedInfo> more) {
		demands.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return demands.size();
	}

	@Override
	public DemandRedInfo getItem(int position) {
		return demands.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(layout, parent, false);
		}
		DemandRedInfo demand = demands.get(position);
		String name = AppCommonUtils.getContactNameByPhone(context, demand.getFriendMobile());
		if (TextUtils.isEmpty(name) || name.equals(demand.getFriendMobile())) {
			name = TextUtils.isEmpty(demand.getFriendName()) ? demand.getFriendMobile() : demand.getFriendName();
		}
		((TextView) convertView.findViewById(R.id.redpkg_request_name)).setText(name);
		((TextView) convertView.findViewById(R.id.redpkg_request_mobile)).setText(demand.getFriendMobile());
		((RadioButton) convertView.findViewById(R.id.redpkg_request_check)).setChecked(demand.isCheck());
		return convertView;
	}
}
