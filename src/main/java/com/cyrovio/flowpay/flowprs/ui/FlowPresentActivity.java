/*
 * A screen for choosing who receives a flow present: the user types a number, picks a recent
 * recipient or a local contact match, or accepts a number offered from the clipboard, and the
 * chosen number, name and id go to FlowPresentConfirmActivity. The text watcher regroups the input
 * with spaces and, from four digits on, asks ContactSearchPresenter to search. The presenter
 * answers through the ContactSearchView callbacks, which fill recentList and matchList; the click
 * handlers then index into those same lists. A local broadcast receiver, registered in onCreate
 * and removed in onDestroy, lets other screens reload the recent list or close this one.
 */
package com.cyrovio.flowpay.flowprs.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.flowprs.present.ContactSearchPresenter;
import com.cyrovio.flowpay.flowprs.present.ContactSearchView;
import com.cyrovio.flowpay.flowprs.ui.view.FlowPresentMatchAdapter;
import com.cyrovio.flowpay.flowprs.ui.view.FlowPresentRecentListAdapter;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.SwipeListView;

import java.util.List;

public class FlowPresentActivity extends SecondLevelActivity implements ContactSearchView {

    /**
     * Holds this activity, set in onCreate; anonymous listeners and resource lookups use it.
     */
    Context context;

    private HeadView headView;
    private FlowPresentRecentListAdapter  recentAdapter;          // 未匹配的adapter
    private FlowPresentMatchAdapter       matchAdapter;           // 匹配的adapter
    private ContactSearchPresenter        presenter;
    /**
     * Last list delivered by onRecordsLoaded; onItemClick indexes it by row position, so it must
     * match what recentAdapter shows.
     */
    private List<RecentContact>           recentList;
    /**
     * Last non-empty filter result; findLocalContact reads its first entry, onItemMatchClick
     * indexes it, and afterTextChanged clears it when the query drops below four characters.
     */
    private List<LocalContacts>           matchList;
    private PresentActionReceiver         receiver;

    @BindView(R.id.flow_present_next)
    Button       flowNextBtn;

    @BindView(R.id.flow_present_img)
    ImageView contactImg;

    @BindView(R.id.flow_present_ed)
    EditText flowEdit;

    @BindView(R.id.flow_present_recent_lv)
    SwipeListView     mRecentView;            // 未匹配的显示控件

    @BindView(R.id.flow_present_match_lv)
    ListView        mMatchView;             // 匹配的显示控件

    @BindView(R.id.flow_present_recent)
    LinearLayout mRecentLyt;

    @BindView(R.id.tv_attention)
    TextView       mTvAttention;

    @BindView(R.id.num_paste_ll)
    LinearLayout mNumPastell;

    @BindView(R.id.num_paste_btn)
    TextView       mNumPasteBtn;

    @BindView(R.id.num_paste_tv)
    TextView       mNumPasteTv;

    /**
     * Number from the last onPhoneVerified call made while the field was empty; pastePhoneNum uses
     * it only when it is non-empty.
     */
    String pastedNumber = "";

    /**
     * Launches with a plain intent carrying no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, FlowPresentActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_present_act);
        // Must be set before initViews, which reads resources through context.
        this.context = this;
        // Binding comes before initViews because initViews uses the bound views.
        ButterKnife.bind(this);
        initViews();
        registerPresentReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The clipboard is checked on every resume; a missing clip, an empty clip or null text
        // throws, and the catch drops it, so no paste offer appears. The presenter answers through
        // onPhoneVerified.
        try {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            presenter.verifyPhoneNumber(cmb.getPrimaryClip().getItemAt(0).getText());
        } catch (Exception e) {
        }
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText(context.getResources().getString(R.string.niub_present));
        headView.h_right_txt.setVisibility(View.GONE);

        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        flowEdit.addTextChangedListener(textWatcher);
        // The swipe list's right-view width is passed so rows can reveal a delete action; tapping
        // it asks for confirmation first.
        recentAdapter = new FlowPresentRecentListAdapter(this, mRecentView.getRightViewWidth(), new FlowPresentRecentListAdapter.ItemClickListener() {

            @Override
            public void onItemRightClick(View view, final RecentContact recent) {
                DialogFactory.showPublicNumWithNoteDialog(context, true,
                        getString(R.string.confirm_delete), "", "", "", "", new DialogFactory.DialogActionListener() {
                            @Override
                            public void positiveClicked(View v, Dialog dialog) {
                                // removeRecord reports failure with false; in that case a toast is
                                // shown and the swiped row is closed.
                                boolean isSuccess = presenter.removeRecord(recent);
                                if(!isSuccess){
                                    ToastUtils.showShort(context,"删除失败！");
                                    mRecentView.hiddenRight();
                                }
                            }

                            @Override
                            public void negativeClicked(View v, Dialog dialog) {
                                dialog.dismiss();
                                mRecentView.hiddenRight();
                            }
                        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
                    // Closes the swiped row however the dialog goes away, including after a
                    // successful delete.
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        mRecentView.hiddenRight();
                    }
                });

            }
        });
        matchAdapter = new FlowPresentMatchAdapter(this);
        mMatchView.setAdapter(matchAdapter);
        mRecentView.setAdapter(recentAdapter);
        // Created last in initViews; onResume and the text watcher rely on it being set.
        presenter = new ContactSearchPresenter(this, this);
        // The string resource holds markup, which Html.fromHtml renders as styled text.
        mTvAttention.setText(Html.fromHtml(context.getResources().getString(R.string.present_content)));
    }

    private void registerPresentReceiver() {
        receiver = new PresentActionReceiver();
        // The receiver compares against these exact action strings, so senders must use the same
        // literals.
        IntentFilter intentFilter = new IntentFilter("FlowPresentActivity.refreshRecent");
        intentFilter.addAction("FlowPresentActivity.finish");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, intentFilter);
    }

    private void unregisterPresentReceiver() {
        // Skips unregistering when registration never happened.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        }
    }

    /**
     * 流量赠送按钮
     */
    @OnClick(R.id.flow_present_next)
    void flowNext() {
        // Spaces are stripped, so the displayed "138 1234 5678" becomes the 11 digits. The checks
        // run in order: the AppCommonUtils.isValidEmail check, then a match with the signed-in
        // userName, then a contact lookup.
        String contactStr = flowEdit.getText().toString().replace(" ", "");
        if (!AppCommonUtils.isValidEmail(contactStr)) {
            ToastUtils.showShort(this, getResources().getString(R.string.input_telephone_number));
        } else if (contactStr.equals(AppApplication.account.userName)) {
            ToastUtils.showShort(this, getResources().getString(R.string.present_error_me));
        } else {
            LocalContacts lc = findLocalContact(contactStr);
            // Without a matching local contact, empty name and id are passed on.
            String name = lc == null ? "" : lc.getName();
            String contactsId = lc == null ? "" : lc.getContactsIdString();
            FlowPresentConfirmActivity.start(this, contactStr, name, contactsId);
            StatUtils.trackCustomEvent(context, "flow_present_edit", null);   // bi 统计
        }

    }

    /**
     * 打开手机联系人对话框
     */
    @OnClick(R.id.flow_present_img)
    void goFlowContact() {
        // 如果用户输入完成了
        if (!TextUtils.isEmpty(flowEdit.getText().toString())) {
            // When the field has text the icon works as a clear button; otherwise it opens the
            // contact picker.
            flowEdit.setText("");
            contactImg.setImageResource(R.drawable.contact_selector);
        } else {
            StatUtils.trackCustomEvent(context, "flow_present_contact", null);   // bi 统计
            FlowContactActivity.start((Context) this, 700);
        }
    }

    /**
     * 剪贴板粘贴号码按钮
     */
    @OnClick(R.id.num_paste_btn)
    void pastePhoneNum() {
        if (!TextUtils.isEmpty(pastedNumber)) {
            flowEdit.setText(pastedNumber);
            mNumPastell.setVisibility(View.GONE);
            // 删除剪切版内容
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // Overwrites the clipboard with empty plain text, so the next onResume checks empty
            // text instead of offering the same number again.
            cm.setPrimaryClip(ClipData.newPlainText(null, ""));
        }
    }

    /**
     * 如果联系人还存在本地
     */
    private LocalContacts findLocalContact(String contactsStr) {
        try {
            // Only the first match is compared, and it is returned only when its phone number
            // equals the whole typed string; any exception yields null.
            if (matchList != null && matchList.size() > 0) {
                LocalContacts lc = matchList.get(0);
                if (contactsStr.equals(lc.getPhoneNumber())) {
                    return lc;
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void onRecordsLoaded(List<RecentContact> recents) {
        recentList = recents;
        // A null or empty list hides the recent section; otherwise the adapter is refilled first
        // and the section shown.
        updateRecentVisibility();
    }

    private void updateRecentVisibility() {
        if (recentList == null || recentList.isEmpty()) {
            mRecentLyt.setVisibility(View.GONE);
        } else {
            recentAdapter.setItems(recentList);
            mRecentLyt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onContactsFiltered(List<LocalContacts> contacts) {
        // Results can arrive after the user has shortened the input; for example, typing "1381"
        // and deleting back to "138" drops the late results.
        if (flowEdit.getText().toString().replace(" ", "").length() < 4) {
            return;
        }
        if (contacts != null && contacts.size() > 0) {
            matchList = contacts;
            matchAdapter.setContacts(contacts);
            // If the full input passes isValidEmail, the match list is hidden and the next button
            // shown; otherwise the list is shown and the button hidden, so the user picks a match.
            // Either way the recent section is hidden.
            if (flowEdit != null && AppCommonUtils.isValidEmail(flowEdit.getText().toString().replace(" ", ""))) {
                mMatchView.setVisibility(View.GONE);
                flowNextBtn.setVisibility(View.VISIBLE);
            } else {
                mMatchView.setVisibility(View.VISIBLE);
                flowNextBtn.setVisibility(View.GONE);
            }
            mRecentLyt.setVisibility(View.GONE);
        } else {
            // No matches: the list is hidden and the next button shown, while matchList keeps its
            // previous value.
            mMatchView.setVisibility(View.GONE);
            flowNextBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onNoPermission() {
        // 123 is the request code that onRequestPermissionsResult checks for.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 123);
    }

    @Override
    public void onPhoneVerified(boolean correct, String phoneNumber) {
        // The paste offer is only considered while the field is empty; once typing starts,
        // onTextChanged hides it. pastedNumber is stored even when not correct, but the offer
        // stays hidden then.
        if (TextUtils.isEmpty(flowEdit.getText())) {
            mNumPastell.setVisibility(correct ? View.VISIBLE : View.GONE);
            pastedNumber = phoneNumber;
            if (correct) {
                mNumPasteTv.setText(context.getResources().getString(R.string.paste_phonenum, AppCommonUtils.formatPhoneSpaced(phoneNumber)));
            }
        }
    }

    @OnItemClick(R.id.flow_present_recent_lv)
    protected void onItemClick(int position) {
        StatUtils.trackCustomEvent(context,"flow_present_recent",null);   // bi 统计
        // Assumes position maps straight into recentList.
        RecentContact recent = recentList.get(position);
        if (recent != null) {
            if (recent.getMobile().equals(AppApplication.account.userName)) {
                ToastUtils.showShort(this, getResources().getString(R.string.present_error_me));
            } else {
                FlowPresentConfirmActivity.start(this, recent.getMobile(), recent.getName(), recent.getUrl());
            }
        }
    }

    @OnItemClick(R.id.flow_present_match_lv)
    protected void onItemMatchClick(int position) {
        // Assumes the match list view shows matchList in the same order.
        LocalContacts local = matchList.get(position);
        if (local != null) {
            if (local.getPhoneNumber().equals(AppApplication.account.userName)) {
                ToastUtils.showShort(this, getResources().getString(R.string.present_error_me));
            } else {
                FlowPresentConfirmActivity.start(this, local.getPhoneNumber(), local.getName(), local.getContactsIdString());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // an interrupted request delivers empty arrays
        if (requestCode == 123 && permissions.length > 0 && grantResults.length > 0
                && permissions[0].equals(Manifest.permission.READ_CONTACTS)) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Contacts are loaded only on a grant; a denial does nothing further.
                presenter.loadContacts();
            }
        }
    }

    /**
     * 上面输入框文字改变事件
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text skips formatting; afterTextChanged still handles the cleared state.
            if (s == null || s.length() == 0) {
                return;
            }
            mNumPastell.setVisibility(View.GONE);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < s.length(); i++) {
                // Rebuilds the text as 3-4-4 groups: characters at indexes 3 and 8 are kept even
                // if they are spaces, other spaces are dropped, and when the builder reaches
                // length 4 or 9 ending in a non-space, a space goes before that last character.
                // Pasting "13812345678" yields "138 1234 5678".
                if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                    sb.append(s.charAt(i));
                    if ((sb.length() == 4 || sb.length() == 9)
                            && sb.charAt(sb.length() - 1) != ' ') {
                        sb.insert(sb.length() - 1, ' ');
                    }
                }
            }

            // Rewriting only on a difference stops the loop: setText fires the watcher again, and
            // that second pass finds the text already formatted.
            if (!sb.toString().equals(s.toString())) {
                // Cursor goes after the edited character, skipping forward past an inserted space
                // when typing and moving back before it when deleting. Example: typing a fourth
                // digit, start=3, gives "138 1"; sb.charAt(3) is a space and before is 0, so index
                // is 5, the end.
                int index = start + 1;
                if (sb.charAt(start) == ' ') {
                    if (before == 0) {
                        index++;
                    } else {
                        index--;
                    }
                } else {
                    // Deleting a single character before a non-space position moves the cursor
                    // back onto the deletion point.
                    if (before == 1) {
                        index--;
                    }
                }
                flowEdit.setText(sb.toString());
                flowEdit.setSelection(index);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            String query = s.toString();
            if (!TextUtils.isEmpty(query)) {
                // Removes all whitespace so grouping spaces do not count toward the length checks.
                query = query.replaceAll("\\s*", "");
                mRecentLyt.setVisibility(View.GONE);
                contactImg.setImageResource(R.drawable.deleteicon_selector);
            } else {
                contactImg.setImageResource(R.drawable.contact_selector);
                updateRecentVisibility();
            }

            // Search starts at four characters, the same limit that onContactsFiltered enforces.
            if (!TextUtils.isEmpty(query) && query.length() >= 4) {
                presenter.scheduleSearch(query);
            } else {
                mMatchView.setVisibility(View.GONE);
                // Clearing stops findLocalContact and match clicks from using results of an
                // earlier, longer query.
                if(matchList!=null){
                    matchList.clear();
                }
                flowNextBtn.setVisibility(View.VISIBLE);
            }

            // Next is enabled only at exactly 11 characters after spaces are removed.
            if ((!TextUtils.isEmpty(query) && query.length() == 11)) {
                flowNextBtn.setEnabled(true);
            } else {
                flowNextBtn.setEnabled(false);
            }
        }
    };

    /**
     * 点击空白键隐藏键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs on every touch before normal dispatch, so the event still reaches the views.
        AppCommonUtils.hideKeyboardOnTouch((Context) this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onDestroy() {
        // Unregisters before super so no broadcast reaches a destroyed activity.
        unregisterPresentReceiver();
        super.onDestroy();
    }

    /**
     * The two actions are tested independently, so one intent can trigger only the action it
     * carries.
     */
    private class PresentActionReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                if (action.equals("FlowPresentActivity.refreshRecent")) {
                    presenter.loadRecords();
                    // Clearing the field runs afterTextChanged, which re-shows recents from the
                    // current recentList, possibly before loadRecords delivers new records.
                    flowEdit.setText("");
                }
                if (action.equals("FlowPresentActivity.finish")) {
                    finish();
                }
            }
        }
    }
}
