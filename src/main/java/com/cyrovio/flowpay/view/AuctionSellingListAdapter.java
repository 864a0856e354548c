package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 流量拍卖在售列表Adapter（带竞拍倒计时）
 *
 */
public class AuctionSellingListAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<AuctionFlowBaseTicketInfo> tickets;

    private long lastUpdateTime;
    private Map<AuctionFlowBaseTicketInfo, Long> ticketLoadTimes = new IdentityHashMap<AuctionFlowBaseTicketInfo, Long>();

    private ViewHolder viewHolder;

    private List<TimeCountTextView> timeViews = new ArrayList<TimeCountTextView>();

    public AuctionSellingListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void addTickets(List<AuctionFlowBaseTicketInfo> tickets) {
        lastUpdateTime = System.currentTimeMillis();
        if (tickets != null) {
            if (this.tickets == null) {
                this.tickets = new ArrayList<AuctionFlowBaseTicketInfo>();
            }
            for (AuctionFlowBaseTicketInfo ticketInfo : tickets) {
                if (!ticketInfo.getBidTimeLeft().equals("0秒")) {
                    this.tickets.add(ticketInfo);
                    ticketLoadTimes.put(ticketInfo, lastUpdateTime);
                }
            }
        }
        notifyDataSetChanged();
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

    @Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    public AuctionFlowBaseTicketInfo getTicket(int position) {
        return tickets != null ? tickets.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final AuctionFlowBaseTicketInfo ticket = tickets.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.auction_selling_list_item, null);

            viewHolder.ticketName = (TextView) convertView.findViewById(R.id.ticket_name);
            viewHolder.timeView = (TimeCountTextView) convertView.findViewById(R.id.time);
            viewHolder.bidPrice = (TextView) convertView.findViewById(R.id.bid_price);
            viewHolder.fixPrice = (TextView) convertView.findViewById(R.id.fix_price);
            viewHolder.divideLine = convertView.findViewById(R.id.divide_line);
            viewHolder.lastDivideLine = convertView.findViewById(R.id.last_divide_line);

            convertView.setTag(viewHolder);
            timeViews.add(viewHolder.timeView);
        }else{
            viewHolder = (ViewHolder)convertView.getTag();
        }

        if (ticket != null) {

            viewHolder.ticketName.setText(ticket.getLocation() + AppCommonUtils.getRegionName(ticket.getProvider()) + ticket.getTicketCoin() + "M" +
                    context.getResources().getString(R.string.ticket));
            try {
                String bidTime = ticket.getBidTimeLeft();
                String timeString = AppCommonUtils.formatHms(bidTime);
                long consumeTime = System.currentTimeMillis() - ticketLoadTimes.get(ticket);
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.start(context, consumeTime, timeString, new TimeCountTextView.OnCountdownFinishListener() {
                    @Override
                    public void onFinish() {
                        synchronized (tickets) {
                            tickets.remove(ticket);
                            notifyDataSetChanged();
                        }
                    }
                }, true, ContextCompat.getColor(context, R.color.flow_query_dark_black));
                viewHolder.timeView.resume();
            } catch (Exception e) {
                viewHolder.timeView.setVisibility(View.INVISIBLE);
            }
            String bid_prices = context.getResources().getString(R.string.auction_buyer_seller_coin,ticket.getCurrentPrice());
            viewHolder.bidPrice.setText(Html.fromHtml(bid_prices));
            if (ticket.getFixedPrice() == 0) {
                viewHolder.fixPrice.setVisibility(View.GONE);
            } else {
                viewHolder.fixPrice.setVisibility(View.VISIBLE);
                viewHolder.fixPrice.setText(context.getResources().getString(R.string.auction_price_max) + "  " +
                        ticket.getFixedPrice() + context.getResources().getString(R.string.flow));
            }

            if ((tickets.size() - 1) == position) {
                viewHolder.divideLine.setVisibility(View.GONE);
                viewHolder.lastDivideLine.setVisibility(View.VISIBLE);
            } else {
                viewHolder.divideLine.setVisibility(View.VISIBLE);
                viewHolder.lastDivideLine.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    public void stopCountdowns() {
        for (TimeCountTextView timeView : timeViews) {
            if (timeView != null) {
                timeView.pause();
            }
        }
    }


    private class ViewHolder {
        TextView ticketName;
        TimeCountTextView timeView;
        TextView bidPrice;
        TextView fixPrice;
        View divideLine;
        View lastDivideLine;
    }
}
