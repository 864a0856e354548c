package com.cyrovio.flowpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.AppDetailNativeActivity;
import com.cyrovio.flowpay.activity.fragment.AppRecommendFragment;
import com.cyrovio.flowpay.api.data.AppInfo;
import com.cyrovio.flowpay.api.data.TaskItemInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.List;

/**
 * 应用推荐/游戏任务列表：图标、名称、参与次数，点下载区进入应用详情下载
 */
public class AppRecommendAdapter extends BaseListAdapter<AppInfo> {

    /** 0 应用推荐，1 游戏 */
    private final int mode;

    public AppRecommendAdapter(Context context, List<AppInfo> list, int layoutId, int mode) {
        super(context, list, layoutId);
        this.mode = mode;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public Object findItemById(String id) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i) != null && TextUtils.equals(id, getItem(i).getId())) {
                return getItem(i);
            }
        }
        return null;
    }

    @Override
    public void bindView(CommonViewHolder holder, final AppInfo item, int position) {
        ImageLoaderHelper.getInstance().displayImageWithResource(item.getIcon(), (ImageView) holder.getView(R.id.app_icon),
                R.drawable.app_default_icon, 10);
        ((TextView) holder.getView(R.id.app_name)).setText(item.getName());
        ((TextView) holder.getView(R.id.app_desc)).setText(context.getString(R.string.app_execute_count,
                TextUtils.isEmpty(item.getExecuteCount()) ? "0" : item.getExecuteCount()));
        boolean browser = mode == 0 && !TextUtils.isEmpty(item.getOuterUrl());
        ((TextView) holder.getView(R.id.app_action)).setText(browser ? R.string.app_action_open : R.string.app_action_download);
        AppRecommendFragment.ItemTag tag = new AppRecommendFragment.ItemTag();
        tag.browserBtn = browser ? holder.getRootView() : null;
        tag.linkObj = item;
        View state = holder.getView(R.id.fl_download_state);
        state.setTag(tag);
        state.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TaskItemInfo task = new TaskItemInfo();
                task.setRelateId(item.getId());
                task.setTitle(item.getName());
                AppDetailNativeActivity.start(context, task);
            }
        });
    }
}
