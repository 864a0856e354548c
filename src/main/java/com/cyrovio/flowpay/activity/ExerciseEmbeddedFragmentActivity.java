/*
 * Hosts a JoinActivityFragment: after the base activity is created it builds one and shows it
 * through showFragment, whose override just calls the inherited one.
 */
package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrovio.flowpay.activity.fragment.JoinActivityFragment;

/**
 * 宿主activity.
 */
public class ExerciseEmbeddedFragmentActivity extends EmbeddedFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new JoinActivityFragment();
        showFragment(fragment);
    }

    @Override
    protected void showFragment(Fragment fragment) {
        super.showFragment(fragment);
    }
}
