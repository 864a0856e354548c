package com.cyrovio.flowpay.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.cyrovio.flowpay.R;

public class SharePopupWindow extends PopupWindow {

    private Activity activity;
    private LinearLayout shareLayout, collectLayout,
            cancelCollectLayout, recordLayout;
    private View shareDivider;

    public SharePopupWindow(final Activity activity,
                            final ActionListener listener) {
        super(activity);
        this.activity = activity;
        LayoutInflater inflater = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
        View view = inflater.inflate(R.layout.ad_promotion_select, null);
        int popW = dpToPx(activity.getResources(), 150);
        setContentView(view);
        setWidth(popW);
        setHeight(LayoutParams.WRAP_CONTENT);
        shareLayout = (LinearLayout) view.findViewById(R.id.share_llt);
        collectLayout = (LinearLayout) view.findViewById(R.id.collect_llt);
        cancelCollectLayout = (LinearLayout) view
                .findViewById(R.id.cancel_collect_llt);
        recordLayout = (LinearLayout) view.findViewById(R.id.record_llt);
        shareDivider = view.findViewById(R.id.share_llt_divider);
        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onShareClick(v);
                dismissPopup();
            }
        });
        collectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCollectClick(v);
                dismissPopup();
            }
        });
        recordLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRecordClick(v);
                dismissPopup();
            }
        });
        cancelCollectLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onCancelCollectClick(v);
                dismissPopup();
            }
        });
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.Auction_PopUp_Anim);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(1.0f);
            }
        });
    }

    public void show(View anchor, boolean shareVisible,
                     int collet, boolean recordVisible) {
        if (!isShowing()) {
            shareLayout.setVisibility(shareVisible ? View.VISIBLE : View.GONE);
            if (collet == 0) {
                collectLayout.setVisibility(View.GONE);
                cancelCollectLayout.setVisibility(View.GONE);
            }
            if (collet == 10) {
                collectLayout.setVisibility(View.VISIBLE);
                cancelCollectLayout.setVisibility(View.GONE);
            }
            if (collet == 1) {
                collectLayout.setVisibility(View.GONE);
                cancelCollectLayout.setVisibility(View.VISIBLE);
            }
            recordLayout.setVisibility(recordVisible ? View.VISIBLE : View.GONE);
            shareDivider.setVisibility(!recordVisible ? View.GONE
                    : View.VISIBLE);
            if (!recordVisible) {
                setHeight(dpToPx(activity.getResources(), 100));
            }
            showAsDropDown(anchor, 0 - dpToPx(activity.getResources(), 110), 10);
            setWindowAlpha(0.5f);
        }
    }

    public void dismissPopup() {
        if (isShowing()) {
            dismiss();
        }
    }

    public int dpToPx(Resources res, int dp) {
        return (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dp, res.getDisplayMetrics());
    }

    /**
     * 设置窗口透明度
     */
    private void setWindowAlpha(float alpha) {
        LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().addFlags(LayoutParams.FLAG_DIM_BEHIND);
        lp.alpha = alpha;
        activity.getWindow().setAttributes(lp);
    }

    public interface ActionListener {
        void onShareClick(View v);

        void onCollectClick(View v);

        void onCancelCollectClick(View v);

        void onRecordClick(View v);
    }
}
