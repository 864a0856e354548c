package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class AuctionBuyerAdapter extends BaseAdapter {
    private List<AuctionFlowBaseTicketInfo> tickets;
    private LayoutInflater inflater;
    private Context context;
    private AuctionBuyerViewHolder viewHolder;
    private List<AuctionBuyerViewHolder> viewHolders = new ArrayList<>();
    private long loadTime;
    private Map<AuctionFlowBaseTicketInfo, Long> ticketLoadTimes = new IdentityHashMap<>();

    private class AuctionBuyerViewHolder {
        TextView positionView;
        TimeCountTextView countdownView;
        TextView statusView;
        TextView bidSizeView;

        View divideLine;
        View lastDivideLine;
    }

    @Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    public AuctionBuyerAdapter(Context ctx) {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }

    public void addTickets(List<AuctionFlowBaseTicketInfo> tickets) {
        loadTime = System.currentTimeMillis();
        if (tickets != null) {
            if (this.tickets == null) {
                this.tickets = new ArrayList<>();
            }
            for (AuctionFlowBaseTicketInfo ticket : tickets) {
                if (!ticket.getBidTimeLeft().equals("0秒")) {
                    this.tickets.add(ticket);
                    ticketLoadTimes.put(ticket, loadTime);
                }
            }
        }
        this.notifyDataSetChanged();
    }

    public void clearTickets() {
        if (this.tickets != null) {
            this.tickets.clear();
        }
        ticketLoadTimes.clear();
    }

    @Override
    public int getCount() {
        return tickets != null ? tickets.size() : 0;
    }

    public AuctionFlowBaseTicketInfo getTicket(int position) {
        return tickets != null ? tickets.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AuctionFlowBaseTicketInfo ticket = tickets.get(position);
        final boolean update = (convertView == null);
        if (update) {
            viewHolder = new AuctionBuyerViewHolder();
            viewHolders.add(viewHolder);
            convertView = inflater.inflate(R.layout.auction_buyer_list_item, null);
            viewHolder.positionView = (TextView) convertView.findViewById(R.id.position_ticket);
            viewHolder.countdownView = (TimeCountTextView) convertView.findViewById(R.id.time);
            viewHolder.bidSizeView = (TextView) convertView.findViewById(R.id.bid_size);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.bid_status);
            viewHolder.divideLine = convertView.findViewById(R.id.divide_line);
            viewHolder.lastDivideLine = convertView.findViewById(R.id.last_divide_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (AuctionBuyerViewHolder) convertView.getTag();
        }
        if (ticket != null) {
            viewHolder.positionView.setText(
                    ticket.getLocation() + AppCommonUtils.getRegionName(ticket.getProvider()) +
                            ticket.getTicketCoin() + "M" +
                            context.getResources().getString(R.string.ticket));
            try {
                String time = AppCommonUtils.formatHms(ticket.getBidTimeLeft());
                long currentDelay = System.currentTimeMillis() - ticketLoadTimes.get(ticket);
                viewHolder.countdownView.setVisibility(View.VISIBLE);
                viewHolder.countdownView.start(context, currentDelay, time, new TimeCountTextView.OnCountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        synchronized (tickets) {
                            tickets.remove(ticket);
                            notifyDataSetChanged();
                        }
                    }
                }, true, ContextCompat.getColor(context, R.color.flow_query_dark_black));
                viewHolder.countdownView.resume();
            } catch (Exception e) {
                viewHolder.countdownView.setVisibility(View.GONE);
            }
            viewHolder.bidSizeView.setText(ticket.getCurrentPrice() + context.getResources().getString(R.string.flow));

            /*竞拍状态有 竞拍失败 和正常竞拍*/
            if (AppApplication.account.getUserName().equals(ticket.getCurrentBuyerMobile())) {
                viewHolder.statusView.setText(R.string.tv_auctionflow_status_highest_buyer_text);
                viewHolder.bidSizeView.setTextColor(ContextCompat.getColor(context, R.color.orange_text));
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.orange_text));
            } else {
                viewHolder.statusView.setText(R.string.auctionflow_overprice);
                viewHolder.bidSizeView.setTextColor(ContextCompat.getColor(context, R.color.wifi_choose_list_buttom));
                viewHolder.statusView.setTextColor(ContextCompat.getColor(context, R.color.wifi_choose_list_buttom));
            }

            if (this.tickets.size() - 1 == position) {
                viewHolder.divideLine.setVisibility(View.GONE);
                viewHolder.lastDivideLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divideLine.setVisibility(View.VISIBLE);
                viewHolder.lastDivideLine.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void stopCountdown() {
        for (AuctionBuyerViewHolder holder : viewHolders) {
            if (holder != null && holder.countdownView != null) {
                holder.countdownView.pause();
            }
        }
    }
}
