/*
 * Hosts a single WebFragment in the layout's frame container and closes itself when the fragment
 * reports a back click.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.WebFragment;

public class WebFragmentActivity extends SecondLevelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_framelayout);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        WebFragment webFragment = new WebFragment();
        webFragment.setBackCallback(backCallback);
        ft.replace(R.id.appactivate_framelayout, webFragment);
        ft.commit();
    }

    /**
     * Given to the fragment before the transaction commits, so the fragment's back action ends
     * this whole activity.
     */
    private WebFragment.BackCallback backCallback = new WebFragment.BackCallback() {
        @Override
        public void onBackClicked() {
            finish();
        }
    };
}
