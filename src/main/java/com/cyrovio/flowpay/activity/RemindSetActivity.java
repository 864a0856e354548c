package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.HeadView;

/**
 * 提醒设置：推送提醒、提示音、振动（PushNotifier 按这些开关提醒）
 */
public class RemindSetActivity extends SecondLevelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.remind_set);
        HeadView headView = new HeadView(this);
        headView.h_title.setText(R.string.remind_set_title);
        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        SharedPreferences prefs = getSharedPreferences(getPackageName() + "_prefrences", Context.MODE_PRIVATE);
        bind(prefs, R.id.remind_push_alert, "push_alert");
        bind(prefs, R.id.remind_warntone, "warntone");
        bind(prefs, R.id.remind_shake, "shake");
    }

    private void bind(final SharedPreferences prefs, int id, final String key) {
        CheckBox box = (CheckBox) findViewById(id);
        box.setChecked(prefs.getBoolean(key, true));
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                prefs.edit().putBoolean(key, isChecked).commit();
            }
        });
    }
}
