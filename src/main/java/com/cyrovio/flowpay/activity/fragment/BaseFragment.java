/*
 * A base support-library fragment that logs each lifecycle callback it overrides, tagged with the
 * runtime subclass's simple name, and then hands off to the framework implementation. Because
 * onPause and onResume also report page pause and resume to StatUtils under that same name, any
 * subclass that calls super gets page tracking. The state codes and progressView are shared fields
 * for subclasses, and resumeListener lets other code re-run the resume path through an
 * EmptyCallback.
 */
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

import io.michaelrocks.paranoid.Deobfuscator;
import io.michaelrocks.paranoid.Obfuscate;

@Obfuscate
public class BaseFragment extends Fragment {
    /**
     * Fetched once by index when the class loads. Being static, it is shared by every instance and
     * subclass.
     */
    public static String label = Deobfuscator.getString(114);
    /**
     * These codes are final instance fields, not static ones, so each fragment holds its own copy
     * of the values 0 to 3. Subclasses compare against them.
     */
    protected final int stateIdle = 0;
    protected final int stateLoading = 1;
    protected final int stateEmpty = 2;
    protected final int stateError = 3;
    /**
     * This stays null until a subclass assigns a helper, so any use before that must check for
     * null.
     */
    protected LoadingViewHelper progressView = null;
    protected final int retryCount = 0;
    @Override
    public void onActivityCreated(Bundle arg0) {
        AppSettings.log(Deobfuscator.getString(82), getClass().getSimpleName() + Deobfuscator.getString(83));
        super.onActivityCreated(arg0);
    }

    @Override
    public void onAttach(Activity arg0) {
        AppSettings.log(Deobfuscator.getString(84), getClass().getSimpleName() + Deobfuscator.getString(85));
        super.onAttach(arg0);
    }

    @Override
    public void onCreate(Bundle arg0) {
        // The appended boolean is true on a fresh create and false when the fragment is rebuilt
        // from saved state.
        AppSettings.log(Deobfuscator.getString(86), getClass().getSimpleName() + Deobfuscator.getString(87) + (arg0 == null));
        super.onCreate(arg0);
    }

    @Override
    public void onDestroy() {
        AppSettings.log(Deobfuscator.getString(88), getClass().getSimpleName() + Deobfuscator.getString(89));
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        AppSettings.log(Deobfuscator.getString(90), getClass().getSimpleName() + Deobfuscator.getString(91));
        super.onDestroyView();
        // Requests a collection once the view hierarchy is released. The VM treats this only as a
        // hint.
        System.gc();
    }

    @Override
    public void onDetach() {
        AppSettings.log(Deobfuscator.getString(92), getClass().getSimpleName() + Deobfuscator.getString(93));
        super.onDetach();
    }

    @Override
    public void onPause() {
        AppSettings.log(Deobfuscator.getString(94), getClass().getSimpleName() + Deobfuscator.getString(95));
        super.onPause();
        // This runs after super.onPause and passes the simple name as both arguments. It pairs
        // with the one-argument resumePage call in onResume under the same name.
        StatUtils.pausePage(getClass().getSimpleName(), getClass().getSimpleName());
    }

    @Override
    public void onResume() {
        AppSettings.log(Deobfuscator.getString(96), getClass().getSimpleName() + Deobfuscator.getString(97));
        super.onResume();
        StatUtils.resumePage(getClass().getSimpleName());
    }

    @Override
    public void onStart() {
        AppSettings.log(Deobfuscator.getString(98), getClass().getSimpleName() + Deobfuscator.getString(99));
        super.onStart();
    }

    @Override
    public void onStop() {
        AppSettings.log(Deobfuscator.getString(100), getClass().getSimpleName() + Deobfuscator.getString(101));
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        AppSettings.log(Deobfuscator.getString(102), getClass().getSimpleName() + Deobfuscator.getString(103));
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public View getView() {
        // The framework and subclasses may call getView many times, so this logs on every access,
        // not once per lifecycle.
        AppSettings.log(Deobfuscator.getString(104), getClass().getSimpleName() + Deobfuscator.getString(105));
        return super.getView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppSettings.log(Deobfuscator.getString(106), getClass().getSimpleName() + Deobfuscator.getString(107));
        // This returns whatever the base implementation produces, so a subclass that shows a
        // layout must override it and return its own view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        AppSettings.log(Deobfuscator.getString(108), getClass().getSimpleName() + Deobfuscator.getString(109));
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        AppSettings.log(Deobfuscator.getString(110), getClass().getSimpleName() + Deobfuscator.getString(111));
        super.onViewStateRestored(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        AppSettings.log(Deobfuscator.getString(112), getClass().getSimpleName() + Deobfuscator.getString(113) + hidden);
        super.onHiddenChanged(hidden);
    }
    /**
     * Calling this outside the lifecycle runs the whole onResume chain, including subclass
     * overrides. That writes another log line and sends another StatUtils.resumePage call.
     */
    public EmptyCallback resumeListener = new EmptyCallback() {
        @Override
        public void onCallback() {
            BaseFragment.this.onResume();
        }
    };
}
