package com.cyrovio.flowpay.activity.fragment.tab;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.ViewGroup;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;

import java.util.ArrayList;

/** 区域模块,Tab区 */
public class TabsContentFragment extends BaseFragment implements TabsFragment.TabSelectListener {

	private int currentIndex = -1;
	private FragmentManager fragmentManager = null;
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private PageChangeListener listener;// 页面切换监听
	private Context context;
	FragmentTransaction transaction; // Fragment处理事务

	public TabsContentFragment() {
	}

	@SuppressLint("ValidFragment")
	public TabsContentFragment(ViewGroup parentView, Context context) {
		this.context = context;
		initFragmentManager(parentView);
	}


	public void setPageChangeListener(PageChangeListener listener) {
		this.listener = listener;
	}

	private void initFragmentManager(ViewGroup parentView) {
		// 通过宿主Activity获取FragmentManager
		fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
	}

    /**
     * Tab点击回调
     *
     * @param position
     *            选中第几个Tab
     */
	@Override
	public void onTabSelected(int position) {
        if (position - 1 == currentIndex) {
            return;
        }

		// 旧Tab
		Fragment oldFragment = null; 
		if (currentIndex >= 0 && currentIndex <= fragments.size()){
			oldFragment = fragments.get(currentIndex);
		}
		
		// 新Tab
		Fragment newFragment = fragments.get(position - 1); 
		// 新Tab为空或旧Tab等于新Tab
		if (newFragment == null ||  
			(oldFragment != null && oldFragment == newFragment)){
			return;
		}
		
		if (oldFragment != null && !oldFragment.isDetached()) {
			transaction = fragmentManager.beginTransaction();
			transaction.detach(oldFragment).commitAllowingStateLoss();
		}
		// Fragment是否已被detach
		if (newFragment.isDetached()) { 
			transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(0, 0); // disable anim
			transaction.attach(newFragment).commitAllowingStateLoss();
		// Fragment是否在管理类中
		} else if (!newFragment.isAdded()){
			// 此处是用新Fragment替换此ViewGroup
			transaction = fragmentManager.beginTransaction();
			transaction.setCustomAnimations(0, 0); // disable anim
			transaction.replace(R.id.tabcontent_frame, newFragment);
			transaction.commitAllowingStateLoss();
		}
		
        if (listener != null) {  // 切换Tab回调
            listener.onPageSelected(position - 1);
        }
		
		currentIndex = position - 1;
	}

    public interface PageChangeListener {
        public void onPageSelected(int position);
    }
    
    public void addFragment(int index, Fragment fragment){
    	fragments.add(fragment);
    }
    
}
