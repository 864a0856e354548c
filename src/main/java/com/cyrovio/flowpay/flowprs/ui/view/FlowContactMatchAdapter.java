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
import com.cyrovio.flowpay.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowContactMatchAdapter extends BaseAdapter {
    private List<LocalContacts> contacts = null;
    private BaseActivity activity;

    public FlowContactMatchAdapter(BaseActivity activity) {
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
            convertView = activity.getLayoutInflater().inflate(R.layout.flow_present_list_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }
        LocalContacts info = contacts.get(position);
        String contactName = info.getName();
        String phoneNum = info.getPhoneNumber();

        if(!TextUtils.isEmpty(contactName)){
            holder.name.setText(contactName);
            holder.num.setText(StringUtils.formatPhone(phoneNum));
            holder.num.setVisibility(View.VISIBLE);
        }else{
            holder.name.setText(StringUtils.formatPhone(phoneNum));
            holder.num.setVisibility(View.GONE);
        }
        if (position == contacts.size() - 1) {//最后一条去掉分割条
            holder.divider.setVisibility(View.GONE);
            holder.footerView.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    class ViewHolder {
        @BindView(R.id.contact_item_name_tv)
        TextView name;
        @BindView(R.id.contact_item_number_tv)
        TextView num;
        @BindView(R.id.contact_item_footer_divider)
        View footerView;
        @BindView(R.id.contact_item_divider)
        View divider;
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
