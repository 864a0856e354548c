package com.cyrovio.flowpay.redpackage.presenter;

import android.content.Context;
import android.content.Intent;

import com.cyrovio.flowpay.activity.BaseActivity;

import java.io.Serializable;

public class ActivityNavigator {
    private Context context;

    public ActivityNavigator(Context context) {
        this.context = context;
    }

    public void finishActivity(){
        ((BaseActivity)context).finish();
    }

    public void startActivityWithExtra(Class clazz,String param, Serializable extra){
        Intent intent=new Intent(context,clazz);

        if(extra!=null){
            intent.putExtra(param,extra);
        }
        context.startActivity(intent);
    }
}
