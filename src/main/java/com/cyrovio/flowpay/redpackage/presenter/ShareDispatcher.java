package com.cyrovio.flowpay.redpackage.presenter;

import android.content.Context;

import com.cyrovio.flowpay.redpackage.callback.RedPkgActionListener;

public class ShareDispatcher
{
    private Context context;
    
    private RedPkgActionListener view;
    
    public ShareDispatcher(Context context, RedPkgActionListener view)
    {
        this.context = context;
        this.view = view;
    }
    
    public void dispatch(int shareType)
    {
        switch (shareType)
        {
            case 0:
                view.onConfirm();
                break;
            case 1:
                view.onCancel();
                break;
            default:
                view.onConfirm();
                break;
        }
    }
    
}
