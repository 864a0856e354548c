package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.DirectFlowPacket;

import java.util.List;

/**
 * 免流量页头部的定向流量包，一页一个
 */
public class PacketAdapter extends PagerAdapter {

    private Context context;
    private List<DirectFlowPacket> packets;

    public PacketAdapter(Context context, List<DirectFlowPacket> packets) {
        this.context = context;
        this.packets = packets;
    }

    public void clearData() {
        packets.clear();
        notifyDataSetChanged();
    }

    public void addData(List<DirectFlowPacket> data) {
        packets.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return packets.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.direct_flowpacket_item, container, false);
        FlowPacketAdapter.bindPacket(context, view, packets.get(position));
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
