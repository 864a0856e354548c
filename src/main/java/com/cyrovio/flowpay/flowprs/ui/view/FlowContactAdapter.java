package com.cyrovio.flowpay.flowprs.ui.view;

import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class FlowContactAdapter extends PinnedHeaderAdapter implements SectionIndexer {
    private BaseActivity activity;
    private List<String> sectionKeys;
    private Map<String, List<LocalContacts>> contactGroups;
    //排序Comparator
    Comparator<LocalContacts> contactComparator;

    public FlowContactAdapter(BaseActivity activity) {
        this.activity = activity;
        contactComparator = new Comparator<LocalContacts>() {
            @Override
            public int compare(LocalContacts lhs, LocalContacts rhs) {
                return compareContacts(lhs,rhs);
            }

            public int compareContacts(LocalContacts lhs, LocalContacts rhs) {
                if (lhs.getInitials().compareTo(rhs.getInitials()) < 0) {
                    return -1;
                }
                return 1;
            }
        };
    }

    public void setContactGroups(Map<String, List<LocalContacts>> contactGroups) {
        this.contactGroups = contactGroups;
        sectionKeys = contactGroups == null ? null : new ArrayList<>(contactGroups.keySet());
        if (sectionKeys != null) {
            Collections.sort(sectionKeys, new Comparator<String>() {
                @Override
                public int compare(String lhs, String rhs) {
                    return compareKeys(lhs,rhs);
                }

                public int compareKeys(String lhs, String rhs) {
                    if (lhs.compareTo(rhs) < 0) {
                        return -1;
                    }
                    return 1;
                }
            });
        }
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (sectionKeys == null || sectionKeys.isEmpty() || contactGroups == null || contactGroups.isEmpty()) {
            return null;
        }
        return contactGroups.get(sectionKeys.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView, ViewGroup parent) {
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
        LocalContacts info = (LocalContacts) getChild(groupPosition, childPosition);
        if (info == null) {
            return null;
        }
        String contactName = info.getName();
        String phoneNum = info.getPhoneNumber();
        String id = info.getContactsIdString();
        if (!TextUtils.isEmpty(contactName) && !TextUtils.isEmpty(phoneNum)) {
            holder.name.setText(contactName);
            holder.num.setText(phoneNum);
            holder.num.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(phoneNum)) {
            holder.name.setText(phoneNum);
            holder.num.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(contactName)) {
            holder.name.setText(contactName);
            holder.num.setVisibility(View.GONE);
        }
        try {
            if (!TextUtils.isEmpty(id)) {
                Bitmap photo = BitmapUtils.loadContactPhoto(activity, id);
                if (photo != null) {
                    holder.headIcon.setImageBitmap(photo);
                } else {
                    holder.headIcon.setImageResource(R.drawable.mine_user_icon);
                }
            }
        } catch (Exception e) {

        }
        holder.divider.setVisibility(View.VISIBLE);
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            holder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getGroupCount() {
        if (sectionKeys == null || sectionKeys.isEmpty()) {
            return 0;
        }
        return sectionKeys.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (sectionKeys == null || sectionKeys.isEmpty() || contactGroups == null || contactGroups.isEmpty()) {
            return 0;
        }
        return contactGroups.get(sectionKeys.get(groupPosition)).size();
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        if (activity == null) {
            return null;
        }
        if (sectionKeys == null || sectionKeys.isEmpty()) {
            return null;
        }
        String sectionName = sectionKeys.get(groupPosition);
        if (TextUtils.isEmpty(sectionName)) {
            sectionName = "";
        }
        SectionViewHolder holder = null;
        if (convertView != null) {
            holder = (SectionViewHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.contact_list_header, null);
            holder = new SectionViewHolder(convertView);
            convertView.setTag(holder);
        }
        holder.groupName.setText(sectionName);
        return convertView;
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int section) {
        for (int i = 0; i < sectionKeys.size(); i++) {
            char sectionChar = sectionKeys.get(i).charAt(0);
            if (section == sectionChar) {
                int position = 0;
                for (int y = 0; y < i; y++) {
                    position += contactGroups.get(sectionKeys.get(y)).size() + 1;
                }
                return position;
            }
        }
        return -1;
    }


    class ViewHolder {
        @BindView(R.id.res_head_icon)
        ImageView headIcon;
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

    class SectionViewHolder {
        @BindView(R.id.contact_list_header_tv)
        TextView groupName;

        SectionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
