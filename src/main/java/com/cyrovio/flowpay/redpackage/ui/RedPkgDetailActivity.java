package com.cyrovio.flowpay.redpackage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.redpackage.callback.RedPkgActionListener;
import com.cyrovio.flowpay.redpackage.presenter.ShareDispatcher;
import com.cyrovio.flowpay.redpackage.ui.fragment.MyRedPkgGetFragment;
import com.cyrovio.flowpay.redpackage.ui.fragment.MyRedPkgSendFragment;
import com.cyrovio.flowpay.redpackage.ui.view.RedPkgPagerAdapter;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class RedPkgDetailActivity extends SecondLevelActivity
		implements
			View.OnClickListener,
			RedPkgActionListener {
	private HeadView			headView;
	private RadioGroup rg_myredpkg_handler;
	private RadioButton rb_myredpkg_get;
	private RadioButton rb_myredpkg_send;
	private ViewPager vp_myredpkg_pager;
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private RedPkgPagerAdapter myRedPkgPagerAdapter;
	private MyRedPkgGetFragment get;
	private MyRedPkgSendFragment send;
	private static final String KEY_SELECTED = "selectId";
	private int selectedIndex = 0;

	private ShareDispatcher presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_redpkg_layout);
		presenter = new ShareDispatcher(this, this);
		initHeadView();
		initPager();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Drop saved fragment state so the pager builds fresh fragments on restore
		if (outState != null){
			outState.remove("android:support:fragments");
		}
	}

	private void initHeadView() {
		headView = new HeadView(this);
		headView.setHeadBgColorResource(R.color.red);
		headView.h_title.setText(R.string.red_pkg_detail);
		headView.h_title.setTextColor(ContextCompat.getColor(this, R.color.white));
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);
		headView.h_left.setImageResource(R.drawable.back_gray_white_selector);
		headView.h_left.setOnClickListener(this);
		
		rg_myredpkg_handler = (RadioGroup) findViewById(R.id.rg_myredpkg_handler);
		rb_myredpkg_get = (RadioButton) findViewById(R.id.rb_myredpkg_get);
		rb_myredpkg_send = (RadioButton) findViewById(R.id.rb_myredpkg_send);
		vp_myredpkg_pager = (ViewPager) findViewById(R.id.vp_myredpkg_pager);
	}
	
	private void initPager() {
		Intent intent = getIntent();
		if (intent != null) {
			selectedIndex = intent.getIntExtra(KEY_SELECTED, 0);
		}
		get = new MyRedPkgGetFragment();
		send = new MyRedPkgSendFragment();
		fragments.clear();
		fragments.add(get);
		fragments.add(send);
		myRedPkgPagerAdapter = new RedPkgPagerAdapter(getSupportFragmentManager(), fragments);
		vp_myredpkg_pager.setAdapter(myRedPkgPagerAdapter);
		presenter.dispatch(selectedIndex);
		vp_myredpkg_pager.setCurrentItem(selectedIndex);
		vp_myredpkg_pager.addOnPageChangeListener(getPageChangeListener());
		rg_myredpkg_handler.setOnCheckedChangeListener(getCheckedChangeListener());
	}

	private ViewPager.OnPageChangeListener pageChangeListener;
	private ViewPager.OnPageChangeListener getPageChangeListener() {
		if (pageChangeListener == null){
			pageChangeListener = new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

				}

				@Override
				public void onPageSelected(int position) {
					presenter.dispatch(position);
					if (position == 0){
						StatUtils.trackCustomEvent(RedPkgDetailActivity.this, "received_red",null );
					} else {
						StatUtils.trackCustomEvent(RedPkgDetailActivity.this, "sended_red",null );
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			};
		}
		return pageChangeListener;
	}

	private RadioGroup.OnCheckedChangeListener checkedChangeListener;
	private RadioGroup.OnCheckedChangeListener getCheckedChangeListener() {
		if (checkedChangeListener == null){
			checkedChangeListener = new RadioGroup.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(RadioGroup group, int checkedId) {
					switch (checkedId) {
						case R.id.rb_myredpkg_get:
							StatUtils.trackCustomEvent(RedPkgDetailActivity.this, "received_red",null );
							vp_myredpkg_pager.setCurrentItem(0);
							break;
						case R.id. rb_myredpkg_send:
							StatUtils.trackCustomEvent(RedPkgDetailActivity.this, "sended_red",null );
							vp_myredpkg_pager.setCurrentItem(1);
							break;
					}
				}
			};
		}
		return checkedChangeListener;
	}

	public static void start(Context context, int selectId) {
		Intent intent = new Intent(context, RedPkgDetailActivity.class);
		intent.putExtra(KEY_SELECTED, selectId);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.m_head_left) {
			finish();
		}
	}

	@Override
	public void onConfirm() {
		rg_myredpkg_handler.check(R.id.rb_myredpkg_get);
	}

	@Override
	public void onCancel() {
		rg_myredpkg_handler.check(R.id.rb_myredpkg_send);
	}
}
