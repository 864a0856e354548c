package com.cyrovio.flowpay.utils;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.cyrovio.flowpay.R;

public class PermissionHelper {

    private final Activity mActivity;

    public PermissionHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean isPermissionDenied(String permission) {
        if (Build.VERSION.SDK_INT >= 23) {
            try {
                int permissionCheck = ContextCompat.checkSelfPermission(mActivity, permission);
                return (permissionCheck == PackageManager.PERMISSION_DENIED);
            } catch (RuntimeException e) {
                ToastUtils.showShort(mActivity, mActivity.getString(R.string.authority_need));
            }
        }
        return false;
    }

    public void requestPermissions(String ... permission) {
        ActivityCompat.requestPermissions(mActivity, permission, 0);
    }
}
