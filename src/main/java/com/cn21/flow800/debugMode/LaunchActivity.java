/*
 * Debug-mode launch screen that only inflates its layout and exposes a public NetModuleDemo method
 * that takes the clicked View.
 */
package com.cn21.flow800.debugMode;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.cyrovio.flowpay.R;

public class LaunchActivity extends Activity {
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView ( R.layout.flow800_launch_activity );
    }

    public void NetModuleDemo ( View button ) {
    }


}
