package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.WheelView;

import java.util.Arrays;

public class FlowWarningTipActivity extends SecondLevelActivity implements View.OnClickListener {

    private HeadView headView;
    private WheelView wheelView;
    private TextView percentText;
    private String[] percentItems;
    private Context context = null;
    private int selectedIndex = 2; // 默认指向第三项
    private boolean isTele = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flow_warning_tip);
        context = this;
        initHeadView();
        initWarningData();
    }

    private void initHeadView() {
        headView = new HeadView(this);
        headView.h_title.setText("预警百分比");
        headView.h_right_txt.setText(getString(R.string.save));
        headView.h_right.setVisibility(View.VISIBLE);
        headView.h_right_txt.setOnClickListener(this);
        headView.h_left.setOnClickListener(this);

        percentText = (TextView) findViewById(R.id.warning_percent_tv);
        wheelView = (WheelView) findViewById(R.id.wheel_view_wv);
    }

    private void initWarningData() {
        percentItems = context.getResources().getStringArray(R.array.flow_warning_percent);
        Bundle bundle = getIntent().getExtras();
        if (null != bundle) {
            this.isTele = bundle.getBoolean("isTele");
            float preValue = bundle.getFloat("warningPercent");
            String preText = AppCommonUtils.formatPercent(preValue);// 获取传递过来的预警百分比文字
            percentText.setText(preText);
            this.selectedIndex = Arrays.asList(percentItems).indexOf(preText);
        }
        wheelView.setOffset(2);
        wheelView.setItems(Arrays.asList(percentItems));

        if (selectedIndex != 2) {
            // 传入的值在列表中，调到对应的位置
            if (selectedIndex >= 0 && selectedIndex < percentItems.length) {
                wheelView.setSeletion(selectedIndex);
            }
            // 为空或预设的数组长度小于3，调到第一个位置
            else if (percentItems.length < 3 || selectedIndex == -1) {
                wheelView.setSeletion(0);
            }
            // 默认指向第三项
            else {
                wheelView.setSeletion(2);
            }
        }
        // 默认指向第三项
        else {
            if (percentItems.length < 3 || selectedIndex == -1) {
                wheelView.setSeletion(0);
            } else {
                wheelView.setSeletion(2);
            }
        }

        wheelView.setPercentListener(new WheelView.PercentListener() {
            @Override
            public void onPercentChanged(String percentText) {
                selectedIndex = Arrays.asList(percentItems).indexOf(percentText);
                FlowWarningTipActivity.this.percentText.setText(percentText);
            }
        });
    }

    public interface PercentListener {
        void onPercentChanged(String percent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.m_head_left: {
                finish();
                break;
            }
            case R.id.m_head_right_txt: {
                String selectedItem = "";
                if (selectedIndex >= 0 && selectedIndex < percentItems.length) {
                    selectedItem = percentItems[selectedIndex];
                }

                // 保存到本地
                SharedPreferences.Editor preferences = PrefsHelper.getPrefsCompat(context).edit();
                float value = 0.8F;
                if (!TextUtils.isEmpty(selectedItem)) {
                    value = AppCommonUtils.parsePercent(selectedItem);
                }
                preferences.putFloat((isTele ? "prefix_operator_tele_" : "prefix_operator_other_")
                        + "key_warning_percent_value", value);
                preferences.commit();

                // 把更新后的值保存到 bundle 中,回调页面
                Bundle bundle = new Bundle();
                bundle.putFloat("warningPercent", value);
                bundle.putBoolean("isChanged", true);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(10006, intent);
                finish();
                break;
            }
        }
    }

}
