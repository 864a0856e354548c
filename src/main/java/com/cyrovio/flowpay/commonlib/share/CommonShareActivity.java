package com.cyrovio.flowpay.commonlib.share;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.commonlib.analytics.PageTracker;
import com.cyrovio.flowpay.commonlib.base.BaseActivity;
import com.cyrovio.flowpay.commonlib.base.BaseApplication;
import com.cyrovio.flowpay.commonlib.dialog.LoadingDialogFragment;
import com.cyrovio.flowpay.commonlib.flow800.PackageChecker;
import com.cyrovio.flowpay.commonlib.flowpay.util.BaseDialogTask;
import com.cyrovio.flowpay.commonlib.flowpay.util.DialogHelper;
import com.cyrovio.flowpay.commonlib.util.AppConfig;
import com.cyrovio.flowpay.commonlib.util.ImageUtil;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.toolkit.ActivityUtil;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import com.cyrovio.flowpay.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonShareActivity extends BaseActivity implements OnClickListener {
    boolean justPic = false;
    ImageView weixinPublicImage;
    ImageView qqImage;
    ImageView weixinFriendImage;
    LinearLayout cancelButton;
    private String shareTitle;
    private String bitmapUrl;
    private String shareMsg;
    private String shareUrl;
    private String cutImagePath;

    private Context shareContext;

    private IWXAPI mWxApi;

    private Tencent mTencent;

    public static void startShare(Context context, String bitmapUrl, String shareMsg, String title, String shareUrl) {
        Intent intent = new Intent(context, CommonShareActivity.class);
        intent.putExtra("bitmapUrl", bitmapUrl);
        intent.putExtra("shareMsg", shareMsg);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startShareWithPic(Context context, String bitmapUrl, boolean justPic, String shareMsg, String title, String shareUrl) {
        Intent intent = new Intent(context, CommonShareActivity.class);
        intent.putExtra("bitmapUrl", bitmapUrl);
        intent.putExtra("justPic",justPic);
        intent.putExtra("shareMsg", shareMsg);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCutImageShare(Context context, String cutImagePath, String shareMsg, String title, String shareUrl) {
        Intent intent = new Intent(context, CommonShareActivity.class);
        intent.putExtra("cutImagePath", cutImagePath);
        intent.putExtra("shareMsg", shareMsg);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.commonlib_share_layout);
        shareContext = this;
        this.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        overridePendingTransition(0, 0);
        bindViews();
        loadIcons();
        checkPermissions(shareContext);

        mWxApi = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false);
        mWxApi.registerApp(AppConfig.wxAppId);

        mTencent = Tencent.createInstance(AppConfig.qqAppId,
                this.getApplicationContext());
    }


    private void loadIcons() {
        Bitmap weixinMoment = ImageUtil.loadResourceBitmap(this, R.drawable.weixin_share_public_icon);
        ActivityUtil.setImage(weixinPublicImage, weixinMoment);
        Bitmap weixinFriend = ImageUtil.loadResourceBitmap(this, R.drawable.weixin_friend_icon_center);
        ActivityUtil.setImage(weixinFriendImage, weixinFriend);
        Bitmap qqBitmap = ImageUtil.loadResourceBitmap(this, R.drawable.qq_share_icon);
        ActivityUtil.setImage(qqImage, qqBitmap);
    }

    private void bindViews() {
        weixinPublicImage = (ImageView) findViewById(R.id.common_weixin_public_iv);
        weixinFriendImage= (ImageView) findViewById(R.id.common_weixin_friend_iv);
        qqImage = (ImageView) findViewById(R.id.common_qq_iv);
        cancelButton = (LinearLayout) findViewById(R.id.common_share_cancel_btn);

        weixinPublicImage.setOnClickListener(this);
        weixinFriendImage.setOnClickListener(this);
        qqImage.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    private void checkPermissions(Context context) {
        if (ActivityUtil.needsPermissionCheck()) {
            List<String> needCheckList = new ArrayList<String>();
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                needCheckList.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                needCheckList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            int needCheckSize = needCheckList.size();

            if (needCheckSize > 0) {
                this.requestPermissions((String[]) needCheckList.toArray(new String[needCheckSize]), 123);
            } else {
                readIntentExtras();
            }
        } else {
            readIntentExtras();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 123:
                Map<String, Integer> grantResultMap = new HashMap<String, Integer>();
                for (int i = 0; i < permissions.length; i++) {
                    grantResultMap.put(permissions[i], grantResults[i]);
                }
                Integer phoneStateResult = grantResultMap.get(Manifest.permission.READ_PHONE_STATE);
                Integer storageResult = grantResultMap.get(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // permissions granted earlier are not part of this request
                if (phoneStateResult == null) {
                    phoneStateResult = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
                }
                if (storageResult == null) {
                    storageResult = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                if (phoneStateResult == PackageManager.PERMISSION_GRANTED&&storageResult == PackageManager.PERMISSION_GRANTED) {
                    readIntentExtras();
                } else {
                    ToastUtils.showShort(shareContext, getResources().getString(R.string.authority_need));
                    finish();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            bitmapUrl = intent.getStringExtra("bitmapUrl");
            shareMsg = intent.getStringExtra("shareMsg");
            shareUrl = intent.getStringExtra("shareUrl");
            shareTitle = intent.getStringExtra("title");
            cutImagePath = intent.getStringExtra("cutImagePath");
            justPic = intent.getBooleanExtra("justPic",false);
        }
    }

    void shareToTimeline() {
        if (WXUtil.isWeixinReady(this, mWxApi)) {
            Bitmap bitmap = null;
            if (TextUtils.isEmpty(bitmapUrl) && !TextUtils.isEmpty(cutImagePath)) {
                bitmap = ImageUtil.decodeFile(cutImagePath);
            } else {
                bitmap = ImageUtil.loadBitmap(shareContext, bitmapUrl);
            }
            if (bitmap != null) {
                shareBitmapToWeixin(bitmap, 1, true);
            } else {
                //无法读本地图片
                new ShareImageTask(getDialogHelper(), bitmapUrl, 1, true).executeOnExecutor(BaseApplication.getNetworkExecutor());
            }
        }
    }

    void shareToFriend() {
        if (WXUtil.isWeixinReady(this, mWxApi)) {
            Bitmap bitmap = null;
            if (!justPic) {
                if (TextUtils.isEmpty(bitmapUrl) && !TextUtils.isEmpty(cutImagePath)) {
                    bitmap = ImageUtil.decodeFile(cutImagePath);
                } else {
                    bitmap = ImageUtil.loadBitmap(shareContext, bitmapUrl);
                }
            }
            if (bitmap == null) {
                bitmap = ImageUtil.loadBitmap(shareContext, bitmapUrl);
            }
            if (bitmap != null) {
                shareBitmapToWeixin(bitmap, 1, false);
            } else {
                //无法读本地图片
                new ShareImageTask(getDialogHelper(), bitmapUrl, 1, false).executeOnExecutor(BaseApplication.getNetworkExecutor());
            }
        }
    }

    void shareToQQ() {
        if (!PackageChecker.Checker.isInstalled(this, "com.tencent.mobileqq")) {
            ToastUtils.showShort(this, "您没有安装QQ，请先安装");
            return;
        }
        if (justPic) {
            shareLocalImageToQQ(bitmapUrl);
        } else {
            final Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                    QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, !TextUtils.isEmpty(shareTitle) ? shareTitle : shareContext.getString(R.string.share_common_title));
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY, shareMsg);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, !TextUtils.isEmpty(bitmapUrl) ? bitmapUrl : cutImagePath);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, shareContext.getString(R.string.app_name));
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ(CommonShareActivity.this, params, uiListener);
                }
            });
            t.start();
            finish();
        }

    }

    private void shareLocalImageToQQ(String bitmapUrl){
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE,
                QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        String path = ImageUtil.getLocalPath(shareContext,bitmapUrl);
        if (TextUtils.isEmpty(path)){
            ToastUtils.showShort(shareContext,"分享失败");
        }else {
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL, path);
            params.putString(QQShare.SHARE_TO_QQ_TITLE, !TextUtils.isEmpty(shareTitle) ? shareTitle : shareContext.getString(R.string.share_common_title));
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME, shareContext.getString(R.string.app_name));
            params.putInt(QQShare.SHARE_TO_QQ_EXT_INT, 2);
            Thread t = new Thread(new Runnable() {
                @Override
                public void run() {
                    mTencent.shareToQQ(CommonShareActivity.this, params, uiListener);
                }
            });
            t.start();
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == Constants.REQUEST_QQ_SHARE && resultCode == Activity.RESULT_OK) {
            Tencent.handleResultData(data, uiListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private IUiListener uiListener = new IUiListener() {

        @Override
        public void onError(UiError uiError) {
            if (!TextUtils.isEmpty(uiError.errorMessage)) {
                ToastUtils.showShort(shareContext, uiError.errorMessage);
            } else {
                ToastUtils.showShort(shareContext, "分享失败");
            }
        }

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort(shareContext, "分享成功");
        }

        @Override
        public void onCancel() {
        }
    };

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.common_share_cancel_btn) {
            PageTracker.trackEvent(this, "share_cancel", null);
            finish();
        } else if (id == R.id.common_weixin_public_iv) {
            PageTracker.trackEvent(this, "share_wechat_circle", null);
            shareToTimeline();
        } else if (id == R.id.common_weixin_friend_iv) {
            PageTracker.trackEvent(this, "share_wechat", null);
            shareToFriend();
        } else if (id == R.id.common_qq_iv) {
            PageTracker.trackEvent(this, "share_qq", null);
            shareToQQ();
        }
    }

    private void shareBitmapToWeixin(Bitmap bitmap, int type, boolean toTimeline) {
        switch (type) {
            case 1:
                if (justPic) {
                    WXUtil.sendImage(mWxApi, shareContext, shareTitle, bitmap, toTimeline);
                } else {
                    WXUtil.sendWebpage(mWxApi, shareContext, shareUrl, shareMsg, shareTitle, bitmap, toTimeline);
                }
                finish();
                break;
        }
    }


    class ShareImageTask extends BaseDialogTask<Void, Void, Void> {
        private int shareType;
        private String imageUrl;
        LoadingDialogFragment loadingDialog;
        private boolean toTimeline = false;

        private DialogHelper parentTask = null;

        public ShareImageTask(DialogHelper task, String imageUrl, int type, boolean toTimeline) {
            super(task);
            if (task != null) {
                this.parentTask = task;
                task.addTask(this);
            }
            this.imageUrl = imageUrl;
            this.shareType = type;
            this.toTimeline = toTimeline;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("cancelable", true);
                bundle.putBoolean("keybackFinish", false);
                bundle.putString("message", "请稍候…");
                loadingDialog.setArguments(bundle);
            }

            loadingDialog.show(getFragmentManager(), "LoadingDialog");
        }

        @Override
        protected Void doInBackground(Void... params) {
            String path = ImageUtil.getLocalPath(CommonShareActivity.this.shareContext, imageUrl);
            Bitmap image = BitmapFactory.decodeFile(path);
            if (image == null) {
                try {
                    URL url = new URL(imageUrl);
                    image = BitmapFactory.decodeStream(url.openStream());
                    if (image != null && !image.isRecycled()) {
                        File f = new File(path);
                        f.createNewFile();
                        FileOutputStream fos = new FileOutputStream(f);
                        image.compress(CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (parentTask != null) {
                parentTask.removeTask(this);
            }
            if (loadingDialog != null && loadingDialog.getDialog().isShowing()) {
                loadingDialog.dismiss();
            }
            Bitmap loadBitmap = ImageUtil.loadBitmap(shareContext, imageUrl);
            if (loadBitmap == null) {
                loadBitmap = ImageUtil
                        .decodeResourceBitmap(shareContext, R.drawable.commonlib_icon);
            }
            CommonShareActivity.this.shareBitmapToWeixin(loadBitmap, shareType, toTimeline);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            this.finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mTencent != null) {
            mTencent.releaseResource();
        }
    }
}
