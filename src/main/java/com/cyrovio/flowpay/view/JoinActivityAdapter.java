package com.cyrovio.flowpay.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.ActivityTaskInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.List;

/**
 * 可参加的活动：活动图、名称和说明
 */
public class JoinActivityAdapter extends BaseListAdapter<ActivityTaskInfo> {

    public JoinActivityAdapter(Context context, List<ActivityTaskInfo> list, int layoutId) {
        super(context, list, layoutId);
    }

    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    @Override
    public void bindView(CommonViewHolder holder, ActivityTaskInfo item, int position) {
        ImageLoaderHelper.getInstance().displayImageWithResource(item.getPicUrl(), (ImageView) holder.getView(R.id.join_activity_pic),
                R.color.transparent, 0);
        ((TextView) holder.getView(R.id.join_activity_name)).setText(item.getTaskName());
        ((TextView) holder.getView(R.id.join_activity_desc)).setText(item.getTaskDesc());
    }
}
