package com.cyrovio.flowpay.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.TicketGrant;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContactsAdapter extends PinnedHeaderAdapter implements SectionIndexer {

    Comparator<TicketGrant> comparator;

    private BaseActivity activity;
    private List<String> initials;
    private Map<String, List<TicketGrant>> contactsByInitial;
    private String searchKey = null;

    class SectionViewHolder {
        @BindView(R.id.contact_list_header_tv)
        TextView groupName;

        SectionViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

    class ViewHolder {
        @BindView(R.id.contact_item_icon_iv)
        ImageView icon;

        @BindView(R.id.contact_item_name_tv)
        TextView name;

        @BindView(R.id.contact_item_number_tv)
        TextView num;

        @BindView(R.id.contact_item_divider)
        View divider;

        @BindView(R.id.contact_item_footer_divider)
        View footerView;

        public ViewHolder(View view){
            ButterKnife.bind(this, view);
        }
    }

    public ContactsAdapter(BaseActivity activity){
        super();
        this.activity = activity;

        comparator = new Comparator<TicketGrant>() {
            @Override
            public int compare(TicketGrant o1, TicketGrant o2) {
                return compareByPinyin(o1, o2);
            }

            public int compareByPinyin(TicketGrant o1, TicketGrant o2){
                return o1.getPinying().compareTo(o2.getPinying()) < 0
                    ? -1 : 1;
            }
        };
    }

    public void setContacts(List<TicketGrant> contacts, String searchKey){
        if(contacts == null){
            return;
        }

        if(this.contactsByInitial == null){
            this.contactsByInitial = new HashMap<String, List<TicketGrant>>();
        } else {
            this.contactsByInitial.clear();
        }

        this.searchKey = searchKey;

        for(TicketGrant contact : contacts){
            if(contact == null){
                continue;
            }

            String initial = contact.getInitial();

            List<TicketGrant> contactGroup;
            if(contactsByInitial.get(initial) == null){
                contactGroup = new ArrayList<TicketGrant>();
            } else {
                contactGroup = contactsByInitial.get(initial);
            }

            contactGroup.add(contact);
            contactsByInitial.put(initial, contactGroup);
        }

        if(initials == null){
            this.initials = new ArrayList<>(contactsByInitial.keySet());
        } else {
            this.initials.clear();
            this.initials.addAll(contactsByInitial.keySet());
        }

        Collections.sort(this.initials, new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return compareInitials(o1, o2);
            }

            public int compareInitials(String o1, String o2){
                return o1.compareTo(o2) < 0 ? -1 :1;
            }
        });
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if(initials == null || initials.isEmpty()
                || contactsByInitial == null || contactsByInitial.isEmpty()){
            return null;
        }

        return contactsByInitial.get(initials.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public int getGroupCount() {
        return (initials == null || initials.isEmpty())  ? 0: initials.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if(initials == null || initials.isEmpty()
                || contactsByInitial == null || contactsByInitial.isEmpty()){
            return 0;
        }

        return contactsByInitial.get(initials.get(groupPosition)).size();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, View convertView,
            ViewGroup parent) {
        if(this.activity == null){
            return null;
        }

        ViewHolder viewHolder;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.flow_present_contact_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }

        TicketGrant contact = (TicketGrant)getChild(groupPosition, childPosition);

        if(contact == null){
            return null;
        }

        String name = contact.getName();
        if (!TextUtils.isEmpty(name)) {
            viewHolder.name.setVisibility(View.VISIBLE);
            highlightKeyword(viewHolder.name, name, searchKey);
        } else {
            viewHolder.name.setVisibility(View.GONE);
        }

        String num = contact.getMobile();

        if (!TextUtils.isEmpty(num)) {
            highlightKeyword(viewHolder.num, num, searchKey);
        }

        String icon = contact.getIcon();
        String id = contact.getContactId();
        if (!TextUtils.isEmpty(icon)) {
            ImageLoaderHelper.getInstance().displayImageWithResource(icon, viewHolder.icon, R.drawable.mine_user_icon, -1);
        } else if (TextUtils.isEmpty(icon) && !TextUtils.isEmpty(id)) {
            Bitmap immediateBm = BitmapUtils.loadContactPhoto(activity, id);
            if (immediateBm != null) {
                viewHolder.icon.setImageBitmap(immediateBm);
            } else {
                viewHolder.icon.setImageResource(R.drawable.mine_user_icon);
            }
        } else {
            viewHolder.icon.setImageResource(R.drawable.mine_user_icon);
        }

        viewHolder.footerView.setVisibility(View.GONE);
        viewHolder.divider.setVisibility(View.VISIBLE);
        if (childPosition == getChildrenCount(groupPosition) - 1) {
            viewHolder.divider.setVisibility(View.GONE);
            //如果当前组就是最后一组，显示底部分隔线
            if (groupPosition == getGroupCount() - 1) {
                viewHolder.footerView.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, View convertView, ViewGroup parent) {
        if(this.activity == null){
            return null;
        }

        SectionViewHolder holder;
        if(initials == null || initials.isEmpty()){
            return null;
        }

        String groupName = initials.get(groupPosition);
        groupName = TextUtils.isEmpty(groupName) ? "" : groupName;

        if(convertView != null){
            holder = (SectionViewHolder)convertView.getTag();
        } else {
            convertView = activity.getLayoutInflater().inflate(R.layout.contact_list_header, null);
            holder = new SectionViewHolder(convertView);
            convertView.setTag(holder);
        }

        if (holder.groupName == null) {
            holder.groupName = (TextView) convertView.findViewById(R.id.contact_list_header_tv);
        }

        holder.groupName.setText(groupName);
        return convertView;
    }

    private void highlightKeyword(TextView textView, String orignal, String keyword){
        if(TextUtils.isEmpty(orignal)){
            return;
        }

        if(TextUtils.isEmpty(keyword)){
            textView.setText(orignal);
        } else {
            int index = orignal.indexOf(keyword);
            if(index >= 0){
                SpannableStringBuilder builder = new SpannableStringBuilder(orignal);
                ForegroundColorSpan span = new ForegroundColorSpan(Color.RED);
                builder.setSpan(span, index, index + keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                textView.setText(builder);
            } else {
                textView.setText(orignal);
            }
        }
    }

    @Override
    public Object[] getSections() {
        return null;
    }

    @Override
    public int getPositionForSection(int index) {
        int position = 0;
        int itemSize;
        boolean found = false;
        for (int i = 0; i < initials.size(); i++) {
            if (index == initials.get(i).charAt(0)) {
                found = true;
                break;
            }
        }
        if(found) {
            for (int i = 0; i < initials.size(); i++) {
                if (index == initials.get(i).charAt(0)) {
                    break;
                } else {
                    itemSize = contactsByInitial.get(initials.get(i)).size();
                    position += (itemSize + 1);
                }
            }
        } else {
            position = -1;
        }
        return position;
    }
}
