/*
 * Shows a horizontal strip of video previews backed by videoPreViewList, which it shares with the
 * adapter. setAdapter must follow initView, which creates mListView, and must precede setDataList,
 * which uses the adapter: it wires the adapter and click listener and seeds four empty PageInfo
 * entries. A tap opens AdVideoActivity with that entry's click URL when a network is available.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AdVideoActivity;
import com.cyrovio.flowpay.api.data.PageInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.view.DefaultVideosAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频列表视图
 */
public class FVVideo extends FVBaseView {

    private HorizontalListView mListView;
    private DefaultVideosAdapter mDefaultVideosAdapter;
    /**
     * Reassigned by setDataList, so clicks read the list most recently handed to the adapter.
     */
    List<PageInfo> videoPreViewList = new ArrayList<>();
    private AdapterView.OnItemClickListener mDefaultOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The tapped position indexes videoPreViewList directly, which relies on the adapter
            // showing that list in the same order. With no network, SmsErrorMessages is called
            // instead of opening the activity.
            if(AppCommonUtils.isNetworkAvailable(mContext)){
                Intent intent = new Intent(mContext, AdVideoActivity.class);
                intent.putExtra("url",videoPreViewList.get(position).getClickUrl());
                mContext.startActivity(intent);
            }else{
                SmsErrorMessages.getErrorMessage(mContext,-404,"");
            }
        }
    };

    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public FVVideo(Context context) {
        super(context);
    }

    public FVVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVVideo(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 添加内容视图
        View mContentView = inflater.inflate(R.layout.view_video, this, false);
        addView(mContentView);
        mListView = (HorizontalListView) findViewById(R.id.view_video_list_view);

        //底部添加分割线
        View divider_closed_more = inflater.inflate(R.layout.divider_closed_more, this, false);
        addView(divider_closed_more);
    }

    public void setAdapter(DefaultVideosAdapter adapter) {
        this.mDefaultVideosAdapter = adapter;
        mListView.setAdapter(mDefaultVideosAdapter);
        mListView.setOnItemClickListener(mDefaultOnItemClickListener);
        // Each call appends four blank entries, so calling setAdapter twice leaves eight.
        for (int i = 0; i < 4; i++){
            PageInfo pageInfo = new PageInfo();
            videoPreViewList.add(pageInfo);
        }
        mDefaultVideosAdapter.setItems(videoPreViewList);
    }

    public void setDataList(List<PageInfo> list) {
        // A null or empty list is ignored. Otherwise the current list is emptied and the field
        // then takes the caller's list itself, not a copy.
        if (null != list && list.size() > 0) {
            videoPreViewList.clear();
            videoPreViewList = list;
            updateView();
        }
    }

    /**
     * 视图加载数据
     */
    private void updateView() {
        mDefaultVideosAdapter.setItems(videoPreViewList);
    }

}
