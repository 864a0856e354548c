package com.cyrovio.flowpay.view;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.HelpDetailActivity;
import com.cyrovio.flowpay.api.data.HelpType;

import java.util.List;

/**
 * 帮助中心的问题分类，点击进入该类的问题列表
 */
public class HelpTypeAdapter extends BaseAdapter {

    private Context context;
    private List<HelpType> types;

    public HelpTypeAdapter(Context context, List<HelpType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        return types == null ? 0 : types.size();
    }

    @Override
    public Object getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.help_type_item, parent, false);
        }
        final String typeName = types.get(position).getTypeName();
        ((TextView) convertView.findViewById(R.id.help_type_name)).setText(typeName);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, HelpDetailActivity.class).putExtra("typeName", typeName));
            }
        });
        return convertView;
    }
}
