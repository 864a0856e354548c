/*
 * Fills a ListView with exchange records, drawing each one into an FVExchangeRecord widget. The
 * row text is built from string resources and record fields, the state label gets its own text and
 * color, and divider lines are chosen by row position. The constructor keeps the caller's list
 * itself, so addRecords appends into that shared list.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.ExchangeRecord;
import com.cyrovio.flowpay.view.widget.FVExchangeRecord;

import java.util.ArrayList;
import java.util.List;

public class TicketExchangeRecordAdapter extends BaseAdapter{

	private List<ExchangeRecord> records = new ArrayList<ExchangeRecord>();
	private LayoutInflater inflater = null;
	private Context context;

	/**
	 * Stored in the row's tag so a recycled row skips findViewById.
	 */
	private class ViewHolder {
		public FVExchangeRecord recordView;
	}

	public TicketExchangeRecordAdapter(Context context, List<ExchangeRecord> records) {
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.records = records;
	}
	
	/**
	 * A null argument adds nothing but still refreshes, and records is created when it is null.
	 */
	public void addRecords(List<ExchangeRecord> e){
		if(e!=null) {
			if(records == null){
				records = new ArrayList<ExchangeRecord>();
			}
			records.addAll(e);
		}
		notifyDataSetChanged();
	}

	/**
	 * Does not notify, so the list keeps showing old rows until a later add or refresh.
	 */
	public void clearRecords(){
		if(records!=null){
			records.clear();
		}
	}

	@Override
	public int getCount() {
		return records!=null?records.size():0;
	}

	@Override
	public Object getItem(int position) {
		return records!=null?records.get(position):null;
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids change when rows shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;

		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.listview_item_exchange_history, null);
			holder.recordView = (FVExchangeRecord) convertView.findViewById(R.id.exchange_record);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ExchangeRecord record = records.get(position);

		// The content is the exchange prefix, provider name, coin value, "M" and the ticket
		// suffix, concatenated with no separators.
		holder.recordView.setItemContent(
				context.getResources().getString(R.string.niub_exchange) +
				record.getProviderName() + record.getCoin() + "M" +
				context.getResources().getString(R.string.ticket));
		holder.recordView.setItemTime(record.getTime());
		// States 0, 1 and 2 map to the fail, success and in-progress labels, each with its own
		// color. Any other state gets an empty label.
		switch (record.getState()) {
		case 0:
			holder.recordView.setItemState(
					context.getResources().getString(R.string.exchange_fail),
					Color.parseColor("#ED1C24"));
			break;
		case 1:
			holder.recordView.setItemState(
					context.getResources().getString(R.string.exchange_success),
					Color.parseColor("#39BD63"));
			break;
		case 2:
			holder.recordView.setItemState(
					context.getResources().getString(R.string.exchanging),
					Color.parseColor("#000000"));
			break;
		default:
			holder.recordView.setItemState(
					"",
					Color.parseColor("#000000"));
			break;
		}


		// 首项、末项与中间项显示不同的分割线
		if (position == 0) {
			// First row: shows the close top line and the margin bottom line.
			holder.recordView.setCloseBottomLineVisible(false);
			holder.recordView.setMarginBottomLineVisible(true);
			holder.recordView.setCloseTopLineVisible(true);
			holder.recordView.setMarginTopLineVisible(false);
		}
		else if (records.size() - 1 == position) {
			// Last row: shows only the close bottom line. With a single record, position 0 takes
			// the first-row branch instead, so this style is not used.
			holder.recordView.setCloseBottomLineVisible(true);
			holder.recordView.setMarginBottomLineVisible(false);
			holder.recordView.setCloseTopLineVisible(false);
			holder.recordView.setMarginTopLineVisible(false);
		}
		else {
			// Middle rows show only the margin bottom line between rows.
			holder.recordView.setCloseBottomLineVisible(false);
			holder.recordView.setMarginBottomLineVisible(true);
			holder.recordView.setCloseTopLineVisible(false);
			holder.recordView.setMarginTopLineVisible(false);
		}

		return convertView;
	}

}
