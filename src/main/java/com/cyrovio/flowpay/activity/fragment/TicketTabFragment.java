/*
 * Shows one tab of tickets in a pinned expandable list, chosen by the subType integer passed in
 * the fragment arguments. onCreate reads the arguments, registers a broadcast receiver and reads a
 * persisted first-load flag. The first onCreateView inflates the layout and starts
 * LoadTicketsTask, whose showResult either shows a tappable error view, fills the list through
 * refreshList, or shows an empty message. A broadcast sent by sendRefreshBroadcast reloads the
 * list without the loading indicator, and onDestroy unregisters the receiver and persists the
 * first-load flag as false.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.TicketExchangeConfirmActivity;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.data.TicketInfoList;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.TicketExpandableAdapter;
import com.cyrovio.flowpay.view.pinnedexpandable.PinnedExpandableListView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class TicketTabFragment extends BaseFragment {
	
	Context context;
	private String typeId;
	/**
	 * While true, refreshList marks no ticket as new; it becomes false in preferences only when
	 * onDestroy runs.
	 */
	private boolean isFirstLoad;
	/**
	 * 0 enables new-ticket marking and first-group expansion, 1 drops status 7 tickets, and 1 or 2
	 * also change the empty-list text.
	 */
	int subType = -1;
	private List<TicketInfo> tickets = null; 
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = getActivity();
		Bundle bun = getArguments();
		// getArguments() must be non-null here, so the fragment has to be created with an
		// arguments bundle.
		typeId = bun.getString("typeId");
		subType = bun.getInt("subType");
		// Registered on the activity context and unregistered only in onDestroy, so refreshes
		// arrive even while the fragment has no view.
		registerRefreshReceiver();
		loadFirstLoadFlag();
	}
	
	private RefreshTicketTypeBrocast refreshReceiver = null;
	private PinnedExpandableListView ticketListView;
	private ExceptionView emptyView;
	private LoadingView loadingView;
	TicketExpandableAdapter adapter;
	
	private View rootView = null;
	private String firstLoadKey = "is_first_load";

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// rootView survives view recreation; it is detached from its old parent so it can be
		// attached again, and tickets load only on the first inflation.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.ticket_tab_fragement, null,
					false);
			emptyView = (ExceptionView) rootView.findViewById(R.id.no_ticket_view);
			loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
			ticketListView = (PinnedExpandableListView) rootView.findViewById(R.id.ticket_list);
			ticketListView.setHeaderView(inflater.inflate(R.layout.ticket_tab_head, ticketListView, false));
			ticketListView.setGroupIndicator(null);
			ticketListView.setOnChildClickListener(new ItemClickListener(this));
			emptyView.setOnClickListener(new RetryClickListener(this));
			loadTickets();
		}

		return rootView;
	}
	
	private void loadFirstLoadFlag() {
		isFirstLoad = PrefsHelper.getBooleanWithDefault(context, firstLoadKey, true); 
	}
	
	/**
	 * Adds itself to the host's AutoCancelController on construction and removes itself in
	 * showResult.
	 */
	class LoadTicketsTask extends BaseAsyncTask {
		private FlowPayApi api;
		private Exception lastException = null;
		private boolean showProgress = false;
		private AutoCancelController taskHost;

		public LoadTicketsTask(AutoCancelController h, boolean show) {
			super(h);
			if (h != null) {
				taskHost = h;
				taskHost.addTask(this);
			}
			showProgress = show;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (showProgress) {
				loadingView.setVisibility(View.VISIBLE);
			}
		}

		@Override
		public void cancel() {
			super.cancel();
		}

		@Override
		protected Object doInBackground(Object[] params) {
			return fetchTickets((Void[]) params);
		}

		protected TicketInfoList fetchTickets(Void... params) {
			TicketInfoList retObj = null;
			api = new FlowPayApi();
			try {
				// Only subType is sent as a filter; every other argument is an empty string.
				retObj = api.getTicketInfoList("", String.valueOf(subType), "", "", "", "", "");
			} catch (Exception ex) {
				// A failure is recorded and null is returned, so showResult checks lastException
				// before looking at the result.
				lastException = ex;
				ex.printStackTrace();
			}

			return retObj;
		}

		@Override
		protected void onPostExecute(Object retObj) {
			showResult((TicketInfoList) retObj);
		}

		protected void showResult(TicketInfoList retObj) {
			super.onPostExecute(retObj);
			if (taskHost != null) {
				taskHost.removeTask(this);
			}
			if (loadingView != null) {
				loadingView.setVisibility(View.GONE);
			}
			// A CancellationException is not shown as an error; it falls through to the result or
			// empty-list branches.
			if (lastException != null
					&& !(lastException instanceof CancellationException)) {
				// The empty view is enabled only in this error state, which is what lets
				// RetryClickListener act on a tap.
				emptyView.setEnabled(true);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
				emptyView.setExceptionTextColor(context.getResources()
						.getColor(R.color.login_text_gray));
				String text = "加载失败\n轻点屏幕重试";
				emptyView.setExceptionText(text);
			} else if (retObj != null && retObj.getTicketList() != null
					&& retObj.getTicketList().size() > 0) {
				emptyView.setEnabled(false);
				emptyView.setVisibility(View.GONE);
				tickets = retObj.getTicketList();
			    refreshList();
			} else {
				// Clearing the cached list lets refreshList push an empty list into an existing
				// adapter, so old rows disappear.
				if (tickets != null) {
					tickets.clear();
				}
				emptyView.setEnabled(false);
				emptyView.setVisibility(View.VISIBLE);
				emptyView.setExceptionIconImageSrc(R.drawable.no_ticket_type);
				emptyView.setExceptionTextColor(context.getResources().getColor(R.color.login_text_gray));
				String text = "你目前没有流量券";
				emptyView.setExceptionText(text);
				// The default text applies to subType 0; subTypes 1 and 2 replace it.
				if (subType == 1) {
					emptyView.setExceptionText("你目前没有使用记录");
				} else if (subType == 2){
					emptyView.setExceptionText("你目前没有过期的流量券");
				}
				refreshList();
			}
		}
	}
	
	final void loadTickets() {
		// The host activity must be a BaseActivity, since its AutoCancelController owns the task;
		// this load shows the loading view.
		new LoadTicketsTask(((BaseActivity) context).getAutoCancelController(), true).
		executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}
	
	private void registerRefreshReceiver() {
		refreshReceiver = new RefreshTicketTypeBrocast();
		IntentFilter refreshFilter = new IntentFilter();
		refreshFilter.addAction("com.cyrovio.flowpay.ticketfragment.refreshTicketTab");
		context.registerReceiver(refreshReceiver, refreshFilter);
	}

	public static void sendRefreshBroadcast(Context context) {
		Intent intent = new Intent();
		intent.setAction("com.cyrovio.flowpay.ticketfragment.refreshTicketTab");
		context.sendBroadcast(intent);
	}
	
	public class RefreshTicketTypeBrocast extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			action = action == null ? "" : action;
			if ("com.cyrovio.flowpay.ticketfragment.refreshTicketTab".equals(action)) {
				// Broadcast-triggered reloads go through reloadTickets, which does not show the
				// loading view.
				reloadTickets();
			}
		}

	}

	private void reloadTickets() {
		new LoadTicketsTask(((BaseActivity) context).getAutoCancelController(), false)
				.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}

	@Override
	public void onDestroy() {
		if (refreshReceiver != null) {
			context.unregisterReceiver(refreshReceiver);
		}
		// Only the first instance to be destroyed writes false; later instances then read false
		// and start marking new tickets.
		if (isFirstLoad) {
			PrefsHelper.putBoolean(context, firstLoadKey, false);
		}
		super.onDestroy();
	}
	
	/**
	 * 点击流量券：打开流量券详情（可兑换、转赠）
	 */
	private static class ItemClickListener implements ExpandableListView.OnChildClickListener {
		private final TicketTabFragment fragment;

		ItemClickListener(TicketTabFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			// Assumes adapter exists, which holds once refreshList has built it, because the list
			// has no children before that.
			TicketInfo ticket = fragment.adapter.getChild(groupPosition, childPosition);
			TicketExchangeConfirmActivity.start(fragment.context, ticket, 1, "", "", "");
			return true;
		}
	}

	/**
	 * 加载失败时点击重试
	 */
	private static class RetryClickListener implements View.OnClickListener {
		private final TicketTabFragment fragment;

		RetryClickListener(TicketTabFragment fragment) {
			this.fragment = fragment;
		}

		@Override
		public void onClick(View v) {
			// Disabled outside the error state, so taps on the empty-message view do nothing;
			// otherwise the view hides and a load with progress starts.
			if (v.isEnabled()) {
				v.setVisibility(View.GONE);
				fragment.loadTickets();
			}
		}
	}

	public void refreshList () {
		// The else branch is reached only when an adapter exists and tickets is null or empty; it
		// then clears the shown rows.
		if (adapter == null || (tickets != null && tickets.size() > 0)) {
			if (tickets != null && tickets.size() > 0) {
				if (subType == 0) {
					// A ticket is new if it was received after the receive time stored for its id
					for (TicketInfo info : tickets) {
						if (isFirstLoad) {
							info.setNew(false);
						} else {
						    String time = PrefsHelper.getString(context, info.getId());
						    // No stored time means this ticket id has never been seen, so it
						    // counts as new.
						    if (TextUtils.isEmpty(time)) {
						    	info.setNew(true);
						    } else {
							    // Receive times are compared as strings, lexicographically; a
							    // greater string than the stored one counts as newer.
							    if (info.getReceiveTime().compareTo(time) > 0) {
							    	info.setNew(true);
							    } else {
							    	info.setNew(false);
							    }
						    }
						}
						// Storing the current receive time means a ticket is marked new only on
						// the first refresh that sees it.
						PrefsHelper.putString(context, info.getId(), info.getReceiveTime());
					} 
				} else if (1 == subType) {
					// Removing from a copy avoids a ConcurrentModificationException while
					// iterating tickets; remove drops the first element equal to info.
					List<TicketInfo> ticketCopies = new ArrayList<TicketInfo>();
					ticketCopies.addAll(tickets);
					
					for (TicketInfo info : tickets) {
						if (7 == info.getStatus()) {
							ticketCopies.remove(info);
						}
					}
					tickets = ticketCopies;  
				}
				
				// An existing adapter only gets the new list, so the group expansion below runs
				// once, when the adapter is created.
				if (adapter != null) {
					adapter.setTickets(tickets);
					adapter.notifyDataSetChanged();
					return;
				}
				adapter = new TicketExpandableAdapter(context, tickets, subType, ticketListView);
				ticketListView.setAdapter(adapter);
				
				// For subType 0 only group 0 is expanded and given state 1; for other subTypes
				// every group is.
				if (subType == 0) {
					if (adapter.getGroupCount() > 0) {
						ticketListView.expandGroup(0);
						adapter.setGroupState(0, 1);
					}
				} else {
					for (int i=0; i<adapter.getGroupCount(); i++) {
						ticketListView.expandGroup(i);
						adapter.setGroupState(i,1);
					}
				}
			}
		} else {
			// A null tickets keeps the adapter's current list, and the adapter is still notified.
			if (tickets != null) {
				adapter.setTickets(tickets);
			}
			adapter.notifyDataSetChanged();
		}
	}
}
