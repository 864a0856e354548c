/*
 * Manages a bottom bar of five tabs, keeping each tab's selected state and telling registered
 * listeners which tab (numbered 1 to 5) became active. Taps, a swipe reported through
 * pageChangeListener, and selectTab all go through onClick, which logs a stat event and then
 * selects the tab only if it is not already selected. The second tab is selected only once
 * AppCommonUtils.checkLogin passes, or later through mineLoginCallback. A broadcast receiver,
 * registered in the view-taking constructor and unregistered on destroy, shows or hides the shared
 * newInviteTask badge.
 */
package com.cyrovio.flowpay.activity.fragment.tab;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;
import com.cyrovio.flowpay.activity.fragment.CenterContainerFragment;
import com.cyrovio.flowpay.activity.fragment.MainPageFragment;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;

import java.util.ArrayList;
import java.util.List;

/** Tab标题 */
public class TabsFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These five containers are the tab views. A tab counts as current when its container's
     * selected flag is set, and setTabSelection keeps exactly one flag set.
     */
    private ViewGroup tab1Container;
    private ViewGroup tab2Container;
    private ViewGroup tab3Container;
    private ViewGroup tab4Container;
    private ViewGroup tab5Container;
    private ImageView cursorView;
    /**
     * Set to 1 in the view-taking constructor and not changed elsewhere in this class.
     */
    private int currentTab;
    /**
     * Integer division, so each tab slot and the cursor get one fifth of the screen; for example,
     * a width of 1080 gives 216.
     */
    final int cursorWidth = AppConstants.screenWidth / 5;


    // Tab选择监听数组
    private List<TabSelectListener> tabSelectListeners;
    /**
     * Non-null only between registration and the first unregister; onDestroyView sets it to null
     * so onDestroy does not unregister it a second time.
     */
    public MineDotBrocast mineDotReceiver = null;
    // 页面切换时同步选中对应的Tab
    public TabsContentFragment.PageChangeListener pageChangeListener = new TabsContentFragment.PageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            // Page indices start at 0 and tab numbers start at 1, so page 2 maps to tab 3.
            int tab = position + 1;
            if (tab != TabsFragment.this.currentTab) {
                TabsFragment.this.selectTab(tab);
            }
        }
    };
    private Context context;

    /**
     * Views must be bound before the receiver is registered, because a broadcast that arrives
     * early goes straight to onReceive.
     */
    @SuppressLint("ValidFragment")
    public TabsFragment(ViewGroup parentView, Context context) {
        this.context = context;
        this.initViews(parentView);
        this.registerMineDotReceiver();
        this.currentTab = 1; // 默认为第一个Tab
    }
    /**
     * Leaves context, the views and the receiver null; onDestroy's context check and the receiver
     * null checks let the destroy callbacks run without them.
     */
    public TabsFragment() {}
    private void registerMineDotReceiver() {
        this.mineDotReceiver = new MineDotBrocast();
        IntentFilter filter = new IntentFilter();
        filter.addAction(MainPageFragment.action);
        this.context.registerReceiver(this.mineDotReceiver, filter);
    }
    @Override
    public void onDestroyView() {
        // Unregistering a receiver that is no longer registered throws IllegalArgumentException,
        // hence the null check and the reset below.
        if (mineDotReceiver != null) {
            context.unregisterReceiver(mineDotReceiver);
            mineDotReceiver = null;
        }
        super.onDestroyView();
    }
    private void initViews(ViewGroup parentView) {
        tab1Container = (ViewGroup) parentView.findViewById(R.id.tab1);
        tab1Container.setOnClickListener(this);
        tab2Container = (ViewGroup) parentView.findViewById(R.id.tab2);
        tab2Container.setOnClickListener(this);
        tab3Container = (ViewGroup) parentView.findViewById(R.id.tab3);
        tab3Container.setOnClickListener(this);
        tab4Container = (ViewGroup) parentView.findViewById(R.id.tab4);
        tab4Container.setOnClickListener(this);
        tab5Container =  (ViewGroup) parentView.findViewById(R.id.tab5);
        tab5Container.setOnClickListener(this);
        cursorView = (ImageView) parentView.findViewById(R.id.main_center_tab_cursor);
        // Applies the one-fifth width and keeps the image's own height.
        cursorView.setLayoutParams(new LinearLayout.LayoutParams(cursorWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context != null) {
            if (mineDotReceiver != null){
                context.unregisterReceiver(mineDotReceiver);
            }
        }
    }
    /**
     * Listeners are kept in the order they are added, and adding the same listener twice makes it
     * fire twice.
     */
    public void addOnTabSelectListener(TabSelectListener listener) {
        if(tabSelectListeners == null) {
            tabSelectListeners = new ArrayList<TabSelectListener>();
        }
        tabSelectListeners.add(listener); // Tab选择监听器
    }
    
    @Override
    public void onClick(View view) {
        // Numbers 1 to 5 come from the placeholder view built in selectTab; the R.id values come
        // from real taps. Both lead into the same branch.
        switch (view.getId()) {
            case 1:  // 流量币页面
            case R.id.tab1:
            	/** 流量币 */
            	StatUtils.trackCustomEvent(context, "main_tab_llb", null);
                // Skipping a tab that is already selected avoids repeated listener callbacks when
                // the user taps the current tab again.
                if(!isTabSelected(1)){
                    setTabSelection(true, false, false, false, false);
                    notifyTabSelected(1); // 中间区域联动效果
                }
                break;
            case 2: // 买入售出页面
            case R.id.tab2:
            	/** 买入售出 */
            	StatUtils.trackCustomEvent(context, "main_tab_buysell", null);
                // 检查登录
                if(AppCommonUtils.checkLogin(context, this.mineLoginCallback)){
                    // Runs only when checkLogin returns true. Otherwise mineLoginCallback was
                    // handed over and performs the same selection when it is invoked.
                    if(!isTabSelected(2)){
                        setTabSelection(false, true, false, false, false);
                        notifyTabSelected(2);
                    }
                }
                break;
            case 3: // 以换换话费页面
            case R.id.tab3:
            	/** 以话换话 */
            	StatUtils.trackCustomEvent(context, "main_tab_exchange", null);
                if(!isTabSelected(3)){
                    setTabSelection(false, false, true, false, false);
                    notifyTabSelected(3);
                }
                // 点击以话换话后隐藏对应的提示标记
                if (CenterContainerFragment.tab2UndoLayout.getVisibility() == View.VISIBLE) {
                    // This branch runs even when tab 3 was already selected, so the hint is hidden
                    // on every tap.
                    CenterContainerFragment.tab2UndoLayout.setVisibility(View.GONE);
                }
                break;
            case 4: // 发现页面
            case R.id.tab4:
            	/** 发现 */
            	StatUtils.trackCustomEvent(context, "main_tab_find", null);
                if(!isTabSelected(4)){
                    setTabSelection(false, false, false, true, false);
                    notifyTabSelected(4);
                }
                break;
            case 5: // 我的页面
            case R.id.tab5:
            	/** 我的 */
            	StatUtils.trackCustomEvent(context, "main_tab_mine", null);
                if(!isTabSelected(5)){
                    setTabSelection(false, false, false, false, true);
                    notifyTabSelected(5);
                }
                break;
            default:
                break;
        }
    }
    
    // 通知Tab选择监听器
    private void notifyTabSelected(int position){
    	// Returns quietly when no listener has been added yet.
    	if (this.tabSelectListeners == null)
    		return;
    	for(TabSelectListener listener : this.tabSelectListeners) {
			listener.onTabSelected(position);
		}
    }
    
    /**
     * Setting all five flags each time clears the previously selected tab while marking the new
     * one.
     */
    private void setTabSelection(boolean tab1, boolean tab2, 
            boolean tab3, boolean tab4, boolean tab5){
    	// 设置各Tab的选中状态
    	this.tab1Container.setSelected(tab1);
        this.tab2Container.setSelected(tab2);
        this.tab3Container.setSelected(tab3);
        this.tab4Container.setSelected(tab4);
        this.tab5Container.setSelected(tab5);
    }
    
    /**
     * Relies on getTabView, so a position outside 1 to 5 reports the state of tab 1.
     */
    private boolean isTabSelected(int position){
    	View selectedView = this.getTabView(position);
        return selectedView != null && selectedView.isSelected();
    }
    
    private View getTabView(int position){
    	// Starts as tab 1 and is kept for any unmatched position, so this method never returns
    	// null.
    	View res = tab1Container;
    	switch(position){
	    	case 1: res = tab1Container; break;
	    	case 2: res = tab2Container; break;
	    	case 3: res = tab3Container; break;
	    	case 4: res = tab4Container; break;
	    	case 5: res = tab5Container; break;
	    	default: break;
    	}
    	return res;
    }
    
    // 左右滑动页面时联动
    public void selectTab(int position) {
    	// A throwaway view whose id is the tab number steers onClick into the matching branch, so
    	// a swipe gets the same logging, login check and notification as a tap.
    	View pseudoView = new View(this.context);
    	pseudoView.setId(position);   // 这样即可以触发不同的效果
    	this.onClick(pseudoView);  // 触发点击上面的Tab的效果
    }

    /**
     * Tab选择监听
     */
    public interface TabSelectListener {
    	 /**
         * 监听tab按钮点击
         * @param position 第几个Tab按钮
         */
        public void onTabSelected(int position);
    }

    // 小红点显示状态广播接收器
    public class MineDotBrocast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter registers only this action, and the check guards against any other
            // intent.
            if(intent.getAction().equals(MainPageFragment.action)){
                // A broadcast without the extra counts as hidden.
                boolean visible = intent.getBooleanExtra("visible", false);  // 默认为false
                if(visible){
                    CenterContainerFragment.newInviteTask.setVisibility(View.VISIBLE);
                    // The tag records the badge state, the action string when shown and an empty
                    // string when hidden, for code that reads the badge later.
                    CenterContainerFragment.newInviteTask.setTag(MainPageFragment.action);
                } else {
                    CenterContainerFragment.newInviteTask.setVisibility(View.GONE);
                    CenterContainerFragment.newInviteTask.setTag("");
                }
            }
        }

    }

    /**
     * Passed to checkLogin for tab 2 and repeats that branch's selection step, so a login
     * completed later still switches to tab 2 unless it is already selected.
     */
    private EmptyCallback mineLoginCallback = new EmptyCallback() {
        @Override
        public void onCallback() {
            if(!TabsFragment.this.isTabSelected(2)){
                setTabSelection(false, true, false, false, false);
                TabsFragment.this.notifyTabSelected(2);
            }
        }
    };

}
