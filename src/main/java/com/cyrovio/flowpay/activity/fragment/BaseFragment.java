package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cn21.android.util.AppSettings;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;

import io.michaelrocks.paranoid.O000000o_2;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class BaseFragment extends Fragment {
    public static String label = O000000o_2.O000000o(114);
    protected final int stateIdle = 0;
    protected final int stateLoading = 1;
    protected final int stateEmpty = 2;
    protected final int stateError = 3;
    protected LoadingViewHelper progressView = null;
    protected final int retryCount = 0;
    @Override
    public void onActivityCreated(Bundle arg0) {
        AppSettings.log(O000000o_2.O000000o(82), getClass().getSimpleName() + O000000o_2.O000000o(83));
        super.onActivityCreated(arg0);
    }

    @Override
    public void onAttach(Activity arg0) {
        AppSettings.log(O000000o_2.O000000o(84), getClass().getSimpleName() + O000000o_2.O000000o(85));
        super.onAttach(arg0);
    }

    @Override
    public void onCreate(Bundle arg0) {
        AppSettings.log(O000000o_2.O000000o(86), getClass().getSimpleName() + O000000o_2.O000000o(87) + (arg0 == null));
        super.onCreate(arg0);
    }

    @Override
    public void onDestroy() {
        AppSettings.log(O000000o_2.O000000o(88), getClass().getSimpleName() + O000000o_2.O000000o(89));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppSettings.log(O000000o_2.O000000o(90), getClass().getSimpleName() + O000000o_2.O000000o(91));
        super.onDestroyView();
        System.gc();
    }

    @Override
    public void onDetach() {
        AppSettings.log(O000000o_2.O000000o(92), getClass().getSimpleName() + O000000o_2.O000000o(93));
        super.onDetach();
    }

    @Override
    public void onPause() {
        AppSettings.log(O000000o_2.O000000o(94), getClass().getSimpleName() + O000000o_2.O000000o(95));
        super.onPause();
        StatUtils.pausePage(getClass().getSimpleName(), getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        AppSettings.log(O000000o_2.O000000o(96), getClass().getSimpleName() + O000000o_2.O000000o(97));
        super.onResume();
        StatUtils.resumePage(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        AppSettings.log(O000000o_2.O000000o(98), getClass().getSimpleName() + O000000o_2.O000000o(99));
        super.onStart();
    }

    @Override
    public void onStop() {
        AppSettings.log(O000000o_2.O000000o(100), getClass().getSimpleName() + O000000o_2.O000000o(101));
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppSettings.log(O000000o_2.O000000o(102), getClass().getSimpleName() + O000000o_2.O000000o(103));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getView() {
        AppSettings.log(O000000o_2.O000000o(104), getClass().getSimpleName() + O000000o_2.O000000o(105));
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppSettings.log(O000000o_2.O000000o(106), getClass().getSimpleName() + O000000o_2.O000000o(107));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppSettings.log(O000000o_2.O000000o(108), getClass().getSimpleName() + O000000o_2.O000000o(109));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        AppSettings.log(O000000o_2.O000000o(110), getClass().getSimpleName() + O000000o_2.O000000o(111));
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppSettings.log(O000000o_2.O000000o(112), getClass().getSimpleName() + O000000o_2.O000000o(113) + hidden);
        super.onHiddenChanged(hidden);
    }
    public EmptyCallback resumeListener = new EmptyCallback() {
        @Override
        public void onCallback() {
            BaseFragment.this.onResume();
        }
    };
}
