package com.cyrovio.flowpay.commonlib.service;

import android.support.v4.app.Fragment;

/**
 * 提供一个页面的Fragment，由程序启动时登记到 ServiceLocator
 */
public interface FragmentProvider {
    Fragment getFragment();
}
