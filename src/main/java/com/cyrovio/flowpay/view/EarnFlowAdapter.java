package com.cyrovio.flowpay.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.RecommendApp;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 赚流量应用列表：图标和名称
 */
public class EarnFlowAdapter extends BaseListAdapter<RecommendApp> {

    /** 点中的条目，-1 为没有 */
    public int selectedPosition = -1;

    public EarnFlowAdapter(Context context) {
        super(context, new ArrayList<RecommendApp>(), R.layout.listview_item_earn_flow);
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<RecommendApp> apps) {
        addItems(apps);
    }

    @Override
    public void bindView(CommonViewHolder holder, RecommendApp item, int position) {
        ImageLoaderHelper.getInstance().displayImageWithResource(item.getInfoUrl(), (ImageView) holder.getView(R.id.earn_app_icon),
                R.drawable.app_default_icon, 0);
        ((TextView) holder.getView(R.id.earn_app_title)).setText(item.getTitle());
        holder.getRootView().setSelected(position == selectedPosition);
    }
}
