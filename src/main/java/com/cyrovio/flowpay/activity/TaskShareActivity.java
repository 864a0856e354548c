/*
 * Shows a share screen for a finished task and passes its text, title, link and a saved image to
 * CommonShareActivity. The intent's actionTaskId picks the mode. In puzzle mode the screen is
 * restyled and filled from extras, either as a published puzzle or as a completion result; in any
 * other mode only the defaults apply. onCreate binds the views before reading the extras, because
 * puzzle setup writes into them. The share image is captured when the share button is pressed, and
 * the bitmap kept for it is recycled in onDestroy.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.LoginCheckUtils;

public class TaskShareActivity extends SecondLevelActivity implements View.OnClickListener {
    /**
     * Compared against actionTaskId. Only the puzzle value changes behaviour in this class.
     */
    private static int MODE_NORMAL = 1; // 普通分享
    private static int MODE_PUZZLE = 2; // 拼拼分享

    private RelativeLayout shareRoot; // 拼拼分享界面顶层布局

    private RelativeLayout contentLayout; // 内容布局
    private ImageView shareImage;
    private TextView fromText;
    private TextView niubText;
    private Button shareButton;
    ScrollView scrollView;


    /**
     * Background colour passed to captureView. It stays 0 unless puzzle mode sets it from the
     * colour resource.
     */
    private int backgroundColor = 0;
    private String fromName = null;
    private int niub = -1;

    private ImageButton backButton; // 返回按钮
    private int experience = -1;// 经验值
    private int actionTaskId = -1;// 1 普通分享，2拼拼任务分享
    private String taskId = null;
    private String taskStatus = null;


    //拼图任务加载分享界面展示内容
    private String bitmapUri;
    /**
     * The last captured share image. It is kept in a field so that onDestroy can recycle it.
     */
    private Bitmap shareBitmap;
    /**
     * Set only when a bitmapUri extra is present, which is why getShareContent also checks
     * bitmapUri.
     */
    private String shareContent;
    private String shareTitle;
    private String shareDes;
    private String shareUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.task_share_layout);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        initViews();

        // Must run after initViews, because puzzle mode writes into the views.
        loadIntentExtras(savedInstanceState);

        bindListeners();

    }

    /**
     * Missing extras fall back to -1 for numbers and null for strings.
     */
    private void loadIntentExtras(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            actionTaskId = intent.getIntExtra("actionTaskId", -1);
            fromName = intent.getStringExtra("fromName");
            niub = intent.getIntExtra("niub", -1);
            experience = intent.getIntExtra("experience", -1);
            taskId = intent.getStringExtra("taskId");
            taskStatus = intent.getStringExtra("taskStatus");

            // 初始化拼拼界面
            if (actionTaskId == MODE_PUZZLE) {
                backgroundColor = ContextCompat.getColor(this,R.color.scl_js_bg_color);
                applyPuzzleStyle();
                applyShareIntent(intent);
            }
        }
    }

    //主要是拼图后用来显示的内容
    private void applyShareIntent(Intent intent) {
        // Without a bitmapUri extra, only the title, description and URL are read, and the views
        // keep their layout defaults.
        String bitmapUri = intent.getStringExtra("bitmapUri");
        shareTitle = intent.getStringExtra("shareTitle");
        shareDes = intent.getStringExtra("shareDes");
        shareUrl = intent.getStringExtra("shareUrl");
        if (!TextUtils.isEmpty(bitmapUri)) {
            this.bitmapUri = bitmapUri;
            // The nandu extra arrives as a string. A missing or unparsable value becomes 2: "3"
            // gives 3 and "x" gives 2. The value is passed unchanged to toPuzzleBitmap.
            String stringExtra = intent.getStringExtra("nandu");
            int nandu;
            if (!TextUtils.isEmpty(stringExtra)) {
                try {
                    nandu = Integer.parseInt(stringExtra);
                } catch (Exception e) {
                    e.printStackTrace();
                    nandu = 2;
                }
            } else {
                nandu = 2;
            }

            int shareNiu = intent.getIntExtra("niub", 0);
            boolean isSharePuzzle = intent.getBooleanExtra("isCut", false);
            Bitmap bitmap = (Bitmap) intent.getParcelableExtra("bitmap");
            String time = intent.getStringExtra("time");
            String from = intent.getStringExtra("name");
            if (bitmap != null) {
                // A bitmap extra is scaled to a square 125 dp on each side, converted to pixels
                // for this screen's density.
                int widPixel = AppCommonUtils.dp2px(this, 125.0F);
                int heiPixel = AppCommonUtils.dp2px(this, 125.0F);
                bitmap = Bitmap.createScaledBitmap(bitmap, widPixel, heiPixel, true);
            }

            // isCut selects the published-puzzle layout (puzzle image, reward hidden, fixed invite
            // text) instead of the completion layout. In both layouts a non-empty shareDes
            // overrides the generated share text.
            if (isSharePuzzle) {
                shareImage.setImageBitmap(LoginCheckUtils.toPuzzleBitmap(bitmap, nandu));
                shareContent = "我在流量宝发布了一个拼图任务";
                fromText.setText(shareContent);
                niubText.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(shareDes)) {
                    shareContent = shareDes;
                }
                shareButton.setText("邀请好友来拼拼");
            } else {
                niubText.setVisibility(View.VISIBLE);
                fromText.setText("恭喜你用" + time + "秒成功从"
                        + from + "发布的拼图任务");
                if (!TextUtils.isEmpty(shareDes)) {
                    shareContent = shareDes;
                } else if (shareNiu > 0) {
                    shareContent = "我用" + time + "秒完成了"
                            + from
                            + "发布的拼图任务，赢得" + shareNiu + "牛，你能比我快吗？";
                } else {
                    shareContent = "我用" + time + "秒完成了"
                            + from + "发布的拼图任务，你能比我快吗？";
                }
                niubText.setText("抢到" + shareNiu + "牛");
                shareImage.setImageBitmap(bitmap);
                shareButton.setText("炫耀一下");
            }
        }
    }

    /**
     * The generated puzzle text is used only in puzzle mode with a bitmapUri, since only then was
     * shareContent set. In every other case a fixed promotional line is shared.
     */
    private String getShareContent() {
        return actionTaskId == MODE_PUZZLE && !TextUtils.isEmpty(bitmapUri) ? shareContent : "流量宝玩任务，免费赚手机流量，马上加入吧！";
    }

    private String getShareUrl() {
        // Falls back to a fixed web link when no shareUrl extra was given.
        return !TextUtils.isEmpty(shareUrl) ? shareUrl : "http://app.example/webapp/portable/wap/index.html";
    }

    private String getShareTitle() {
        // Falls back to the app's default placeholder when no title extra was given.
        return !TextUtils.isEmpty(shareTitle) ? shareTitle : AppCommonUtils.getDefaultPlaceholder();
    }

    private void initViews() {
        shareRoot = (RelativeLayout) findViewById(R.id.scl_share_ryt);

        scrollView = (ScrollView) findViewById(R.id.scl_scrollview);
        // Delayed by 100 ms so the reset to the top runs after the first layout, not during
        // onCreate.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0,0);
            }
        },100);


        backButton = (ImageButton) findViewById(R.id.sc_btn_back);

        contentLayout = (RelativeLayout) findViewById(R.id.scl_js_content_re);

        findSubViews();
    }

    private void findSubViews() {
        shareImage = (ImageView) findViewById(R.id.scl_js_img);
        fromText = (TextView) findViewById(R.id.scl_js_from_tv);
        niubText = (TextView) findViewById(R.id.scl_js_niub_tv);
        shareButton = (Button) findViewById(R.id.scl_js_btn_share);
    }

    /**
     * Used only in puzzle mode. It colours the root, gives the back button a greyed pressed and
     * focused variant, and shows the content layout.
     */
    private void applyPuzzleStyle() {
        shareRoot.setBackgroundResource(R.color.scl_js_bg_color);
        backButton.setImageDrawable(createStateDrawable(R.drawable.red_back_press));
        contentLayout.setVisibility(View.VISIBLE);
    }

    /**
     * StateListDrawable uses the first entry whose states match, so the catch-all empty set has to
     * be added last. Pressed or focused shows the greyed copy; any other state shows the original.
     */
    private StateListDrawable createStateDrawable(int normalResId) {
        StateListDrawable d = new StateListDrawable();

        final int pressStateInt = android.R.attr.state_pressed;
        final int focusStateInt = android.R.attr.state_focused;

        Drawable normalDrawable = ContextCompat.getDrawable(this,normalResId);
        Drawable disableDrawable = createGrayDrawable(normalResId);
        d.addState(new int[]{pressStateInt}, disableDrawable);
        d.addState(new int[]{focusStateInt}, disableDrawable);
        d.addState(new int[]{pressStateInt}, disableDrawable);
        d.addState(new int[]{}, normalDrawable);
        return d;
    }

    /**
     * Multiplying by light grey scales each colour channel to 204/255 of its value, so white 255
     * becomes 204. Alpha is kept in the ARGB_8888 copy. The decoded source is recycled after
     * drawing because only the copy is returned.
     */
    private Drawable createGrayDrawable(int resId) {
        Bitmap bmSrc = BitmapFactory.decodeResource(getResources(), resId);

        Bitmap bmDest = Bitmap.createBitmap(bmSrc.getWidth(), bmSrc.getHeight(),
                Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();

        ColorFilter filter = new PorterDuffColorFilter(Color.LTGRAY,
                PorterDuff.Mode.MULTIPLY);

        paint.setColorFilter(filter);

        Canvas cv = new Canvas(bmDest);
        cv.drawBitmap(bmSrc, 0, 0, paint);

        bmSrc.recycle();

        return new BitmapDrawable(bmDest);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the reward, experience and task fields into the saved state bundle.
        outState.putInt("niub", niub);
        outState.putInt("experience", experience);
        outState.putString("taskId", taskId);
        outState.putString("taskStatus", taskStatus);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sc_btn_back:
                finish();
                break;
            case R.id.scl_js_btn_share:
                // captureShareImage runs on every press, before the text getters, and its returned
                // string is passed as the image argument.
                CommonShareActivity.startShare(this, captureShareImage(), getShareContent(), getShareTitle(), getShareUrl());
                break;

            default:
                break;
        }
    }

    /**
     * If a shareUrl is set, the image view's drawing cache is copied, because disabling the cache
     * right afterwards releases the cached bitmap. Otherwise, in puzzle mode, the whole content
     * layout is captured on backgroundColor. When shareBitmap is still null, an empty string is
     * returned instead of a saved image.
     */
    private String captureShareImage() {
        if (!TextUtils.isEmpty(shareUrl)) {
            shareImage.setDrawingCacheEnabled(true);
            shareBitmap = Bitmap.createBitmap(shareImage.getDrawingCache());

            shareImage.setDrawingCacheEnabled(false);
        } else if (actionTaskId == MODE_PUZZLE) {
            shareBitmap = BitmapUtils.captureView(this, contentLayout, backgroundColor);
        }

        return shareBitmap != null ? BitmapUtils.saveBitmap(shareBitmap) : "";
    }

    @Override
    public void onDestroy() {
        // Only the captured share bitmap is recycled here. It is checked first so that a bitmap
        // that has already been recycled is not recycled again.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        super.onDestroy();
    }
}
