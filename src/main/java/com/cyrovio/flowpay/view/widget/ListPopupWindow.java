package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.cyrovio.flowpay.R;

import java.util.List;

/**
 * 下拉选项列表，选中项(mStatus)打勾
 */
public class ListPopupWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int pos, long id);
    }

    private final Context context;
    private final ListView listView;
    private int mStatus;

    public ListPopupWindow(Context context, List<String> names, final OnItemClickListener listener) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        listView = new ListView(context);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                setmStatus(position);
                if (listener != null) {
                    listener.onItemClick(parent, view, position, id);
                }
            }
        });
        setContentView(listView);
        setAdapterData(names);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0xFFFFFFFF));
    }

    public void setAdapterData(List<String> names) {
        listView.setAdapter(new ArrayAdapter<String>(context, R.layout.popup_window_list_item, names));
        setmStatus(mStatus);
    }

    public void setmStatus(int status) {
        mStatus = status;
        if (status >= 0 && status < listView.getCount()) {
            listView.setItemChecked(status, true);
        }
    }
}
