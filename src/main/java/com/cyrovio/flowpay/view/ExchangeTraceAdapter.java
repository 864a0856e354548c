/*
 * Shows the trace steps of one exchange order. Row 0 is drawn in a highlighted "current" area, and
 * every later row uses an "other" area with connector lines and dividers. setTraces reorders the
 * caller's list in place before storing it: the first input element is kept at the top and the
 * rest are reversed beneath it. Both areas live in a single row layout, so getView toggles their
 * visibility on every bind. The shared mHolder field is reassigned to the row being bound on each
 * getView call.
 */
package com.cyrovio.flowpay.view;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.OrderTrace;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ExchangeTraceAdapter extends BaseAdapter {
	
	private Context mContext;
	private List<OrderTrace> traces = new ArrayList<OrderTrace>();
	private LayoutInflater mInflater;
	/**
	 * Holds the holder of the row currently being bound, and is valid only during a getView call.
	 */
	private TraceViewHolder mHolder;
	
	public ExchangeTraceAdapter(Context context){
		this.mContext = context;
		mInflater = LayoutInflater.from(context); 
	}
	
	/**
	 * Mutates the passed list itself. Example: [A,B,C,D] reversed is [D,C,B,A], then A moves from
	 * the end to the front, giving [A,D,C,B]. A null argument keeps the old list but still
	 * refreshes.
	 */
	public void setTraces(List<OrderTrace> traces){
		if(traces != null){
			Collections.reverse(traces);
			// An empty list is stored as is. A one-element list comes out unchanged.
			if(!traces.isEmpty()){
				OrderTrace t = traces.get(traces.size() - 1);
				traces.remove(traces.size() - 1);
				traces.add(0, t);
			}
			this.traces = traces;
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return traces != null ? traces.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return traces != null ? traces.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		// The holder is built once per inflated row and kept as its tag, so recycled rows skip the
		// findViewById calls.
		if(convertView == null){
			mHolder = new TraceViewHolder();
			convertView = mInflater.inflate(R.layout.listview_item_exchange_trace, null);
			mHolder.currentArea = (LinearLayout) convertView.findViewById(R.id.exchangetrace_item_current_area);
			mHolder.currentImg =  (ImageView) convertView.findViewById(R.id.exchangetrace_item_current_img);
			mHolder.currentDesc = (TextView) convertView.findViewById(R.id.exchangetrace_item_current_tv);
			mHolder.currentTime = (TextView) convertView.findViewById(R.id.exchangetrace_item_current_time);
			
			mHolder.otherArea = (RelativeLayout) convertView.findViewById(R.id.exchangetrace_item_other_area);
			mHolder.otherLine = convertView.findViewById(R.id.exchangetrace_item_other_line);
			mHolder.otherLine2 = convertView.findViewById(R.id.exchangetrace_item_other_line2);
			mHolder.otherSmallImg = (TextView) convertView.findViewById(R.id.exchangetrace_item_other_simg);
			mHolder.otherDesc = (TextView) convertView.findViewById(R.id.exchangetrace_item_other_tv);
			mHolder.otherTime = (TextView) convertView.findViewById(R.id.exchangetrace_item_other_time);
			mHolder.otherDivider = convertView.findViewById(R.id.exchangetrace_item_other_divider);
			mHolder.lastDivider = convertView.findViewById(R.id.exchangetrace_item_last_divider);
			
			convertView.setTag(mHolder);
		}else{
			mHolder = ((TraceViewHolder) convertView.getTag());
		}
		
		OrderTrace trace = traces.get(position);
		
		// Position 0 uses the current area in bold. The other area is hidden explicitly because a
		// recycled row may have shown it.
		if(position == 0){
			mHolder.otherArea.setVisibility(View.GONE);
			mHolder.currentArea.setVisibility(View.VISIBLE);
			mHolder.currentDesc.setText(trace.getDesc());
			mHolder.currentDesc.getPaint().setFakeBoldText(true);//加粗
			// getIsOk picks both the icon and a single colour shared by the description and time:
			// 1 gives the fail drawable, 0 the success drawable, and any other value the
			// in-progress drawable.
			mHolder.currentTime.setText(trace.getDate());
			//根据不同的状态选择特定的显示效果
			if(trace.getIsOk() == 1){
				//失败
				mHolder.currentImg.setImageResource(R.drawable.exchange_trace_select_fail);
				mHolder.currentDesc.setTextColor(Color.parseColor("#ED1C24"));
				mHolder.currentTime.setTextColor(Color.parseColor("#ED1C24"));
				
			}else if(trace.getIsOk() == 0){
				//成功
				mHolder.currentImg.setImageResource(R.drawable.exchange_trace_select_success);
				mHolder.currentDesc.setTextColor(Color.parseColor("#36BE63"));
				mHolder.currentTime.setTextColor(Color.parseColor("#36BE63"));
				
			}else{
				//中间状态
				mHolder.currentImg.setImageResource(R.drawable.exchange_trace_select_exchanging);
				mHolder.currentDesc.setTextColor(Color.parseColor("#288ADD"));
				mHolder.currentTime.setTextColor(Color.parseColor("#288ADD"));
				
			}
		}else{
			// Rows after the first get grey text for description and time. Row 1 then overrides
			// the description to black.
			mHolder.otherArea.setVisibility(View.VISIBLE);
			mHolder.currentArea.setVisibility(View.GONE);
			mHolder.otherDesc.setText(trace.getDesc());
			mHolder.otherTime.setText(trace.getDate());
			mHolder.otherDesc.setTextColor(Color.parseColor("#888888"));
			mHolder.otherTime.setTextColor(Color.parseColor("#888888"));
			// Branch order matters for connector lines. Position 1 hides otherLine and shows
			// otherLine2, the last row does the reverse, and middle rows show both. With exactly 2
			// traces, row 1 is both second and last: it takes the position-1 branch for the lines,
			// but the divider check below still gives it lastDivider.
			if(position == 1){ 
				//第一项
				 mHolder.otherLine.setVisibility(View.GONE);
				 mHolder.otherLine2.setVisibility(View.VISIBLE);
				 mHolder.otherDesc.setTextColor(Color.parseColor("#000000"));
				 
			}else if(position == traces.size() - 1){ 
				//最后一项
				 mHolder.otherLine.setVisibility(View.VISIBLE);
				 mHolder.otherLine2.setVisibility(View.GONE);
				
			}else{
				mHolder.otherLine.setVisibility(View.VISIBLE);
				mHolder.otherLine2.setVisibility(View.VISIBLE);
			}
			//根据这样设置分割线显示效果，只有最后一项的分割线与其他的有区别
			if(position == traces.size() - 1){  
				mHolder.otherDivider.setVisibility(View.GONE);
				mHolder.lastDivider.setVisibility(View.VISIBLE);
			}else{
				mHolder.otherDivider.setVisibility(View.VISIBLE);
				mHolder.lastDivider.setVisibility(View.GONE);
			}
			 
		}
		
		
		return convertView;
	}
		
	/**
	 * Caches the child views of both areas of one trace row.
	 */
	private class TraceViewHolder{
		private LinearLayout currentArea;
		private ImageView currentImg;
		private TextView currentDesc;
		private TextView currentTime;
		
		private RelativeLayout otherArea;
		public View otherLine;
		public View otherLine2;
		public TextView otherSmallImg;
		public TextView otherDesc;
		public TextView otherTime;
		public View otherDivider;
		public View lastDivider;
	}

}
