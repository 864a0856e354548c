package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.ShareRewardTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.connect.common.Constants;
import com.tencent.connect.share.QQShare;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

public class CommonShareActivity extends BaseActivity {
    @BindView(R.id.common_weixin_public_iv)
    ImageView mWeixinPublicIv;
    @BindView(R.id.common_weixin_friend_iv)
    ImageView mWeixinFriendIv;
    @BindView(R.id.common_qq_iv)
    ImageView mQQIv;
    private Context context;
    private IWXAPI wxApi;
    private Tencent tencent;

    private String bitmapUrl, shareMsg, shareUrl, cutImagePath;
    private String title;
    boolean justPic = false;

    public static void startShare(Context context, String bitmapUrl, String shareMsg, String title,  String shareUrl) {
        Intent intent = new Intent(context, CommonShareActivity.class);
        intent.putExtra("bitmapUrl", bitmapUrl);
        intent.putExtra("shareMsg", shareMsg);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startSharePic(Context context, String bitmapUrl,boolean justPic,String shareMsg, String title,  String shareUrl) {
        Intent intent = new Intent(context, CommonShareActivity.class);
        intent.putExtra("bitmapUrl", bitmapUrl);
        intent.putExtra("justPic", justPic);
        intent.putExtra("shareMsg", shareMsg);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("title", title);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static void startCutImageShare(Context context, String cutImagePath, String shareMsg, String title,  String shareUrl) {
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
        setContentView(R.layout.common_share_layout);
        context = this;
        ButterKnife.bind(this);
        getWindow().setLayout(-1, -2);
        getWindow().setGravity(Gravity.BOTTOM);
        overridePendingTransition(0, 0);
        loadIcons();
        readExtras();
        wxApi = WXAPIFactory.createWXAPI(this, AppConstants.sourceTag, false);
        wxApi.registerApp(AppConstants.sourceTag);
        tencent = Tencent.createInstance(AppConstants.sourceName, getApplicationContext());
    }

    private void loadIcons(){
        AppCommonUtils.setBackgroundCompat(mWeixinPublicIv, BitmapUtils.loadDrawable(this, R.drawable.weixin_share_public_icon));
        AppCommonUtils.setBackgroundCompat(mWeixinFriendIv, BitmapUtils.loadDrawable(this, R.drawable.weixin_friend_icon_center));
        AppCommonUtils.setBackgroundCompat(mQQIv,BitmapUtils.loadDrawable(this, R.drawable.qq_share_icon));
    }

    private void readExtras() {
        Intent extras = getIntent();
        if (extras != null) {
            bitmapUrl = extras.getStringExtra("bitmapUrl");
            shareMsg = extras.getStringExtra("shareMsg");
            shareUrl = extras.getStringExtra("shareUrl");
            title = extras.getStringExtra("title");
            cutImagePath = extras.getStringExtra("cutImagePath");
            justPic = extras.getBooleanExtra("justPic", false);
        }
    }

    @OnClick(R.id.common_weixin_public_iv)
    void sendWXPublic() {
        boolean canRun = WxPayHelper.checkWxSupported(this, wxApi);
        if (!canRun) {
            return;
        }
        Bitmap bitmap;
        if (TextUtils.isEmpty(bitmapUrl) && !TextUtils.isEmpty(cutImagePath)) {
            bitmap = BitmapUtils.decodeLocalBitmap(cutImagePath);
        } else {
            bitmap = BitmapUtils.loadCachedBitmap(bitmapUrl);
        }
        if (bitmap != null) {
            shareBitmap(bitmap, 1, true);
        } else {
            ShareImageTask task = new ShareImageTask(((BaseActivity) context).getAutoCancelController(), bitmapUrl, 1, true);
            task.executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
    }

    @OnClick(R.id.common_weixin_friend_iv)
    void sendWXFriend() {
        boolean canRun = WxPayHelper.checkWxSupported(this, wxApi);
        if (!canRun) {
            return;
        }
        Bitmap bitmap;
        if (!justPic) {
            if (TextUtils.isEmpty(bitmapUrl) && !TextUtils.isEmpty(cutImagePath)) {
                bitmap = BitmapUtils.decodeLocalBitmap(cutImagePath);
            } else {
                bitmap = BitmapUtils.loadCachedBitmap(bitmapUrl);
            }
        } else {
            bitmap = BitmapUtils.loadCachedBitmap(bitmapUrl);
        }
        if (bitmap != null) {
            shareBitmap(bitmap, 1, false);
        } else {
            ShareImageTask task = new ShareImageTask(((BaseActivity) context).getAutoCancelController(), bitmapUrl, 1, false);
            task.executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
    }

    @OnClick(R.id.common_qq_iv)
    void sendQQ(){
        if(!AppCommonUtils.isPackageInstalled(this, "com.tencent.mobileqq")){
            ToastUtils.showShort(this, "您没有安装QQ，请先安装");
            return;
        }
        if(justPic){
            shareImageToQQ(bitmapUrl);
        }else{
            final Bundle params = new Bundle();
            params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
            params.putString(QQShare.SHARE_TO_QQ_TITLE,  !TextUtils.isEmpty(title) ? title : context.getString(R.string.share_common_title));
            params.putString(QQShare.SHARE_TO_QQ_SUMMARY,  shareMsg);
            params.putString(QQShare.SHARE_TO_QQ_TARGET_URL,  shareUrl);
            params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, !TextUtils.isEmpty(bitmapUrl) ? bitmapUrl : cutImagePath);
            params.putString(QQShare.SHARE_TO_QQ_APP_NAME,  context.getString(R.string.app_name));
            tencent.shareToQQ(CommonShareActivity.this,params,qqListener);
        }
    }

    private void shareImageToQQ(String imageUrl){
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_IMAGE);
        String localPath = BitmapUtils.getCachePath(imageUrl);
        if(TextUtils.isEmpty(localPath)){
            ToastUtils.showShort(context, "分享失败");
            return;
        }
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL,  localPath);
        params.putString(QQShare.SHARE_TO_QQ_TITLE,  !TextUtils.isEmpty(title) ? title : context.getString(R.string.share_common_title));
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME,  context.getString(R.string.app_name));
        params.putInt(QQShare.SHARE_TO_QQ_EXT_INT,  QQShare.SHARE_TO_QQ_FLAG_QZONE_ITEM_HIDE);
        tencent.shareToQQ(CommonShareActivity.this,params,qqListener);
    }

    @OnClick(R.id.common_share_cancel_btn)
    void doFinish() {
        finish();
    }

    private IUiListener qqListener = new IUiListener() {

        @Override
        public void onError(UiError uiError) {
            if (!TextUtils.isEmpty(uiError.errorMessage)) {
                ToastUtils.showShort(context, uiError.errorMessage);
            } else {
                ToastUtils.showShort(context, "分享失败");
            }
            finish();
        }

        @Override
        public void onComplete(Object o) {
            if (AppConstants.cachedPosition != null && !TextUtils.isEmpty(AppConstants.cachedPosition.text) && AppConstants.cachedPosition.position > 0) {
                //分享present
                ShareRewardTask task = new ShareRewardTask(getAutoCancelController(), CommonShareActivity.this, AppConstants.cachedPosition.text, 1, AppConstants.cachedPosition.position);
                task.execute();
            } else {
                ToastUtils.showShort(context, "分享成功");
                finish();
            }
        }

        @Override
        public void onCancel() {
            finish();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == Constants.REQUEST_QQ_SHARE &&  resultCode == Constants.ACTIVITY_OK){
            Tencent.handleResultData(data, qqListener);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    class ShareImageTask extends BaseAsyncTask<Void, Void, Void> {
        private Dialog progressDialog = null;
        private AutoCancelController autoCancelController = null;
        private String imageUrl;
        private int shareType;
        private boolean toPublic;

        public ShareImageTask(AutoCancelController autoCancelController, String imageUrl, int shareType,boolean toPublic) {
            super(autoCancelController);
            if (autoCancelController != null) {
                this.autoCancelController = autoCancelController;
                this.autoCancelController.addTask(this);
            }
            this.imageUrl = imageUrl;
            this.shareType = shareType;
            this.toPublic = toPublic;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            if (progressDialog == null) {
                progressDialog = DialogFactory.showLoadingDialog(context, "请稍候…", true, false);
            }
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                // 增加自定义退出操作,响应退出事件，取消任务
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cancel();
                }
            });
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            String cachedPath = BitmapUtils.getCachePath(imageUrl);
            Bitmap cachedBitmap = BitmapFactory.decodeFile(cachedPath);
            if (cachedBitmap == null) {
                try {
                    URL url = new URL(imageUrl);
                    InputStream instream = url.openStream();
                    cachedBitmap = BitmapFactory.decodeStream(instream);
                    if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
                        File f = new File(cachedPath);
                        f.createNewFile();
                        FileOutputStream fOut = new FileOutputStream(f);
                        cachedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
                        fOut.flush();
                        fOut.close();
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
            if (autoCancelController != null) {
                autoCancelController.removeTask(this);
            }
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            Bitmap cachedBitmap = BitmapUtils.loadCachedBitmap(imageUrl);
            shareBitmap(cachedBitmap, shareType, toPublic);
        }
    }


    private void shareBitmap(Bitmap bitmap, int shareType,boolean toPublic) {
        switch (shareType) {
            case 1:
                if(justPic){
                    WxPayHelper.shareImage(wxApi, context, title, bitmap,toPublic);
                }else{
                    WxPayHelper.shareWebpage(wxApi, context, shareUrl, shareMsg, title, bitmap,toPublic);
                }
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        if (MotionEvent.ACTION_OUTSIDE == motionEvent.getAction()) {
            finish();
            return true;
        }
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(tencent != null){
            tencent.releaseResource();
        }
    }
}
