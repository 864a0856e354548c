/*
 * Adapts a list of recharge flow records into rows, where each row is one FVExchangeRecord showing
 * a product line, request time, a coloured status label and border lines. The adapter holds the
 * list reference it is given. addOrders appends to that list and refreshes the view. clear only
 * empties the list, so a later addOrders or notifyDataSetChanged call redraws it. getView binds
 * every field on each call so that recycled rows never keep stale state.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.RechargeFlowRecord;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.view.widget.FVExchangeRecord;

import java.util.ArrayList;
import java.util.List;

public class ExchangeHistoryAdapter extends BaseAdapter{
	/**
	 * The constructor replaces this list with the caller's, which may be null, so getCount and
	 * getItem guard against null.
	 */
	List<RechargeFlowRecord> orders = new ArrayList<RechargeFlowRecord>();
	private Context context;
	private LayoutInflater inflater = null;
	
	/**
	 * Stores the caller's list reference, so later changes the caller makes to that list show
	 * through the adapter.
	 */
	public ExchangeHistoryAdapter(Context context, List<RechargeFlowRecord> orders){
		this.context = context;
		inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.orders = orders;
	}
	
	/**
	 * A null argument appends nothing but still triggers a refresh; a null backing list is created
	 * here on first use.
	 */
	public void addOrders(List<RechargeFlowRecord> elements) {
		if(elements != null) {
			if(orders == null) {
				orders = new ArrayList<RechargeFlowRecord>();
			}
			orders.addAll(elements);
		}
		notifyDataSetChanged();
	}
	
	public void clear() {
		if(orders != null) {
			orders.clear();
		}
	}

	@Override
	public int getCount() {
		return orders != null ? orders.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return orders != null ? orders.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, so they are not stable across inserts.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		HistoryViewHolder holder ; 
		// A recycled row carries its holder as its tag, so the child lookup runs only once per
		// inflated view.
		if(convertView == null){
			holder = new HistoryViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_exchange_history, null);
			holder.recordView = (FVExchangeRecord) convertView.findViewById(R.id.exchange_record);
			convertView.setTag(holder);
		}else{
			holder = (HistoryViewHolder) convertView.getTag();
		}
		RechargeFlowRecord erHistory = orders.get(position);
		// 商品内容
		String itemContent = context.getResources().getString(R.string.order_buy_flow) + erHistory.getProductName();
		holder.recordView.setItemContent(itemContent);
		// 时间
		String itemTime = erHistory.getRequestTime();
		holder.recordView.setItemTime(itemTime);
		// 状态
		switch (StringUtils.parseIntOrDefault(erHistory.getOrderStatus(), -10)) {
			// The status string is read as an int with -10 as the fallback; 5, 1 and 0 pick the
			// fail, success and in-progress strings, and any other value takes the default branch.
			case 5:
				String itemState = context.getResources().getString(R.string.recharge_fail);
				holder.recordView.setItemState(itemState, ContextCompat.getColor(context, R.color.voice_code_check));
				break;
			case 1:
				itemState = context.getResources().getString(R.string.recharge_success);
				holder.recordView.setItemState(itemState, ContextCompat.getColor(context, R.color.order_success));
				break;
			case 0:
				itemState = context.getResources().getString(R.string.exchanging);
				holder.recordView.setItemState(itemState, ContextCompat.getColor(context, R.color.black));
				break;
			// An empty label is still set, so a recycled row does not keep its previous status
			// text.
			default:
				itemState = "";
				holder.recordView.setItemState(itemState, ContextCompat.getColor(context, R.color.black));
				break;
		}
		// Every branch sets all four line flags, so recycled rows stay consistent. With 3 rows,
		// row 0 gets the close top line and the margin bottom line, row 1 gets the margin bottom
		// line only, and row 2 gets the close bottom line. With a single row, this branch wins, so
		// no close bottom line is drawn.
		if(position == 0){
			holder.recordView.setCloseBottomLineVisible(false);
			holder.recordView.setMarginBottomLineVisible(true);
			holder.recordView.setCloseTopLineVisible(true);
			holder.recordView.setMarginTopLineVisible(false);
		}else{
			if(orders.size()-1 == position){
				holder.recordView.setCloseBottomLineVisible(true);
				holder.recordView.setMarginBottomLineVisible(false);	
				holder.recordView.setCloseTopLineVisible(false);
				holder.recordView.setMarginTopLineVisible(false);
			}else{
				holder.recordView.setCloseBottomLineVisible(false);
				holder.recordView.setMarginBottomLineVisible(true);	
				holder.recordView.setCloseTopLineVisible(false);
				holder.recordView.setMarginTopLineVisible(false);
			}
		}
		return convertView;
	}
	
	/**
	 * Caches the record widget found in a row so it can be rebound without a lookup.
	 */
	private class HistoryViewHolder{
		public FVExchangeRecord recordView;
	}

}
