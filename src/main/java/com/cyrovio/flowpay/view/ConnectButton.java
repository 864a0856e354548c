package com.cyrovio.flowpay.view;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class ConnectButton extends LinearLayout {

    public LinearLayout connectArea;
    public ImageView icon;
    public TextView label;

    // 0: idle, 1: connecting, 2: ordering, 3: connected
    private int status = 0;
    Animation animation;
    private Context context;

    public ConnectButton(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public ConnectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public ConnectButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    @RequiresApi(value = Build.VERSION_CODES.LOLLIPOP)
    public ConnectButton(Context context, AttributeSet attrs, int defStyleAttr,
                         int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        initViews();
    }

    private void initViews() {
        View v = View.inflate(context, R.layout.view_connect_button, this);

        connectArea = (LinearLayout) v.findViewById(R.id.connect_view_area);
        icon = (ImageView) v.findViewById(R.id.img);
        label = (TextView) v.findViewById(R.id.content);
        refreshState();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        refreshState();
    }

    public void refreshState() {
        switch (status) {
            case 0:
                showIdle();
                break;
            case 1:
                showConnecting();
                break;
            case 2:
                showInOrder();
                break;
            case 3:
                showConnected();
                break;
            default:
                showIdle();
                break;
        }
    }

    private void showIdle() {
        connectArea.setBackgroundResource(R.drawable.connect_btn_bg);

        icon.clearAnimation();
        icon.setImageResource(R.drawable.connect_img);

        label.setText("连接");
    }

    private void showConnecting() {
        if (!"连接中".equals(label.getText())) {
            connectArea.setBackgroundResource(R.drawable.connect_btn_bg);
            icon.setImageResource(R.drawable.connecting);
            animation = AnimationUtils.loadAnimation(context, R
                    .anim.anim_connecting);

            icon.post(new Runnable() {
                @Override
                public void run() {
                    icon.clearAnimation();
                    icon.startAnimation(animation);
                }
            });
            label.setText("连接中");
        } else {
            icon.startAnimation(animation);
        }
    }

    private void showInOrder() {
        connectArea.setBackgroundResource(R.drawable.connect_btn_bg);

        icon.clearAnimation();
        icon.setImageResource(R.drawable.in_order_img);

        label.setText("订购中");
    }

    private void showConnected() {
        if (!"已连接".equals(label.getText())) {
            connectArea.setBackgroundResource(R.drawable
                    .connected_btn_bg);

            icon.setImageResource(R.drawable.connected);
            final Animation connectedAnimation = AnimationUtils
                    .loadAnimation(context, R.anim.anim_connected);

            icon.post(new Runnable() {
                @Override
                public void run() {
                    icon.clearAnimation();
                    icon.startAnimation(connectedAnimation);
                }
            });
            label.setText("已连接");
        }
    }

    public int getButtonStatus() {
        return status;
    }

    public void setButtonStatus(int status){
        this.status = status;
        refreshState();
    }

}
