package com.cyrovio.flowpay.flowprs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.SwipeListView;

public class FlowPresentActivity_ViewBinding implements Unbinder {
    private FlowPresentActivity target;

    private View view2131231179;
    private View view2131231175;
    private View view2131231181;
    private View view2131231178;
    private View view2131231460;

    @UiThread
    public FlowPresentActivity_ViewBinding(final FlowPresentActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.flow_present_next, "field 'flowNextBtn' and method 'flowNext'");
        target.flowNextBtn = Utils.castView(view, R.id.flow_present_next, "field 'flowNextBtn'", Button.class);
        view2131231179 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.flowNext();
            }
        });
        view = Utils.findRequiredView(source, R.id.flow_present_img, "field 'contactImg' and method 'goFlowContact'");
        target.contactImg = Utils.castView(view, R.id.flow_present_img, "field 'contactImg'", ImageView.class);
        view2131231175 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.goFlowContact();
            }
        });
        target.flowEdit = Utils.findRequiredViewAsType(source, R.id.flow_present_ed, "field 'flowEdit'", EditText.class);
        view = Utils.findRequiredView(source, R.id.flow_present_recent_lv, "field 'mRecentView' and method 'onItemClick'");
        target.mRecentView = Utils.castView(view, R.id.flow_present_recent_lv, "field 'mRecentView'", SwipeListView.class);
        view2131231181 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p2);
            }
        });
        view = Utils.findRequiredView(source, R.id.flow_present_match_lv, "field 'mMatchView' and method 'onItemMatchClick'");
        target.mMatchView = Utils.castView(view, R.id.flow_present_match_lv, "field 'mMatchView'", ListView.class);
        view2131231178 = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemMatchClick(p2);
            }
        });
        target.mRecentLyt = Utils.findRequiredViewAsType(source, R.id.flow_present_recent, "field 'mRecentLyt'", LinearLayout.class);
        target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
        target.mNumPastell = Utils.findRequiredViewAsType(source, R.id.num_paste_ll, "field 'mNumPastell'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.num_paste_btn, "field 'mNumPasteBtn' and method 'pastePhoneNum'");
        target.mNumPasteBtn = Utils.castView(view, R.id.num_paste_btn, "field 'mNumPasteBtn'", TextView.class);
        view2131231460 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.pastePhoneNum();
            }
        });
        target.mNumPasteTv = Utils.findRequiredViewAsType(source, R.id.num_paste_tv, "field 'mNumPasteTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FlowPresentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowNextBtn = null;
        target.contactImg = null;
        target.flowEdit = null;
        target.mRecentView = null;
        target.mMatchView = null;
        target.mRecentLyt = null;
        target.mTvAttention = null;
        target.mNumPastell = null;
        target.mNumPasteBtn = null;
        target.mNumPasteTv = null;

        view2131231179.setOnClickListener(null);
        view2131231179 = null;
        view2131231175.setOnClickListener(null);
        view2131231175 = null;
        ((AdapterView<?>) view2131231181).setOnItemClickListener(null);
        view2131231181 = null;
        ((AdapterView<?>) view2131231178).setOnItemClickListener(null);
        view2131231178 = null;
        view2131231460.setOnClickListener(null);
        view2131231460 = null;
    }
}
