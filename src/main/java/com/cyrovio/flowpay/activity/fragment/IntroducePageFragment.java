/*
 * Builds a ViewPager of introduction pages, with one IntroducePageContentFragment per image
 * resource id in mImageResIds. Each page receives its id under "imgResource" and a haveBtn flag.
 * The root view is inflated once and reused on later onCreateView calls after being detached from
 * any old parent.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.flowpay.R;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class IntroducePageFragment extends BaseFragment {
	
	private View mRootView;
	private Context mContext;
	
	private IntroducePageContentFragment mContentFragment;
	private ViewPager mViewPager;
	private List<Integer> mImageResIds = new ArrayList<Integer>();
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// 得到上下文的引用
		mContext = activity;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (mRootView != null) {
			ViewGroup parent = (ViewGroup) mRootView.getParent();
			if (parent != null) {
				parent.removeView(mRootView);
			}
		} else {
			mRootView = inflater.inflate(R.layout.fragment_introduce_pager, null);
			initPlaceholder();
			initPager(mRootView);
		}
		return mRootView;
	}
	
	private void initPlaceholder() {
	}

	private void initPager(View rootView) {
		mViewPager = (ViewPager) rootView.findViewById(R.id.introduce_view_pager);

		List<Fragment> fragments = new ArrayList<Fragment>();
		for (int i = 0; i < mImageResIds.size(); i++) {
			mContentFragment = new IntroducePageContentFragment();
			Bundle bundle = new Bundle();
			bundle.putInt("imgResource", mImageResIds.get(i));
			// Only the last page gets haveBtn true. Example: with three images, pages 0 and 1 get
			// false and page 2 gets true.
			if(i == mImageResIds.size() - 1) {
				bundle.putBoolean("haveBtn", true);
			} else {
				bundle.putBoolean("haveBtn", false);
			}
			mContentFragment.setArguments(bundle);
			fragments.add(mContentFragment);
		}

		IntroPagerAdapter adapter = new IntroPagerAdapter(getFragmentManager(),
				fragments);
		// A limit of size - 1 keeps every page loaded; with 4 images the limit is 3. ViewPager
		// treats a limit below 1, as with one image or none, as 1.
		mViewPager.setOffscreenPageLimit(mImageResIds.size() - 1);
		mViewPager.setAdapter(adapter);
	}

	public class IntroPagerAdapter extends FragmentPagerAdapter {
		private List<Fragment> mFragments;

		public IntroPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
			super(fm);
			mFragments = fragments;
		}

		@Override
		public Fragment getItem(int position) {
			// The fragments are built up front; FragmentPagerAdapter asks for a position only when
			// its manager holds no fragment for it yet.
			return mFragments.get(position);
		}

		@Override
		public int getCount() {
			return mFragments.size();
		}
	}
	
}
