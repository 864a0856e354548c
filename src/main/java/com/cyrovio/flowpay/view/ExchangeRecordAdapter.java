package com.cyrovio.flowpay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FareOder;
import com.cyrovio.flowpay.view.widget.FVExchangeRecord;

import java.util.ArrayList;
import java.util.List;

public class ExchangeRecordAdapter extends BaseAdapter {
	
	private List<FareOder> orders = new ArrayList<FareOder>();
	private LayoutInflater inflater=null;
    private Context context;
    
    public ExchangeRecordAdapter(Context context,List<FareOder> orders) {
        this.context=context;
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
    }
    
    public void addOrders(List<FareOder> orders){
    	if(orders!=null){
    		if(this.orders==null){
    			this.orders=new ArrayList<FareOder>();
    		}
    		this.orders.addAll(orders);
    	}
    	notifyDataSetChanged();
    }
    
    public void clearOrders() {
		if (orders != null) {
			orders.clear();
		}
	}

	@Override
	public int getCount() {
		return orders!=null?orders.size():0;
	}

	@Override
	public Object getItem(int i) {
		return orders!=null?orders.get(i):null;
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int i, View view, ViewGroup parent) {
		ExchangeViewHolder holder;
		if (view == null) {
			holder = new ExchangeViewHolder();
			view = inflater.inflate(R.layout.listview_item_exchange_history, null);
			holder.recordView = (FVExchangeRecord) view.findViewById(R.id.exchange_record);
			view.setTag(holder);
		} else {
			holder = (ExchangeViewHolder) view.getTag();
		}

		final FareOder order = orders.get(i);
		holder.recordView.setItemContent(order.getTitle());
		holder.recordView.setItemTime(order.getDateTime());
		switch (order.getOrderState()) {
		case -1: // failure
			holder.recordView.setItemState(this.context.getResources()
					.getString(R.string.exchange_fail), Color
					.parseColor("#ED1C24"));
			break;

		case 0: // exchanging
			holder.recordView.setItemState(this.context.getResources()
					.getString(R.string.exchanging), Color
					.parseColor("#000000"));
			break;

		case 1: // success
			holder.recordView.setItemState(this.context.getResources()
					.getString(R.string.exchange_success), Color
					.parseColor("#39BD63"));
			break;
			
		case 2: // shown as exchanging
			holder.recordView.setItemState(this.context.getResources()
					.getString(R.string.exchanging), Color
					.parseColor("#000000"));
			break;
		default:
			holder.recordView.setItemState("", Color.parseColor("#000000"));
		}

		if (i == 0) {
			holder.recordView.setCloseBottomLineVisible(false);
			holder.recordView.setMarginBottomLineVisible(true);
			holder.recordView.setCloseTopLineVisible(true);
			holder.recordView.setMarginTopLineVisible(false);
		} else if (this.orders.size() - 1 == i){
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
		
		return view;
	}

	private class ExchangeViewHolder {
		public FVExchangeRecord recordView;
	}
}
