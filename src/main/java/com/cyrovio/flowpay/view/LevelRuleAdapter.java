package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.LevelRule;

import java.util.List;

/** Each level's monthly limit: of gifts (rule type 0) or of requests (rule type 2), in coins; 0 is no limit. */
public class LevelRuleAdapter extends BaseAdapter {

	private final Context context;
	private final int ruleType;
	private final List<LevelRule> rules;

	public LevelRuleAdapter(Context context, int ruleType, List<LevelRule> rules) {
		this.context = context;
		this.ruleType = ruleType;
		this.rules = rules;
	}

	@Override
	public int getCount() {
		return rules.size();
	}

	@Override
	public Object getItem(int position) {
		return rules.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	String value(LevelRule rule) {
		int limit = ruleType == 2 ? rule.getDemandCoin() : rule.getNum();
		return limit == 0 ? "无限" : String.valueOf(limit);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.gift_rule_item, parent, false);
		}
		LevelRule rule = rules.get(position);
		((TextView) convertView.findViewById(R.id.rule_item_level)).setText("LV" + rule.getLevel());
		((TextView) convertView.findViewById(R.id.rule_item_value)).setText(value(rule));
		return convertView;
	}
}
