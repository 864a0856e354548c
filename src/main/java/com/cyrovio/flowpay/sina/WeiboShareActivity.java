/*
 * Screen for writing a Weibo post with text and an image. Callers open it through start, passing
 * the message, the link and the image bytes as extras. initData decodes the image, fills the
 * editor with the message followed by the link, and builds the StatusesAPI client from the stored
 * access token. Clicks on the header's back and send controls go to clickListener, and request
 * results go to requestListener; both are separate classes given this activity.
 */
package com.cyrovio.flowpay.sina;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConfig;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.StatusesAPI;

/**
 * 微博分享界面
 */
public class WeiboShareActivity extends SecondLevelActivity {

    Bitmap bitmap;
    EditText contentEdit;
    //StatusesAPI为微博提供的微博api接口，用来实现分享、评论、关注等功能
    StatusesAPI statusesApi;
    private HeadView headView;
    private ImageView imageView;  //分享的图片
    private Oauth2AccessToken accessToken;
    private String msg;           //分享的内容
    private String url;

    /**
     * Both listeners are built during field setup, before onCreate, and each is given this
     * activity.
     */
    View.OnClickListener clickListener = new WeiboShareClickListener(this);

    RequestListener requestListener = new WeiboShareRequestListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.weibo_share_layout);

        initViews();
        initData();
    }

    /**
     * The extra keys must match the ones read in initData; bitmapData must not be null, since
     * initData reads its length.
     */
    public static void start(Context context, String msg, String url, byte[] bitmapData) {
        Intent intent = new Intent(context, WeiboShareActivity.class);
        intent.putExtra("msg", msg);
        intent.putExtra("url", url);
        intent.putExtra("bitmapData", bitmapData);
        context.startActivity(intent);
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText("微博分享");
        headView.h_left.setOnClickListener(clickListener);

        // The header's right text acts as the send button and shares the click listener with the
        // back button.
        headView.h_right_txt.setText("发送");
        headView.h_right_txt.setOnClickListener(clickListener);

        contentEdit = (EditText) findViewById(R.id.weibo_share_et);
        imageView = (ImageView) findViewById(R.id.weibo_share_iv);
        contentEdit.requestFocus();    //获得焦点
    }

    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            msg = intent.getStringExtra("msg");
            url = intent.getStringExtra("url");
            byte[] bitmapData = intent.getByteArrayExtra("bitmapData");
            // If the bytes cannot be decoded, bitmap is null and the image view is left unchanged.
            bitmap = BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.length);
            // An empty message leaves the box empty and drops the link as well; otherwise the two
            // are joined with no separator, so "Hi " and "x" give "Hi x".
            contentEdit.setText(TextUtils.isEmpty(msg) ? "" : msg + url);
            if (bitmap != null) {
                imageView.setImageBitmap(bitmap);
            }

            //获取授权信息
            accessToken = WeiboAccessTokenKeeper.readAccessToken(this);
            statusesApi = new StatusesAPI(this, AppConfig.WEIBO_APP_KEY, accessToken);
        }
    }
}
