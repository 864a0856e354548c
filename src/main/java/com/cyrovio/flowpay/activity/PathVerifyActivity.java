/*
 * Runs a dialog-sized screen where the user traces a path over a picture fetched from the server,
 * then checks that path with a second request. Callers launch it through start with two ids.
 * onCreate sizes the window, initialises the PathVerify library, wires the gesture listener and
 * triggers the first picture load. Each finished gesture goes to verifyPath: success returns
 * RESULT_OK and closes the screen, while a failure shows a red tip or fetches a new picture. The
 * static isActive flag is set in onCreate and cleared in onPause and onDestroy, and it stops start
 * from opening a second copy.
 */
package com.cyrovio.flowpay.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn21.msclib.Helper;
import com.cn21.pathverify.PathVerify;
import com.cn21.pathverify.view.PathVerifyView;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.PathVerifyData;
import com.cyrovio.flowpay.api.data.VerifyPathData;
import com.cyrovio.flowpay.callback.PathVerifyCallback;
import com.cyrovio.flowpay.config.ApiCredentials;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.task.PathVerifyTask;
import com.cyrovio.flowpay.task.VerifyPathTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;

import io.michaelrocks.paranoid.Obfuscate;

import java.util.Map;

/**
 * 验证码界面
 */
@Obfuscate
public class PathVerifyActivity extends BaseActivity {

  private static final String TAG = io.michaelrocks.paranoid.Deobfuscator.getString(253);
  /**
   * True from onCreate until onPause or onDestroy. It is static so that start can tell whether an
   * instance is already up.
   */
  public  static boolean isActive = false;

  @BindView(R.id.path_verify)
  PathVerifyView pathVerifyView;

  @BindView(R.id.verify_title)
  TextView mTitleTv;

  @BindView(R.id.verify_close)
  ImageView mCloseIv;

  @BindView(R.id.path_layout)
  RelativeLayout pathLayout;

  @BindView(R.id.verify_tip)
  TextView mTipTv;

  @BindView(R.id.path_error_layout)
  LinearLayout pathErrorLy;

  @BindView(R.id.path_change)
  TextView pathChangeTv;

  private Context context;

  /**
   * Holds the last guide dialog shown, so that showIntroDialog can skip showing another while this
   * one is still visible.
   */
  private Dialog introDialog = null;

  /**
   * Optional ids from the launching intent. Each is added to a verify request only when it is
   * non-empty.
   */
  private String relateId;
  private String itemId;

  /**
   * Does nothing while isActive is true, so a second call during an open verification is ignored.
   * The outcome reaches the caller's onActivityResult under requestCode.
   */
  public static void start(Activity context, String relateId, String itemId, int requestCode) {
    if (!isActive) {
      Intent intent = new Intent(context, PathVerifyActivity.class);
      intent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(247), relateId);
      intent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(248),itemId);
      context.startActivityForResult(intent, requestCode);
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    isActive = true;
    setContentView(R.layout.pathverify_layout);
    context = this;
    ButterKnife.bind(this);
    // Width is the screen width minus 75 dp converted by dp2px; for example, at a density of 3,
    // 1080 px minus 225 px gives 855 px. Height wraps the content.
    getWindow().setLayout(AppConstants.screenWidth - AppCommonUtils.dp2px(this, 75.0F),
        ViewGroup.LayoutParams.WRAP_CONTENT);
    getWindow().setGravity(Gravity.CENTER);
    // Turns off the enter animation, matching finish, which also passes 0, 0.
    overridePendingTransition(0, 0);
    String K= new String(Helper.sab18f());

    // Runs before initViews sends the first picture request.
    PathVerify.init(this,ApiCredentials.userAgent,K);

    initPathView();
    initViews();
  }

  /*
  初始化滑动轨迹view
   */
  private void initPathView(){
     if(getIntent()!=null){
       relateId = getIntent().getStringExtra(io.michaelrocks.paranoid.Deobfuscator.getString(249));
       itemId=getIntent().getStringExtra(io.michaelrocks.paranoid.Deobfuscator.getString(250));
     }

    pathVerifyView.setOnGestureEventListener(new PathVerifyView.OnGestureEventListener() {
      @Override
      public void onGestureStart() {

      }

      @Override
      public void onGestureEnd(Map<String, String> map) {
        // The map arrives from the view holding the gesture data. Empty ids are left out rather
        // than sent as blank values.
        if(!TextUtils.isEmpty(relateId)){
          map.put("relateId", relateId);
        }
        if(!TextUtils.isEmpty(itemId)){
          map.put("itemId", itemId);
        }
        verifyPath(map);
      }
    });
    // The error panel starts hidden, and only refreshVerifyPic's onError makes it visible.
    pathErrorLy.setVisibility(View.GONE);
  }

  private void initViews() {
    updateTexts();
    mTipTv.setVisibility(View.VISIBLE);
    refreshVerifyPic();
    pathChangeTv.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        refreshVerifyPic();
      }
    });
  }

  /*
  显示流程说明图
   */
  private void showIntroDialog(){
    // Skips when a guide dialog is already on screen, so repeated successful refreshes don't stack
    // dialogs. An unset preference counts as true, so the guide keeps appearing until that flag is
    // stored as false.
    if (introDialog == null || !introDialog.isShowing()){
      SharedPreferences sharedPreferences = PrefsHelper.getPrefs(context);
      boolean verifyPin = sharedPreferences.getBoolean(io.michaelrocks.paranoid.Deobfuscator.getString(251), true);
      if(verifyPin){
        introDialog = DialogFactory.showGuideDialog(context, R.drawable.path_verify_introduce, io.michaelrocks.paranoid.Deobfuscator.getString(252), 0, 0, 0, 0, 13);
      }
    }
  }

  /**
   * 调取网络，刷新轨迹图
   */
  private void refreshVerifyPic() {
    // The change text stays disabled until one of the two callbacks runs, which blocks repeat taps
    // on it while a picture request is pending.
    pathChangeTv.setEnabled(false);
    pathVerifyView.clear();
    showTip(AppCommonUtils.getStringSafe(context,R.string.p2refresh_doing_foot_refresh));
    PathVerifyTask task = new PathVerifyTask(getAutoCancelController(), new PathVerifyCallback() {
      @Override
      public void onSuccess(Object data) {
        AppCommonUtils.setBackgroundCompat(pathLayout, ContextCompat.getDrawable(context, R.drawable.path_bg));
        pathChangeTv.setEnabled(true);
        pathErrorLy.setVisibility(View.GONE);
        // The cast is needed because this callback is created without a type argument.
        PathVerifyData pathVerifyData = (PathVerifyData) data;
        String encryptData = pathVerifyData.getEncrypData();
        // With an empty payload, the button is re-enabled, but the loading tip stays and the
        // view's visibility is left unchanged.
        if (!TextUtils.isEmpty(encryptData)) {
          pathVerifyView.setVisibility(View.VISIBLE);
          PathVerify.getInstance(context).showVerifyPic(pathVerifyView, encryptData);
          mTipTv.setVisibility(View.INVISIBLE);
          showIntroDialog();
        }
      }

      @Override
      public void onError(String errorMsg, int errorCode) {
        pathChangeTv.setEnabled(true);
        if (!TextUtils.isEmpty(errorMsg)) {
          showError(errorMsg);
          // A 404 only shows the message in the tip and leaves the picture area as it was. Any
          // other code swaps the picture for the error panel, whose click calls changePath. An
          // empty errorMsg changes nothing beyond re-enabling the button.
          if (errorCode != 404) {
            pathLayout.setBackgroundColor(ContextCompat.getColor(context, R.color.page_bg_color_default));
            pathErrorLy.setVisibility(View.VISIBLE);
            pathVerifyView.setVisibility(View.GONE);
          }
        }
      }
    });
    task.executeOnExecutor(AppApplication.instance.getWorkerPool());
  }

  /**
   * 请求服务器验证路径正确性
   */
  private void verifyPath(Map<String, String> query) {
    showTip(AppCommonUtils.getStringSafe(context,R.string.verifying));
    // Touch stays off while the check runs, so a new gesture can't send a second request. Both
    // callbacks turn touch back on.
    if (pathVerifyView != null) {
      pathVerifyView.setTouchable(false);
    }
    VerifyPathTask task = new VerifyPathTask(getAutoCancelController(), query, new PathVerifyCallback<VerifyPathData>() {
      @Override
      public void onSuccess(VerifyPathData pathData) {
        if (pathVerifyView != null) {
          pathVerifyView.setTouchable(true);
        }
        // A result of 0 counts as success. Any other value shows the error tip, and showError
        // clears the traced path so the same picture can be tried again.
        if (pathData.getVerifyResult()==0) {
          mTipTv.setVisibility(View.INVISIBLE);
          ToastUtils.showShort(context,AppCommonUtils.getStringSafe(context,R.string.verify_success));
          setResult(Activity.RESULT_OK);
          finish();
        } else {
          showError(AppCommonUtils.getStringSafe(context,R.string.verify_error));
        }
      }

      @Override
      public void onError(String errorMsg, int errorCode) {
        if (pathVerifyView != null) {
          pathVerifyView.setTouchable(true);
        }

        if(errorCode == -10007){ //错误码 -10007 时重新获取验证图
          refreshVerifyPic();
        }else{
          showError(errorMsg);
        }
      }
    });
    task.executeOnExecutor(AppApplication.instance.getWorkerPool());
  }

  /**
   * Uses grey text for progress messages. showError uses the same view in red and also clears the
   * path view.
   */
  private void showTip(String tip){
    mTipTv.setText(tip);
    mTipTv.setVisibility(View.VISIBLE);
    mTipTv.setTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
  }

  private void showError(String error) {
    mTipTv.setVisibility(View.VISIBLE);
    mTipTv.setText(error);
    mTipTv.setTextColor(ContextCompat.getColor(context, R.color.circle_progress_color_red));
    pathVerifyView.clear();
  }

  private void updateTexts(){
    mTitleTv.setText(AppCommonUtils.getStringSafe(context, R.string.verify_title));
    pathChangeTv.setText(AppCommonUtils.getStringSafe(context, R.string.path_change));
  }

  @OnClick(R.id.path_error_layout)
  void changePath(){
    refreshVerifyPic();
  }

  @OnClick(R.id.verify_close)
  void close() {
    finish();
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // A finger-down outside the window is consumed here, so the superclass's touch-outside
    // handling, which can finish a dialog-styled activity, never sees it. The close icon finishes
    // the screen through close.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {

      if (AppCommonUtils.isTouchOutsideWindow(this, event)) {
        return true;
      }
    }
    return super.onTouchEvent(event);
  }

  @Override
  public void finish() {
    super.finish();
    // Passing 0, 0 after super.finish removes the exit animation.
    overridePendingTransition(0, 0);
  }

  @Override
  protected void onPause() {
    super.onPause();
    // Cleared on pause as well as on destroy, so start can open a new instance once this one is no
    // longer in front.
    isActive = false;
  }

  @Override
  public void onDestroy(){
    super.onDestroy();
    isActive = false;
  }
}
