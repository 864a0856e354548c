package com.cyrovio.flowpay.view;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.view.pinnedheader.PinnedHeaderAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InviteContactAdapter extends PinnedHeaderAdapter implements SectionIndexer{
	private Map<String, List<LocalContacts>> contactsByInitial;
	private List<String> sectionKeys;
	private String highlightKeyword = null;
	private BaseActivity activity;
	Comparator<LocalContacts> initialsComparator;

	public InviteContactAdapter(BaseActivity activity) {
		this.activity = activity;
		initialsComparator = new Comparator<LocalContacts>() {
			@Override
			public int compare(LocalContacts o1, LocalContacts o2) {
				return o1.getInitials().compareTo(o2.getInitials()) < 0 ? -1 : 1;
			}
		};
	}
	
	public void setContacts(List<LocalContacts> contacts, String keyword) {
		if(contacts == null){
			return;
		}
		
		if(contactsByInitial == null){
			contactsByInitial = new HashMap<>();
		}else{
			contactsByInitial.clear();
		}
		
		highlightKeyword = keyword;
		
		for(LocalContacts contact : contacts){
			if(contact == null){
				continue;
			}
			
			String initial = contact.getInitial();
			List<LocalContacts> contactList;
			
			if(contactsByInitial.get(initial) == null){
				contactList = new ArrayList<>();
			}else{
				contactList = contactsByInitial.get(initial);
			}
			
			contactList.add(contact);
			contactsByInitial.put(initial, contactList);
		}
		
		if (sectionKeys == null) {
			sectionKeys = new ArrayList<>(contactsByInitial.keySet());
		}else{
			sectionKeys.clear();
			sectionKeys.addAll(contactsByInitial.keySet());
		}
		
		Collections.sort(sectionKeys, new Comparator<String>() {
			@Override
			public int compare(String o1, String o2) {
				int compareResult = o1.compareTo(o2);
				if (compareResult < 0) {
					return -1;
				} else {
					return 1;
				}
			}
		});
		
		notifyDataSetChanged();
	}
	

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		if(sectionKeys == null || sectionKeys.isEmpty() || contactsByInitial == null || contactsByInitial.isEmpty()){
			return null;
		}
		String tempKey = sectionKeys.get(groupPosition);
		List<LocalContacts> contactList = contactsByInitial.get(tempKey);
		return contactList.get(childPosition);
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public int getGroupCount() {
		if (sectionKeys != null && !sectionKeys.isEmpty()) {
			return sectionKeys.size();
		}
		return 0;
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		if(sectionKeys == null || sectionKeys.isEmpty() || contactsByInitial == null || contactsByInitial.isEmpty()){
			return 0;
		}
		String tempKey = sectionKeys.get(groupPosition);
		List<LocalContacts> contactList = contactsByInitial.get(tempKey);
		return contactList.size();
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, View view, ViewGroup parent) {
		if (activity == null) {
			return null;
		}

		ViewHolder holder = null;
		if (view != null) {
			holder = (ViewHolder) view.getTag();
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.invite_contact_item, null);
			holder = new ViewHolder(view);
			view.setTag(holder);
		}

		LocalContacts contacts = (LocalContacts) getChild(groupPosition, childPosition);
		
		if(contacts == null){
			return null;
		}
		
		String name = contacts.getName();
		if(!TextUtils.isEmpty(name)){
			holder.name.setVisibility(View.VISIBLE);
			highlightText(holder.name,name,highlightKeyword);
		}else{
			holder.name.setVisibility(View.GONE);
		}
		
		String phoneNumber = contacts.getPhoneNumber();
		if(!TextUtils.isEmpty(phoneNumber)){
			highlightText(holder.num,phoneNumber,highlightKeyword);
		}
		
		if(contacts.isCheck()){
			holder.cb.setChecked(true);
		}else{
			holder.cb.setChecked(false);
		}
		
		String iconUrl = contacts.getIconUrl();
		String contactIdString = contacts.getContactsIdString();
		if(!TextUtils.isEmpty(iconUrl)){
			ImageLoaderHelper.getInstance().displayImageWithResource(iconUrl, holder.icon, R.drawable.mine_user_icon, -1);
		}else{
			if(TextUtils.isEmpty(iconUrl) && !TextUtils.isEmpty(contactIdString)){
				Bitmap bitmap = BitmapUtils.loadContactPhoto(activity, contactIdString);
				if(bitmap == null){
					holder.icon.setImageResource(R.drawable.mine_user_icon);
				}else{
					holder.icon.setImageBitmap(bitmap);
				}
			}else{
				holder.icon.setImageResource(R.drawable.mine_user_icon);
			}
		}


		holder.divider.setVisibility(View.VISIBLE);
		if(childPosition == (getChildrenCount(groupPosition)-1)){
			holder.divider.setVisibility(View.GONE);
		}
		
		return view;
	}

	@Override
	public View getGroupView(int groupPosition, View view, ViewGroup parent) {
		if (activity == null) {
			return null;
		}
		if (sectionKeys == null || sectionKeys.isEmpty()) {
			return null;
		}
		
		String nameKey = sectionKeys.get(groupPosition);
		if(TextUtils.isEmpty(nameKey)){
			nameKey = "";
		}
		
		SectionViewHolder holder = null;
		if (view != null) {
			holder = (SectionViewHolder) view.getTag();
		} else {
			view = activity.getLayoutInflater().inflate(R.layout.contact_list_header, null);
			holder = new SectionViewHolder(view);
			view.setTag(holder);
		}

		holder.groupName.setText(nameKey);

		return view;
	}
	
	class ViewHolder{
		@BindView(R.id.invite_icon)
		ImageView icon;
		@BindView(R.id.invite_name)
		TextView name;
		@BindView(R.id.invite_phone_number)
		TextView num;
		@BindView(R.id.invite_check)
		CheckBox cb;
		@BindView(R.id.invite_divider)
		View divider;
		
		public ViewHolder(View view){
			ButterKnife.bind(this,view);
		}
	}
	
	class SectionViewHolder {
		@BindView(R.id.contact_list_header_tv)
		TextView groupName;
	
		SectionViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	private void highlightText(TextView textView, String content, String keyword) {
		if(TextUtils.isEmpty(content)){
			return;
		}

		if(TextUtils.isEmpty(keyword)){
			textView.setText(content);
			return;
		}

		int start = content.indexOf(keyword);
		if(start >= 0){
			SpannableStringBuilder spannableString = new SpannableStringBuilder(content);
			ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
			spannableString.setSpan(colorSpan, start, start+keyword.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			textView.setText(spannableString);
		}else{
			textView.setText(content);
		}
	}

	@Override
	public Object[] getSections() {
		return null;
	}

	@Override
	public int getPositionForSection(int sectionIndex) {
		int position = 0;
		boolean findSection = false;
		for (int i = 0; i < sectionKeys.size(); i++) {
			if (sectionIndex == sectionKeys.get(i).charAt(0)) {
				// one header row plus the children of every earlier section
				for (int j = 0; j < i; j++) {
					position += 1;
					position += contactsByInitial.get(sectionKeys.get(j)).size();
				}
				findSection = true;
				return position;
			}
		}
		if (!findSection) {
			position = -1;
		}
		return position;
	}

	
}
