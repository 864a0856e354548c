/*
 * Shows up to four activity images in one block with a divider under it, and turns a tap on an
 * image into a task bean for the matching list entry. initView inflates the layout, binds each
 * image to MyOnClickListener and sizes the block through setParams. setAdapter stores the list,
 * and both updateView and the click handler read it by position 0 to 3. The images and the click
 * handling refer to the same list entries only while that stored list is unchanged.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.api.data.ActivityTaskInfo;
import com.cyrovio.flowpay.data.ActivityTaskBean;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.callback.BeanProvider;
import com.cyrovio.flowpay.utils.TaskRunner;

import java.util.List;

public class FVActivityRecommend extends FVBaseView {

    /**
     * Reference aspect ratio of one activity image; setParams uses only the height to width
     * quotient, 195/400 = 0.4875.
     */
    private static final float DEFAULT_WIDTH = 400f;
    private static final float DEFAULT_HEIGHT = 195f;
    private LayoutInflater inflater;
    private ImageView mActivityImg1;
    private ImageView mActivityImg2;
    private ImageView mActivityImg3;
    private ImageView mActivityImg4;
    private List<ActivityTaskInfo> mActivityTaskInfoList;

    public FVActivityRecommend(Context context) {
        super(context);
    }

    public FVActivityRecommend(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVActivityRecommend(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {

        inflater = LayoutInflater.from(mContext);

        // Inflated without attaching so that setParams can add it with an explicitly computed
        // height.
        View view = inflater.inflate(R.layout.view_activity_recommend, this, false);

        mActivityImg1 = (ImageView) view.findViewById(R.id.flowpaymain_activity_img1);
        mActivityImg2 = (ImageView) view.findViewById(R.id.flowpaymain_activity_img2);
        mActivityImg3 = (ImageView) view.findViewById(R.id.flowpaymain_activity_img3);
        mActivityImg4 = (ImageView) view.findViewById(R.id.flowpaymain_activity_img4);

        // Each image gets its own listener instance, and all four dispatch on the view id, so any
        // one instance would behave the same.
        mActivityImg1.setOnClickListener(new MyOnClickListener());
        mActivityImg2.setOnClickListener(new MyOnClickListener());
        mActivityImg3.setOnClickListener(new MyOnClickListener());
        mActivityImg4.setOnClickListener(new MyOnClickListener());

        setParams(view);
    }

    private void setParams(View view) {
        this.setOrientation(LinearLayout.VERTICAL);

        // Five dp converted to pixels; every spacing term below is a multiple of this unit.
        int margins = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 5,
                mContext.getResources().getDisplayMetrics());

        float ratio = DEFAULT_HEIGHT / DEFAULT_WIDTH;
        // Two images side by side share the screen width after six margins. On a 1080 px screen at
        // density 3, margins is 15, so imgWidth = (1080 - 90) / 2 = 495.
        int imgWidth = (AppConstants.screenWidth - margins * 6) / 2;
        // Twice the height of one image at the reference ratio: 495 * 0.4875 * 2 = 482.625,
        // truncated to 482.
        int imgHeight = (int) (imgWidth * ratio * 2F);

        // Full screen width, and a height of seven margins plus the image height: 45 + 482 + 60 =
        // 587 px in the example above.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConstants.screenWidth,
                margins * 3 + imgHeight + (margins * 4));

        this.addView(view, params);

        // The divider is added after the content view, so it always sits below the images in this
        // vertical layout.
        this.addView(inflater.inflate(R.layout.divider_closed_more, this, false));
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(List<ActivityTaskInfo> taskList) {
        // The list is kept by reference; the click handler reads positions from this same list
        // later.
        mActivityTaskInfoList = taskList;
        updateView();
    }

    /**
     * 更新视图
     */
    private void updateView() {

        // Each slot is filled on its own: slot i needs more than i entries and a non-null entry i.
        // A shorter list or a null entry leaves that image showing whatever it had before.
        if (mActivityTaskInfoList != null && mActivityTaskInfoList.size() > 0
                && mActivityTaskInfoList.get(0) != null) {

            ImageLoaderHelper.getInstance().displayImageWithResource(mActivityTaskInfoList.get(0).getPicUrl(), mActivityImg1, R.color.transparent, 0);
        }
        if (mActivityTaskInfoList != null && mActivityTaskInfoList.size() > 1
                && mActivityTaskInfoList.get(1) != null) {

            ImageLoaderHelper.getInstance().displayImageWithResource(mActivityTaskInfoList.get(1).getPicUrl(), mActivityImg2, R.color.transparent, 0);
        }
        if (mActivityTaskInfoList != null && mActivityTaskInfoList.size() > 2
                && mActivityTaskInfoList.get(2) != null) {

            ImageLoaderHelper.getInstance().displayImageWithResource(mActivityTaskInfoList.get(2).getPicUrl(), mActivityImg3, R.color.transparent, 0);
        }
        if (mActivityTaskInfoList != null && mActivityTaskInfoList.size() > 3
                && mActivityTaskInfoList.get(3) != null) {

            ImageLoaderHelper.getInstance().displayImageWithResource(mActivityTaskInfoList.get(3).getPicUrl(), mActivityImg4, R.color.transparent, 0);
        }
    }

    @Override
    public void setOnClickListener(OnClickListener mListener) {
        // A null listener is ignored. A non-null one replaces MyOnClickListener on all four
        // images, so taps then no longer build task beans here.
        if (null != mListener) {
            mActivityImg1.setOnClickListener(mListener);
            mActivityImg2.setOnClickListener(mListener);
            mActivityImg3.setOnClickListener(mListener);
            mActivityImg4.setOnClickListener(mListener);
        }
    }


    private void ActivityTaskBussinessHandle(int position) {
        // A null list or a position past its end does nothing. A null entry inside the range is
        // still captured as info.
        if (mActivityTaskInfoList != null && mActivityTaskInfoList.size() > position) {
            final ActivityTaskInfo info = mActivityTaskInfoList.get(position);
            // generateBean copies twelve fields of the captured entry into a new ActivityTaskBean,
            // which is handed to TaskRunner together with the context.
            new TaskRunner(mContext, new BeanProvider() {
                @Override
                public ActivityTaskBean generateBean() {
                    ActivityTaskBean mActivityTaskBean = new ActivityTaskBean();

                    mActivityTaskBean.setJumpType(info.getJumpType());
                    mActivityTaskBean.setPackageName(info.getPackageName());
                    mActivityTaskBean.setAppId(info.getAppId());
                    mActivityTaskBean.setLinkUrl(info.getLinkUrl());
                    mActivityTaskBean.setTaskId(info.getTaskId());
                    mActivityTaskBean.setShareUrl(info.getShareUrl());
                    mActivityTaskBean.setPicUrl(info.getPicUrl());
                    mActivityTaskBean.setTaskDesc(info.getTaskDesc());
                    mActivityTaskBean.setTaskName(info.getTaskName());
                    mActivityTaskBean.setRelateId(info.getRelateId());
                    mActivityTaskBean.setExecuteCount(info.getExecuteCount());
                    mActivityTaskBean.setSupplierName(info.getSupplierName());

                    return mActivityTaskBean;
                }
            });

        }
    }

    private class MyOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            // Maps each image id to its list position, 0 to 3, in the same order that updateView
            // uses to fill the images.
            switch (v.getId()) {
                case R.id.flowpaymain_activity_img1:
                    ActivityTaskBussinessHandle(0);
                    break;
                case R.id.flowpaymain_activity_img2:
                    ActivityTaskBussinessHandle(1);
                    break;
                case R.id.flowpaymain_activity_img3:
                    ActivityTaskBussinessHandle(2);
                    break;
                case R.id.flowpaymain_activity_img4:
                    ActivityTaskBussinessHandle(3);
                    break;
            }
        }
    }

    public static final String FRAGMENT_FLAG = "JoinActivityFragment";

}
