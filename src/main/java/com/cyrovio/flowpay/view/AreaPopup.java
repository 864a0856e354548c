package com.cyrovio.flowpay.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyrovio.flowpay.R;

import java.util.List;

/**
 * 拍卖市场的地区筛选下拉框
 */
public class AreaPopup extends PopupWindow {

    public interface OnAreaSelectedListener {
        void onAreaSelected(AdapterView<?> parent, View view, int position, long id);
    }

    public AreaPopup(Activity activity, List<String> areaNames, final OnAreaSelectedListener listener) {
        super(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.auction_area_popup, null);
        ListView list = (ListView) view.findViewById(R.id.area_list);
        list.setAdapter(new ArrayAdapter<String>(activity, R.layout.buy_ticket_main_lv_item, R.id.text, areaNames));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                dismiss();
                listener.onAreaSelected(parent, v, position, id);
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void show(View anchor) {
        if (!isShowing()) {
            showAsDropDown(anchor);
        }
    }
}
