package com.cyrovio.flowpay.dao.local;

import android.content.Context;
import android.text.TextUtils;

import com.cyrovio.flowpay.dao.sqlite.TrafficRuleDao;
import com.cyrovio.flowpay.data.TrafficRuleBean;

/**
 * 查流量：按号码取流量监控规则里的套餐剩余流量
 */
public class FlowCheckDao {
	private final TrafficRuleDao ruleDao;

	public FlowCheckDao(Context context) {
		ruleDao = new TrafficRuleDao(context);
	}

	/** 剩余流量(字节)，超出时为负；没有记录时为空串 */
	public String queryCheckFlow(String phoneNumber) {
		if (TextUtils.isEmpty(phoneNumber)) {
			return "";
		}
		TrafficRuleBean rule = ruleDao.findRule(phoneNumber);
		if (rule == null || TextUtils.isEmpty(rule.getTotalTraffic()) || TextUtils.isEmpty(rule.getUsedTraffic())) {
			return "";
		}
		try {
			return String.valueOf(Long.parseLong(rule.getTotalTraffic()) - Long.parseLong(rule.getUsedTraffic()));
		} catch (NumberFormatException e) {
			return "";
		}
	}
}
