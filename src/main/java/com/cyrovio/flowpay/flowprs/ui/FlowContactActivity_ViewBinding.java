package com.cyrovio.flowpay.flowprs.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderListView;
import com.cyrovio.flowpay.view.widget.ContactSideBar;

public class FlowContactActivity_ViewBinding implements Unbinder {
    private FlowContactActivity target;

    private View searchLayoutView;
    private TextWatcher searchEditorWatcher;
    private View searchEditorView;
    private View searchBgView;
    private View deleteBtnView;
    private View cancelBtnView;
    private View matchListView;
    private View headLeftView;

    @UiThread
    public FlowContactActivity_ViewBinding(final FlowContactActivity target, View source) {
        this.target = target;

        View view;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_expandable_contact, "field 'mListView'", PinnedHeaderListView.class);
        target.mSideBar = Utils.findRequiredViewAsType(source, R.id.contact_sidebar, "field 'mSideBar'", ContactSideBar.class);
        view = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search' and method 'search_tv_Click'");
        target.ll_search = Utils.castView(view, R.id.ll_search, "field 'll_search'", LinearLayout.class);
        searchLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search_tv_Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_editor, "field 'search_editor' and method 'search_editor_Click'");
        target.search_editor = Utils.castView(view, R.id.search_editor, "field 'search_editor'", EditText.class);
        searchEditorView = view;
        searchEditorWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.search_editor_Click(s);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(searchEditorWatcher);
        view = Utils.findRequiredView(source, R.id.search_bg_view, "field 'search_bg_view' and method 'search_bg_view_Click'");
        target.search_bg_view = view;
        searchBgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search_bg_view_Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.editview_deletebtn, "field 'editview_deletebtn' and method 'editview_deletebtn_Click'");
        target.editview_deletebtn = Utils.castView(view, R.id.editview_deletebtn, "field 'editview_deletebtn'", ImageView.class);
        deleteBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.editview_deletebtn_Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'cancel_btn_Click'");
        target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", TextView.class);
        cancelBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel_btn_Click();
            }
        });
        view = Utils.findRequiredView(source, R.id.flow_contact_match_lv, "field 'mMatchLv' and method 'onItemMatchClick'");
        target.mMatchLv = Utils.castView(view, R.id.flow_contact_match_lv, "field 'mMatchLv'", ListView.class);
        matchListView = view;
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemMatchClick(position);
            }
        });
        target.noContactTv = Utils.findRequiredViewAsType(source, R.id.no_contact_tv, "field 'noContactTv'", TextView.class);
        target.flowContactRl = Utils.findRequiredViewAsType(source, R.id.flow_contact_rl, "field 'flowContactRl'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.m_head_left, "method 'head_left_click'");
        headLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.head_left_click(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FlowContactActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mListView = null;
        target.mSideBar = null;
        target.ll_search = null;
        target.search_editor = null;
        target.search_bg_view = null;
        target.editview_deletebtn = null;
        target.cancel_btn = null;
        target.mMatchLv = null;
        target.noContactTv = null;
        target.flowContactRl = null;

        searchLayoutView.setOnClickListener(null);
        searchLayoutView = null;
        ((TextView) searchEditorView).removeTextChangedListener(searchEditorWatcher);
        searchEditorWatcher = null;
        searchEditorView = null;
        searchBgView.setOnClickListener(null);
        searchBgView = null;
        deleteBtnView.setOnClickListener(null);
        deleteBtnView = null;
        cancelBtnView.setOnClickListener(null);
        cancelBtnView = null;
        ((AdapterView<?>) matchListView).setOnItemClickListener(null);
        matchListView = null;
        headLeftView.setOnClickListener(null);
        headLeftView = null;
    }
}
