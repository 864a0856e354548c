package com.cyrovio.flowpay.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.DirectFlowPacketActivity;
import com.cyrovio.flowpay.api.data.DirectFlowPacket;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.List;

/**
 * 已开通的定向流量包列表，点击打开流量包详情
 */
public class FlowPacketAdapter extends BaseListAdapter<DirectFlowPacket> {

    public FlowPacketAdapter(Context context, List<DirectFlowPacket> list) {
        super(context, list, R.layout.direct_flowpacket_item);
    }

    @Override
    public void bindView(CommonViewHolder holder, DirectFlowPacket item, int position) {
        bindPacket(context, holder.getRootView(), item);
    }

    static void bindPacket(final Context context, View view, final DirectFlowPacket item) {
        ((TextView) view.findViewById(R.id.flowpacket_item_name)).setText(item.getAppName());
        ((TextView) view.findViewById(R.id.flowpacket_item_days)).setText(item.getAvailableDay() == -1 ? "长期" : "剩余 " + item.getAvailableDay() + "天");
        ImageLoaderHelper.getInstance().displayImageWithResource(item.getAppLogoURL(), (ImageView) view.findViewById(R.id.flowpacket_item_img),
                R.drawable.app_default_icon2, 10);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DirectFlowPacketActivity.class).putExtra("directFlowPacket", item));
            }
        });
    }
}
