package com.cn21.flow800.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.commonlib.analytics.PageTracker;

public class HomeSortbarView extends RelativeLayout {

	TextView newSortText;
	TextView hotSortText;
	RelativeLayout chooseLayout;
	TextView chooseText;
	View newSortDecor;
	View hotSortDecor;
	
	private int selectedSort = 0;
	
	private Context context;
	private OnClickListener filterListener;
	private SorterListener sorterListener;
	
	public HomeSortbarView(Context context) {
		super(context);
		initView(context);
	}

	public HomeSortbarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public HomeSortbarView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
	    View rootView = LayoutInflater.from(context).inflate(R.layout.fragment_tab_home_sort_view, this);
	    bindViews(rootView);
	    setupListeners();
	}
	
	private void setupListeners() {
		selectNewSort();
		
	      //控件监听集中写在一起
        newSortText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击最新
                selectNewSort();
                
                //记录事件
        		PageTracker.trackEvent(context, "activity_filter_new", null);
        		
                if (sorterListener != null) {
                	sorterListener.onSortSelected(1);
                }
            }
        });

        hotSortText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击热销
                selectHotSort();
                
        		//记录事件
        		PageTracker.trackEvent(context, "activity_filter_popular", null);
                
                if (sorterListener != null) {
                	sorterListener.onSortSelected(3);
                }
            }
        });
        
        chooseLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                
        		//记录事件
        		PageTracker.trackEvent(context, "activity_filter", null);
                
                if (filterListener != null) {
                	filterListener.onClick(v);
                }
            }
        });
	}
	
	public void selectNewSort() {
		newSortText.setTextColor(getResources().getColor(R.color.font_color_sortbar_new));
		newSortDecor.setVisibility(View.VISIBLE);
		hotSortText.setTextColor(getResources().getColor(R.color.default_font_black_33));
		hotSortDecor.setVisibility(View.GONE);
	}
	
	public void selectHotSort() {
		newSortText.setTextColor(getResources().getColor(R.color.default_font_black_33));
		newSortDecor.setVisibility(View.GONE);
		hotSortText.setTextColor(getResources().getColor(R.color.font_color_sortbar_new));
		hotSortDecor.setVisibility(View.VISIBLE);
	}
	
	public void resetSort() {
		newSortText.setTextColor(getResources().getColor(R.color.default_font_black_33));
		newSortDecor.setVisibility(View.GONE);
		hotSortText.setTextColor(getResources().getColor(R.color.default_font_black_33));
		hotSortDecor.setVisibility(View.GONE);
	}
	
	public void selectChoose() {
		chooseText.setSelected(true);
	}

	public void deselectChoose() {
		chooseText.setSelected(false);
	}
	
	public void setFilterListener(OnClickListener filterListener) {
		this.filterListener = filterListener;
	}

	public void setSorterListener(SorterListener sorterListener) {
		this.sorterListener = sorterListener;
	}

	private void bindViews(View rootView) {
		newSortText = (TextView) rootView.findViewById(R.id.flow_sort_new);
		hotSortText = (TextView) rootView.findViewById(R.id.flow_sort_hot);
		chooseLayout = (RelativeLayout) rootView.findViewById(R.id.flow_sort_choose_rl);
		chooseText = (TextView) rootView.findViewById(R.id.flow_sort_choose);
		newSortDecor = rootView.findViewById(R.id.flow_sort_new_decor);
		hotSortDecor = rootView.findViewById(R.id.flow_sort_hot_decor);
	}
	
	public interface SorterListener {
		
		public void onSortSelected(int orderType);
	}
}
