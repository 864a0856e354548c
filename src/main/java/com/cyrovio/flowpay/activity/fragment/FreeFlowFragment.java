/*
 * Shows a grid of free-flow offers under a header that pages through flow packets. Both are loaded
 * together by loadFreeFlowData when the view is created, on onInitData, and when the fragment is
 * shown again after needRefresh was set. Tapping a grid item opens its link in
 * ADPromotionActivity. One click handler, dispatching by view id, opens and closes a bottom dialog
 * with usage rules and opens the full packet list. FreeFlowHelper is initialised in onCreate and
 * released in onDestroy.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.ADPromotionActivity;
import com.cyrovio.flowpay.activity.AllDirectFlowPacketActivity;
import com.cyrovio.flowpay.api.data.BaseFreeFlowResult;
import com.cyrovio.flowpay.api.data.DirectFlowPacket;
import com.cyrovio.flowpay.api.data.FreeFlow;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.helper.FreeFlowHelper;
import com.cyrovio.flowpay.task.FlowPacketTask;
import com.cyrovio.flowpay.task.FreeFlowTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.FreeFlowAdapter;
import com.cyrovio.flowpay.view.PacketAdapter;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

public class FreeFlowFragment extends SecondLevelBaseFragment {
	/** 是否需要重新加载，回到当前界面时会重加载。*/
	public static boolean needRefresh = false;
	/**
	 * Created on the first tap of the header's right text and reused for later taps.
	 */
	private Dialog ruleDialog = null;
	/**
	 * ruleView is inflated once and holds the close button of the rules dialog.
	 */
	private View ruleView, rootView;
	private LayoutInflater inflater;
	private ImageView arrowIcon;
	private TextView allPacketText;
	private GridViewWithHeaderAndFooter gridView;
	private RelativeLayout emptyArea;
	ViewPager pager;
	FreeFlowAdapter freeFlowAdapter;
	PacketAdapter packetAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// onCreate runs before onCreateView, so this inflater is ready when initHeadView and the
		// header builder use it.
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		FreeFlowHelper.getInstance().init(activity);
		// The helper gets a user name only when a user is logged in and account data exists.
		if (AppCommonUtils.isLoggedIn() && AppApplication.account != null) {
			FreeFlowHelper.getInstance().setUserName(AppApplication.account.userName);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// A new view is inflated on each call, so data is requested again every time the view is
		// created.
		rootView = inflater.inflate(R.layout.fragment_freeflow, null);
		initHeadView(rootView);
		setupHeader();
		// 加载免费流量和流量包
		loadFreeFlowData();

		return rootView;
	}

	@Override
	public void onHiddenChanged(boolean hidden) {
		super.onHiddenChanged(hidden);
		// The static flag is cleared before reloading, so one request to refresh triggers a single
		// reload.
		if (!hidden && needRefresh) {
			//回到当前界面时重新加载
			needRefresh = false;
			loadFreeFlowData();
		}
	}

	@Override
	protected void initHeadView(View contentView) {
		super.initHeadView(contentView);
		headView.h_title.setText(getResources().getString(R.string.tab_4_title));
		headView.h_right_txt.setText("使用说明");
		headView.h_right_txt.setOnClickListener(new RuleClickHandler());
		headView.h_left.setVisibility(View.GONE);

		gridView = (GridViewWithHeaderAndFooter) contentView.findViewById(R.id.freeflow_gridview);
		// The packet header is added before the adapter is set, so it sits at the top of the grid.
		View header = initRefreshAnimations();
		gridView.addHeaderView(header);

		// 设置免费流量列表
		freeFlowAdapter = new FreeFlowAdapter(activity, new ArrayList<FreeFlow>());
		gridView.setAdapter(freeFlowAdapter);
		gridView.setOnItemClickListener(new FreeFlowItemClickListener());

		// 设置规则详情
		ruleView = inflater.inflate(R.layout.dialog_freeflow_server_rule, null);
		ruleView.findViewById(R.id.close_freeflow_rule).setOnClickListener(
				new RuleClickHandler());
	}

	/**
	 * 创建网格头部的流量包区域。
	 */
	private View initRefreshAnimations() {
		// Until packets arrive, the pager is hidden and the empty area is shown.
		View head = inflater.inflate(R.layout.include_direct_flowpacket, null);
		arrowIcon = (ImageView) head.findViewById(R.id.freeflow_arrow_right);
		allPacketText = (TextView) head.findViewById(R.id.freeflow_all_flowpacket);
		allPacketText.setOnClickListener(new RuleClickHandler());
		emptyArea = (RelativeLayout) head.findViewById(R.id.space_viewpager_item_none_content_area);
		pager = (ViewPager) head.findViewById(R.id.freeflow_space_viewpager);
		packetAdapter = new PacketAdapter(activity, new ArrayList<DirectFlowPacket>());
		pager.setAdapter(packetAdapter);
		pager.setVisibility(View.GONE);
		emptyArea.setVisibility(View.VISIBLE);
		return head;
	}
	
	private void setHeaderVisible(boolean visible) {
		if (visible) {
			arrowIcon.setVisibility(View.VISIBLE);
			allPacketText.setVisibility(View.VISIBLE);
		} else {
			arrowIcon.setVisibility(View.GONE);
			allPacketText.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Exactly one of the empty area and the pager is visible at any time.
	 */
	final void setEmptyVisible(boolean empty) {
		if (empty) {
			emptyArea.setVisibility(View.VISIBLE);
			pager.setVisibility(View.GONE);
		} else {
			emptyArea.setVisibility(View.GONE);
			pager.setVisibility(View.VISIBLE);
		}
	}
	
	private void setupHeader() {
	}

	@Override
	protected void onInitData() {
		loadFreeFlowData();
	}

	@Override
	protected void onInitView() {
		
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		FreeFlowHelper.getInstance().release();
	}

	/**
	 * 加载免费流量和流量包。
	 */
	private void loadFreeFlowData() {
		// 加载免费流量
		FreeFlowTask task = new FreeFlowTask(activity.getAutoCancelController(), activity,
				0, 20, 1, new FreeFlowTask.FreeFlowCallback() {
					
					@Override
					public void onResult(BaseFreeFlowResult baseFreeFlowResult) {
						// A null result or null list leaves the current offers in place; a
						// non-null list, even an empty one, replaces them.
						List<FreeFlow> currentData = baseFreeFlowResult != null ? baseFreeFlowResult.resultList
								: null;
						if (freeFlowAdapter != null && currentData != null) {
							freeFlowAdapter.clearData();
							freeFlowAdapter.addData(currentData);
						}
					}
				});
		// Both tasks run on the worker pool independently, so offers and packets can arrive in
		// either order.
		task.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);

		// 加载流量包／套餐
		FlowPacketTask packetTask = new FlowPacketTask(activity.getAutoCancelController(), activity, false, 1, 20, 1, new FlowPacketTask.FlowPacketCallback() {

			@Override
			public void onResult(List<DirectFlowPacket> successBeans ) {
				// A null or empty list shows the empty area, hides the "all packets" link and
				// arrow, and clears the pager.
				boolean empty = successBeans == null || successBeans.isEmpty();
				setEmptyVisible(empty);
				setHeaderVisible(!empty);
				packetAdapter.clearData();
				if (!empty) {
					packetAdapter.addData(successBeans);
				}
			}
		});
		packetTask.executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
	}
	
	private class FreeFlowItemClickListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// Positions below the header count plus one are skipped; with one header, positions 0
			// and 1 are ignored and position 2 maps to offer 0.
			if (position < gridView.getHeaderViewCount() + 1) {
				return;
			}
			int freeFlowPos = position - gridView.getHeaderViewCount() - 1;
			FreeFlow flow = freeFlowAdapter.getItem(freeFlowPos);
			if (flow == null) {
				return;
			}
			String freeFlowUrl = flow.getURL();
			if (!freeFlowUrl.contains("http://") && !freeFlowUrl.contains("https://")) {
				freeFlowUrl = "http://" + freeFlowUrl;
			}
			Intent webIntent = new Intent(activity,ADPromotionActivity.class);
			webIntent.putExtra("linkurl",freeFlowUrl);
			webIntent.putExtra("name",flow.getFreeFlowName());
			// Marks the opened page as a free-flow offer.
			webIntent.putExtra("freeflow",true);
			activity.startActivity(webIntent);
		}
	}
	
	private class RuleClickHandler implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.m_head_right_txt:
				// The dialog spans the full width, is 240 dp high and sits at the bottom of the
				// screen.
				if (ruleDialog == null) {
					ruleDialog = DialogFactory.showViewDialog(activity, false,
							R.style.freeflow_Dialog, ruleView,
							ViewGroup.LayoutParams.MATCH_PARENT, AppCommonUtils.dp2px(activity, 240.0F), Gravity.BOTTOM);
				}
				ruleDialog.show();
				break;
			case R.id.close_freeflow_rule:
				// The close button lives in ruleView, which is shown only inside the dialog, so
				// ruleDialog already exists here.
				ruleDialog.dismiss();
				break;
			case R.id.freeflow_all_flowpacket:
				// Opens the screen that lists all flow packets.
				Intent intent = new Intent(activity,AllDirectFlowPacketActivity.class);
				activity.startActivity(intent);
				break;
			default:
				break;
			}
		}
		
	}
	
}
