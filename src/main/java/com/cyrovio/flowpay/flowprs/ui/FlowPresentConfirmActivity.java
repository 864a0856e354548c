package com.cyrovio.flowpay.flowprs.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.flowpay.database.MobileHistoryTable;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.dao.sqlite.MobileHistoryDao;
import com.cyrovio.flowpay.dao.SQLiteDbDao;
import com.cyrovio.flowpay.flowprs.present.FlowPresentPresenter;
import com.cyrovio.flowpay.flowprs.present.SelectionListener;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.SoftKeyboardHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 牛币赠送确认界面
 */
public class FlowPresentConfirmActivity extends SecondLevelActivity implements SelectionListener {

    private HeadView headView;
    private Context context;
    private String contactName, phoneNumber, iconUrl;
    private int balance;
    private Handler handler = new Handler();
    private SoftKeyboardHelper keyboardHelper;

    @BindView(R.id.res_head_icon)
    ImageView iconImg;
    @BindView(R.id.res_head_name)
    TextView nameTv;
    @BindView(R.id.res_head_num)
    TextView numberTv;
    @BindView(R.id.leave_msg_tv)
    EditText msgEd;
    @BindView(R.id.tv_lack_attention)
    TextView lackAttenTV;
    @BindView(R.id.blance_tv)
    TextView blanceTv;
    @BindView(R.id.nb_content_tv)
    EditText nbEd;
    @BindView(R.id.tv_words_count)
    TextView tvWordsCount;//留言字数
    @BindView(R.id.present_btn)
    Button presentBtn;

    /**== 键盘弹起时滑动相关 ===========================================================================**/
    @BindView(R.id.scrollContent)
    ScrollView mScrollView;
    @BindView(R.id.present_content)
    LinearLayout mContentLinearLayout;

    private  SoftKeyboardHelper.OnKeyboardListener keyboardListener = new SoftKeyboardHelper.OnKeyboardListener(){
        @Override
        public void onKeyboardHeightChanged(int keyboardHeight) {
            AppCommonUtils.scrollToBottom(mScrollView, mContentLinearLayout);
        }

        @Override
        public void onKeyboardHidden() {

        }
    };

    FlowPresentPresenter presenter;

    public static void start(Context context, String contactNumber, String contactName, String iconUrl) {
        Intent intent = new Intent(context, FlowPresentConfirmActivity.class);
        intent.putExtra("number", contactNumber);
        intent.putExtra("name", contactName);
        intent.putExtra("icon", iconUrl);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flow_present_confirm);
        context = this;

        ButterKnife.bind(this);

        initViews();
        bindIntentData();

        presenter = new FlowPresentPresenter(this, this);
        presenter.loadCoinBalance();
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

        nbEd.addTextChangedListener(numberWatcher);
        keyboardHelper = new SoftKeyboardHelper(FlowPresentConfirmActivity.this);
        keyboardHelper.setKeyboardListener(keyboardListener);

        msgEd.addTextChangedListener(messageWatcher);

        lackAttenTV.setVisibility(View.GONE);
        tvWordsCount.setText(Html.fromHtml(context.getResources().getString(R.string.present_words_count, 0)));
    }

    private void bindIntentData() {
        if (getIntent() != null) {
            phoneNumber = getIntent().getStringExtra("number");
            contactName = getIntent().getStringExtra("name");
            iconUrl = getIntent().getStringExtra("icon");
        }

        if (!TextUtils.isEmpty(contactName)) {
            nameTv.setText(contactName);
        } else {
            nameTv.setText(context.getResources().getString(R.string.present_stranger));
            nameTv.setTextColor(context.getResources().getColor(R.color.orange_text));
        }

        numberTv.setText(AppCommonUtils.formatPhoneSpaced(phoneNumber));

        if(!TextUtils.isEmpty(iconUrl)){
            Bitmap iconBitmap = BitmapUtils.loadContactPhoto(context, iconUrl);
            if(iconBitmap != null){
                iconImg.setImageBitmap(iconBitmap);
            }else{
                iconImg.setImageResource(R.drawable.present_icon);
            }
        }
    }

    //牛币数量输入监听
    private TextWatcher numberWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();
            if (!TextUtils.isEmpty(content)) {
                if (balance > 0) {
                    presentBtn.setEnabled(true);
                }
                if (Integer.valueOf(content) == 0) {
                    presentBtn.setEnabled(false);
                }

                if (Integer.valueOf(content) <= balance) {
                    blanceTv.setText(getString(R.string.present_leftcoin, (balance - Integer.valueOf(content))));
                    if((lackAttenTV.getVisibility() == View.VISIBLE)&&(Integer.valueOf(content) < balance))
                        lackAttenTV.setVisibility(View.GONE);
                } else {
                    if (balance == 0) {
                        ToastUtils.showShort(context, getString(R.string.present_min));
                    } else {
                        lackAttenTV.setText(context.getResources().getString(R.string.present_lack, balance));
                        lackAttenTV.setVisibility(View.VISIBLE);
                    }
                    nbEd.setText(String.valueOf(balance));
                    nbEd.setSelection(nbEd.getText().length());
                }

            } else {
                blanceTv.setText(getString(R.string.present_leftcoin, balance));
                presentBtn.setEnabled(false);
            }
        }
    };

    /**
     * 留言字数监听
     */
    private TextWatcher messageWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            String content = s.toString();

            if (!TextUtils.isEmpty(content)) {
                tvWordsCount.setText(Html.fromHtml(context.getResources().getString(R.string.present_words_count, content.length())));
            } else {
                tvWordsCount.setText(Html.fromHtml(context.getResources().getString(R.string.present_words_count, 0)));
            }
        }
    };

    /**
     * 赠送牛币
     */
    @OnClick(R.id.present_btn)
    void present() {
        FlowPrsDialogActivity.start(this, nbEd.getText().toString(), contactName, phoneNumber, 10001);

        //数据统计
        StatUtils.trackCustomEvent(context, "flow_present_send", null);
    }

    /**
     * 发送赠送
     */
    public void  sendPresent() {
        String coin = nbEd.getText().toString();
        String msg = msgEd.getText().toString();
        presenter.sendPresent(phoneNumber, coin, msg);
    }

    @Override
    public void onTextSelected(String result) {
        FlowPresentResultActivity.start(this, result, contactName, phoneNumber);

        updateHistory();

        // 赠送后系统发送广播更新最近联系人列表
        LocalBroadcastManager.getInstance(FlowPresentConfirmActivity.this).sendBroadcast(new Intent("FlowPresentActivity.refreshRecent"));
        finish();
    }

    /**
     * 存储到历史记录数据库
     */
    private void updateHistory(){
        SQLiteDbDao dao = MobileHistoryDao.getInstance();
        RecentContact contact = new RecentContact();
        contact.setMobile(phoneNumber);
        contact.setName(contactName);
        contact.setUrl(iconUrl);
        contact.setDate(System.currentTimeMillis());
        dao.updateTask(contact, MobileHistoryTable.MTYPE_ONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK){
            switch (requestCode){
                case 10001:
                    sendPresent();
                    break;
                case 3906:
                    present();
                    break;
            }

        }
    }

    @Override
    public void onIndexSelected(int index) {
        balance = index;
        if(balance>0) {
            nbEd.requestFocus();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AppCommonUtils.showKeyboard(context, nbEd);
                }
            }, 300);
        }else{
            nbEd.setEnabled(false);
            msgEd.setEnabled(false);
            ToastUtils.showShort(context, getString(R.string.present_min));
        }

        String content = nbEd.getText().toString();

        if (!TextUtils.isEmpty(content)) {
            blanceTv.setText(getString(R.string.present_leftcoin, (balance - Integer.valueOf(content))));
        } else {
            blanceTv.setText(getString(R.string.present_leftcoin, balance));
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        keyboardHelper.release();
    }
}
