package com.cyrovio.flowpay.view;

import android.content.Context;

import com.cyrovio.flowpay.api.data.LevelRule;

import java.util.List;

/** Each level's monthly number of ticket exchanges. */
public class ExchangeRuleAdapter extends LevelRuleAdapter {

	public ExchangeRuleAdapter(Context context, List<LevelRule> rules) {
		super(context, 1, rules);
	}

	@Override
	String value(LevelRule rule) {
		return String.valueOf(rule.getTimes());
	}
}
