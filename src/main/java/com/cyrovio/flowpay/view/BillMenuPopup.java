package com.cyrovio.flowpay.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyrovio.flowpay.utils.AppCommonUtils;

/**
 * 账单类型选择菜单
 */
public class BillMenuPopup extends PopupWindow {

    public interface OnMenuItemClickListener {
        void onMenuItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private ListView listView;

    public BillMenuPopup(Context context, final OnMenuItemClickListener listener) {
        super(new ListView(context), AppCommonUtils.dp2px(context, 140), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        listView = (ListView) getContentView();
        listView.setBackgroundColor(0xffffffff);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_single_choice,
                new String[]{"牛币账单", "流量券账单"}));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listView.setItemChecked(position, true);
                listener.onMenuItemClick(parent, view, position, id);
            }
        });
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
    }

    public void setSelectedIndex(int index) {
        listView.setItemChecked(index, true);
    }
}
