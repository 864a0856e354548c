/*
 * Shows two fragment pages in a ViewPager and keeps them in step with a two-button RadioGroup.
 * initView gives each fragment a "type" argument (1 and 4) and puts them in a shared list that the
 * adapter reads by position. Swiping a page checks the matching radio button, and checking a
 * button moves the pager, so each listener drives the other. The intent's "type" extra picks the
 * first tab shown: 2 opens the second page, and any other value or a missing extra opens the
 * first. The head's left button finishes the activity.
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
import com.cyrovio.flowpay.activity.fragment.FlowpayLevelKnowledgeFragment;
import com.cyrovio.flowpay.activity.fragment.FlowpayQaFragment;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>标题: LevelKnowledgeActivity </p>
 * 等级小知识Activity
 */
public class LevelKnowledgeActivity extends SecondLevelActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_knowledge);
		initView() ;
	}
	private HeadView headView;
	
	private FlowpayLevelKnowledgeFragment levelKnowledgeFragment;
	private FlowpayQaFragment qaFragment;
	/**
	 * Page positions used by the adapter's getItem and by both listeners; they must match the
	 * order in which the fragments are added to the list.
	 */
	private final int privilegeTab=0,qaTab=1;
	
	RadioGroup tabIndicator;
	ViewPager pager;
	private void initView(){
		headView =new HeadView(this);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_title.setText("等级小知识");
		headView.h_left.setOnClickListener(tabClickListener);
		
		levelKnowledgeFragment=new FlowpayLevelKnowledgeFragment();
		Bundle b1 = new Bundle();
		b1.putInt("type",1);
		levelKnowledgeFragment.setArguments(b1);

		qaFragment = new FlowpayQaFragment();
		Bundle b2 = new Bundle();
		b2.putInt("type",4);
		qaFragment.setArguments(b2);
		
		// Clearing first keeps the list at exactly two entries even if initView runs more than
		// once.
		fragments.clear();
		fragments.add(levelKnowledgeFragment);
		fragments.add(qaFragment);
		
		FragmentListAdapter adapter=new FragmentListAdapter(getSupportFragmentManager(), fragments);
		pager=(ViewPager) findViewById(R.id.level_tab_pager);
		// With only two pages, a limit of 1 keeps the page that is not shown alive as well.
		pager.setOffscreenPageLimit(1);
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(createPageChangeListener());
		
		tabIndicator=(RadioGroup) findViewById(R.id.indicator);
		// The checked-change listener is set before the initial check so that this first check
		// also moves the pager; for example, type 2 checks level_howtoup, which calls
		// setCurrentItem(1).
		tabIndicator.setOnCheckedChangeListener(createCheckedChangeListener());
		// getIntExtra defaults to 1, so an intent without the extra takes the same path as type 1.
		if(getIntent()!=null&&getIntent().getIntExtra("type", 1)==1){
			tabIndicator.check(R.id.level_privi);
		}else if(getIntent()!=null&&getIntent().getIntExtra("type", 1)==2){
			tabIndicator.check(R.id.level_howtoup);
		}else{
			tabIndicator.check(R.id.level_privi);
		}
	}
	
	/**
	 * Created when the activity object is constructed, so it already exists when onCreate calls
	 * initView.
	 */
	private List<Fragment> fragments = new ArrayList<Fragment>();
	private View.OnClickListener tabClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.m_head_left:
				finish();
				break;
			default:
				break;
			}
		}
	};
	/**
	 * PagerAdapter
	 */
	private class FragmentListAdapter extends FragmentPagerAdapter {
		private List<Fragment> fragments;

		public FragmentListAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			Fragment fragment = null;
			switch (position) {
			case privilegeTab:
				fragment = fragments.get(0);
				break;
			case qaTab:
				fragment = fragments.get(1);
				break;
			default:
				break;
			}
			return fragment;
		}

		@Override
		public int getCount() {
			// The count comes from the list, so it is 2 after initView.
			return this.fragments.size();
		}
	}

	private ViewPager.OnPageChangeListener createPageChangeListener() {
		final ViewPager.OnPageChangeListener listener = new ViewPager.OnPageChangeListener() {

			// Checking a button that is already checked does not fire the checked-change listener
			// again, which ends the loop between the two listeners.
			public void onPageSelected(int page) {
				switch (page) {
				case privilegeTab:
					tabIndicator.check(R.id.level_privi);
					break;
				case qaTab:
					tabIndicator.check(R.id.level_howtoup);
					break;
				}
			}

			public void onPageScrollStateChanged(int arg0) {

			}

			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}
		};
		return listener;
	}
	
	
	private RadioGroup.OnCheckedChangeListener createCheckedChangeListener(){
		RadioGroup.OnCheckedChangeListener listener=new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				switch (checkedId) {
				case R.id.level_privi:
					pager.setCurrentItem(privilegeTab);
					break;
				case R.id.level_howtoup:
					pager.setCurrentItem(qaTab);
					break;
				}
			}
		};
		return listener ;
	}
}
