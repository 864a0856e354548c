package com.cyrovio.flowpay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.CoinExchangeRecord;
import com.cyrovio.flowpay.view.widget.FVExchangeFlowRecord;

import java.util.ArrayList;
import java.util.List;

public class ExchangeFlowAdapter extends BaseAdapter {

	private List<CoinExchangeRecord> items;

	private LayoutInflater inflater = null;

	private Context context;

	@Override
	public Object getItem(int position) {
		return getRecord(position);
	}

	public ExchangeFlowAdapter(Context ctx, List<CoinExchangeRecord> data) {
		context = ctx;
		items = data;
		inflater = (LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public void addItems(List<CoinExchangeRecord> data) {
		if (data != null) {
			if (items == null)
				items = new ArrayList<CoinExchangeRecord>();
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		if (items != null)
			items.clear();
	}

	@Override
	public int getCount() {
		return items.size();
	}

	public CoinExchangeRecord getRecord(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExchangeViewHolder holder = null;
		if (convertView != null) {
			holder = (ExchangeViewHolder) convertView.getTag();
		} else {
			convertView = inflater.inflate(R.layout.lv_item_exchange_flow_history, null);
			holder = new ExchangeViewHolder();
			holder.recordView = (FVExchangeFlowRecord) convertView.findViewById(R.id.exchange_flow_record);

			convertView.setTag(holder);
		}

		CoinExchangeRecord item = getRecord(position);
		int itemState = item.getStatus();
		String itemTime = item.getTime();
		String itemContent = item.getTitle();
		String itemToMobile = item.getToMobile();
		holder.recordView.setItemContent(itemContent);
		holder.recordView.setItemTime(itemTime);
		holder.recordView.setmItemToMobile(itemToMobile);
		if (itemState == 1) {
			holder.recordView.setItemState(context.getResources().getString(R.string.exchange_success), Color.parseColor("#39BD63"));
		} else if (itemState == 2) {
			holder.recordView.setItemState(context.getResources().getString(R.string.exchange_fail), Color.parseColor("#ED1C24"));
		} else {
			holder.recordView.setItemState(context.getResources().getString(R.string.exchanging), Color.parseColor("#000000"));
		}
		if (position == 0) {
			holder.recordView.setCloseBottomLineVisible(false);
			holder.recordView.setMarginBottomLineVisible(true);
			holder.recordView.setCloseTopLineVisible(true);
			holder.recordView.setMarginTopLineVisible(false);
		} else if (items.size() - 1 == position) {
			holder.recordView.setCloseBottomLineVisible(true);
			holder.recordView.setMarginBottomLineVisible(false);
			holder.recordView.setCloseTopLineVisible(false);
			holder.recordView.setMarginTopLineVisible(false);
		} else {
			holder.recordView.setCloseBottomLineVisible(false);
			holder.recordView.setMarginBottomLineVisible(true);
			holder.recordView.setCloseTopLineVisible(false);
			holder.recordView.setMarginTopLineVisible(false);
		}
		return convertView;
	}

	private class ExchangeViewHolder {
		public FVExchangeFlowRecord recordView;
	}
}
