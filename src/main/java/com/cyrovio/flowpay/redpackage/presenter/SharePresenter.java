package com.cyrovio.flowpay.redpackage.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.cn21.android.Account;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.bean.RedInfoBean;
import com.cyrovio.flowpay.redpackage.callback.RedPkgMessageListener;
import com.cyrovio.flowpay.redpackage.ui.RedContactShareActivity;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.wxapi.WxPayHelper;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

public class SharePresenter
{
    
    public static int shareResult = -1;
    
    private Context context;
    
    private final RedPkgMessageListener callback;
    
    private IWXAPI wxApi;
    
    private String bitmapUrl;
    
    private String shareMsg;
    
    private String shareUrl;
    
    private String title;
    
    private String cutImagePath;
    
    int shareIconResId;
    
    String redId;
    
    String redType;
    
    private boolean isAgain;
    
    public SharePresenter(RedPkgMessageListener callback, Context context)
    {
        this.callback = callback;
        this.context = context;
        wxApi = WXAPIFactory.createWXAPI(this.context, AppConstants.sourceTag, false);
        wxApi.registerApp(AppConstants.sourceTag);
        loadIntentData();
    }
    
    /**
     * 获取参数
     */
    void loadIntentData()
    {
        Intent intent = ((BaseActivity)context).getIntent();
        if (intent != null)
        {
            bitmapUrl = intent.getStringExtra("bitmapUrl");
            shareMsg = intent.getStringExtra("shareMsg");
            shareUrl = intent.getStringExtra("shareUrl");
            title = intent.getStringExtra("title");
            cutImagePath = intent.getStringExtra("cutImagePath");
            redId = intent.getStringExtra("redId");
            shareIconResId = intent.getIntExtra("resouceID", -1);// 获取图片，防止没有图片，则无法分享
            redType = intent.getStringExtra("redType");
            isAgain = intent.getBooleanExtra("isAgain", false);
        }
        shareResult = -1;
        Account account = AppApplication.account;
        String name = PrefsHelper.getUserString("nickName");
        if (TextUtils.isEmpty(name) || ".noString".equals(name))
        {
            if (account != null)
            {
                name = StringUtils.maskPhoneSafe(account.userName);
            }
            else
            {
                name = "";
            }
        }
        callback.onError(name);
    }
    
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        if (resultCode == Activity.RESULT_OK)
        {
            String shareTargetName = data.getExtras().getString("result");
            callback.onError(shareTargetName);// 用于title显示
            title = shareTargetName + context.getResources().getString(R.string.send_a_redpkg);
        }
    }
    
    /**
     * 分享图片到微信
     */
    public void shareToWeixin()
    {
        
        if (WxPayHelper.checkWxSupported(context, wxApi))
        {
            if (isAgain)
            {
                StatUtils.trackCustomEvent(context, "weixin_mine", null);
            }
            if ("1".equals(redType))
            {
                StatUtils.trackCustomEvent(context, "weixin_lucky", null);
            }
            else
            {
                StatUtils.trackCustomEvent(context, "weixin_gen", null);
            }
            shareResult = 0;
            shareImage(1);// 分享到微信
        }
    }
    
    /**
     * 用于返回后显示分享的界面使用
     */
    public void onResume()
    {
        // 微信的分享,判断
        if (SharePresenter.shareResult >= 0)
        {
            callback.onEmpty();
        }
    }
    
    /**
     * 通讯录分享
     */
    public void shareToContacts()
    {
        if (isAgain)
        {
            StatUtils.trackCustomEvent(context, "contacts_mine", null);
        }
        if ("1".equals(redType))
        {
            StatUtils.trackCustomEvent(context, "contacts_lucky", null);
        }
        else
        {
            StatUtils.trackCustomEvent(context, "contacts_gen", null);
        }
        // 跳转到选择页面
        RedContactShareActivity.start(context, redId, redType, shareUrl);
    }
    
    /**
     * 关闭
     */
    public void onClose()
    {
        StatUtils.trackCustomEvent(context, "colse_red", null);
    }
    
    /**
     * 通过URL获取图片，通过微信分享
     * @param shareMode 分享方式
     */
    void shareImage(int shareMode)
    {
        Bitmap bitmap = null;
        if (!TextUtils.isEmpty(bitmapUrl))
        {
            bitmap = BitmapUtils.loadCachedBitmap(bitmapUrl);
        }
        else if (!TextUtils.isEmpty(cutImagePath))
        {
            bitmap = BitmapUtils.decodeLocalBitmap(cutImagePath);
        }
        else if (shareIconResId > 0)
        {
            bitmap = BitmapFactory.decodeResource(context.getResources(), shareIconResId);
        }
        /** 用于通讯录分享  */
        if (bitmap != null)
        {
            AppConstants.cachedRedPackage = new RedInfoBean();
            AppConstants.cachedRedPackage.setRedId(redId);
            AppConstants.cachedRedPackage.setRedType(Integer.valueOf(redType));
            AppConstants.cachedRedPackage.setGetRedInfoUrl(shareUrl);
            dispatchShare(bitmap, shareMode, false);
        }
        else
        {
            new ImageDownloadTask(((BaseActivity)context).getAutoCancelController(), bitmapUrl, shareMode, false).executeOnExecutor(
                    AppApplication.instance.getWorkerPool());
        }
    }
    
    private void dispatchShare(Bitmap bitmap, int shareMode, boolean isAgain)
    {
        switch (shareMode)
        {
            // 微信 好友
            case 1:
                WxPayHelper.shareWebpage(wxApi, context, shareUrl, shareMsg, title, bitmap, isAgain);
                break;
            default:
                break;
        }
    }
    
    /**
     * 反注册
     */
    public void unregisterWx()
    {
        wxApi.unregisterApp();
    }
    
    /**
     * 通过url加载图片
     */
    class ImageDownloadTask extends BaseAsyncTask<Void, Void, Void>
    {
        
        private Dialog progressDialog = null;
        
        private AutoCancelController taskCallback = null;
        
        private String imageUrl;
        
        private int shareMode;
        
        private boolean isAgain;
        
        public ImageDownloadTask(AutoCancelController callback, String imageUrl, int shareMode, boolean isAgain)
        {
            super(callback);
            if (callback != null)
            {
                taskCallback = callback;
                taskCallback.addTask(this);
            }
            this.imageUrl = imageUrl;
            this.shareMode = shareMode;
            this.isAgain = isAgain;
        }
        
        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();
            if (progressDialog == null)
            {
                progressDialog = DialogFactory.showLoadingDialog(context, context.getResources().getString(R.string.redpkg_waiting), true, false);
            }
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    cancel();
                }
            });
            progressDialog.show();
        }
        
        @Override
        protected Void doInBackground(Void... params)
        {
            String filePath = BitmapUtils.getCachePath(imageUrl);
            Bitmap bitmap = BitmapFactory.decodeFile(filePath);
            if (bitmap == null)
            {
                try
                {
                    URL url = new URL(imageUrl);
                    bitmap = BitmapFactory.decodeStream(url.openStream());
                    if (bitmap != null && !bitmap.isRecycled())
                    {
                        File imageFile = new File(filePath);
                        imageFile.createNewFile();
                        FileOutputStream fos = new FileOutputStream(imageFile);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                        fos.flush();
                        fos.close();
                    }
                }
                catch (MalformedURLException e)
                {
                    e.printStackTrace();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
            return null;
            
        }
        
        @Override
        protected void onPostExecute(Void result)
        {
            finishDownload(result);
        }
        
        protected void finishDownload(Void result)
        {
            super.onPostExecute(result);
            if (taskCallback != null)
            {
                taskCallback.removeTask(this);
            }
            if (progressDialog != null && progressDialog.isShowing())
            {
                progressDialog.dismiss();
            }
            Bitmap bitmap = BitmapUtils.loadCachedBitmap(imageUrl);
            dispatchShare(bitmap, shareMode, isAgain);
            callback.onEmpty();
        }
    }
}
