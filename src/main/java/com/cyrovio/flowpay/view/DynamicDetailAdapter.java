package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

import java.util.ArrayList;
import java.util.List;

public abstract class DynamicDetailAdapter<T> extends BaseAdapter {

    protected Context context;
    protected List<T> items;
    private ItemBinder binder;

    public DynamicDetailAdapter(Context context){
        this.context = context;
    }

    public void setItemBinder(ItemBinder binder) {
        this.binder = binder;
    }

    public void addItems(List<T> items) {
        if (items != null) {
            if (this.items == null) {
                this.items = new ArrayList<T>();
            }
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public T getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_dynamicdetail, null);
            viewHolder.time = (TextView) convertView.findViewById(R.id.time);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content);
            viewHolder.timeDetail = (TextView) convertView.findViewById(R.id.time_detail);
            viewHolder.bottomGap = convertView.findViewById(R.id.bottom_gap);
            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }
        if (binder != null) {
            binder.bind(position, viewHolder);
        }

        if ((position + 1) == items.size()) {
            viewHolder.bottomGap.setVisibility(View.VISIBLE);
        } else {
            viewHolder.bottomGap.setVisibility(View.GONE);
        }

        return convertView;
    }

    interface ItemBinder {
        void bind(int position, ViewHolder holder);
    }

    public static class ViewHolder {
        TextView time;
        TextView content;
        TextView timeDetail;
        View bottomGap;
    }
}
