/*
 * Hosts a single MoreFragment, placing it in the frame container of a generic layout through one
 * replace transaction committed in onCreate.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.MoreFragment;

public class MoreActivity extends SecondLevelActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic_framelayout);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        MoreFragment fragment = new MoreFragment();
        // replace removes any fragment already in the container, so after the activity is
        // recreated only the new instance remains.
        transaction.replace(R.id.appactivate_framelayout, fragment);
        transaction.commit();
    }
}
