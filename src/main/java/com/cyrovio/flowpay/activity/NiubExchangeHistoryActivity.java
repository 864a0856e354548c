/*
 * Lists the user's coin exchange records. initView shows a loading view and fetches records on a
 * plain background thread, then sends an empty Message to a handler that hides the loading view
 * and calls showHistory on the main thread. showHistory keeps only records of type 0, then shows
 * either the list or an empty-state view. The adapter and the item-click listener share that same
 * filtered list, so a row's position indexes the record it shows. Tapping a row opens
 * ExchangeTraceActivity for that record's exchange id.
 */
package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ExchangeRecord;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.FVExchangeRecord;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;

public class NiubExchangeHistoryActivity extends SecondLevelActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		rootView = getLayoutInflater().inflate(R.layout.niub_exchange_history,
				null);
		setContentView(rootView);
		headView = new HeadView(rootView);
		headView.h_title.setText("兑换记录");
		headView.h_right_txt.setText("");
		headView.h_left.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initView();
	}

	Context context = this;

	LoadingView loadingView;
	
	private void initView() {
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		loadingView.setVisibility(View.VISIBLE);

		new Thread(new Runnable() {
			@Override
			public void run() {
				// Any failure leaves records null, and showHistory then shows the empty view.
				try {
					records = new FlowPayApi().getExchangeTicketRecords("1", "10").getTicketExchangeList();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// The message is sent whether or not the fetch succeeded, so the loading view is
				// always hidden.
				Message msg = new Message();
				handler.sendMessage(msg);
			}
		}).start();
	}
	List<ExchangeRecord> records ;
	/**
	 * Built without a Looper argument while the activity is constructed, so it is bound to the
	 * main thread and handleMessage may touch views.
	 */
	final Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			loadingView.setVisibility(View.GONE);
			showHistory();
		}
	};

	private View rootView;
	private HeadView headView;

	
	final void showHistory(){
		if (records != null && records.size() > 0) { 
			// Filters the same list object in place, for example types [0, 1, 0] leave two
			// records, so the adapter and click listener below see only type 0.
			List<ExchangeRecord> temp = new ArrayList<ExchangeRecord>();
			for(ExchangeRecord s : records){
				if(s.getType()==0){
					temp.add(s);
				}
			}
			
			records.clear();
			records.addAll(temp);
			
			// The filter can leave nothing, which shows the same empty state as a missing list.
			if (records.size() > 0) {
				rootView.findViewById(R.id.no_history).setVisibility(View.GONE);
				ListView historyListView = (ListView) rootView.findViewById(R.id.history_list);
				historyListView.setAdapter(new ExchangeHistoryAdapter(context, records));
				historyListView.setVisibility(View.VISIBLE);
				
				historyListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// position indexes the filtered list that the adapter also displays.
						ExchangeRecord item = records.get(position);
						ExchangeTraceActivity.launch(NiubExchangeHistoryActivity.this, item.getExchangeId() + "", 2, "", true);
					}
				});
			} else {
				ExceptionView emptyView = (ExceptionView) rootView.findViewById(R.id.no_history);
				emptyView.setExceptionIconImageSrc(R.drawable.empty_exchange_history);
				emptyView.setExceptionTextColor(getResources().getColor(R.color.login_text_gray));
				emptyView.setExceptionText("目前没有兑换记录");
				emptyView.setVisibility(View.VISIBLE);
				rootView.findViewById(R.id.history_list).setVisibility(View.GONE);
			}
		} else {
			ExceptionView emptyView = (ExceptionView) rootView
					.findViewById(R.id.no_history);
			emptyView.setExceptionIconImageSrc(R.drawable.empty_exchange_history);
			emptyView.setExceptionTextColor(getResources().getColor(
					R.color.login_text_gray));
			emptyView.setExceptionText("目前没有兑换记录");
			emptyView.setVisibility(View.VISIBLE);

			rootView.findViewById(R.id.history_list).setVisibility(View.GONE);
		}
	}

	class ExchangeHistoryAdapter extends BaseAdapter {

		/**
		 * The adapter keeps the list reference it is given rather than its own list.
		 */
		public ExchangeHistoryAdapter(Context context,
				List<ExchangeRecord> records) {
			super();
			this.context = context;
			this.records = records;
			this.enterAnimation = AnimationUtils.loadAnimation(this.context,
					R.anim.list_right_in);
		}

		private Context context;

		private Animation enterAnimation;

		private List<ExchangeRecord> records;

		class ViewHolder {
			public FVExchangeRecord record;
		}

		/**
		 * Reassigned on every getView call and valid only within that call.
		 */
		private ViewHolder currentHolder;

		@Override
		public int getCount() {
			return records.size();
		}

		@Override
		public Object getItem(int position) {
			return records.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A recycled row already carries its holder in its tag; new rows are inflated and
			// tagged once.
			if (convertView != null) {
				currentHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = getLayoutInflater().inflate(
						R.layout.listview_item_exchange_history, null);
				currentHolder = new ViewHolder();
				currentHolder.record = (FVExchangeRecord) convertView
						.findViewById(R.id.exchange_record);
				convertView.setTag(currentHolder);
			}
			ExchangeRecord record = (ExchangeRecord) getItem(position);
			int status = record.getStatus();
			String date = record.getTime();
			String exchangeResult = record.getTitle();

			currentHolder.record.setItemContent(exchangeResult);
			currentHolder.record.setItemTime(date);

			// Status 1 is success (green), 2 is failure (red), and any other value is shown as in
			// progress (black).
			if (status == 1) {
				currentHolder.record.setItemState("兑换成功",
						Color.parseColor("#39BD63"));
			} else if (status == 2) {
				currentHolder.record.setItemState("兑换失败",
						Color.parseColor("#ED1C24"));
			} else {
				currentHolder.record
						.setItemState("处理中", Color.parseColor("#000000"));
			}

			// Only the first row gets the slide-in animation.
			if (position == 0) {
				convertView.setAnimation(enterAnimation);
			}

			// With a single record, position 0 is also the last one; the first-record branch is
			// taken, so it gets the first-row line settings.
			if (position == 0) {
				// the first record.
				currentHolder.record.setCloseBottomLineVisible(false);
				currentHolder.record.setMarginBottomLineVisible(true);
				currentHolder.record.setCloseTopLineVisible(true);
				currentHolder.record.setMarginTopLineVisible(false);
			} else if (records.size() - 1 == position) {
				// the last record.
				currentHolder.record.setCloseBottomLineVisible(true);
				currentHolder.record.setMarginBottomLineVisible(false);
				currentHolder.record.setCloseTopLineVisible(false);
				currentHolder.record.setMarginTopLineVisible(false);
			} else {
				currentHolder.record.setCloseBottomLineVisible(false);
				currentHolder.record.setMarginBottomLineVisible(true);
				currentHolder.record.setCloseTopLineVisible(false);
				currentHolder.record.setMarginTopLineVisible(false);
			}

			return convertView;
		}

	}
}
