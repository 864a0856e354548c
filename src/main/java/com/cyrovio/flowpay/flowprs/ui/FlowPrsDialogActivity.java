package com.cyrovio.flowpay.flowprs.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.utils.AppCommonUtils;

public class FlowPrsDialogActivity extends BaseActivity {

    private String count;
    private String contactName;
    private String phoneNumber;
    Context context;
    private TextView countView;
    private TextView nameView;
    private TextView phoneView;
    private Button confirmButton;
    private ImageView closeButton;
    private TextView attentionView;

    public static void start(Activity activity, String count, String contactName, String number, int requestCode) {
        Intent intent = new Intent(activity, FlowPrsDialogActivity.class);
        intent.putExtra("count", count);
        intent.putExtra("name", contactName);
        intent.putExtra("phoneNum", number);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flowprs_dialog_act);
        context = this;
        initViews();
        fillData();
    }

    private void initViews() {
        countView =(TextView) findViewById(R.id.tv_count);
        nameView=(TextView) findViewById(R.id.tv_name);
        phoneView=(TextView) findViewById(R.id.tv_phone_number);
        confirmButton =(Button) findViewById(R.id.btn_confirm);
        confirmButton.setOnClickListener(clickListener);
        closeButton=(ImageView)findViewById(R.id.btn_close);
        closeButton.setOnClickListener(clickListener);
        attentionView =(TextView)findViewById(R.id.tv_attention);
        attentionView.setText(Html.fromHtml(context.getResources().getString(R.string.present_attention)));
    }

    protected void fillData(){
        count = getIntent().getStringExtra("count");
        contactName = getIntent().getStringExtra("name");
        phoneNumber = getIntent().getStringExtra("phoneNum");
        countView.setText(count + "牛");
        if(TextUtils.isEmpty(contactName)){
            nameView.setText(context.getString(R.string.present_stranger));
            nameView.setTextColor(ContextCompat.getColor(context, R.color.orange_text));
        }else{
            nameView.setTextColor(ContextCompat.getColor(context, R.color.dark));
            nameView.setText(contactName);
        }
        phoneView.setText(AppCommonUtils.formatPhoneSpaced(phoneNumber));
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_close:
                    finish();
                    break;
                case R.id.btn_confirm:
                    setResult(RESULT_OK);
                    finish();
                    break;
            }
        }
    };
}
