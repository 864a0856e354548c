package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.LevelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级特权列表：每个等级所需经验和它的特权
 */
public class LevelListAdapter extends BaseAdapter {

	private Context context;
	private List<LevelInfo> levels = new ArrayList<LevelInfo>();

	public LevelListAdapter(Context context) {
		this.context = context;
	}

	public void clearData() {
		levels.clear();
		notifyDataSetChanged();
	}

	public void addData(List<LevelInfo> data) {
		if (data != null) {
			levels.addAll(data);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return levels.size();
	}

	@Override
	public Object getItem(int position) {
		return levels.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.level_privil_item, parent, false);
		}
		LevelInfo level = levels.get(position);
		((TextView) convertView.findViewById(R.id.level_name)).setText(level.getLevelName());
		((TextView) convertView.findViewById(R.id.level_exp)).setText(level.getExp() + "经验");
		((TextView) convertView.findViewById(R.id.level_privilege)).setText("兑换" + level.getExchangeTimes() + "次/月，赠送"
				+ level.getGrantCoin() + "牛/月，索要" + level.getDemandCoin() + "牛/月");
		return convertView;
	}
}
