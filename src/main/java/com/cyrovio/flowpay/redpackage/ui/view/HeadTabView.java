package com.cyrovio.flowpay.redpackage.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.cyrovio.flowpay.R;

public class HeadTabView extends LinearLayout {


    private Context context;

    private RadioGroup radioGroup;

    public HeadTabView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public HeadTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public HeadTabView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {

    }

    private void initView() {
        this.setOrientation(VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_head_tab, this, true);
        radioGroup = (RadioGroup)view.findViewById(R.id.view_head_tab_area);

    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener listener) {
        if (null != listener) {
            radioGroup.setOnCheckedChangeListener(listener);
        }
    }

    public void setCheck(int id){
        radioGroup.check(id);
    }

}
