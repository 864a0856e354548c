/*
 * Lets a user change their nickname: the constructor seeds the current nickname from saved
 * preferences, falling back to the logged-in account, and saveNickname compares each entry against
 * it. An unchanged name reports success and closes the screen without any request, while a changed
 * one is sent through RedPkgCheckTask on the network pool, whose result reaches saveCallback. On
 * success the callback stores the view's text in preferences, reloads the shared account, queues a
 * follow-up RedPkgResponseTask and closes the screen; on failure it shows an error message in the
 * view.
 */
package com.cyrovio.flowpay.redpackage.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.cn21.android.Account;
import com.cn21.android.BaseResponse;
import com.cn21.android.PrefsManager;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.redpackage.callback.RedPkgEditView;
import com.cyrovio.flowpay.redpackage.task.RedPkgCheckTask;
import com.cyrovio.flowpay.redpackage.task.RedPkgResponseTask;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.StatUtils;

/**
 *         功能描述: 修改昵称   主持人<br>
 */
public class NicknameEditPresenter extends ActivityNavigator {
    /**
     * Starts as an empty string, so the equals call in saveNickname never meets null, even when
     * neither preferences nor the account hold a nickname.
     */
    private String             nickName = "";

    private Context            context; // 上下文

    private RedPkgEditView     view;

    public NicknameEditPresenter(Context context, RedPkgEditView view) {
        super(context);
        this.context = context;
        this.view = view;

        loadCachedNickname();
    }

    private void loadCachedNickname() {
        Account account = AppApplication.account;
        String cached = PrefsHelper.getUserString("nickName");
        // The preference value wins; the account nickname is read only when the preference is
        // empty, and a null account falls back to an empty string.
        if (TextUtils.isEmpty(cached)) {
            cached = account != null ? account.nickName : "";
        }
        // An empty result leaves the field at its initial empty string.
        if (!TextUtils.isEmpty(cached)) {
            this.nickName = cached;
        }
    }

    public void saveNickname(String nickName) {
        if(TextUtils.isEmpty(nickName)){
            view.setHint("昵称不能为空！");
        }else if(!TextUtils.isEmpty(nickName)) {
            // The comparison is exact and case-sensitive, so "Tom" against a stored "tom" counts
            // as a change and goes to the server.
            if(this.nickName.equals(nickName)) {
                view.setText(context.getResources().getString(R.string.nickname_save_success));
                finishActivity();
            } else {

                // 点击确定时打点
                StatUtils.trackCustomEvent(context, "confirm_from_modifynick", null);

                // The context is cast to BaseActivity, so the presenter must be built with such an
                // activity or this throws ClassCastException.
                RedPkgCheckTask task = new RedPkgCheckTask(context,
                        ((BaseActivity) context).getAutoCancelController(), nickName, saveCallback);
                task.executeOnExecutor(AppApplication.instance.getNetworkPool());
            }
        } else {
            view.setHint(context.getResources().getString(R.string.nickname_isempty_warning));
        }
    }

    /**
     * 保存昵称
     */
    private ErrorCodeCallback<Boolean> saveCallback = new ErrorCodeCallback<Boolean>() {
        @Override
        public void onSuccess(Boolean aBoolean) {
            view.setText(context.getResources().getString(R.string.nickname_save_success));
            PrefsHelper.putUserString("nickName", view.getText());
            // Replaces the static account with one rebuilt from the app-wide preference manager,
            // so later reads of AppApplication.account see the new data.
            AppApplication.account = Account
                    .getAccount(PrefsManager.getInstance(context.getApplicationContext()));
            // Queued without waiting: view.clear and finishActivity run right after, so this
            // task's outcome does not hold up closing the screen.
            new RedPkgResponseTask(((BaseActivity) context).getAutoCancelController(),
                    new ErrorCodeCallback<BaseResponse>() {
                        @Override
                        public void onSuccess(BaseResponse baseBean) {
                            if (baseBean == null || baseBean.result != 0) {
                                return;
                            }

                        }

                        @Override
                        public void onError(Exception ex, int errorCode) {

                        }
                    }).executeOnExecutor(AppApplication.instance.getNetworkPool());
            view.clear();
            finishActivity();
        }

        @Override
        public void onError(Exception ex, int errorCode) {
            // Code 1000 shows the fixed failure string; any other code shows the exception's
            // message.
            if (errorCode == 1000) {
                view.setText(context.getResources().getString(R.string.nickname_save_fail));
            } else {
                view.setText(ex.getMessage());
            }
        }
    };
}
