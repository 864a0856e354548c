package com.cyrovio.flowpay.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class DialogHelper {
    public static Dialog showShareFlowPayDialog(final Context context, String phoneNum, String cost, String coinFlow,
                                                boolean flowEnable, int theme, float width, float height, int gravity,
                                                final DialogClickListener listener) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        final Dialog dialog = new Dialog(activity, theme);
        View view = View.inflate(context, R.layout.dialog_share_flow_pay, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        TextView tvCoinFlow = (TextView) view.findViewById(R.id.coin_flow);
        tvCoinFlow.setText(coinFlow);

        TextView tvMain = (TextView) view.findViewById(R.id.mobile);
        tvMain.setText(phoneNum);

        Button confirmBtn = (Button) view.findViewById(R.id.confirm);
        confirmBtn.setText(context.getString(R.string.confirm_pay, cost));
        if (!flowEnable) {
            confirmBtn.setEnabled(false);
            confirmBtn.setBackgroundResource(R.drawable.btn_share_flow_unable_dialog);
            confirmBtn.setText("牛币不足");
        }
        ImageView closeIv = (ImageView) view.findViewById(R.id.exit);
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel(view, dialog);
                }
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm(view, dialog);
                }
                dialog.dismiss();
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            dialog.getWindow().setAttributes(params);
        }
        dialog.show();
        return dialog;
    }


    public static Dialog showOrderFailDialog(final Context context, int theme, float width, float height, int gravity,
                                             final DialogClickListener listener) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }

        final Dialog dialog = new Dialog(activity, theme);
        View view = View.inflate(context, R.layout.dialog_share_flow_order_fail, null);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        Button confirmBtn = (Button) view.findViewById(R.id.confirm);
        Button cancelBtn = (Button) view.findViewById(R.id.cancel);

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancel(view, dialog);
                }
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onConfirm(view, dialog);
                }
                dialog.dismiss();
            }
        });
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            dialog.getWindow().setAttributes(params);
        }
        dialog.show();
        return dialog;
    }


    public static Dialog showOrderSuccessDialog(final Context context, int theme, float width, int gravity) {
        Activity activity = (Activity) context;
        while (activity.getParent() != null) {
            activity = activity.getParent();
        }
        final Dialog dialog = new Dialog(activity, theme);
        View view = View.inflate(context, R.layout.dialog_order_success, null);
        final TextView secondText = (TextView) view.findViewById(R.id.second);
        dialog.setContentView(view);
        dialog.setCancelable(false);

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = (int) width;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = gravity;
            dialog.getWindow().setAttributes(params);
        }
        dialog.show();
        new CountDownTimer(2500, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                secondText.setText(context.getString(R.string.order_success, String.valueOf(millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                dialog.cancel();
            }
        }.start();
        return dialog;
    }

    public interface DialogClickListener {
        void onConfirm(View v, Dialog dialog);

        void onCancel(View v, Dialog dialog);
    }
}
