package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.MainTabActivity;

public class IntroducePageContentFragment extends BaseFragment{
    private View rootView;
    private Context context;
    private int imageRes;
    private boolean showButton;

    private ImageView imageView;
    private LinearLayout buttonArea;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        context= activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            ViewParent parent = rootView.getParent();
            if(parent != null){
                ((ViewGroup)parent).removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.fragment_introduce_pager_content, null);
            readArguments();
            initViews(rootView);
        }
        return rootView;
    }

    private void readArguments() {
        Bundle bundle= getArguments();
        if(bundle != null){
            imageRes= bundle.getInt("imgResource");
            showButton= bundle.getBoolean("haveBtn");
        }
    }

    private void initViews(View rootView) {
        imageView= (ImageView)rootView.findViewById(R.id.introduce_content_img);
        imageView.setImageResource(imageRes);

        buttonArea= (LinearLayout)rootView.findViewById(R.id.introduce_content_btn);
        buttonArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(showButton){
                    Intent intent= new Intent(context, MainTabActivity.class);
                    startActivity(intent);
                    ((BaseActivity)context).finish();
                }
            }
        });

    }

}
