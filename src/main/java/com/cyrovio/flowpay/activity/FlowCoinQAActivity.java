/*
 * Shows a three-page question-and-answer screen with a radio group serving as the tab bar.
 * initView builds three FlowpayQaFragment instances that differ only in their "type" argument (1,
 * 2, 3) and hands them to QaPagerAdapter. It then links the pager and the radio group both ways:
 * selecting a page checks the matching button, and checking a button moves the pager. The final
 * check of the intro button runs after both listeners are set, so the group and the pager start
 * together on page 0.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioGroup;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.FlowpayQaFragment;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class FlowCoinQAActivity extends SecondLevelActivity {
	private HeadView headView;
	ViewPager pager;
	RadioGroup indicatorGroup;
	private FlowpayQaFragment fragmentOne,fragmentTwo,fragmentThree;
	/**
	 * Page positions shared by the adapter and both listeners; they must stay 0 to 2 and in the
	 * same order as the fragments list.
	 */
	private final int firstTab=0,secondTab=1,thirdTab=2;
	private List<Fragment> fragments=new ArrayList<Fragment>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_flowcoin_qa);
		initView();
		
	}
	
	private void initView() {
		headView=new HeadView(this);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_title.setText("牛币宝典");
		headView.h_left.setOnClickListener(backListener);
		fragmentOne=new FlowpayQaFragment();
		Bundle bundle=new Bundle();
		bundle.putInt("type", 1);
		fragmentOne.setArguments(bundle);
		fragmentTwo=new FlowpayQaFragment();
		Bundle bundle2=new Bundle();
		bundle2.putInt("type", 2);
		fragmentTwo.setArguments(bundle2);
		fragmentThree=new FlowpayQaFragment();
		Bundle bundle3=new Bundle();
		bundle3.putInt("type", 3);
		fragmentThree.setArguments(bundle3);
		// Clearing first keeps the list at exactly three entries if initView runs again on this
		// instance.
		fragments.clear();
		fragments.add(fragmentOne);
		fragments.add(fragmentTwo);
		fragments.add(fragmentThree);
		QaPagerAdapter qaAdapter=new QaPagerAdapter(getSupportFragmentManager(), fragments);
		pager=(ViewPager)findViewById(R.id.qa_tab_pager);
		// A limit of 2 keeps both neighbours of any page alive, so all three pages stay loaded and
		// switching tabs does not recreate them.
		pager.setOffscreenPageLimit(2);
		pager.setAdapter(qaAdapter);
		pager.setOnPageChangeListener(createPageListener());
		indicatorGroup=(RadioGroup)findViewById(R.id.indicator);
		indicatorGroup.setOnCheckedChangeListener(createCheckListener());
		indicatorGroup.check(R.id.flowcoin_intro);
		
	}

	private ViewPager.OnPageChangeListener createPageListener(){
		ViewPager.OnPageChangeListener pagerListener=new ViewPager.OnPageChangeListener() {
			
			@Override
			public void onPageSelected(int arg0) {
				// The two-way sync does not loop: when this checks the button that is already
				// checked, RadioGroup.check returns without firing its listener again.
				switch(arg0){
				case firstTab:
					indicatorGroup.check(R.id.flowcoin_intro);
					break;
				case secondTab:
					indicatorGroup.check(R.id.how_get_flowcoin);
					break;
				case thirdTab:
					indicatorGroup.check(R.id.about_flowcoin);
					break;
				}
				
			}
			
			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
				
			}
			
			@Override
			public void onPageScrollStateChanged(int arg0) {
				
			}
		};
		return pagerListener;
	}
	private RadioGroup.OnCheckedChangeListener createCheckListener(){
		RadioGroup.OnCheckedChangeListener listener=new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup arg0, int arg1) {
				switch(arg1){
				case R.id.flowcoin_intro:
					pager.setCurrentItem(firstTab);
					break;
				case R.id.how_get_flowcoin:
					pager.setCurrentItem(secondTab);
					break;
				case R.id.about_flowcoin:
					pager.setCurrentItem(thirdTab);
					break;
				}
			}
		};
		return listener;
	}
	/**
	 * Serves the fragments by position. A position outside 0 to 2 would give null, but getCount
	 * returns the list size, 3 here, so the pager never asks for one.
	 */
	private class QaPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;
		public QaPagerAdapter(FragmentManager fm,List<Fragment> fragments) {
			super(fm);
			this.fragments=fragments;
		}
		
		@Override
		public Fragment getItem(int arg0) {
			Fragment fragment=null;
			switch(arg0){
			case firstTab:
				fragment=fragments.get(0);
				break;
			case secondTab:
				fragment=fragments.get(1);
				break;
			case thirdTab:
				fragment=fragments.get(2);
				break;
			}
			return fragment;
		}
		
		@Override
		public int getCount() {
			return fragments.size();
		}
	}
	/**
	 * Only the header back button uses this listener, and it closes the screen.
	 */
	private View.OnClickListener backListener=new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId()){
			case R.id.m_head_left:
				finish();
				break;
			}
		}
	};

}
