package com.cyrovio.flowpay.flowprs.ui.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.utils.AppCommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowPresentMatchAdapter extends BaseAdapter {
    private List<LocalContacts> contacts = null;
    private BaseActivity activity;

    public FlowPresentMatchAdapter(BaseActivity activity) {
        this.activity = activity;
    }

    public void setContacts(List<LocalContacts> contacts) {
        if (this.contacts == null) {
            this.contacts = new ArrayList<>();
        }
        this.contacts.clear();
        if (!contacts.isEmpty()) {
            this.contacts.addAll(contacts);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public Object getItem(int position) {
        return contacts != null? contacts.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (activity == null) {
            return null;
        }
        ViewHolder holder = null;
        if (convertView != null) {
            holder = (ViewHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.flow_present_match_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        LocalContacts info = contacts.get(position);
        String contactName = info.getName();
        String phoneNum = info.getPhoneNumber();
        if(!TextUtils.isEmpty(contactName)){
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setText(contactName);
        }else{
            holder.name.setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(phoneNum)){
            holder.num.setText(AppCommonUtils.formatPhoneSpaced(phoneNum));
        }
        if (position == contacts.size() - 1) {
            holder.divider.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.flow_present_item_name)
        TextView name;
        @BindView(R.id.flow_present_item_number)
        TextView num;
        @BindView(R.id.flow_present_footer_divider)
        View footerView;
        @BindView(R.id.flow_present_divider)
        View divider;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
