package com.cyrovio.flowpay.activity;

import android.os.Bundle;

import com.cyrovio.flowpay.R;

public class SecondLevelActivity extends BaseActivity {
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.ui_slide_to_left_enter, R.anim.ui_slide_to_left_exit);
    }
    
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.ui_slide_to_right_enter, R.anim.ui_slide_to_right_exit);
    }
    
}
