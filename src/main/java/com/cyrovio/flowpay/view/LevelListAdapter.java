package com.cyrovio.flowpay.view;

import android.content.Context;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.LevelInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 等级特权列表：每个等级所需经验和它的特权
 */
public class LevelListAdapter extends BaseListAdapter<LevelInfo> {

	public LevelListAdapter(Context context) {
		super(context, new ArrayList<LevelInfo>(), R.layout.level_privil_item);
	}

	public void clearData() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addData(List<LevelInfo> data) {
		addItems(data);
	}

	@Override
	public void bindView(CommonViewHolder holder, LevelInfo level, int position) {
		((TextView) holder.getView(R.id.level_name)).setText(level.getLevelName());
		((TextView) holder.getView(R.id.level_exp)).setText(level.getExp() + "经验");
		((TextView) holder.getView(R.id.level_privilege)).setText("兑换" + level.getExchangeTimes() + "次/月，赠送"
				+ level.getGrantCoin() + "牛/月，索要" + level.getDemandCoin() + "牛/月");
	}
}
