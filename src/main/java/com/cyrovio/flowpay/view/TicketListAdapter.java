package com.cyrovio.flowpay.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

// 流量券列表项Adapter
public class TicketListAdapter extends BaseAdapter {

    private List<TicketInfo> tickets;

    private TicketViewHolder holder;

    private List<TicketInfo> uniqueItems = new ArrayList<TicketInfo>();

    private LayoutInflater inflater;

    private Context mContext;

    private int mode;

    private class TicketViewHolder {
        LinearLayout container;

        TextView flowText;

        TextView unitText;

        ImageView supplierIcon;

        TextView locationText;

        TextView timeText;

        TextView supplierText;

        ImageView statusIcon;

        ImageView arrowIcon;

        TextView grantSellText;
    }

    @Override
    public Object getItem(int position) {
        return getTicket(position);
    }

    /**
     * 构造方法
     *
     * @param ctx
     *      上下文
     * @param mode
     *      列表模式
     */
    public TicketListAdapter(Context ctx, int mode) {
        inflater = LayoutInflater.from(ctx);
        this.mContext = ctx;
        this.mode = mode;
    }

    public void addTickets(List<TicketInfo> data) {
        if (data != null) {
            if (tickets == null)
                tickets = new ArrayList<TicketInfo>();
            tickets.addAll(data);

            setItems(tickets);

            tickets.clear();
            tickets.addAll(uniqueItems);
        }
        notifyDataSetChanged();
    }

    public void clear() {
        if (tickets != null)
            tickets.clear();
    }

    @Override
    public int getCount() {
        return tickets != null ? tickets.size() : 0;
    }

    public TicketInfo getTicket(int position) {
        return tickets != null ? tickets.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TicketInfo info = tickets.get(position);
        if (convertView == null) {
            holder = new TicketViewHolder();

            convertView = inflater.inflate(R.layout.view_ticket_detail, null);
            holder.flowText = (TextView) convertView.findViewById(R.id.view_ticket_detail_flow);
            holder.unitText = (TextView) convertView.findViewById(R.id.view_ticket_detail_flow_unit);
            holder.supplierIcon = (ImageView) convertView.findViewById(R.id.view_ticket_detail_supplier);
            holder.locationText = (TextView) convertView.findViewById(R.id.view_ticket_detail_location);
            holder.timeText = (TextView) convertView.findViewById(R.id.view_ticket_detail_time);
            holder.container = (LinearLayout) convertView.findViewById(R.id.view_ticket_detail);
            holder.grantSellText = (TextView) convertView.findViewById(R.id.view_ticket_detail_grant_sell);
            holder.supplierText = (TextView) convertView.findViewById(R.id.view_ticket_detail_supplier_tv);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.view_ticket_detail_status);
            holder.arrowIcon = (ImageView) convertView.findViewById(R.id.flow_ticket_arrow);
            convertView.setTag(holder);
        } else {
            holder = (TicketViewHolder) convertView.getTag();
        }

        if (info != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.container.getLayoutParams();
            layoutParams.setMargins(0, AppCommonUtils.dp2px(mContext, 15.0F), 0, 0);
            Integer supplier = info.getProvider();
            ((GradientDrawable) holder.container.getBackground()).setColor(BitmapUtils.getProviderColor(mContext, supplier));

            holder.flowText.setText(String.valueOf(info.getCoin()));
            holder.unitText.setText("M");
            holder.supplierIcon.setImageResource(BitmapUtils.getProviderIcon(supplier));
            
            if (this.mContext.getResources().getString(R.string.location_server_country).equals(info.getLocation())) {
                holder.locationText.setText(mContext.getResources().getString(R.string.location_client_country)
                        + AppCommonUtils.getRegionName(supplier));
            } else {
                holder.locationText.setText(
                		info.getLocation() + AppCommonUtils.getRegionName(supplier));
            }

            if (mode == 1) { // 流量券可用状态下
            	// 流量券可转和可赠显示
            	if (info.getForSell() != 0 || info.getIsGrant() != 0) {
	            	StringBuilder builder = new StringBuilder();
	                if (info.getForSell() == 1) {
	                    builder.append(mContext.getResources().getString(R.string.ticket_for_sell));
	                }
	                if (info.getIsGrant() == 1) {
	                	if (info.getForSell() == 1) {
	                		builder.append("·");
	                	}
	                    builder.append(mContext.getResources().getString(R.string.ticket_for_grant));
	                }
	            	holder.grantSellText.setVisibility(View.VISIBLE);
	            	holder.grantSellText.setText(builder.toString());
            	} else {
            		holder.grantSellText.setVisibility(View.GONE);
            	}
            	
                holder.statusIcon.setVisibility(View.GONE);
                try {
                    String valueTime = AppCommonUtils.substringBefore(info.getTimeLeft(), "天", "0");
                    holder.timeText.setVisibility(View.VISIBLE);
                    holder.timeText.setText(mContext.getResources().getText(R.string.auctionflow_ticket_info_timeleft_title)
                            + valueTime + mContext.getResources().getString(R.string.date_unit));
                } catch (Exception e) {
                    holder.timeText.setVisibility(View.GONE);
                }
                if (position == tickets.size() - 1) {
                    layoutParams.setMargins(0, AppCommonUtils.dp2px(mContext, 15.0F), 0, AppCommonUtils.dp2px(mContext, 15.0F));
                }
            } else if (mode == 2) { // 流量券已使用、已过期状态下
            	holder.grantSellText.setVisibility(View.GONE);
                holder.statusIcon.setVisibility(View.VISIBLE);
                if (info.getStatus() == 2) {
                    holder.statusIcon.setImageResource(R.drawable.already_overdue);
                } else if (info.getStatus() == 7) {
                    holder.statusIcon.setImageResource(R.drawable.already_sell);
                } else if (info.getUseStatus() == 11) {
                    holder.statusIcon.setImageResource(R.drawable.already_exchange);
                } else if (info.getUseStatus() == 12) {
                    holder.statusIcon.setImageResource(R.drawable.already_grant);
                } else {
                    holder.statusIcon.setImageResource(R.drawable.already_used);
                }
                holder.timeText.setVisibility(View.GONE);
            }

            holder.supplierText.setText(StringUtils.defaultIfBlank(info.getSupplier(), "")
                    + mContext.getResources().getString(R.string.supply));
            holder.arrowIcon.setVisibility(View.VISIBLE);

            holder.container.setLayoutParams(layoutParams);
        }

        return convertView;
    }

    // 去重后存入uniqueItems，保持原有顺序
    public void setItems(List<TicketInfo> list) {
        Set<TicketInfo> set = new HashSet<TicketInfo>();
        uniqueItems.clear();
        for (TicketInfo entry : list) {
            if (set.add(entry)) {
                uniqueItems.add(entry);
            }
        }
    }
}
