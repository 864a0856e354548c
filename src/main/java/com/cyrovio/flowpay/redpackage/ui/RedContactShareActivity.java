package com.cyrovio.flowpay.redpackage.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.redpackage.callback.RedPkgShareListener;
import com.cyrovio.flowpay.redpackage.presenter.ShareContactManager;
import com.cyrovio.flowpay.redpackage.ui.view.RedPkgShareContactAdapter;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderListView;

public class RedContactShareActivity extends SecondLevelActivity implements RedPkgShareListener {

    @BindView(R.id.lv_expandable_contact) PinnedHeaderListView lv_expandable_contact;
    @BindView(R.id.no_contact_view) ExceptionView no_contact_view;
    @BindView(R.id.btn_next) Button btn_next;

    @BindView(R.id.search_bar) LinearLayout search_bar;
    @BindView(R.id.ll_search) LinearLayout ll_search;
    @BindView(R.id.search_editor) EditText        search_editor;
    @BindView(R.id.search_bg_view) View search_bg_view;
    @BindView(R.id.editview_deletebtn) ImageView editview_deletebtn;
    @BindView(R.id.cancel_btn) TextView cancel_btn;
    @BindView(R.id.ticket_present_add_number_location_tv) TextView mLocationTv;

    @BindView(R.id.header) RelativeLayout mHeadView;
    @BindView(R.id.m_head_left) ImageView h_left;
    @BindView(R.id.m_head_right) ImageView h_right;
    @BindView(R.id.m_head_title) TextView h_title;
    @BindView(R.id.m_head_right_txt) TextView h_right_txt;

    String          phoneNumber;
    ShareContactManager presenter;

    View footerView;
    LinearLayout addNumberLayout;
    TextView     addNumberText;

    public static void start(Context context, String redId, String redType, String shareUrl) {
        Intent intent = new Intent(context, RedContactShareActivity.class);
        intent.putExtra("redId", redId);
        intent.putExtra("redType", redType);
        intent.putExtra("shareUrl", shareUrl);
        context.startActivity(intent);
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_contact_share_layout);
        ButterKnife.bind(this);
        initViews();
        presenter = new ShareContactManager(this, this, onResumeListener);
    }

    private void initViews() {
        h_left.setVisibility(View.VISIBLE);
        h_title.setText(getString(R.string.select_friend));
        h_right_txt.setVisibility(View.GONE);
        h_right.setVisibility(View.GONE);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.ticket_present_footer, null);
        addNumberLayout = (LinearLayout) footerView.findViewById(R.id.ticket_present_add_number_lyt);
        addNumberText = (TextView) footerView.findViewById(R.id.ticket_present_add_number);
        addNumberLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (!AppCommonUtils.isValidEmail(phoneNumber)) {
                    ToastUtils.showShort(RedContactShareActivity.this, "请输入正确的手机号码");
                } else {
                    presenter.selectPhoneNumber(phoneNumber);
                    exitSearchMode();
                }
            }
        });
        lv_expandable_contact.addFooterView(footerView);

        lv_expandable_contact.setOnItemClickListener(new PinnedHeaderListView.OnItemClickListener() {

            @Override public void onItemClick(AdapterView<?> parent, View view, int position,
                    int id, long real_id) {
                presenter.toggleContactCheck(position, id);
            }

            @Override public void onSectionClick(AdapterView<?> parent, View view, int which, long id) {

            }
        });
    }

    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
            int[] grantResults) {
        switch (requestCode) {
            case 123:
                if (permissions.length > 0 && grantResults.length > 0
                        && permissions[0].equals(Manifest.permission.READ_CONTACTS)
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    presenter.loadContacts();
                } else {
                    ToastUtils.showShort(RedContactShareActivity.this, "读取联系人权限被禁用，请重新开启读取联系人权限。");
                }
                break;
        }
    }

    @OnClick(R.id.m_head_left) void head_left_Click() {
        finish();
    }

    @OnClick(R.id.btn_next) void btn_next_Click() {
        presenter.sendShare();
    }

    @OnClick(R.id.ll_search) void search_tv_Click() {
        mHeadView.setVisibility(View.GONE);
        ll_search.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.VISIBLE);
        search_editor.setText("");
        search_editor.setVisibility(View.VISIBLE);
        search_bg_view.setVisibility(View.VISIBLE);
        search_editor.setSelected(true);
        search_editor.requestFocusFromTouch();
        AppCommonUtils.showKeyboard(this, search_editor);
        addNumberLayout.setVisibility(View.GONE);
    }

    @OnTextChanged(R.id.search_editor) void Search_editor_Click(CharSequence s) {
        mLocationTv.setText("");
        String content = s.toString();
        if (TextUtils.isEmpty(content)) {
            editview_deletebtn.setVisibility(View.GONE);
            search_bg_view.setVisibility(View.VISIBLE);
        } else {
            editview_deletebtn.setVisibility(View.VISIBLE);
            search_bg_view.setVisibility(View.GONE);
        }
        if (StringUtils.isNumeric(content)) {
            no_contact_view.setVisibility(View.GONE);
            phoneNumber = content;
            addNumberLayout.setVisibility(View.VISIBLE);
            addNumberText.setText(content);
            if (AppCommonUtils.isValidEmail(content)) {
            }
        } else {
            addNumberLayout.setVisibility(View.GONE);
        }
        presenter.scheduleSearch(content);
    }

    @OnClick(R.id.editview_deletebtn) void editview_deletebtn_Click() {
        search_editor.setText("");
    }

    @OnClick(R.id.search_bg_view) void search_bg_view_Click() {
        exitSearchMode();
    }

    @OnClick(R.id.cancel_btn) void cancel_btn_Click() {
        exitSearchMode();
    }

    void exitSearchMode() {
        AppCommonUtils.hideKeyboard(this);
        search_editor.setText("");
        search_editor.setVisibility(View.GONE);
        ll_search.setVisibility(View.VISIBLE);
        mHeadView.setVisibility(View.VISIBLE);
        editview_deletebtn.setVisibility(View.GONE);
        cancel_btn.setVisibility(View.GONE);
        search_bg_view.setVisibility(View.GONE);
    }

    @Override public void onBackPressed() {
        if (search_editor.getVisibility() == View.VISIBLE){
            exitSearchMode();
        }else {
            super.onBackPressed();
        }
    }

    @Override public void onToggle(boolean isEmpty) {
        no_contact_view.setVisibility(isEmpty? View.VISIBLE : View.GONE);
    }

    @Override public void onSelected(String selected) {
        btn_next.setText(selected);
    }

    @Override public void onAdapterReady(RedPkgShareContactAdapter adapter) {
        lv_expandable_contact.setAdapter(adapter);
    }

    @Override public void onCheckedAll(boolean isChecked) {
        btn_next.setEnabled(isChecked);
        AppCommonUtils.setBackgroundCompat(btn_next,
                isChecked ? ContextCompat.getDrawable(this, R.drawable.btn_red_selector)
                        : ContextCompat.getDrawable(this, R.drawable.redpkg_search_border));
    }

    @Override public void onLoadingChanged(boolean isLoading) {
        addNumberLayout.setVisibility(isLoading? View.VISIBLE : View.GONE);
    }
}
