package com.cyrovio.flowpay.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.cyrovio.flowpay.commonlib.service.FragmentProvider;
import com.cyrovio.flowpay.commonlib.service.ServiceLocator;

public class TabHomeFragmentV22Activity extends EmbeddedFragmentActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentProvider fragmentProvider = (FragmentProvider) ServiceLocator.getInstance().getService(FragmentProvider.class);
        if(null != fragmentProvider){
            showFragment(fragmentProvider.getFragment());
        }
    }

    @Override
    protected void showFragment(Fragment newFragment) {
        super.showFragment(newFragment);
    }

}
