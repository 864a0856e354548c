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

public class AuctionPriceAdapter extends BaseAdapter
{
    private List<AuctionFlowBaseTicketInfo> tickets;
    private LayoutInflater inflater;
    private Context context;
    
    private AuctionPriceViewHolder viewHolder;
    
    private class AuctionPriceViewHolder
    {
        TextView positionView;
        TextView timeView;
        TextView statusView;
        TextView priceView;
        
        View divideLine;
        View lastDivideLine;
    }
    
    @Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    public AuctionPriceAdapter(Context ctx)
    {
        inflater = LayoutInflater.from(ctx);
        this.context = ctx;
    }
    
    public void addTickets(List<AuctionFlowBaseTicketInfo> tickets)
    {
        if (tickets != null)
        {
            if (this.tickets == null)
            {
                this.tickets = new ArrayList<AuctionFlowBaseTicketInfo>();
            }
            this.tickets.addAll(tickets);
        }

        this.notifyDataSetChanged();
    }
    
    public void clearTickets()
    {
        if (this.tickets != null)
        {
            this.tickets.clear();
        }
    }

    @Override
    public int getCount()
    {
        return tickets != null ? tickets.size() : 0;
    }
    
    public AuctionFlowBaseTicketInfo getTicket(int position)
    {
        return tickets != null ? tickets.get(position) : null;
    }
    
    @Override
    public long getItemId(int position)
    {
        return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        final AuctionFlowBaseTicketInfo ticket = tickets.get(position);
        final boolean update = (convertView == null);
        if (update)
        {
            viewHolder = new AuctionPriceViewHolder();
            convertView = inflater.inflate(R.layout.auction_buyer_list_item, null);
            viewHolder.positionView = (TextView) convertView.findViewById(R.id.position_ticket);
            viewHolder.timeView = (TextView) convertView.findViewById(R.id.time);
            viewHolder.priceView = (TextView) convertView.findViewById(R.id.bid_size);
            viewHolder.statusView = (TextView) convertView.findViewById(R.id.bid_status);
            viewHolder.divideLine = convertView.findViewById(R.id.divide_line);
            viewHolder.lastDivideLine = convertView.findViewById(R.id.last_divide_line);
            convertView.setTag(viewHolder);
        }

        else
        {
            viewHolder = (AuctionPriceViewHolder) convertView.getTag();
        }

        if (ticket != null)
        {
            viewHolder.positionView.setText(
                    ticket.getLocation() + AppCommonUtils.getRegionName(ticket.getProvider()) +  ticket.getTicketCoin() + "M" +
                    context.getResources().getString(R.string.ticket));
            
            viewHolder.timeView.setText(AppCommonUtils.formatDateTime(ticket.getBidFinishTime(),false));
            int price = ticket.getCurrentPrice();
            viewHolder.priceView.setText(price + context.getResources().getString(R.string.flow));
            viewHolder.statusView.setText(R.string.tv_auctionflow_status_current_price_text);

            if (this.tickets.size() - 1 == position)
            {
                viewHolder.divideLine.setVisibility(View.GONE);
                viewHolder.lastDivideLine.setVisibility(View.VISIBLE);
            }

            else
            {
                viewHolder.divideLine.setVisibility(View.VISIBLE);
                viewHolder.lastDivideLine.setVisibility(View.GONE);
            }
        }

        return convertView;
    }
}
