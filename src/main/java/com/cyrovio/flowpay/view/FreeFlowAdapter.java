package com.cyrovio.flowpay.view;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.FreeFlow;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.List;

/**
 * 免流量应用的格子
 */
public class FreeFlowAdapter extends BaseListAdapter<FreeFlow> {

    public FreeFlowAdapter(Context context, List<FreeFlow> list) {
        super(context, list, R.layout.freeflow_item);
    }

    public void clearData() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addData(List<FreeFlow> data) {
        addItems(data);
    }

    @Override
    public void bindView(CommonViewHolder holder, FreeFlow item, int position) {
        ((TextView) holder.getView(R.id.freeflow_item_name)).setText(item.getFreeFlowName());
        ImageLoaderHelper.getInstance().displayImageWithResource(item.getLogoURL(), (ImageView) holder.getView(R.id.freeflow_item_img),
                R.drawable.app_default_icon2, 10);
    }
}
