package com.cyrovio.flowpay.CoinCampaignContent;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.view.BaseListAdapter;
import com.cyrovio.flowpay.view.CommonViewHolder;

import java.util.List;

public class CoinTaskAdapter extends BaseListAdapter<TaskItemInfo> {

    public CoinTaskAdapter(Context context, List<TaskItemInfo> items, int resLayout) {
        super(context, items, resLayout);
    }

    @Override
    public void bindView(CommonViewHolder holder, TaskItemInfo data, int position) {


        if (data != null) {
            ImageView icon = (ImageView) holder.getView(R.id.icon);
            TextView name = (TextView) holder.getView(R.id.name);
            TextView type_name = (TextView) holder.getView(R.id.type_name);
            TextView gain_coin = (TextView) holder.getView(R.id.gain_coin);
            View line = holder.getView(R.id.divider_bottom);

            ImageLoaderHelper.getInstance().displayImageWithResource(data.getIcon(), icon,
                    R.drawable.app_default_icon, 0);
            name.setText(data.getName());

            int type = data.getType();
            if (type == 2) {
                // 应用
                type_name.setText(context.getString(R.string.appType));

            } else if (type == 3) {
                // 公众账号
                type_name.setText(context.getString(R.string.publicType));

            } else if (type == 5) {
                // 视频
                type_name.setText(context.getString(R.string.videoType));
            } else {
                type_name.setText("");
            }
            gain_coin.setText(data.getTitle());

            line.setVisibility(View.VISIBLE);
            if (position == items.size() - 1) {
                // 最后一个item不显示底部分割线
                line.setVisibility(View.GONE);
            } 
        }

    }
}
