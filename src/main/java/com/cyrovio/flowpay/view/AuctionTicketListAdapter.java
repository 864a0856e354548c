package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量拍卖列表Adapter（显示开拍时间与起拍价）
 *
 */
public class AuctionTicketListAdapter extends BaseAdapter {
  
    private Context context;  
    private LayoutInflater inflater;
    private List<AuctionFlowBaseTicketInfo> tickets;

    private ViewHolder viewHolder;
  
    public AuctionTicketListAdapter(Context context){
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    public void addTickets(List<AuctionFlowBaseTicketInfo> tickets){
        if (tickets != null) {
            if (this.tickets == null) {
                this.tickets = new ArrayList<AuctionFlowBaseTicketInfo>();
            }
            this.tickets.addAll(tickets);
        }
        notifyDataSetChanged();
    }
    
    public void clearTickets() {
        if (this.tickets != null) {
            this.tickets.clear();
        }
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
    public View getView(int position, View convertView, ViewGroup parent) {
        AuctionFlowBaseTicketInfo ticket = tickets.get(position);

        if (convertView == null) {
            viewHolder = new ViewHolder();

            convertView = inflater.inflate(R.layout.auction_selling_list_item, null);

            viewHolder.ticketName = (TextView) convertView.findViewById(R.id.ticket_name);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.startPrice = (TextView) convertView.findViewById(R.id.bid_price);
            viewHolder.fixPrice = (TextView) convertView.findViewById(R.id.fix_price);
            viewHolder.divideLine = convertView.findViewById(R.id.divide_line);
            viewHolder.lastDivideLine = convertView.findViewById(R.id.last_divide_line);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (ticket != null) {
            viewHolder.ticketName.setText(ticket.getLocation()+AppCommonUtils.getRegionName(ticket.getProvider()) + ticket.getTicketCoin() + "M" +
                    context.getResources().getString(R.string.ticket));
            viewHolder.timeView.setText(AppCommonUtils.formatDateTime(ticket.getBidStartTime(), false));
            viewHolder.startPrice.setText(context.getResources().getString(R.string.auctionflow_first_price_txt) + " " +
                    ticket.getStartPrice() + context.getResources().getString(R.string.flow));
            if (ticket.getFixedPrice() == 0) {
                viewHolder.fixPrice.setVisibility(View.GONE);
            } else {
                viewHolder.fixPrice.setVisibility(View.VISIBLE);
                viewHolder.fixPrice.setText(context.getResources().getString(R.string.tv_auctionflow_fixed_price_text) + " " +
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

    private class ViewHolder {
        TextView ticketName;
        TextView timeView;
        TextView startPrice;
        TextView fixPrice;
        View divideLine;
        View lastDivideLine;
    }
}
