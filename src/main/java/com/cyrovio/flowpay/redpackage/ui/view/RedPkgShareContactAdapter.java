package com.cyrovio.flowpay.redpackage.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.flowprs.ui.view.FlowContactAdapter;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;

import java.util.List;
import java.util.Map;

/**
 * 发红包给通讯录好友：分组的联系人列表，每行带勾选状态
 */
public class RedPkgShareContactAdapter extends FlowContactAdapter {

    public RedPkgShareContactAdapter(Context context, Map<String, List<LocalContacts>> contactGroups) {
        super((BaseActivity) context);
        setContactGroups(contactGroups);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
        View view = super.getChildView(groupPosition, childPosition, convertView, parent);
        if (view != null) {
            View check = view.findViewById(R.id.contact_item_check);
            check.setVisibility(View.VISIBLE);
            check.setSelected(((LocalContacts) getChild(groupPosition, childPosition)).isCheck());
        }
        return view;
    }
}
