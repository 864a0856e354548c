package com.cyrovio.flowpay.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FlpQueryResult;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.dao.SQLiteDbDao.FriendType;
import com.cyrovio.flowpay.dao.DaoFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.listener.OnResultListener;
import com.cyrovio.flowpay.smsintercepted.SmsInterceptSender;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.AppUtils;
import com.cyrovio.flowpay.utils.PinyinHelper;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderAdapter;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderListView;
import com.cyrovio.flowpay.view.widget.EcDialog;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CancellationException;

/**
 * 群发赠送
 */
public class AmassPresentActivity extends SecondLevelActivity {

    /**
     * 发布任务
     * @param context
     * @param puzzlePath 拼图路径
     * @param puzzleBmpUri 拼图图片地址
     * @param puzzleBmp 拼图Bitmap
     * @param level    等级
     * @param timeLimit 时间限制
     * @param coin 金币
     * @param totalNiub 牛币总额
     */
    public static void startPuzzleForResult(Context context, String puzzlePath,  String puzzleBmpUri, Bitmap puzzleBmp,
                                            String level, String timeLimit, String coin, int totalNiub) {
        Intent intent = new Intent(context, AmassPresentActivity.class);
        intent.putExtra("type", "puzzle");
        intent.putExtra("puzzleBmpUri", puzzleBmpUri);
        intent.putExtra("bitmap", puzzleBmp);
        intent.putExtra("puzzlePath", puzzlePath);
        intent.putExtra("level", level);
        intent.putExtra("timeLimit", timeLimit);
        intent.putExtra("totalNiub", totalNiub);
        intent.putExtra("coin", coin);
        ((Activity) context).startActivityForResult(intent, 1001);
    }

    /**
     * 增加好友
     * @param context
     * @param puzzleId 任务ID
     * @param coin 金币
     * @param totalNiub 牛币总额
     * @param excludeMobiles 排除的手机号
     */
    public static void startPuzzle(Context context, String puzzleId, String coin, int totalNiub,
                                   ArrayList<String> excludeMobiles) {
        Intent intent = new Intent(context, AmassPresentActivity.class);
        intent.putExtra("type", "puzzle");
        intent.putExtra("puzzleId", puzzleId);
        intent.putExtra("totalNiub", totalNiub);
        intent.putExtra("coin", coin);
        intent.putStringArrayListExtra("mobiles", excludeMobiles);
        context.startActivity(intent);
    }

    HashMap<String, SelectedFriend> selectedMap = new HashMap<String, SelectedFriend>();

    ProgressBar progressBar;
    TextView publishText;
    LinearLayout topTipLayout;
    TextView presentedNiubText;
    EcDialog dialog;

    int itemNiub = 1;
    int totalNiub = 0;
    int presentCost = 0;

    private int levelGrantCoin = -1;
    private int grantCoin = -1;
    int availableCoin = 0;
    int flpCount = 0;
    int notFlpCount = 0;
    String wishesWords;

    boolean selectionLocked = false;
    List<String> pendingMobiles = new ArrayList<String>();
    private boolean contactsAvailable = true;

    String actionType;
    String level;
    String timeLimit;
    String coin;
    String puzzlePath;
    String puzzleId;
    private List<String> excludedMobiles = null;
    String puzzleBmpUri;
    Bitmap puzzleBitmap = null;

    private HeadView headView;

    private TextView overageText;

    private PinnedHeaderListView friendList;
    private LinearLayout loadingLayout;
    FriendListAdapter adapter = null;
    private RelativeLayout emptyLayout;

    private SQLiteDbDao dbDao = null;
    private List<FlpQueryResult> friends = null;
    private List<String> allMobiles = null;

    private SmsInterceptSender smsSender = null;

    View.OnClickListener clickListener = new PresentClickListener(this);

    OnResultListener resultListener = new ResultListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.amass_present);

        dbDao = DaoFactory.getSQLiteDbDao();
        readIntent();
        initViews();
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("群发赠送");
        headView.h_right_txt.setVisibility(View.INVISIBLE);
        headView.h_left.setImageResource(R.drawable.amass_header_back_selector);
        headView.h_right.setImageResource(R.drawable.amass_all_img_selector);
        headView.h_title.setTextColor(Color.WHITE);
        headView.h_bottom_gap.setVisibility(View.GONE);

        headView.h_left.setOnClickListener(clickListener);
        headView.h_right.setOnClickListener(clickListener);

        progressBar = (ProgressBar) findViewById(R.id.amass_present_pro);
        publishText = (TextView) findViewById(R.id.amass_present_tv_o);
        overageText = (TextView) findViewById(R.id.amass_present_overage);
        topTipLayout = (LinearLayout) findViewById(R.id.amass_present_tv_layout);
        presentedNiubText = (TextView) findViewById(R.id.amass_presented_niub);
        friendList = (PinnedHeaderListView) findViewById(R.id.amass_present_list);
        loadingLayout = (LinearLayout) findViewById(R.id.contact_loading_layout);
        emptyLayout = (RelativeLayout) findViewById(R.id.amass_present_empty_show);

        progressBar.setClickable(true);
        progressBar.setOnClickListener(clickListener);
        publishText.setVisibility(View.VISIBLE);
        topTipLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        friendList.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.GONE);
        refreshOverage();
        refreshHeader();
        loadContacts();
    }

    private void readIntent() {
        Intent intent = getIntent();
        actionType = intent.getStringExtra("type");
        if (TextUtils.isEmpty(actionType)) {
            levelGrantCoin = intent.getIntExtra("levelGrantCoin", -1);
            grantCoin = intent.getIntExtra("grantCoin", -1);

            if (levelGrantCoin == 0) {
                availableCoin = 0;
            } else if (levelGrantCoin>0) {
                if (levelGrantCoin-grantCoin>0) {
                    availableCoin = levelGrantCoin - grantCoin;
                } else {
                    availableCoin = 0;
                }
            }

            itemNiub = intent.getIntExtra("itemNiub", 1);
            totalNiub = intent.getIntExtra("totalNiub", 0);
            wishesWords = intent.getStringExtra("wishesWords");
        } else if (actionType.equals("puzzle")) {
            coin = intent.getStringExtra("coin");
            puzzleId = intent.getStringExtra("puzzleId");
            timeLimit = intent.getStringExtra("timeLimit");
            puzzlePath = intent.getStringExtra("puzzlePath");
            puzzleBmpUri = intent.getStringExtra("puzzleBmpUri");
            puzzleBitmap = intent.getParcelableExtra("bitmap");
            level = intent.getStringExtra("level");
            totalNiub = intent.getIntExtra("totalNiub", 0);
            excludedMobiles = intent.getStringArrayListExtra("mobiles");
            if (TextUtils.isEmpty(coin)) {
                coin = "0";
            }
        }
    }

    final void refreshHeader() {
        if (TextUtils.isEmpty(actionType)) {
            findViewById(R.id.amass_present_layout).setBackgroundColor(0xFF323E48);
            presentCost = (itemNiub * selectedMap.size());
            if (!TextUtils.isEmpty(actionType) && actionType.equals("puzzle")) {
                if (TextUtils.isEmpty(puzzleId)) {
                    overageText.setText(Html.fromHtml(getString(R.string.puzzle_amass_present_overage, totalNiub, coin)));
                } else {
                    overageText.setVisibility(View.GONE);
                }
            } else {
                if (levelGrantCoin == 0) {
                    overageText.setText(Html.fromHtml(getString(R.string.amass_present_overage_unlimit, "无限", 0, totalNiub)));
                } else {
                    overageText.setText(Html.fromHtml(getString(R.string.amass_present_overage, availableCoin, 0, totalNiub)));
                }
            }
        } else if (actionType.equals("puzzle")){
            publishText.setText("发布");
            headView.setHeadBgColor(0xFF1DA9BA);
            findViewById(R.id.amass_present_layout).setBackgroundColor(0xFF1DA9BA);
            ((TextView)findViewById(R.id.amass_present_tv_o)).setTextColor(0xFF006682);
            if (TextUtils.isEmpty(puzzleId)) {
                headView.h_title.setText("发布任务");
            } else {
                headView.h_title.setText("增加好友");
            }
        }
    }

    final void sendMessages(List<String> mobiles) {
        smsSender = new SmsInterceptSender(this);
        for (String mobile: mobiles) {
            String giveContent = PrefsHelper.getPrefs(this).getString("grantStatement", "");
            if (TextUtils.isEmpty(giveContent)) {
                giveContent = getString(R.string.give_content);
            }

            String downloadUrl = PrefsHelper.getPrefs(this).getString("downloadUrl", "");
            if (TextUtils.isEmpty(downloadUrl)) {
                downloadUrl = getString(R.string.downloadUrl);
            }

            String msgContent = giveContent.replace("××", itemNiub+"");
            if (!TextUtils.isEmpty(wishesWords)) {
                msgContent = msgContent+" 下载地址："+downloadUrl+"\n附言："+wishesWords;
            } else {
                msgContent = msgContent+" 下载地址："+downloadUrl;
            }
            smsSender.sendSms(mobile, msgContent);
        }
    }

    final void showPresentDialog() {
        if (levelGrantCoin == 0 || availableCoin >= presentCost) {
            dialog = new EcDialog(this);
            View paymentView = getLayoutInflater().inflate(R.layout.amass_present_dialog, null);
            TextView niubToSpend = (TextView)paymentView.findViewById(R.id.amass_niub_to_expend_tv);
            TextView everyNiu = (TextView)paymentView.findViewById(R.id.every_niu);
            TextView isFlpCount = (TextView)paymentView.findViewById(R.id.is_flp_count);
            TextView notFlpCountText = (TextView)paymentView.findViewById(R.id.not_flp_count);
            TextView smsCount = (TextView)paymentView.findViewById(R.id.sms_count);
            LinearLayout isFlpLayout = (LinearLayout)paymentView.findViewById(R.id.is_flp_layout);
            LinearLayout notFlpLayout = (LinearLayout)paymentView.findViewById(R.id.not_flp_layout1);
            LinearLayout notFlpLayout2 = (LinearLayout)paymentView.findViewById(R.id.not_flp_layout2);
            TextView remainingText = (TextView)paymentView.findViewById(R.id.amass_niub_remain_tv);
            paymentView.findViewById(R.id.amass_dialog_cancel_btn).setOnClickListener(clickListener);
            paymentView.findViewById(R.id.amass_dialog_confirm_btn).setOnClickListener(clickListener);
            if (flpCount == 0) {
                isFlpLayout.setVisibility(View.GONE);
            }
            if (notFlpCount == 0) {
                notFlpLayout.setVisibility(View.GONE);
                notFlpLayout2.setVisibility(View.GONE);
            }
            if (presentCost <= totalNiub) {
                List<String> targetMobiles = new ArrayList<>();
                for(String mobile: selectedMap.keySet()) {
                    targetMobiles.add(selectedMap.get(mobile).mobile);
                }

                presentCost = itemNiub * selectedMap.size();

                if (targetMobiles.isEmpty()) {
                    Toast.makeText(this, "您还没有选择好友哦", Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            niubToSpend.setText("" + presentCost);
            everyNiu.setText("" + itemNiub);
            isFlpCount.setText("" + flpCount);
            notFlpCountText.setText("" + notFlpCount);
            smsCount.setText("" + notFlpCount);
            if (presentCost >= 0 && presentCost <= totalNiub) {
                remainingText.setText(Html.fromHtml(getResources().getString(R.string.amass_niub_remain, (totalNiub - presentCost))));
            } else if (presentCost > totalNiub) {
                remainingText.setText("您的牛币不足以支持赠送这么多好友。");
            } else {
                remainingText.setText("您的牛币不足以支持群发赠送。");
            }
            dialog.setContentView(paymentView);
            if (!isFinishing() && dialog != null) {
                dialog.show();
            }
        } else {
            ToastUtils.showShort(this, "赠送总额超过限定额度");
        }
    }

    private void loadContacts() {
        friends = dbDao.queryFriends(FriendType.Contacts, "isFlp desc,sort_key", 1);
        if (friends == null || friends.isEmpty()) {
            friends = readContacts();
        }

        if (!(friends == null || friends.isEmpty())) {
            selectedMap.clear();
            for (Iterator<FlpQueryResult> it = friends.iterator(); it.hasNext();) {
                FlpQueryResult f = it.next();
                if (f.getMobile().equals(AppApplication.account.userName)) {
                    it.remove();
                    continue;
                }

                if (excludedMobiles != null) {
                    for(String excludedMobile: excludedMobiles) {
                        if (f.getMobile().equals(excludedMobile)) {
                            it.remove();
                        }
                    }
                }

                if (!TextUtils.isEmpty(actionType) && actionType.equals("puzzle")) {
                    if (f.isFlp()) {
                        SelectedFriend fri = new SelectedFriend();
                        fri.state = 1;
                        fri.mobile = f.getMobile();
                        selectedMap.put(f.getMobile(), fri);
                    }
                }
            }

            adapter = new FriendListAdapter(friends);
            friendList.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            friendList.setVisibility(View.VISIBLE);
        }

        presentCost = itemNiub * selectedMap.size();
        refreshOverage();
        // 刷新联系人，从服务器取数据
        new LoadFriendsTask(getAutoCancelController()).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
    }

    private List<FlpQueryResult> readContacts() {
        List<FlpQueryResult> contacts = null;
        if (!AppCommonUtils.hasPermission(this, Manifest.permission.READ_CONTACTS)) {
            ToastUtils.showShort(this, "读取联系人权限被禁用，请重新开启读取联系人权限。");
            return contacts;
        }
        ContentResolver resolver = this.getContentResolver();

        Cursor cursor = null;
        try {
            cursor = resolver.query(Phone.CONTENT_URI, null, null, null, Phone.DISPLAY_NAME);
        } catch (Exception e) {
            cursor = resolver.query(Phone.CONTENT_URI, null, null, null, null);
        }
        if (cursor != null) {
            contacts = new ArrayList<FlpQueryResult>();

            int columnCount = cursor.getColumnCount();
            if (columnCount <= 1) {
                // 没有访问通讯录的权限
                contactsAvailable = false;
            } else {
                allMobiles = new ArrayList<String>();
                Set<String> set = new HashSet<String>();
                cursor.moveToFirst();
                while(!cursor.isAfterLast()) {
                    String phoneNumber = AppCommonUtils.normalizePhoneNumber(cursor.getString(cursor.getColumnIndex(Phone.NUMBER)));
                    if (AppCommonUtils.isMobileNumber(phoneNumber) && set.add(phoneNumber)) {
                        allMobiles.add(phoneNumber);
                        FlpQueryResult friend = new FlpQueryResult();

                        String name = cursor.getString(cursor.getColumnIndex(Phone.DISPLAY_NAME));
                        String contactid = cursor.getString(cursor.getColumnIndex(Phone.CONTACT_ID));
                        String pinying = PinyinHelper.getPinyin(name);
                        friend.setContactId(contactid);
                        friend.setPinying(pinying);
                        friend.setName(name);
                        friend.setMobile(phoneNumber);

                        String initial = TextUtils.isEmpty(pinying)?"":pinying.substring(0, 1).toUpperCase();
                        if (!AppUtils.isLetter(initial)) {
                            initial = "#";
                        }
                        friend.setInitial(initial);
                        contacts.add(friend);
                    }
                    cursor.moveToNext();
                }

                cursor.close();

                Collections.sort(contacts, new ContactNameComparator(this));
            }
        }

        return contacts;
    }

    @Override
    public void onDestroy() {
        if (smsSender != null) {
            smsSender.release();
        }
        super.onDestroy();
    }

    final void updateSelection() {
        if (selectionLocked || (friends == null || friends.isEmpty())) {
            return;
        }

        int selectedCount = 0;
        for (SelectedFriend f: selectedMap.values()) {
            if (f.state == 1) {
                selectedCount++;
            }
        }

        // 有未选择好友，则全部选中
        if (selectedCount < friends.size()) {
            selectedMap.clear();
            for (Iterator<FlpQueryResult> it = friends.iterator(); it.hasNext();) {
                FlpQueryResult f = it.next();
                if (f.getMobile().equals(AppApplication.account.userName)) {
                    it.remove();
                    break;
                }

                if (excludedMobiles != null) {
                    for(String excludedMobile: excludedMobiles) {
                        if (f.getMobile().equals(excludedMobile)) {
                            it.remove();
                            break;
                        }
                    }
                }

                if (f.isFlp()) {
                    SelectedFriend fri = new SelectedFriend();
                    fri.state = 1;
                    fri.mobile = f.getMobile();
                    selectedMap.put(f.getMobile(), fri);
                }
            }
        } else {
            selectedMap.clear();
        }

        flpCount = selectedMap.size();//流量宝个数
        presentCost = itemNiub * flpCount;//流量宝个数*牛币单价
        refreshOverage();
        presentedNiubText.setVisibility(View.VISIBLE);
        presentedNiubText.setText("已选择"+flpCount+"个流量宝用户，0个非流量宝用户");
        adapter.notifyDataSetChanged();
    }

    final void refreshOverage() {
        if (!TextUtils.isEmpty(actionType) && actionType.equals("puzzle")) {
            if (TextUtils.isEmpty(puzzleId)) {
                overageText.setText(Html.fromHtml(getString(R.string.puzzle_amass_present_overage, totalNiub, coin)));
            } else {
                overageText.setVisibility(View.GONE);
            }
        } else{
            if (levelGrantCoin == 0) {//无限额度
                if (totalNiub-presentCost>=0) {
                    overageText.setText(Html.fromHtml(getString(R.string.amass_present_overage_unlimit, "无限", presentCost, (totalNiub-presentCost))));
                } else {
                    overageText.setText(Html.fromHtml(getString(R.string.amass_present_overage_unlimit2, "无限", presentCost)));
                }
            } else {
                if (totalNiub-presentCost>=0) {
                    overageText.setText(Html.fromHtml(getString(R.string.amass_present_overage, availableCoin, presentCost, (totalNiub-presentCost))));
                } else {
                    overageText.setText(Html.fromHtml(getString(R.string.amass_present_overage2, availableCoin, presentCost)));
                }
            }
        }
    }

    class FriendListAdapter extends PinnedHeaderAdapter {
        private int sectionCount = 0;
        private List<FlpQueryResult> flpFriends = new ArrayList<FlpQueryResult>();
        private List<FlpQueryResult> nonFlpFriends = new ArrayList<FlpQueryResult>();

        private boolean hasFlpSection = false;
        private boolean hasNonFlpSection = false;

        public FriendListAdapter(List<FlpQueryResult> friends) {
            for (FlpQueryResult friend: friends) {
                if (friend.isFlp()) {
                    flpFriends.add(friend);
                } else {
                    nonFlpFriends.add(friend);
                }
            }

            if (flpFriends.size() > 0) {
                sectionCount++;
                hasFlpSection = true;
            }
            if (nonFlpFriends.size() > 0) {
                sectionCount++;
                hasNonFlpSection = true;
            }

            if (flpFriends.size() > 2) {
                Collections.sort(flpFriends, new FlpFriendComparator(this, AmassPresentActivity.this));
            }
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            FlpQueryResult result = null;
            if (hasFlpSection && hasNonFlpSection) {
                if (groupPosition == 0) {
                    result = flpFriends.get(childPosition);
                } else if (groupPosition == 1) {
                    result = nonFlpFriends.get(childPosition);
                }
            } else if(hasFlpSection && (!hasNonFlpSection)) {
                if (groupPosition == 0) {
                    result = flpFriends.get(childPosition);
                }
            } else if ((!hasFlpSection) && hasNonFlpSection) {
                if (groupPosition == 0) {
                    result = nonFlpFriends.get(childPosition);
                }
            }

            return result;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public int getGroupCount() {
            return sectionCount;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            int itemCount = 0;
            if (groupPosition+1 <= sectionCount) {
                if (hasFlpSection && hasNonFlpSection) {
                    itemCount = groupPosition == 0 ? flpFriends.size() : nonFlpFriends.size();
                } else if(hasFlpSection && (!hasNonFlpSection)) {
                    itemCount = flpFriends.size();
                } else if ((!hasFlpSection) && hasNonFlpSection) {
                    itemCount = nonFlpFriends.size();
                }
            }

            return itemCount;
        }

        @Override
        public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
            View convertViews = getLayoutInflater().inflate(R.layout.amass_present_head_item, null);
            if (!TextUtils.isEmpty(actionType)) {
                if (actionType.equals("puzzle")) {
                    convertViews.setBackgroundColor(0x4508788D);
                }
            } else {
                convertViews.setBackgroundColor(0xFFF1F1F1);
            }
            ((TextView)convertViews.findViewById(R.id.text_item)).setText(!hasFlpSection ? "非流量宝好友" : (groupPosition == 0 ? "流量宝用户" : "非流量宝好友"));
            return convertViews;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, View convertView, ViewGroup parent) {
            ViewHolder holder = new ViewHolder();
            convertView = getLayoutInflater().inflate(R.layout.amass_present_item, null);
            holder.photoView = (ImageView)convertView.findViewById(R.id.amass_present_item_friend_photo);
            holder.nameView = (TextView)convertView.findViewById(R.id.amass_item_friend_name);
            holder.mobileView = (TextView)convertView.findViewById(R.id.amass_item_friend_mobile);
            holder.checkBox = (CheckBox)convertView.findViewById(R.id.amass_item_cb);
            holder.inviteButton = (Button)convertView.findViewById(R.id.amass_item_imb);

            FlpQueryResult friend = (FlpQueryResult) getChild(groupPosition, childPosition);
            if (!TextUtils.isEmpty(friend.getMobile())) {
                holder.mobileView.setText(friend.getMobile());
            }

            if (!TextUtils.isEmpty(friend.getName())) {
                holder.nameView.setText(friend.getName());
            } else {
                holder.nameView.setText(friend.getMobile());
            }

            holder.inviteButton.setEnabled(false);
            String iconUrl = friend.getIcon();
            if (!TextUtils.isEmpty(iconUrl)) {
                ImageLoaderHelper.getInstance().displayImageWithResource(iconUrl, holder.photoView, R.drawable.user_icon_default, -1);
            } else {
                holder.photoView.setImageResource(R.drawable.user_icon_default);
            }

            if (selectionLocked) {
                holder.checkBox.setEnabled(false);
            } else {
                holder.checkBox.setEnabled(true);
            }

            if (selectedMap.containsKey(friend.getMobile())) {
                SelectedFriend fri = selectedMap.get(friend.getMobile());
                if (fri == null) {
                    holder.checkBox.setChecked(false);
                } else {
                    if (fri.state == 0) {
                        //未选中
                        holder.checkBox.setChecked(false);
                    } else if (fri.state == 1) {
                        //选中
                        holder.checkBox.setChecked(true);
                    } else if (fri.state == 2) {
                        holder.checkBox.setVisibility(View.GONE);
                        holder.inviteButton.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                holder.checkBox.setChecked(false);
            }
            CheckBox checkBox = holder.checkBox;
            convertView.setOnClickListener(new ItemClickListener(this, checkBox));
            holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(this, friend));
            return convertView;
        }

        class ViewHolder {
            ImageView photoView;
            TextView nameView;
            TextView mobileView;
            CheckBox checkBox;
            Button inviteButton;
        }
    }

    class SelectedFriend {
        int state;
        String mobile;
    }

    class LoadFriendsTask extends BaseAsyncTask {
        private Exception error = null;

        public LoadFriendsTask(AutoCancelController host) {
            super(host);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingLayout != null) {
                loadingLayout.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected Object doInBackground(Object... params) {
            return loadFriends((Void[])params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showFriends((List<FlpQueryResult>)result);
        }

        protected List<FlpQueryResult> loadFriends(Void... args) {
            List<FlpQueryResult> registedFriends = null;

            FlowPayApi api = new FlowPayApi();
            try {
                List<FlpQueryResult> contacts = readContacts();
                if (allMobiles == null || allMobiles.isEmpty()) {
                    return null;
                }

                List<FlpQueryResult> friends = api.queryFlpUsers(allMobiles);
                if (friends != null) {
                    int count = contacts.size();
                    for (int i=0; i<count; i++) {
                        FlpQueryResult friend = contacts.get(i);
                        for (FlpQueryResult f: friends) {
                            if (friend.getMobile().equals(f.getMobile())) {
                                if (f.isFlp()) {
                                    friend.copyFriend(f);
                                    break;//联系人是流量宝用户，那么就将流量宝用户相关字段赋值给联系人
                                }
                            }
                        }
                    }

                    Collections.sort(contacts, new FlpSortComparator(this));

                    dbDao.deleteFriends(FriendType.Contacts);
                    dbDao.insertFriends(contacts, FriendType.Contacts);

                    for (Iterator<FlpQueryResult> it = contacts.iterator(); it.hasNext();) {
                        FlpQueryResult f = it.next();
                        //遍历联系人，如果联系人不是流量宝用户，那么直接移除
                        if (!f.isFlp()) {
                            it.remove();
                        }

                        //遍历联系人，如果流量宝用户是自己，那么移除
                        if (f.getMobile().equals(AppApplication.account.userName)) {
                            it.remove();
                        }

                        //排除传入的手机号
                        if (excludedMobiles != null) {
                            for(String excludedMobile: excludedMobiles) {
                                if (f.getMobile().equals(excludedMobile)) {
                                    it.remove();
                                    break;
                                }
                            }
                        }
                    }
                }

                registedFriends = contacts;
            } catch (CancellationException e) {
                error = e;
                e.printStackTrace();
            } catch (FPAPIException e) {
                error = e;
                e.printStackTrace();
            } catch (IOException e) {
                error = e;
                e.printStackTrace();
            } catch (IllegalStateException e) {
                error = e;
                e.printStackTrace();
            }

            return registedFriends;
        }

        protected void showFriends(List<FlpQueryResult> friends) {
            loadingLayout.setVisibility(View.GONE);
            if (!(error == null && friends != null && friends.size() > 0)) {
                if (!(AmassPresentActivity.this.friends == null || AmassPresentActivity.this.friends.isEmpty())) {
                    if (!selectedMap.isEmpty()) {
                        flpCount = selectedMap.size();
                        presentCost = itemNiub * flpCount;
                        refreshOverage();
                        presentedNiubText.setVisibility(View.VISIBLE);
                        presentedNiubText.setText("已选择"+flpCount+"个流量宝用户，0个非流量宝用户");
                    }
                } else {
                    friendList.setVisibility(View.GONE);
                    emptyLayout.setVisibility(View.VISIBLE);
                    if (!contactsAvailable) {
                        ((TextView)findViewById(R.id.amass_present_empty_show_text1)).setText("没有好友或已禁止对通讯录访问");
                    }
                    progressBar.setClickable(false);
                }
            } else {
                AmassPresentActivity.this.friends = friends;
                friendList.setVisibility(View.VISIBLE);
                adapter = new FriendListAdapter(AmassPresentActivity.this.friends);
                friendList.setAdapter(adapter);
                if (!(AmassPresentActivity.this.friends == null || AmassPresentActivity.this.friends.isEmpty())
                        && (!TextUtils.isEmpty(actionType) && actionType.equals("puzzle"))) {
                    selectedMap.clear();
                    for (FlpQueryResult friend: AmassPresentActivity.this.friends) {
                        SelectedFriend fri = new SelectedFriend();
                        fri.state = 1;
                        if (friend.isFlp()) {
                            fri.mobile = friend.getMobile();
                            selectedMap.put(friend.getMobile(), fri);
                        }
                    }
                }
                if (!selectedMap.isEmpty()) {
                    flpCount = selectedMap.size();
                    presentCost = itemNiub * flpCount;
                    refreshOverage();
                    presentedNiubText.setVisibility(View.VISIBLE);
                    presentedNiubText.setText("已选择"+flpCount+"个流量宝用户，0个非流量宝用户");
                }
                adapter.notifyDataSetChanged();
            }

            super.onPostExecute(friends);
        }
    }
}
