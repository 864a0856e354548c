package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.ExchangeFareHistoryFragment;
import com.cyrovio.flowpay.activity.fragment.ExchangeFlowHistoryFragment;
import com.cyrovio.flowpay.activity.fragment.ExchangeTicketHistoryFragment;
import com.cyrovio.flowpay.activity.fragment.RechargeFlowHistoryFragment;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.PagerSlidingTabStrip;

import java.util.ArrayList;
import java.util.List;

public class ExchangeAllHistoryActivity extends SecondLevelActivity implements View.OnClickListener {

	private ViewPager viewPager;
	private PagerSlidingTabStrip tabStrip;
	private DisplayMetrics displayMetrics;
	private HeadView headView;

	private ExchangeFlowHistoryFragment flowHistoryFragment;
	private ExchangeFareHistoryFragment fareHistoryFragment;
	private ExchangeTicketHistoryFragment ticketHistoryFragment;
	private RechargeFlowHistoryFragment rechargeHistoryFragment;

	private final String[] tabTitles = {"兑流量", "话费", "流量券", "充流量"};

	public static void launch(Context context, int whichFragment) {
		Intent intent = new Intent(context, ExchangeAllHistoryActivity.class);
		intent.putExtra("whichFragment", whichFragment);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_all_history);

		initViews();
		setupPager();
	}

	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText(R.string.exchange_all_history);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);

		viewPager = (ViewPager) findViewById(R.id.exchange_history_pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.exchange_history_tab);

		displayMetrics = getResources().getDisplayMetrics();
	}

	private void setupPager() {
		int whichFragment = getIntent().getIntExtra("whichFragment", 0);

		List<Fragment> fragments = new ArrayList<Fragment>();
		flowHistoryFragment = new ExchangeFlowHistoryFragment();
		fareHistoryFragment = new ExchangeFareHistoryFragment();
		ticketHistoryFragment = new ExchangeTicketHistoryFragment();
		rechargeHistoryFragment = new RechargeFlowHistoryFragment();

		fragments.add(flowHistoryFragment);
		fragments.add(fareHistoryFragment);
		fragments.add(ticketHistoryFragment);
		fragments.add(rechargeHistoryFragment);

		HistoryPagerAdapter adapter = new HistoryPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setOffscreenPageLimit(3);
		viewPager.setAdapter(adapter);

		tabStrip.setViewPager(viewPager);
		setupTabStrip(whichFragment);
	}

	private void setupTabStrip(int whichFragment) {
		tabStrip.setTabPaddingLeftRight(2);
		tabStrip.setShouldExpand(true);
		tabStrip.setTextSize((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, displayMetrics));
		tabStrip.setUnderlineHeight(1);
		tabStrip.setUnderlineColor(ContextCompat.getColor(this, R.color.black_line_default));
		tabStrip.setTextColor(ContextCompat.getColor(this, R.color.flow_query_dark_black));
		tabStrip.setSelectedTextColor(ContextCompat.getColor(this, R.color.flow_color));
		tabStrip.setTabBackground(0);

		viewPager.setCurrentItem(whichFragment);
	}

	public class HistoryPagerAdapter extends FragmentPagerAdapter {

		private List<Fragment> fragments;

		public HistoryPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			return fragments.get(position);
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return tabTitles[position];
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.m_head_left:
				finish();
				break;
		}
	}
}
