package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.PublicNumDetailActivity;
import com.cyrovio.flowpay.api.data.AppStarsInfo;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注公众号赚流量列表：点开公众号详情去关注
 */
public class PublicNumListAdapter extends BaseListAdapter<AppStarsInfo> {

    public PublicNumListAdapter(Context context) {
        super(context, new ArrayList<AppStarsInfo>(), R.layout.listview_item_earn_flow);
    }

    public void setApps(List<AppStarsInfo> apps) {
        setItems(new ArrayList<AppStarsInfo>(apps));
    }

    public void addAppInfo(List<AppStarsInfo> apps) {
        addItems(apps);
    }

    @Override
    public void bindView(CommonViewHolder holder, final AppStarsInfo item, int position) {
        ImageLoaderHelper.getInstance().displayImageWithResource(item.getIcon(), (ImageView) holder.getView(R.id.earn_app_icon),
                R.drawable.app_default_icon, 0);
        ((TextView) holder.getView(R.id.earn_app_title)).setText(context.getString(R.string.earn_flow_stars_item, item.getName(), item.getCoin()));
        holder.getRootView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskItemInfo task = new TaskItemInfo();
                task.setRelateId(item.getId());
                task.setTitle(item.getName());
                PublicNumDetailActivity.start(context, task);
            }
        });
    }
}
