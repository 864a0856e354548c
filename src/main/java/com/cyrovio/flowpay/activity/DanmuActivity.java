package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.Random;

/**
 * 网络繁忙时的弹幕界面：输入的文字从右向左飘过
 */
public class DanmuActivity extends SecondLevelActivity implements View.OnClickListener {

    private FrameLayout danmuArea;
    private EditText danmuInput;
    private final Random random = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.danmu_layout);
        HeadView headView = new HeadView(this);
        headView.h_title.setText("发个弹幕");
        headView.h_right.setVisibility(View.GONE);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(this);
        danmuArea = (FrameLayout) findViewById(R.id.danmu_area);
        danmuInput = (EditText) findViewById(R.id.danmu_input);
        findViewById(R.id.danmu_send_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left:
                finish();
                break;
            case R.id.danmu_send_btn:
                String text = danmuInput.getText().toString().trim();
                if (!TextUtils.isEmpty(text)) {
                    danmuInput.setText("");
                    showDanmu(text);
                }
                break;
            default:
                break;
        }
    }

    private void showDanmu(String text) {
        final TextView danmu = new TextView(this);
        danmu.setText(text);
        danmu.setTextSize(18);
        danmu.setSingleLine(true);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = random.nextInt(Math.max(1, danmuArea.getHeight() - 60));
        danmuArea.addView(danmu, params);
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                Animation.RELATIVE_TO_PARENT, -1f, Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0);
        animation.setDuration(5000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                danmuArea.post(new Runnable() {
                    @Override
                    public void run() {
                        danmuArea.removeView(danmu);
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        danmu.startAnimation(animation);
    }
}
