/*
 * Reads the stored coin balance for a view and sends a present request for a phone number, coin
 * amount and message. It reports the outcome through SelectionListener or toasts. sendPresent
 * checks the network first and returns early with a toast when that check throws. Sending casts
 * context to BaseActivity, and so does the error path, so the context passed in must be one.
 */
package com.cyrovio.flowpay.flowprs.present;

import android.content.Context;

import com.cn21.android.BaseResponse;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.VoiceCodeBaseActivity;
import com.cyrovio.flowpay.api.data.UserCoinAndTicketInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.flowprs.task.ApiRequestTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.ToastUtils;

public class FlowPresentPresenter {

    Context context;

    private SelectionListener view;

    public FlowPresentPresenter(SelectionListener view, Context context) {
        this.view = view;
        this.context = context;
    }

    private int getCoinBalance() {
        // Returns 0 when no UserCoinAndTicketInfo is stored, or when loading it throws
        // InstantiationException or IllegalAccessException.
        UserCoinAndTicketInfo userInfo = null;
        try {
            userInfo = (UserCoinAndTicketInfo) PrefsHelper.loadObject(UserCoinAndTicketInfo.class);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return userInfo != null ? userInfo.getCoin() : 0;
    }

    public void loadCoinBalance() {
        view.onIndexSelected(getCoinBalance());
    }

    public void sendPresent(final String phoneNumber, final String coin, final String message) {

        try {
            AppCommonUtils.checkNetworkOrThrow();
        } catch (FPAPIException e) {
            ToastUtils.showShort(context, e.getMessage());
            // 网络检查不通过直接return
            return;
        }
        // The task is tied to the activity's AutoCancelController, and the callback below handles
        // its result.
        ApiRequestTask apiRequestTask = new ApiRequestTask(context, ((BaseActivity) context).getAutoCancelController(), phoneNumber, coin, message, new ErrorCodeCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // On success the view receives the same coin string that was sent.
                view.onTextSelected(coin);

            }

            @Override
            public void onError(Exception e, int errorCode) {
                // Error code -390 opens VoiceCodeBaseActivity with the error message and request
                // code 3906; any other code only shows the message as a toast.
                if (errorCode == -390) {
                    VoiceCodeBaseActivity.start((BaseActivity) context, 0,
                            e.getMessage(), 3906);
                } else {
                    ToastUtils.showShort(context, e.getMessage());
                }
            }
        });
        apiRequestTask.execute();

    }
}
