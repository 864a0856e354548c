package com.cyrovio.flowpay.activity;

import android.os.Bundle;

import com.cyrovio.flowpay.R;

public class FirstLevelActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, R.anim.ui_slide_to_right_exit);
    }
}
