package com.cyrovio.flowpay.redpkg.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.redpkg.bean.DemandRedInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.BaseListAdapter;
import com.cyrovio.flowpay.view.CommonViewHolder;

import java.util.ArrayList;
import java.util.List;

/** The friends who asked the user for a red packet, each with its mark to send to. */
public class DemandRedAdapter extends BaseListAdapter<DemandRedInfo> {

	public DemandRedAdapter(Context context, List<DemandRedInfo> demands, int layout) {
		super(context, new ArrayList<DemandRedInfo>(demands), layout);
	}

	public void clearData() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addData(List<DemandRedInfo> more) {
		items.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	public void bindView(CommonViewHolder holder, DemandRedInfo demand, int position) {
		String name = AppCommonUtils.getContactNameByPhone(context, demand.getFriendMobile());
		if (TextUtils.isEmpty(name) || name.equals(demand.getFriendMobile())) {
			name = TextUtils.isEmpty(demand.getFriendName()) ? demand.getFriendMobile() : demand.getFriendName();
		}
		((TextView) holder.getView(R.id.redpkg_request_name)).setText(name);
		((TextView) holder.getView(R.id.redpkg_request_mobile)).setText(demand.getFriendMobile());
		((RadioButton) holder.getView(R.id.redpkg_request_check)).setChecked(demand.isCheck());
	}
}
