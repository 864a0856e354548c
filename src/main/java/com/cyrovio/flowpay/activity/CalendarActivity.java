/*
 * Shows a monthly check-in calendar with a reward banner, rules and a tap target over today's
 * cell, and lets the user sign in for the day. onCreate registers two broadcast receivers, builds
 * the views with a grid from the device clock, then loadSignInfo fetches the server's data.
 * showSignInfo rebuilds the grid from the server date, marks the signed days and fills the texts.
 * Tapping the animated marker over today calls sign, which opens a browser page or runs LoginTask
 * and then reloads. The fields redirectWapUrl, signToken, signedDays and todayPosition carry state
 * between these steps.
 */
package com.cyrovio.flowpay.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.task.LoginTask;
import com.cyrovio.flowpay.task.SignInfoTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.LoginInfo;
import com.cyrovio.flowpay.api.data.LoginSignBaseResponse;
import com.cyrovio.flowpay.api.data.SignInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.bean.SignBrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.SignInBrowserController;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.DateUtils;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.LoadingView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 小牛日历
 */
@SuppressLint({"SimpleDateFormat","UseSparseArrays" })
public class CalendarActivity extends SecondLevelActivity implements View.OnClickListener {
    
    // Holds this activity, so anonymous listeners and callbacks can use it as a Context.
    private Context context;
    
    private RelativeLayout backLayout;
    
    private RelativeLayout signAnimLayout;
    
    private ImageView backImage;
    
    private ImageView backOutImage;
    
    private ImageView bannerImage;
    
    private ScrollView scrollView;
    
    private ExceptionView exceptionView;
    
    private TextView yearMonthText, awardText, ruleText, signDaysText,
            linkText, rule3Text;
    
    private ImageView signImage;
    
    private RelativeLayout topView;
    
    private GridView calendarGrid = null;
    
    private CalendarGridAdapter adapter = null;
    
    // Day numbers as strings, such as "5", matched against grid cell texts. It is only ever added
    // to, so entries from earlier loads stay across reloads.
    private Set<String> signedDays = null;
    
    private View noticeView;
    
    // Triggers a reload of sign-in data when its broadcast arrives.
    private SignLoginReceiver signLoginReceiver;
    
    // Closes this screen when its broadcast arrives.
    private SignLoginFinishReceiver finishReceiver;
    
    private ViewFlipper viewFlipper;
    
    // Set from the server response. When non-empty, sign opens this page in a browser instead of
    // running LoginTask.
    private String redirectWapUrl;
    
    // Token from the server response, passed to both the browser page and LoginTask in sign.
    private String signToken;
    
    // Grid position of today's cell, written by the adapter's getView while today is unsigned. The
    // layout listener reads it to place the sign marker.
    private int todayPosition;
    
    // Becomes true when the response carries a coin or data reward. It then decides whether the
    // award and rule texts rotate in the flipper.
    private boolean hasAward = false;
    
    private LoadingView loadingView;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Receivers are registered before the first load, so a broadcast during the initial fetch
        // still triggers a reload or finish.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar);
        context = this;
        registerReceivers();
        initViews();
        loadSignInfo();
    }

    private void initViews() {
        // Every view lookup happens before adjustBannerSize and the grid setup, because both use
        // these fields.
        loadingView = (LoadingView) findViewById(R.id.loadingview);
        exceptionView = (ExceptionView) findViewById(R.id.calendar_error_view);
        topView = (RelativeLayout) findViewById(R.id.calendar_top_view);
        backImage = (ImageView) findViewById(R.id.calendar_back);
        backLayout = (RelativeLayout) findViewById(R.id.calendar_back_layout);
        backOutImage = (ImageView) findViewById(R.id.calendar_back_out);
        bannerImage = (ImageView) findViewById(R.id.calendar_banner);
        scrollView = (ScrollView) findViewById(R.id.calendar_all_view);
        yearMonthText = (TextView) findViewById(R.id.calendar_yearandmonth);
        viewFlipper = (ViewFlipper) findViewById(R.id.calendar_view_flipper);
        awardText = (TextView) findViewById(R.id.calendar_txt);
        ruleText = (TextView) findViewById(R.id.calendar_txt_rule);
        signDaysText = (TextView) findViewById(R.id.calendar_sign_days);
        linkText = (TextView) findViewById(R.id.calendar_link);
        noticeView = findViewById(R.id.calendar_notice);
        signAnimLayout = (RelativeLayout) findViewById(R.id.calendar_anim_layout);
        signImage = (ImageView) findViewById(R.id.calendar_img);
        rule3Text = (TextView) findViewById(R.id.calendar_rule3_tv);
        
        // 调整顶部banner尺寸
        adjustBannerSize();
        
        // 日历部分
        yearMonthText.setText(DateUtils.formatTime(System.currentTimeMillis(),
                0));
        calendarGrid = (GridView) findViewById(R.id.calendar_view);
        signedDays = new HashSet<String>();
        adapter = new CalendarGridAdapter(
                DateUtils.formatTime(System.currentTimeMillis(),
                        1));
        // signedDays is empty at this point, so no cell is marked yet. The call just refreshes the
        // grid.
        adapter.markSigned(signedDays);
        calendarGrid.setAdapter(adapter);
        
        backImage.setOnClickListener(this);
        linkText.setOnClickListener(this);
        exceptionView.setOnClickListener(this);
        backOutImage.setOnClickListener(this);
        
        // The grid's children exist only after layout, so the marker over today's cell has to be
        // placed from a layout callback.
        calendarGrid.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Header cells take positions 0 to 6, so any real day cell is at 7 or more. A
                // value of 0 means getView has not yet recorded an unsigned today.
                if (todayPosition > 0) {
                    View today = calendarGrid.getChildAt(todayPosition);
                    FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(signAnimLayout.getLayoutParams());
                    // Offsets the marker 10dp right of and 10dp above today's cell, using the
                    // cell's position inside the grid.
                    param.setMargins(today.getLeft() + AppCommonUtils.dp2px(context, 10.0F),
                            today.getTop() - AppCommonUtils.dp2px(context, 10.0F), 0, 0);
                    signAnimLayout.setVisibility(View.VISIBLE);
                    signAnimLayout.setLayoutParams(param);
                    signImage.clearAnimation();
                    signImage.startAnimation(AnimationUtils.loadAnimation(context, R.anim.calendar_sign_anim));
                    signAnimLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sign(false);
                            StatUtils.trackCustomEvent(context,
                                    "sign_clicked", null);
                        }
                    });
                    // Removed only after a successful placement. Until then the listener keeps
                    // firing on each layout pass.
                    calendarGrid.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
            }
        });
    }
    
    // Gives the banner the full screen width and a height of 0.4375 times that width. For example,
    // a width of 1080 gives 472.5, cut to 472.
    private void adjustBannerSize() {
        int bannerHeight = (int) (AppConstants.screenWidth * 0.4375);
        RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                AppConstants.screenWidth, bannerHeight);
        bannerImage.setLayoutParams(bannerParams);
    }
    
    // Both receivers are matched by action string alone. Any broadcast using these actions reloads
    // or closes the screen until onDestroy unregisters them.
    private void registerReceivers() {
        signLoginReceiver = new SignLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("CalendarSignLoginAction");
        registerReceiver(signLoginReceiver, filter);
        
        finishReceiver = new SignLoginFinishReceiver();
        IntentFilter filter2 = new IntentFilter();
        filter2.addAction("SignLoginFinish");
        registerReceiver(finishReceiver, filter2);
    }
    
    private void unregisterReceivers() {
        if (signLoginReceiver != null) {
            unregisterReceiver(signLoginReceiver);
        }
        if (finishReceiver != null) {
            unregisterReceiver(finishReceiver);
        }
    }
    
    // Runs SignInfoTask on the application's worker pool. The task is tied to the auto-cancel
    // controller, which onDestroy cancels. On success the data is rendered; on error the retry
    // view is shown with a toast.
    private void loadSignInfo() {
        new SignInfoTask(getAutoCancelController(), this, new SignInfoTask.SignInfoCallback() {
            @Override
            public void onSuccess(SignInfoList signInfoList) {
                showSignInfo(signInfoList);
            }

            @Override
            public void onError(String errorMessage) {
                showState(2);
                ToastUtils.showShort(context, errorMessage);
            }
            
        }).executeOnExecutor(AppApplication.instance.getWorkerPool());
    }
    
    // Checks the network first; a failure arrives as FPAPIException and is shown as a toast. With
    // a redirect URL, the sign-in page opens with the token. Otherwise LoginTask runs, but only
    // when alreadyShowCoupon is false. Every caller in this class passes false.
    private void sign(boolean alreadyShowCoupon) {
        try {
            AppCommonUtils.checkNetworkOrThrow();
            if (!TextUtils.isEmpty(redirectWapUrl)) {
                SignBrowserTaskBean browserBean = new SignBrowserTaskBean();
                browserBean.linkUrl = redirectWapUrl;
                browserBean.signToken = signToken;
                // Fixed origin code sent to the sign-in page with the link and token.
                browserBean.comeType = "0003";
                BrowserLauncher.getInstance().launch(context, 
                        new SignInBrowserController(), browserBean, 
                        SignInBrowserController.class.getSimpleName());
            } else {
                if (!alreadyShowCoupon) {
                    LoginTask loginTask = new LoginTask(getAutoCancelController(), this, signToken, new LoginTask.LoginCallback() {
                        @Override
                        public void onSuccess(final LoginSignBaseResponse loginResponse) {
                            // If all four reward amounts are zero, only the server message is
                            // toasted. Any non-zero reward shows the reward dialog instead.
                            if (loginResponse.getCoin() == 0 && 
                                    loginResponse.getExp() == 0 &&
                                    loginResponse.getSpCoin() == 0 &&
                                    loginResponse.getSpFlow() == 0) {
                                ToastUtils.showShort(CalendarActivity.this, loginResponse.msg);
                            } else {
                                DialogFactory.showSignLoginDialog(context, R.style.myDialog, loginResponse, 
                                        true, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                                        Gravity.CENTER, new DialogFactory.SignLoginListener() {
                                        @Override
                                        public void onSignClicked(View view,
                                                Dialog dialog) {
                                            // The dialog's sign button opens sharing with the
                                            // share icon, message, title and URL from the login
                                            // response.
                                            CommonShareActivity.startShare(context, loginResponse.getShareIconUrl(),
                                                    loginResponse.getShareMsg(), loginResponse.getShareTitle(), 
                                                    loginResponse.getShareUrl());
                                        }

                                        @Override
                                        public void onCouponClicked(View view, Dialog dialog) {
                                            // The coupon page opens only when the response carries
                                            // a ticket. The activity finishes either way.
                                            if (!TextUtils.isEmpty(loginResponse
                                                    .getTicket())) {
                                                String promotion = getResources()
                                                        .getString(
                                                                R.string.promotion_ticket);
                                                BrowserTaskBean taskBean = new BrowserTaskBean();
                                                taskBean.linkUrl = promotion;
                                                taskBean.name = "我的优惠券";
                                                BrowserLauncher
                                                        .getInstance()
                                                        .launch(
                                                                context,
                                                                new UniversalBrowserController(),
                                                                taskBean,
                                                                UniversalBrowserController.class
                                                                        .getSimpleName());
                                            }
                                            finish();
                                        }
                                });
                            }
                            // Reloads after either branch, so the new signed day and counters
                            // appear. This call does not wait for the dialog to close.
                            loadSignInfo();
                        }

                        @Override
                        public void onFailure(int errorCode, String errorMessage) {
                            // Error -390 opens voice code verification with request code 3901.
                            // Error -293 opens path verification with 4001. onActivityResult
                            // retries sign for both codes.
                            if (errorCode == -390) {
                                VoiceCodeBaseActivity.start((BaseActivity)context, 0, TextUtils.isEmpty(errorMessage) ? "" : errorMessage, 3901);
                            } else if (errorCode == -293) {
                                PathVerifyActivity.start(CalendarActivity.this, "1", "", 4001);
                            } else {
                                ToastUtils.showShort(context, errorMessage);
                            }
                        } 
                    });
                    loginTask.execute();
                }
            }
        } catch (FPAPIException e) {
            ToastUtils.showShort(this, e.getMessage());
        }
    }
    
    // State 0 shows the content, 1 shows the loading view, and 2 shows the error view as a reload
    // prompt with the back bar. Any other value changes nothing.
    private void showState(int state) {
        switch (state) {
        case 0:
            scrollView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            exceptionView.setVisibility(View.GONE);
            backLayout.setVisibility(View.GONE);
            break;
        case 1:
            scrollView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            backLayout.setVisibility(View.GONE);
            exceptionView.setVisibility(View.GONE);
            break;
        case 2:
            scrollView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            backLayout.setVisibility(View.VISIBLE);
            exceptionView.setVisibility(View.VISIBLE);
            // Enabled so the click on calendar_error_view in onClick can start a reload.
            exceptionView.setEnabled(true);
            exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
            exceptionView.setExceptionTextColor(ContextCompat.getColor(context,
                    R.color.login_text_gray));
            exceptionView.setExceptionText(getResources().getString(
                    R.string.reload));
            break;
        default:
                break;
            }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.calendar_back:
        case R.id.calendar_back_out:
            finish();
            break;
        case R.id.calendar_error_view:
            // Switches to the loading look directly before reloading, the same visibility as
            // showState(1).
            backLayout.setVisibility(View.GONE);
            exceptionView.setVisibility(View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            loadSignInfo();
            break;
        case R.id.calendar_link:
            StatUtils.trackCustomEvent(context, "calendar_link", null);
            // The rule link toggles the notice: visible collapses it, anything else expands it.
            if (noticeView.getVisibility() == View.VISIBLE) {
                collapseRule();
            } else {
                expandRule();
            }
            break;
        default:
            break;
        }
    }
    
    private void collapseRule() {
        Drawable drawable = ContextCompat.getDrawable(context,
                R.drawable.calendar_down);
        // setCompoundDrawables draws only within the drawable's bounds, so the bounds are set to
        // its minimum size first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        linkText.setCompoundDrawables(null, null, drawable, null);
        noticeView.setVisibility(View.GONE);
    }
    
    private void expandRule() {
        Drawable drawable = ContextCompat.getDrawable(context,
                R.drawable.calendar_up);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                drawable.getMinimumHeight());
        linkText.setCompoundDrawables(null, null, drawable, null);
        noticeView.setVisibility(View.VISIBLE);
        // Posted so the scroll runs after the now-visible notice has been laid out. fullScroll
        // then reaches the new bottom.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }
    
    // Null-checked because the receiver-driven reload can call this path. It hides the marker once
    // today appears in the signed list.
    private void hideSignAnim() {
        if (signAnimLayout != null) {
            signAnimLayout.setVisibility(View.GONE);
        }
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. Both verification request codes retry sign(false); cancelled or
        // unknown results are ignored.
        switch (resultCode) {
        case RESULT_OK:
            if (requestCode == 3901) {
                sign(false);
            } else if (requestCode == 4001) {
                sign(false);
            }
            break;
        default:
            break;
        }
    }

    /**
     * 显示签到信息
     *
     * @param signInfoList
     */
    private void showSignInfo(final SignInfoList signInfoList) {
        // Rewards default to 0 and day to -1, so a null response skips all rendering and only
        // shows the content state.
        int spCoin = 0;
        int spFlow = 0;
        int day = -1;
        if (null != signInfoList) {
            List<LoginInfo> signList = signInfoList.getLoginList();
            String bannerPic = signInfoList.getBannerUrl();
            String signRule = signInfoList.getRuleDesc();
            String curDate = signInfoList.getCurrentDate();
            String bannerLink = signInfoList.getAdUrl();
            int signDays = signInfoList.getSignDays();
            spCoin = signInfoList.getSpCoin();
            spFlow = signInfoList.getSpFlow();
            signInfoList.getCoin();
            signInfoList.getExp();
            redirectWapUrl = signInfoList.getRedirectWapUrl();
            signToken = signInfoList.getSignToken();
            day = -1;
            // Calendar field 5 is DAY_OF_MONTH. If the server date fails to parse, day stays -1
            // and no signed date equals it.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                c.setTime(sdf.parse(signInfoList.getCurrentDate()));
                day = c.get(5);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Builds the reward text from the amounts. For example, spCoin 5 and spFlow 10 give
            // the rule argument "5牛+10M"; only coin gives "5牛". With no reward the third rule line
            // is hidden.
            if (spCoin > 0 && spFlow > 0) {
                hasAward = true;
                awardText.setText(Html.fromHtml(getResources().getString(R.string.calendar_award, spCoin, spFlow)));
                rule3Text.setText(Html.fromHtml(getResources().getString(R.string.calendar_rule_3, spCoin + "牛" + "+" + spFlow + "M")));
            } else if (spCoin > 0) {
                hasAward = true;
                awardText.setText(Html.fromHtml(getResources().getString(R.string.calendar_award_coin, spCoin)));
                rule3Text.setText(Html.fromHtml(getResources().getString(R.string.calendar_rule_3, spCoin + "牛")));
            } else if (spFlow > 0) {
                hasAward = true;
                awardText.setText(Html.fromHtml(getResources().getString(R.string.calendar_award_flow, spFlow)));
                rule3Text.setText(Html.fromHtml(getResources().getString(R.string.calendar_rule_3, spFlow + "M")));
            } else {
                rule3Text.setVisibility(View.GONE);
            }
            // An empty rule description leaves ruleText with whatever it already held, and the
            // checks below read that current text.
            if (!TextUtils.isEmpty(signRule)) {
                ruleText.setText(signRule);
            }
            // 有牛币或流量奖励时轮播显示，否则静态显示签到规则
            if (hasAward && !TextUtils.isEmpty(ruleText.getText())) {
                viewFlipper.startFlipping();
            } else if (!TextUtils.isEmpty(ruleText.getText())) {
                awardText.setText(ruleText.getText());
                viewFlipper.stopFlipping();
            }
            // The default award text is used only when both texts are still empty.
            if (TextUtils.isEmpty(awardText.getText()) && TextUtils.isEmpty(ruleText.getText())) {
                awardText.setText(getResources().getString(R.string.calendar_award_default));
            }
            showBanner(bannerPic, bannerLink);
            // Rebuilding the days resets every signed flag to false. markSigned below restores
            // them, but it runs only when the signed list is non-empty.
            adapter.setDate(signInfoList.getCurrentDate());
            adapter.notifyDataSetChanged();
            if (signList != null && signList.size() > 0) {
                for (int i = 0; i < signList.size(); i++) {
                    // 已签到
                    int d = signList.get(i).getDate();
                    // Stored as a decimal string so it equals the cell text built by buildDays.
                    // For example, day 7 becomes "7".
                    signedDays.add("" + d);
                    if (day == d) {
                        hideSignAnim();
                    }
                }
                adapter.markSigned(signedDays);
            }
            if (signDays > 0) {
                signDaysText.setText(Html.fromHtml(getResources().getString(R.string.calendar_days, signDays)));
            } else {
                signDaysText.setText(Html.fromHtml(getResources().getString(R.string.calendar_tips)));
            }
            // Replaces the device-clock header with the server date. On a parse failure the
            // earlier text stays.
            try {
                yearMonthText.setText(DateUtils.formatTime(sdf.parse(curDate).getTime(),
                        0));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        showState(0);
    }

    private void showBanner(String bannerPic, final String bannerLink) {
        // Without a picture URL, the bundled banner is set as the background. The same drawable is
        // also the loader's placeholder resource.
        if (!TextUtils.isEmpty(bannerPic)) {
            ImageLoaderHelper.getInstance().displayImageWithResource(
                    bannerPic,
                    bannerImage,
                    R.drawable.calendar_banner, 0);
        } else {
            bannerImage.setBackgroundResource(R.drawable.calendar_banner);
        }
        // The banner becomes clickable only when a link is present. Each load with a link installs
        // a fresh listener.
        if (!TextUtils.isEmpty(bannerLink)) {
            topView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BrowserTaskBean browserTaskBean = new BrowserTaskBean();
                    browserTaskBean.linkUrl = bannerLink;
                    BrowserLauncher.getInstance().launch(context, 
                            new UniversalBrowserController(), browserTaskBean, 
                            UniversalBrowserController.class.getSimpleName());
                }
            });
        }
    }

    @Override
    public void onDestroy() {
        // Cancels work tracked by the auto-cancel controller, which both SignInfoTask and
        // LoginTask received. Then the receivers are unregistered before the superclass teardown.
        AutoCancelController acc = getAutoCancelController();
        if (acc != null) {
            acc.cancelAll();
        }
        unregisterReceivers();
        super.onDestroy();
    }
    
    private class SignLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Checks the action again even though the filter has only this action. Null or other
            // actions are ignored.
            if (!TextUtils.isEmpty(action) && action.equals("CalendarSignLoginAction")) {
                loadSignInfo();
            }
        }
        
    }
    
    private class SignLoginFinishReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action) && action.equals("SignLoginFinish")) {
                finish();
            }
        }
        
    }
    
    // Feeds the GridView a map from position to cell. Seven weekday headers come first, then blank
    // padding cells, then day numbers 1 through the month's last day.
    private class CalendarGridAdapter extends BaseAdapter {
        
        HashMap<Integer, DayItem> dayItems = null;
        
        LayoutInflater inflater = null;
        
        /**
         * Day of month from the date last passed to buildDays. getView compares cell texts with it
         * to find today's cell.
         */
        private int today = -1;
        
        /**
         * If the time string does not parse, the map stays null and getCount returns 0, so the
         * grid is empty.
         */
        public CalendarGridAdapter(String time) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                c.setTime(sdf.parse(time));
                buildDays(c);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        
        public void setDate(String time) {
            Calendar c = Calendar.getInstance();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                c.setTime(sdf.parse(time));
                buildDays(c);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        
        /**
         * Creates a new map each time, so every earlier signed flag is lost. The inflater is
         * fetched here because getView needs it and this runs before any cell is drawn.
         */
        private void buildDays(Calendar calendar) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            dayItems = new HashMap<Integer, DayItem>();
            int cursor = 0;
            DayItem holder = new DayItem();
            holder.text = "日";
            holder.signed = false;
            dayItems.put(cursor++, holder);
            
            holder = new DayItem();
            holder.text = "一";
            holder.signed = false;
            dayItems.put(cursor++, holder);
            
            holder = new DayItem();
            holder.text = "二";
            holder.signed = false;
            dayItems.put(cursor++, holder);
            
            holder = new DayItem();
            holder.text = "三";
            holder.signed = false;
            dayItems.put(cursor++, holder);
            
            holder = new DayItem();
            holder.text = "四";
            holder.signed = false;
            dayItems.put(cursor++, holder);
            
            holder = new DayItem();
            holder.text = "五";
            holder.signed = false;
            dayItems.put(cursor++, holder);
            
            holder = new DayItem();
            holder.text = "六";
            holder.signed = false;
            dayItems.put(cursor++, holder);
            // Day cells start after the 7 header cells, so their keys begin at 7.
            int i = dayItems.size();
            today = calendar.get(Calendar.DATE);
            // Moves to the 1st of the month. Sunday has DAY_OF_WEEK 1, so preMonthRelax counts
            // blank cells before day 1. For example, a 30-day month starting Wednesday (4) gives 3
            // blanks: j runs 0 to 32, cells 0 to 2 are empty and j=3 is day 1. That makes 40
            // entries in all.
            calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
            int preMonthRelax = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            int dayInMonth = calendar.getActualMaximum(Calendar.DATE);
            for (int j = 0; j < (dayInMonth + preMonthRelax); j++) {
                int day = j - preMonthRelax + 1;
                String dayStr = String.valueOf(day);
                if (day <= 0) {
                    dayStr = "";
                }
                holder = new DayItem();
                holder.text = dayStr;
                holder.signed = false;
                dayItems.put(j + i, holder);
            }
        }
        
        /**
         * Marks a cell when its text equals an entry in the activity's signedDays. Headers never
         * match a numeric entry, and blanks match only an empty entry. It only sets flags, so
         * cells already signed stay signed.
         */
        public void markSigned(Set<String> signedDays) {
            if (dayItems != null) {
                for (int t = 0; t < dayItems.size(); t++) {
                    DayItem holder = dayItems.get(t);
                    String text = holder.text;
                    for (String day : CalendarActivity.this.signedDays) {
                        if (text.equals(day)) {
                            holder.signed = true;
                            break;
                        }
                    }
                    dayItems.put(t, holder);
                }
                notifyDataSetChanged();
            }
        }
        
        /**
         * Returns 0 before any successful buildDays, so the grid shows nothing instead of reading
         * a null map.
         */
        @Override
        public int getCount() {
            return dayItems != null ? dayItems.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dayItems != null ? dayItems.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled cells keep the previous cell's text color, background and dot state. Each
            // branch below therefore sets them again for this item.
            DayViewHolder holder = null;
            if (convertView == null) {
                holder = new DayViewHolder();
                convertView = inflater.inflate(R.layout.calendar_item, null);
                holder.textView = (TextView) convertView.findViewById(R.id.txt);
                holder.dotView = (ImageView) convertView.findViewById(R.id.sign_dot);
                convertView.setTag(holder);
            } else {
                holder = (DayViewHolder) convertView.getTag();
            }
            DayItem dayItem = (DayItem) getItem(position);
            holder.textView.setText(dayItem.text);
            // Headers and blank padding use the plain day color and no background.
            if (TextUtils.isEmpty(dayItem.text) || !StringUtils.isNumeric(dayItem.text)) {
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.calendar_day));
                holder.textView.setBackgroundResource(0);
            }
            // The dot shows only on today's cell when it is signed. Other cells hide it. An
            // unsigned today keeps whatever visibility the recycled view had.
            if (dayItem.text.equals("" + today)) {
                // 今天
                if (dayItem.signed) {
                    holder.dotView.setVisibility(View.VISIBLE);
                }
            } else {
                holder.dotView.setVisibility(View.INVISIBLE);
            }
            // 今天未签到时记录其位置，用于显示签到动画
            if (dayItem.signed) {
                holder.textView.setBackgroundResource(R.drawable.calendar_item_bg);
                holder.textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            } else {
                holder.textView.setBackgroundResource(0);
                if (dayItem.text.equals("" + today)) {
                    todayPosition = position;
                }
            }
            return convertView;
        }
        
    }
    
    // Caches the two child views of an inflated cell in its tag, so reused cells skip
    // findViewById.
    private class DayViewHolder {
        public TextView textView;
        public ImageView dotView;
    }
    
    // One grid cell: a weekday label, an empty padding text or a day number, plus its signed flag.
    private class DayItem {
        public String text;
        public boolean signed = false;
    }
}
