package com.cyrovio.flowpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AppRule;

import java.util.List;

public class AppRuleAdapter extends BaseAdapter
{

	private List<AppRule> rules;
	private Context context;

	private AppRuleViewHolder viewHolder;

	public AppRuleAdapter(Context ctx)
	{
		this.context = ctx;
	}

	public void setRules(List<AppRule> rules)
	{
		this.rules = rules;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount()
	{
		return rules != null ? rules.size() : 0;
	}

	@Override
	public Object getItem(int position)
	{
		return getRule(position);
	}

	public AppRule getRule(int position)
	{
		return rules != null ? rules.get(position) : null;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	public class AppRuleViewHolder
	{
		public TextView nameView;
		public TextView coinView;
		public ImageView iconView;

	}

	private void setYellowStatus(int res)
	{
		viewHolder.coinView.setTextColor(context.getResources().getColor(R.color.circle_progress_color_yellow));
		viewHolder.iconView.setImageResource(res);
	}

	private void setDarkBlackStatus(int res)
	{
		viewHolder.coinView.setTextColor(context.getResources().getColor(R.color.flow_query_dark_black));
		viewHolder.iconView.setImageResource(res);
	}

	private void setGoldStatus(int res)
	{
		viewHolder.coinView.setTextColor(context.getResources().getColor(R.color.flow_color));
		viewHolder.iconView.setImageResource(res);
	}

	private int findFirstPendingRule()
	{
		if (rules != null)
		{
			for (int i = 0; i < rules.size(); i++)
			{
				AppRule rule = rules.get(i);
				if (rule != null && !TextUtils.isEmpty(rule.getTaskStatus()))
				{
					if (Integer.parseInt(rule.getTaskStatus()) == 0)
					{
						return i;
					}
				}
			}
		}

		return -1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if (convertView != null)
		{
			viewHolder = (AppRuleViewHolder) convertView.getTag();
		}

		else
		{
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_apprule, null);
			viewHolder = new AppRuleViewHolder();
			viewHolder.nameView = (TextView) convertView.findViewById(R.id.rule_name);
			viewHolder.coinView = (TextView) convertView.findViewById(R.id.rule_coin);
			viewHolder.iconView = (ImageView) convertView.findViewById(R.id.rule_progressBar_finish_img);
			convertView.setTag(viewHolder);
		}

		AppRule rule = rules.get(position);
		String taskStatus = rule.getTaskStatus();
		String ruleType = rule.getRuleType();

		viewHolder.nameView.setText(rule.getMsg());

		if (TextUtils.isEmpty(ruleType) || TextUtils.isEmpty(taskStatus))
		{
			setGoldStatus(R.drawable.app_total_gain);
			viewHolder.coinView.setVisibility(View.GONE);
			viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
			viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			return convertView;
		}

		findFirstPendingRule();
		int intRuleType = Integer.parseInt(ruleType);
		int intRuleTypeStatus = Integer.parseInt(taskStatus);

		switch (position)
		{
		case 0:

			if (intRuleTypeStatus == -1)
			{
				setGoldStatus(R.drawable.app_total_gain);
				viewHolder.coinView.setVisibility(View.GONE);
				viewHolder.nameView.setTextColor(context.getResources().getColor(R.color.black));
				viewHolder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
				return convertView;
			}

			if (intRuleTypeStatus == 1)
			{
				setGoldStatus(R.drawable.apprule_status_1_task_finish);
			}

			else
			{
				setYellowStatus(R.drawable.apprule_status_1_next_task);
			}

			bindCoinText(rule, true);

			if (intRuleType == 16)
			{
				viewHolder.nameView.setText(context.getResources().getString(R.string.already_gain_flow_coin, rule.getCoin()));
				viewHolder.coinView.setVisibility(View.GONE);
			}

			break;
		case 1:
			if (intRuleType == 16)
			{
				if (intRuleTypeStatus == 1)
				{
					setGoldStatus(R.drawable.app_total_gain);
				}

				else
				{
					setDarkBlackStatus(R.drawable.app_total_not_gain);
				}
				bindCoinText(rule, false);
				viewHolder.nameView.setText(context.getResources().getString(R.string.already_gain_flow_coin, rule.getCoin()));
				viewHolder.coinView.setVisibility(View.GONE);
			}

			else
			{
				if (intRuleTypeStatus == 1)
				{
					setGoldStatus(R.drawable.apprule_status_2_next_task);
				}

				else
				{
					setDarkBlackStatus(R.drawable.apprule_status_2_not_next_task);
				}

				bindCoinText(rule, true);
			}
			break;
		case 2:

			if (intRuleType == 16)
			{
				if (intRuleTypeStatus == 1)
				{
					setGoldStatus(R.drawable.app_total_gain);
				}

				else
				{
					setDarkBlackStatus(R.drawable.app_total_not_gain);
				}

				bindCoinText(rule, false);

				viewHolder.nameView.setText(context.getResources().getString(R.string.already_gain_flow_coin, rule.getCoin()));
				viewHolder.coinView.setVisibility(View.GONE);
			}

			else
			{
				if (intRuleTypeStatus == 1)
				{
					setGoldStatus(R.drawable.apprule_status_3_next_task);
				}

				else
				{
					setDarkBlackStatus(R.drawable.apprule_status_3_not_next_task);
				}

				bindCoinText(rule, true);
			}

			break;
		case 3:

			if (intRuleTypeStatus == 1)
			{
				setGoldStatus(R.drawable.app_total_gain);
			}

			else
			{
				setDarkBlackStatus(R.drawable.app_total_not_gain);
			}

			bindCoinText(rule, false);
			viewHolder.nameView.setText(context.getResources().getString(R.string.already_gain_flow_coin, rule.getCoin()));
			viewHolder.coinView.setVisibility(View.GONE);

			break;
		}

		return convertView;
	}

	private void bindCoinText(AppRule rule, boolean sendText)
	{
		if (TextUtils.isEmpty(rule.getCoin()))
		{
			viewHolder.coinView.setVisibility(View.GONE);
		}

		else
		{
			if (sendText)
			{
				viewHolder.coinView.setText("送" + rule.getCoin() + context.getResources().getString(R.string.flow));
			}

			else
			{
				viewHolder.coinView.setText(rule.getCoin() + context.getResources().getString(R.string.flow));
			}
			viewHolder.coinView.setVisibility(View.VISIBLE);
		}

	}

}
