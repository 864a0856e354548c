package com.cyrovio.flowpay.redpackage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.redpackage.presenter.SharePresenter;
import com.cyrovio.flowpay.redpackage.callback.RedPkgMessageListener;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.StatUtils;

public class RedShareActivity extends BaseActivity implements RedPkgMessageListener {
    private Context context;
    @BindView(R.id.common_weixin_friend_iv)
    ImageView mWeixinFriendIv;
    @BindView(R.id.common_contact_iv)
    ImageView mContactIv;
    @BindView(R.id.img_share_close)
    ImageView img_share_close;
    @BindView(R.id.tv_share_name)
    TextView tv_share_name;

    SharePresenter presenter;

    /**
     * 打开红包分享页面
     */
    public static void startShare(Context context, String msgId, String redBagType, String blessingWord, String shutDown, String shareUrl, int resouceID, boolean isFirst) {
        Intent i = new Intent(context, RedShareActivity.class);
        i.putExtra("redId", msgId);
        i.putExtra("redType", redBagType);
        i.putExtra("shareMsg", blessingWord);
        i.putExtra("shareUrl", shareUrl);
        i.putExtra("title",shutDown);
        i.putExtra("resouceID", resouceID);
        i.putExtra("isAgain", isFirst);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
        SharePresenter.shareResult = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.red_share_dialog_layout);
        context = this;
        ButterKnife.bind(this);
        loadShareIcons();

        presenter = new SharePresenter(this, context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && AppCommonUtils.isTouchOutsideWindow(this,
                event)) {
            return true;
        }

        return super.onTouchEvent(event);
    }

    private void loadShareIcons() {
        AppCommonUtils.setBackgroundCompat(mWeixinFriendIv, BitmapUtils.loadDrawable(this, R.drawable.weixin_redpkg_friend_icon));
        AppCommonUtils.setBackgroundCompat(mContactIv, BitmapUtils.loadDrawable(this, R.drawable.red_share_contact));
    }

    @OnClick(R.id.img_share_close)
    void doFinish() {
        presenter.onClose();
        finish();
        SharePresenter.shareResult = -1;
    }
    @OnClick(R.id.change_nickname_tv)
    void changeShareName(){
        StatUtils.trackCustomEvent(context,"modify_nickname",null);
        FillInNicknameActivity.start(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        presenter.onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.unregisterWx();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        presenter.onResume();
    }
    /**
     * 微信
     */
    @OnClick(R.id.common_weixin_friend_iv)
    void sendWXFriend() {
        presenter.shareToWeixin();
    }

    /**
     * 联系人
     */
    @OnClick(R.id.common_contact_iv)
    void sendContact() {
        presenter.shareToContacts();
    }

    @Override
    public void onError(String message) {
        tv_share_name.setText(message);
    }

    @Override
    public void onEmpty() {
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
