package com.cn21.flow800.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn21.flow800.bean.aty.FLActivityInfo;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.List;

/**
 * 活动列表：图标、标题、产品和参与人数
 */
public class ActivityAdapter extends BaseAdapter {

    private Context context;
    private List<FLActivityInfo> activities;

    public ActivityAdapter(Context context, List<FLActivityInfo> activities) {
        this.context = context;
        this.activities = activities;
    }

    public void setData(List<FLActivityInfo> activities) {
        this.activities = activities;
    }

    @Override
    public int getCount() {
        return activities == null ? 0 : activities.size();
    }

    @Override
    public Object getItem(int position) {
        return activities.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.flow800_activity_item, parent, false);
        }
        FLActivityInfo activity = activities.get(position);
        ((TextView) convertView.findViewById(R.id.activity_title)).setText(activity.getActivity_title());
        ((TextView) convertView.findViewById(R.id.activity_product)).setText(activity.getProduct_name());
        ((TextView) convertView.findViewById(R.id.activity_participants)).setText(activity.getParticipants() + "人参与");
        ImageLoaderHelper.getInstance().displayImageWithResource(activity.getLogo_url(), (ImageView) convertView.findViewById(R.id.activity_logo),
                R.drawable.default_icon_round, -1);
        return convertView;
    }
}
