package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.view.pinnedexpandable.PinnedExpandableListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的流量券：按供应商分组；subType 0 未使用，1 已使用，2 已过期
 */
public class TicketExpandableAdapter extends BaseExpandableListAdapter implements PinnedExpandableListView.HeaderAdapter {

    private Context context;
    private int subType;
    private List<String> suppliers = new ArrayList<String>();
    private List<List<TicketInfo>> groups = new ArrayList<List<TicketInfo>>();
    private Map<Integer, Integer> groupStates = new LinkedHashMap<Integer, Integer>();

    public TicketExpandableAdapter(Context context, List<TicketInfo> tickets, int subType, PinnedExpandableListView listView) {
        this.context = context;
        this.subType = subType;
        setTickets(tickets);
    }

    public void setTickets(List<TicketInfo> tickets) {
        Map<String, List<TicketInfo>> bySupplier = new LinkedHashMap<String, List<TicketInfo>>();
        for (TicketInfo ticket : tickets) {
            if (!bySupplier.containsKey(ticket.getSupplier())) {
                bySupplier.put(ticket.getSupplier(), new ArrayList<TicketInfo>());
            }
            bySupplier.get(ticket.getSupplier()).add(ticket);
        }
        suppliers = new ArrayList<String>(bySupplier.keySet());
        groups = new ArrayList<List<TicketInfo>>(bySupplier.values());
    }

    /** 记录分组的展开状态：1 展开 */
    public void setGroupState(int groupPosition, int state) {
        groupStates.put(groupPosition, state);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return suppliers.get(groupPosition);
    }

    @Override
    public TicketInfo getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_tab_head, parent, false);
        }
        configureHeader(convertView, groupPosition);
        return convertView;
    }

    @Override
    public void configureHeader(View header, int groupPosition) {
        ((TextView) header.findViewById(R.id.ticket_group_name)).setText(suppliers.get(groupPosition) + "（" + getChildrenCount(groupPosition) + "张）");
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ticket_tab_item, parent, false);
        }
        TicketInfo ticket = getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.ticket_item_coin)).setText(ticket.getCoin() + "M");
        ((TextView) convertView.findViewById(R.id.ticket_item_memo)).setText(ticket.getMemo());
        ((TextView) convertView.findViewById(R.id.ticket_item_state)).setText(subType == 0 ? "剩余时间：" + ticket.getTimeLeft()
                : subType == 2 ? "已过期" : ticket.getUseStatus() == TicketInfo.USERSTATUS_GIVEN ? "已转赠" : "已兑换");
        convertView.findViewById(R.id.ticket_item_new).setVisibility(ticket.isNew() ? View.VISIBLE : View.GONE);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
