/*
 * Shows two rows of four app tiles, each an icon plus a name. The top row draws from the list
 * stored under ISAPPTYPE and the bottom row from the list stored under ISAPPGAMETYPE. initView
 * inflates view_install_app, binds the sixteen child views, sends clicks on the eight icons to one
 * shared listener and appends a divider. setAdapter stores a list under its tag and redraws only
 * that row; slots past the end of the list show a placeholder icon and blank text. A click looks
 * up the tile's index in the same stored list and, if an entry exists, opens
 * AppDetailNativeActivity with a task built from its id and name.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AppDetailNativeActivity;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.List;

/**
 * 应用视图
 */
public class FVInstallApp extends FVBaseView {

    // 应用数据
    private List<AppInfo> mInstallAppInfoList;
    // 游戏数据
    private List<AppInfo> mInstallAppGameInfoList;

    //应用Tag
    public static final int ISAPPTYPE = 1;
    //游戏Tag
    public static final int ISAPPGAMETYPE = 2;

    //视图变量
    private ImageView mMainInstallAppTopImg1;
    private ImageView mMainInstallAppTopImg2;
    private ImageView mMainInstallAppTopImg3;
    private ImageView mMainInstallAppTopImg4;
    private ImageView mMainInstallAppBottomImg1;
    private ImageView mMainInstallAppBottomImg2;
    private ImageView mMainInstallAppBottomImg3;
    private ImageView mMainInstallAppBottomImg4;
    private TextView mMainInstallAppTopTv1;
    private TextView mMainInstallAppTopTv2;
    private TextView mMainInstallAppTopTv3;
    private TextView mMainInstallAppTopTv4;
    private TextView mMainInstallAppBottomTv1;
    private TextView mMainInstallAppBottomTv2;
    private TextView mMainInstallAppBottomTv3;
    private TextView mMainInstallAppBottomTv4;


    /**
     * 构造方法
     *
     * @param context 上下文
     */
    public FVInstallApp(Context context) {
        super(context);

    }

    public FVInstallApp(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public FVInstallApp(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    /**
     * No custom XML attributes are read; attrs is ignored.
     */
    @Override
    protected void initAttrs(AttributeSet attrs) {
    }

    /**
     * 初始化视图
     */
    @Override
    protected void initView() {
        // The content view is inflated with this as parent but not attached, so its layout params
        // fit this view while the addView below attaches it.
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // 添加内容视图
        View mContentView = inflater.inflate(R.layout.view_install_app, this, false);
        mMainInstallAppTopImg1 = (ImageView) mContentView.findViewById(R.id.main_install_app_top_img1);
        mMainInstallAppTopImg2 = (ImageView) mContentView.findViewById(R.id.main_install_app_top_img2);
        mMainInstallAppTopImg3 = (ImageView) mContentView.findViewById(R.id.main_install_app_top_img3);
        mMainInstallAppTopImg4 = (ImageView) mContentView.findViewById(R.id.main_install_app_top_img4);
        mMainInstallAppBottomImg1 = (ImageView) mContentView.findViewById(R.id.main_install_app_bottom_img1);
        mMainInstallAppBottomImg2 = (ImageView) mContentView.findViewById(R.id.main_install_app_bottom_img2);
        mMainInstallAppBottomImg3 = (ImageView) mContentView.findViewById(R.id.main_install_app_bottom_img3);
        mMainInstallAppBottomImg4 = (ImageView) mContentView.findViewById(R.id.main_install_app_bottom_img4);
        mMainInstallAppTopTv1 = (TextView) mContentView.findViewById(R.id.main_install_app_top_tv1);
        mMainInstallAppTopTv2 = (TextView) mContentView.findViewById(R.id.main_install_app_top_tv2);
        mMainInstallAppTopTv3 = (TextView) mContentView.findViewById(R.id.main_install_app_top_tv3);
        mMainInstallAppTopTv4 = (TextView) mContentView.findViewById(R.id.main_install_app_top_tv4);
        mMainInstallAppBottomTv1 = (TextView) mContentView.findViewById(R.id.main_install_app_bottom_tv1);
        mMainInstallAppBottomTv2 = (TextView) mContentView.findViewById(R.id.main_install_app_bottom_tv2);
        mMainInstallAppBottomTv3 = (TextView) mContentView.findViewById(R.id.main_install_app_bottom_tv3);
        mMainInstallAppBottomTv4 = (TextView) mContentView.findViewById(R.id.main_install_app_bottom_tv4);
        // This runs only after all eight image fields are found, because the overridden
        // setOnClickListener dereferences each of them; moving it above the findViewById calls
        // would throw a NullPointerException.
        setOnClickListener(new MyOnClickListener());
        addView(mContentView);
        //底部添加分割线
        View divider_closed_more = inflater.inflate(R.layout.divider_closed_more, this, false);
        // Added after the content view, so the divider comes last in child order.
        addView(divider_closed_more);


    }

    /**
     * 添加事件监听回调
     */
    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // Only the eight icon views get the listener; neither this container nor the text views
        // do. A null listener is ignored and the icons keep their current listener, while a
        // non-null one replaces MyOnClickListener on them.
        if (null != onClickListener) {
            mMainInstallAppTopImg1.setOnClickListener(onClickListener);
            mMainInstallAppTopImg2.setOnClickListener(onClickListener);
            mMainInstallAppTopImg3.setOnClickListener(onClickListener);
            mMainInstallAppTopImg4.setOnClickListener(onClickListener);
            mMainInstallAppBottomImg1.setOnClickListener(onClickListener);
            mMainInstallAppBottomImg2.setOnClickListener(onClickListener);
            mMainInstallAppBottomImg3.setOnClickListener(onClickListener);
            mMainInstallAppBottomImg4.setOnClickListener(onClickListener);
        }
    }

    /**
     * 设置视图数据
     */
    public void setAdapter(List<AppInfo> mInstallAppInfoList,int Tag) {
        // The list is kept by reference in the field for its tag. Any other tag stores nothing,
        // and the updateView call then does nothing. Example: setAdapter(games, ISAPPGAMETYPE)
        // replaces only the bottom list and redraws only the bottom four tiles.
        if (Tag == ISAPPTYPE) {
            this.mInstallAppInfoList = mInstallAppInfoList;
        } else if (Tag == ISAPPGAMETYPE) {
            this.mInstallAppGameInfoList = mInstallAppInfoList;
        }
        updateView(Tag);
    }

    /**
     * 视图加载数据
     */
    private void updateView(int Tag) {
        // Each row is bound to the fixed indexes 0 to 3, so entries past the fourth are never
        // shown.
        if (Tag == ISAPPTYPE) {
            updateViewParameter(mMainInstallAppTopImg1, mMainInstallAppTopTv1, mInstallAppInfoList, 0);
            updateViewParameter(mMainInstallAppTopImg2, mMainInstallAppTopTv2, mInstallAppInfoList, 1);
            updateViewParameter(mMainInstallAppTopImg3, mMainInstallAppTopTv3, mInstallAppInfoList, 2);
            updateViewParameter(mMainInstallAppTopImg4, mMainInstallAppTopTv4, mInstallAppInfoList, 3);
        } else if (Tag == ISAPPGAMETYPE) {
            updateViewParameter(mMainInstallAppBottomImg1, mMainInstallAppBottomTv1, mInstallAppGameInfoList, 0);
            updateViewParameter(mMainInstallAppBottomImg2, mMainInstallAppBottomTv2, mInstallAppGameInfoList, 1);
            updateViewParameter(mMainInstallAppBottomImg3, mMainInstallAppBottomTv3, mInstallAppGameInfoList, 2);
            updateViewParameter(mMainInstallAppBottomImg4, mMainInstallAppBottomTv4, mInstallAppGameInfoList, 3);
        }
    }

    /**
     * 设置单个应用视图，无数据时显示空白占位视图
     */
    private void updateViewParameter(ImageView mImageView, TextView mTextView, List<AppInfo> mAppInfoList, int position) {

        // An entry is drawn only when the list exists, position is in range and the element is not
        // null. Example: with a list of two apps, positions 0 and 1 are filled, while positions 2
        // and 3 fall through to the placeholder branch.
        if (null != mAppInfoList && mAppInfoList.size() > 0 && mAppInfoList.size()>position && null!=mAppInfoList.get(position)) {
            ImageLoaderHelper.getInstance().displayImageWithResource(mAppInfoList.get(position).getIcon(),
                    mImageView,
                    R.drawable.app_default_icon,
                    10
            );
            mTextView.setText(mAppInfoList.get(position).getName());
        }else if((null != mAppInfoList && mAppInfoList.size() > 0) && (position != 0)){
            // Reached for a non-empty list when the slot is out of range or null at a non-zero
            // position. Blank text replaces any name left from an earlier, longer list.
            ImageLoaderHelper.getInstance().displayImageWithResource("drawable://2130837547",
                    mImageView,
                    R.drawable.app_default_icon,
                    10
            );
            mTextView.setText("");
        }else{
            // Covers a null or empty list and a null first element, with the same result as the
            // branch above.
            ImageLoaderHelper.getInstance().displayImageWithResource("drawable://2130837547",
                    mImageView,
                    R.drawable.app_default_icon,
                    10
            );
            mTextView.setText("");
        }
    }

    /**
     * 点击事件处理方法
     * index 索引
     * Tag 类型
     */
    private void InstallAppBussinessHandle(int index, int Tag) {
        // Stays null for an unknown tag, so nothing opens.
        AppInfo appInfo = null;
        if (Tag == ISAPPTYPE) {
            // The bounds check makes a tap on a placeholder tile past the end of the list return
            // quietly. A null element passes this check and is stopped by the null test below.
            if (null == mInstallAppInfoList || mInstallAppInfoList.size() <= index)
                return;
            appInfo = mInstallAppInfoList.get(index);
        } else if (Tag == ISAPPGAMETYPE) {
            if (null == mInstallAppGameInfoList || mInstallAppGameInfoList.size() <= index)
                return;
            appInfo = mInstallAppGameInfoList.get(index);
        }

        if (null != appInfo) {
            // Only the app's id and name are carried into the task passed to the detail screen.
            TaskItemInfo task = new TaskItemInfo();
            task.setRelateId(appInfo.getId());
            task.setTitle(appInfo.getName());
            AppDetailNativeActivity.start(mContext, task);
        }
    }


    /**
     * Maps each icon's view id to a slot. Top icons 1 to 4 become indexes 0 to 3 of the app list,
     * and bottom icons 1 to 4 become indexes 0 to 3 of the game list. Any other id matches no case
     * and does nothing.
     */
    private class MyOnClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.main_install_app_top_img1://top-1
                    InstallAppBussinessHandle(0, ISAPPTYPE);
                    break;
                case R.id.main_install_app_top_img2://top-2
                    InstallAppBussinessHandle(1, ISAPPTYPE);
                    break;
                case R.id.main_install_app_top_img3://top-3
                    InstallAppBussinessHandle(2, ISAPPTYPE);
                    break;
                case R.id.main_install_app_top_img4://top-4
                    InstallAppBussinessHandle(3, ISAPPTYPE);
                    break;
                case R.id.main_install_app_bottom_img1://bottom-1
                    InstallAppBussinessHandle(0, ISAPPGAMETYPE);
                    break;
                case R.id.main_install_app_bottom_img2://bottom-2
                    InstallAppBussinessHandle(1, ISAPPGAMETYPE);
                    break;
                case R.id.main_install_app_bottom_img3://bottom-3
                    InstallAppBussinessHandle(2, ISAPPGAMETYPE);
                    break;
                case R.id.main_install_app_bottom_img4://bottom-4
                    InstallAppBussinessHandle(3, ISAPPGAMETYPE);
                    break;
            }
        }
    }


}
