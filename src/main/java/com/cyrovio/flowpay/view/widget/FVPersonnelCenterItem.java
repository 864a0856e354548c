/*
 * Builds a vertical settings-style row from the view_personnel_center_item layout with left,
 * middle and right text, a left red dot, right arrow, toggle and right image, framed by divider
 * lines managed through the base class's mFVBaseLine helper. initAttrs first passes the attributes
 * to initFVBaseLine, then reads seven visibility flags; initView depends on those flags, adds the
 * top line, inflates the row, sets each child VISIBLE or GONE, and finally adds the bottom line.
 * Afterwards callers change content through setters or reach child views through getters to attach
 * listeners or restyle them.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.R;

public class FVPersonnelCenterItem extends FVBaseView {

    /* 左文字 */
    private TextView mLeftTv;

    private TextView mMidTv;

    /* 右文字 */
    private TextView mRightTv;

    /* 左红点 */
    private View mLeftRedDot;

    /* 右箭头 */
    private ImageView mRightArrow;

    /* 右ToggleButton */
    private ToggleButton mToggleButton;

    /* 右图片 */
    private ImageView mRightImg;

    /* 是否有右图片 */
    private boolean rightImgVisible;


    private boolean leftTvVisible;

    /* 右文字 */
    private boolean rightTvVisible;

    /* 是否有左红点 */
    private boolean leftRedDotVisible;

    /* 是否有右箭头 */
    private boolean rightArrowVisible;

    /* 是否有toggle button */
    private boolean rightToggleVisible;

  private  boolean midTvVisible;

    public FVPersonnelCenterItem(Context context) {
        super(context);
    }

    public FVPersonnelCenterItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVPersonnelCenterItem(Context context,
                                 AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        initFVBaseLine(this, attrs);

        // Indices are raw positions in the FVPersonnelCenterItem styleable array. Left text, right
        // text and right arrow default to shown; middle text, toggle, right image and red dot
        // default to hidden.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.FVPersonnelCenterItem);

        //右侧imgview
        rightImgVisible = typedArray.getBoolean(4, false);
        // 是否有左文字
        leftTvVisible = typedArray.getBoolean(1, true);

        midTvVisible=typedArray.getBoolean(2, false);
        // 是否有右文字
        rightTvVisible = typedArray.getBoolean(6, true);

        // 是否有右箭头
        rightArrowVisible = typedArray.getBoolean(3, true);

        //是否有toggle button
        rightToggleVisible = typedArray.getBoolean(5, false);

        // 是否有左红点
        leftRedDotVisible = typedArray.getBoolean(0, false);

        typedArray.recycle();
    }

    @Override
    protected void initView() {
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(mContext);

        // The top line is added before the row is inflated and the bottom line at the very end of
        // initView; both use this same inflater.
        mFVBaseLine.addTopLine(inflater);

        // With attachToRoot true the returned view is this container itself, so the lookups below
        // search all of its children.
        View pcItem = inflater.inflate(R.layout.view_personnel_center_item, this, true);

        mLeftRedDot = pcItem.findViewById(R.id.view_pc_item_left_red_dot);
        if(leftRedDotVisible) {
            mLeftRedDot.setVisibility(VISIBLE);
        }else {
            mLeftRedDot.setVisibility(GONE);
        }

        mToggleButton = (ToggleButton) pcItem.findViewById(R.id.view_right_toggle);

        // No setter reapplies these flags later; callers change visibility through the getters,
        // which exist for the three texts, toggle and red dot but not for the arrow or right
        // image.
        if (rightToggleVisible) {
            mToggleButton.setVisibility(VISIBLE);
        }else {
            mToggleButton.setVisibility(GONE);
        }

        mRightArrow = (ImageView) pcItem.findViewById(R.id.view_pc_item_right_arrow);
        if(rightArrowVisible) {
            mRightArrow.setVisibility(VISIBLE);
        }else {
            mRightArrow.setVisibility(GONE);
        }

        mLeftTv = (TextView) pcItem.findViewById(R.id.view_pc_item_left_tv);
        mMidTv= (TextView) pcItem.findViewById(R.id.view_pc_item_mid_tv);
        mRightTv = (TextView) pcItem.findViewById(R.id.view_pc_item_right_tv);
        if(leftTvVisible){
            mLeftTv.setVisibility(VISIBLE);
        }else{
            mLeftTv.setVisibility(GONE);
        }

        if(midTvVisible){
            mMidTv.setVisibility(VISIBLE);
        }else{
            mMidTv.setVisibility(GONE);
        }

        if(rightTvVisible){
            mRightTv.setVisibility(VISIBLE);
        }else{
            mRightTv.setVisibility(GONE);
        }
        mRightImg = (ImageView) pcItem.findViewById(R.id.view_pc_item_right_img);
        if(rightImgVisible){
            mRightImg.setVisibility(View.VISIBLE);
        }else{
            mRightImg.setVisibility(View.GONE);
        }
        mFVBaseLine.addBottomLine(inflater);

    }

    @Override
    public void initFVBaseLine(ViewGroup vg, AttributeSet attrs) {
        // Only delegates to the base implementation; initAttrs calls it with this view as the
        // container.
        super.initFVBaseLine(vg, attrs);
    }

    /**
     * The four line setters forward to mFVBaseLine, which holds the divider views.
     */
    public void setCloseTopLineVisible(boolean visible) {
        mFVBaseLine.setCloseTopLineVisible(visible);
    }

    public void setMarginTopLineVisible(boolean visible) {
        mFVBaseLine.setMarginTopLineVisible(visible);
    }

    public void setCloseBottomLineVisible(boolean visible) {
        mFVBaseLine.setCloseBottomLineVisible(visible);
    }

    public void setMarginBottomLineVisible(boolean visible) {
        mFVBaseLine.setMarginBottomLineVisible(visible);
    }

    /**
     * The null checks cover calls made before initView has looked up the views; such calls are
     * silently ignored.
     */
    public void setLeftTv(String text) {
        if (mLeftTv != null)
            mLeftTv.setText(text);
    }

    public void setMidTv(String text) {
        if (mMidTv != null)
            mMidTv.setText(text);
    }

    /**
     * Returns the live child view, so changes the caller makes show on the row directly.
     */
    public TextView getMidTv(){
        return mMidTv;
    }

    public TextView getLeftTv(){
        return mLeftTv;
    }

    public void setRightTv(String text) {
        if (mRightTv != null)
            mRightTv.setText(text);
    }

    public TextView getRightTv(){
        return mRightTv;
    }

    public ToggleButton getRightToggle() { return mToggleButton; }

    public View getLeftRedDot() { return mLeftRedDot; }

    /**
     * All three setRightImg overloads write to mRightImg; this one takes a drawable resource id.
     */
    public void setRightImg(int rimgid){
        if(mRightImg!=null){
            mRightImg.setImageResource(rimgid);
        }
    }

    public void setRightImg(Bitmap bitmap) {
        if (mRightImg != null)

            mRightImg.setImageBitmap(bitmap);
    }

    /**
     * A null or empty url shows mine_user_icon at once; otherwise ImageLoaderHelper gets the url
     * with mine_user_icon as its drawable argument.
     */
    public void setRightImg(String url) {
        if (mRightImg != null) {
            if (!TextUtils.isEmpty(url)) {
                ImageLoaderHelper.getInstance().displayImageWithResource(url, mRightImg, R.drawable.mine_user_icon, -1);
            } else {
                mRightImg.setImageResource(R.drawable.mine_user_icon);
            }
        }
    }

}
