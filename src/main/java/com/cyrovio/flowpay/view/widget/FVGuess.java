/*
 * Two-slot app recommendation block. setAdapter stores an app list and fills each slot's name,
 * completion count and icon. A click on a slot launches ShareAndCompleteActivity for the app at
 * that index after a login check. The stored list is shared between display and click handling, so
 * slots one and two map to indexes 0 and 1.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.ShareAndCompleteActivity;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.List;

public class FVGuess extends FVBaseView {

    private List<AppInfo> mGuessInfoList;

    private RelativeLayout mViewGuessOneArea;
    private ImageView mViewGuessOneImg;
    private TextView mViewGuessOneName;
    private TextView mViewGuessOneIntro;
    private RelativeLayout mViewGuessTwoArea;
    private ImageView mViewGuessTwoImg;
    private TextView mViewGuessTwoName;
    private TextView mViewGuessTwoIntro;

    public FVGuess(Context context) {
        super(context);
    }

    public FVGuess(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVGuess(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {

    }

    @Override
    protected void initView() {
        LayoutInflater inf = LayoutInflater.from(mContext);

        // Not attached here; the block is added below once its children are found, followed by the
        // divider.
        View view = inf.inflate(R.layout.view_guess, this, false);

        mViewGuessOneArea = (RelativeLayout) view.findViewById(R.id.view_guess_one_area);
        mViewGuessTwoArea = (RelativeLayout) view.findViewById(R.id.view_guess_two_area);

        // Must come after the two areas are looked up, since the method dereferences them.
        setOnclickListener(new MyOnClickListener());

        mViewGuessOneImg = (ImageView) view.findViewById(R.id.view_guess_one_img);
        mViewGuessTwoImg = (ImageView) view.findViewById(R.id.view_guess_two_img);

        mViewGuessOneName = (TextView) view.findViewById(R.id.view_guess_one_name);
        mViewGuessTwoName = (TextView) view.findViewById(R.id.view_guess_two_name);

        mViewGuessOneIntro = (TextView) view.findViewById(R.id.view_guess_one_intro);
        mViewGuessTwoIntro = (TextView) view.findViewById(R.id.view_guess_two_intro);

        addView(view);
        addView(inf.inflate(R.layout.divider_closed_more, this, false));
    }

    /**
     * Spelled with a lowercase c, so it is a separate method from View.setOnClickListener and
     * affects only the two slot areas; a null listener is ignored.
     */
    public void setOnclickListener(OnClickListener mListener) {
        if (null != mListener) {
            mViewGuessOneArea.setOnClickListener(mListener);
            mViewGuessTwoArea.setOnClickListener(mListener);
        }
    }

    /**
     * 设置Adapter
     */
    public void setAdapter(List<AppInfo> guessList) {
        mGuessInfoList = guessList;
        updateView();
    }

    /**
     * 更新视图
     */
    private void updateView() {

        // A slot with a non-null entry shows its name, "共N人完成" completion text and icon. Otherwise
        // its texts are cleared and a fixed drawable URI is loaded with the default icon as
        // placeholder, so a shorter list resets stale slots.
        if (mGuessInfoList != null && mGuessInfoList.size() > 0 && mGuessInfoList.get(0) != null) {

            mViewGuessOneName.setText(mGuessInfoList.get(0).getName());
            mViewGuessOneIntro.setText("共" + numberTransform(mGuessInfoList.get(0).getExecuteCount()) + "人完成");
            ImageLoaderHelper.getInstance().displayImageWithResource(mGuessInfoList.get(0).getIcon(),
                    mViewGuessOneImg, R.drawable.app_default_icon, 10);
        } else {
            mViewGuessOneName.setText("");
            mViewGuessOneIntro.setText("");
            ImageLoaderHelper.getInstance().displayImageWithResource("drawable://2130837547",
                    mViewGuessOneImg, R.drawable.app_default_icon, 10);
        }
        if (mGuessInfoList != null && mGuessInfoList.size() > 1 && mGuessInfoList.get(1) != null) {

            mViewGuessTwoName.setText(mGuessInfoList.get(1).getName());
            mViewGuessTwoIntro.setText("共" + numberTransform(mGuessInfoList.get(1).getExecuteCount()) + "人完成");
            ImageLoaderHelper.getInstance().displayImageWithResource(mGuessInfoList.get(1).getIcon(),
                    mViewGuessTwoImg, R.drawable.app_default_icon, 10);
        } else {
            mViewGuessTwoName.setText("");
            mViewGuessTwoIntro.setText("");
            ImageLoaderHelper.getInstance().displayImageWithResource("drawable://2130837547",
                    mViewGuessTwoImg, R.drawable.app_default_icon, 10);
        }
    }

    /**
     * Returns the count unchanged below 10000 and in tenths of 万 from 10000 up: "12345" gives
     * round(12.345) = 12, divided by 10 = 1.2, so "1.2万"; "9999" stays "9999"; empty or
     * non-numeric input gives an empty string.
     */
    private String numberTransform(String data) {
        String resultValue = "";
        if (!TextUtils.isEmpty(data)) {
            float dataF;
            try {
                dataF = Float.valueOf(data);
                if (dataF >= 10000) {
                    data = String.valueOf(Math.round(dataF / 1000) / 10F) + "万";
                }
                resultValue = data;
            } catch (NumberFormatException e) {
                resultValue = "";
            }

        }
        return resultValue;
    }

    private class MyOnClickListener implements OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view_guess_one_area:
                    GuessViewBusinessHandle(0);
                    break;
                case R.id.view_guess_two_area:
                    GuessViewBusinessHandle(1);
                    break;
            }
        }
    }

    private void GuessViewBusinessHandle(int position) {

        // Login is checked last, so a tap on a slot with no entry never triggers the login check;
        // the app's name, id and task status are passed to the launched screen.
        if (mGuessInfoList != null && mGuessInfoList.size() > position && AppCommonUtils.checkLogin(mContext, null)) {
            ShareAndCompleteActivity.launch(mContext,
                    mGuessInfoList.get(position).getName(),
                    mGuessInfoList.get(position).getId(),
                    mGuessInfoList.get(position).getTaskStatus());
        }
    }
}
