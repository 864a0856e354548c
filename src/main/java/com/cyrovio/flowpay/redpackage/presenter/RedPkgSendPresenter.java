package com.cyrovio.flowpay.redpackage.presenter;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.SparseArray;

import com.cn21.android.util.AsyncFramework;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.VoiceCodeBaseActivity;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.redpackage.bean.SendRedPkgResultBean;
import com.cyrovio.flowpay.redpackage.callback.RedPkgFormView;
import com.cyrovio.flowpay.redpackage.task.RedPkgSendTask;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.redpackage.ui.RedShareActivity;
import com.cyrovio.flowpay.task.UserCoinAndTicketTask;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;

public class RedPkgSendPresenter
{
    private Context context;
    
    private RedPkgFormView view;
    
    private UserCoinAndTicketInfo coinInfo;
    
    private UserCoinAndTicketTask coinTask;
    
    boolean shouldReset = true;
    
    private int userCoin;
    
    private int needCoin = 0;
    
    public UserCoinAndTicketTask.UserCoinAndTicketCallback coinListener = new UserCoinAndTicketTask.UserCoinAndTicketCallback() {
        
        @Override
        public void onSuccess(UserCoinAndTicketInfo coinInfos)
        {
            if (coinInfos != null)
            { // 获取币数成功
                coinInfo = coinInfos;
                userCoin = coinInfos.getCoin();
                if (coinInfo != null)
                {
                    CharSequence text = Html.fromHtml(context.getResources().getString(
                            R.string.coin_left_count,
                            coinInfo.getCoin() > 0 ? coinInfo.getCoin() : 0));
                    view.setFooter(text.toString());
                }
            }
        }
        
        @Override
        public void onError(String error)
        {
        }
        
    };
    
    public RedPkgSendPresenter(Context context, RedPkgFormView view)
    {
        this.context = context;
        this.view = view;
        refreshView();
    }
    
    public void refreshView()
    {
        view.setOptions((SparseArray)null);
        Spanned text = Html.fromHtml(context.getResources().getString(R.string.coin_left_count, "0"));
        view.setFooter(text.toString());
        text = Html.fromHtml(context.getResources().getString(R.string.red_pkg_coin_count, "0"));
        view.setRichText(text);
        
        userCoin = fetchUserCoin();
        text = Html.fromHtml(context.getResources().getString(R.string.coin_left_count, userCoin));
        view.setFooter(text.toString());
    }
    
    private int fetchUserCoin()
    {
        FlowPayUserInfo userinfo = null;
        try
        {
            userinfo = (FlowPayUserInfo)PrefsHelper.loadObject(FlowPayUserInfo.class);
        }
        catch (InstantiationException e)
        {
            e.printStackTrace();
        }
        catch (IllegalAccessException e)
        {
            e.printStackTrace();
        }
        return userinfo != null ? userinfo.getCoin() : 0;
    }
    
    public void loadCoinInfo()
    {
        if (AppApplication.account != null && AppApplication.account.isAccountEffective()
                && !TextUtils.isEmpty(AppApplication.account.flpToken))
        {
            if (coinTask == null || coinTask.getStatus() == AsyncFramework.Status.FINISHED)
            {
                coinTask = new UserCoinAndTicketTask(((BaseActivity)context).getAutoCancelController(),
                        context, coinListener);
                coinTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
            }
        }
    }
    
    public String getRedNumText()
    {
        return view.getContent();
    }
    
    public String getCoinCountText()
    {
        return view.getTitle();
    }
    
    public String getRedMessage()
    {
        return view.getHint();
    }
    
    public void openHelpPage()
    {
        shouldReset = false;
        String url = context.getString(R.string.redpkg_play_help_url);
        BrowserTaskBean bean = new BrowserTaskBean();
        bean.linkUrl = url;
        bean.name = context.getResources().getString(R.string.red_pkg_how_to_use);
        BrowserLauncher.getInstance().open(context, new UniversalBrowserController(),
                bean, UniversalBrowserController.class.getSimpleName());
    }
    
    public void sendRedPkg(final int redType)
    {
        if (TextUtils.isEmpty(getRedNumText()))
        {
            view.setMessage(true, context.getResources().getString(R.string.redpkgnum_isnull_warning));
            view.setRequired(false);
            return;
        }
        if (TextUtils.isEmpty(getCoinCountText()))
        {
            view.setStatus(true, context.getResources().getString(R.string.redpkgnum_is0_warning));
            view.setRequired(false);
            return;
        }
        boolean required = view.getCount() != 0;
        if (required && validateCoinInput(redType))
        {
            // 余额不足判断
            if (userCoin < needCoin)
            {
                if (AppCommonUtils.isNetworkAvailable(context))
                {
                    AppCommonUtils.openMainTabOrder(context);
                }
                else
                {
                    SmsErrorMessages.getErrorMessage(context, -404, "");
                }
            }
            else
            {
                if (redType == 1)
                {
                    // 拼手气
                    StatUtils.trackCustomEvent(context, "put_cointored_lucky", null);
                }
                else
                {
                    // 普通
                    StatUtils.trackCustomEvent(context, "put_cointored_gen", null);
                }
                RedPkgSendTask mSendTask = new RedPkgSendTask(context,
                        ((BaseActivity)context).getAutoCancelController(),
                        getCoinCountText(), getRedNumText(),
                        String.valueOf(redType), getRedMessage(), "",
                        new ErrorCodeCallback<SendRedPkgResultBean>() {
                            @Override
                            public void onSuccess(SendRedPkgResultBean retObj)
                            {
                    
                                String userName = "";
                                if (AppApplication.account != null)
                                {
                                    if (!TextUtils.isEmpty(AppApplication.account.nickName))
                                    {
                                        userName = AppApplication.account.nickName;
                                    }
                                    else if (!TextUtils.isEmpty(AppApplication.account.userName))
                                    {
                                        userName = StringUtils.maskPhoneSafe(AppApplication.account.getUserName());
                                    }
                                }
                                RedPkgMainActivity.savedTabIndex = -1;
                                RedShareActivity.startShare(context,
                                        retObj.getRedId(),
                                        String.valueOf(redType),
                                        getRedMessage(),
                                        userName + context.getResources().getString(R.string.send_a_redpkg),
                                        retObj.getGetRedInfoUrl(),
                                        R.drawable.redpkg_share_icon, false);
                            }
                    
                            @Override
                            public void onError(Exception ex, int code)
                            {
                                if (code == -10000)
                                {
                                    ToastUtils.showShortRes(context, R.string.insert_redpkg_fail);
                                }
                                else if (code == -390)
                                { // 提示语音码
                                    VoiceCodeBaseActivity.start(((BaseActivity)context), 3, ex.getMessage(), 3909);
                                }
                                else
                                {
                                    ToastUtils.showShort(context, ex.getMessage());
                                }
                            }
                        });
                mSendTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
            }
        }
    }
    
    public int validateInput(int retOption, int viewId)
    {
        String content = view.getContent();
        String coinCount = view.getTitle();
        int rednum = parseCount(content);
        int singleCoin = parseCount(coinCount);
        int retCode = 1;
        if (R.id.red_pkg_num_input == viewId)
        {
            if (rednum == 0)
            {
                retCode = -1;
                view.setMessage(true, context.getResources().getString(R.string.redpkgnum_isempty_warning));
            }
            if (retOption == 1)
            {
                needCoin = singleCoin;
                if (rednum > 100)
                {
                    retCode = -1;
                    view.setMessage(true, context.getResources().getString(R.string.redpkgnum_over100_warning));
                }
                if (singleCoin > 0 && singleCoin < rednum)
                {
                    retCode = -3;
                    view.setStatus(true, context.getResources().getString(R.string.redpkgnum_less_warning));
                }
                else
                {
                    view.setStatus(false, "");
                }
            }
            else if (retOption == 0)
            {
                if (rednum == -1)
                {
                    rednum = 0;
                }
                if (singleCoin == -1)
                {
                    singleCoin = 0;
                }
                needCoin = rednum * singleCoin;
                if (rednum > 100)
                {
                    retCode = -1;
                    view.setMessage(true, context.getResources().getString(R.string.redpkgnum_over100_warning));
                }
                if (rednum == 0
                        && singleCoin > 500
                        || rednum != 0
                        && singleCoin * rednum > 500)
                {
                    view.setStatus(true, context.getResources().getString(R.string.red_pkg_to_big));
                }
                else
                {
                    view.setStatus(false, "");
                }
            }
        }
        else if (R.id.coin_count_input == viewId)
        {
            if (singleCoin == 0)
            {
                retCode = -1;
                view.setStatus(true, context.getResources().getString(R.string.redpkgnum_is0_warning));
            }
            
            if (retOption == 1)
            {
                needCoin = singleCoin;
                if (singleCoin > 500)
                {
                    retCode = -2;
                    view.setStatus(true, context.getResources().getString(R.string.red_pkg_to_big));
                }
            }
            else if (retOption == 0)
            {
                if (rednum == -1)
                {
                    rednum = 0;
                }
                if (singleCoin == -1)
                {
                    singleCoin = 0;
                }
                needCoin = rednum * singleCoin;
                
                if (rednum == 0
                        && singleCoin > 500
                        || rednum != 0
                        && singleCoin * rednum > 500)
                {
                    retCode = -2;
                    view.setStatus(true, context.getResources().getString(R.string.red_pkg_to_big));
                }
            }
        }
        if (R.id.red_pkg_num_input == viewId && retCode > 0)
        {
            view.setMessage(false, "");
        }
        if (R.id.coin_count_input == viewId && retCode > 0)
        {
            view.setStatus(false, "");
        }
        
        boolean required = view.getCount() != 0 && parseCount(view.getContent()) >= 0 && parseCount(view.getTitle()) >= 0;
        if (!required)
        {
            needCoin = 0;
        }
        Spanned text = Html.fromHtml(context.getResources().getString(
                R.string.red_pkg_coin_count, needCoin > 0 ? needCoin : 0));
        view.setRichText(text);
        view.setRequired(required);
        // 余额不足判断
        if (userCoin >= needCoin)
        {
            // 正常标识
            view.setHint(context.getResources().getString(R.string.insert_redpkg));
        }
        else
        {
            // 余额不足标识
            view.setHint(context.getResources().getString(R.string.notenough_flowcoin_earncoin));
        }
        return retCode;
    }
    
    public boolean validateCoinInput(int retOption)
    {
        String coinCount = view.getTitle();
        String content = view.getContent();
        int singleCoin = parseCount(coinCount);
        int rednum = parseCount(content);
        if (retOption == 1 && rednum > 0 && singleCoin > 0 && singleCoin < rednum)
        {
            view.setStatus(true, context.getResources().getString(R.string.redpkgnum_less_warning));
        }
        boolean required = view.getCount() != 0 && rednum >= 0 && singleCoin >= 0;
        Spanned text = Html.fromHtml(context.getResources().getString(
                R.string.red_pkg_coin_count, needCoin > 0 ? needCoin : 0));
        view.setRichText(text);
        view.setRequired(required);
        return required;
    }
    
    private int parseCount(String number)
    {
        int count = -1;
        if (!TextUtils.isEmpty(number))
        {
            count = Integer.valueOf(number);
        }
        return count;
    }
    
    public void resetInputs()
    {
        if (shouldReset)
        {
            view.setLabel("");
            view.setTitle("");
            view.setStatus(false, "");
            view.setSummary("");
            shouldReset = true;
        }
    }
    
}
