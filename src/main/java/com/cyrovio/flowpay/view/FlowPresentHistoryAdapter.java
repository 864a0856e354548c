/*
 * Supplies list rows for a history of coin transfers, one row per PresentRecord, with the text
 * chosen by the mode passed to the constructor. getView reuses a recycled row through the
 * ViewHolder kept in its tag, or inflates a new row and binds its views with ButterKnife. The row
 * text names the other party, and a phone number is replaced by a matching contact's name. The
 * last row swaps its inner divider for the footer divider, and the first row can get the right-in
 * enter animation.
 */
package com.cyrovio.flowpay.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.Contact;
import com.cyrovio.flowpay.api.data.PresentRecord;

import java.util.List;

public class FlowPresentHistoryAdapter extends BaseAdapter {
	BaseActivity activity;
	List<PresentRecord> records;	
	/**
	 * Loaded once in the constructor and attached only to the row at position 0.
	 */
	Animation enterAnimation;

	boolean animateFirst;
	/**
	 * Selects the detail text in getView: 2 builds a sent message, and 1 builds a request message
	 * plus a status label; any other value leaves the detail empty.
	 */
	int mode = 0;
	/**
	 * Used only to map mobile numbers to display names; when null, numbers are shown as they are.
	 */
	List<Contact> contacts = null;
	
	
	public FlowPresentHistoryAdapter(BaseActivity activity,int mode, List<PresentRecord> records, boolean animate,List<Contact> contacts) {
		this.activity = activity;
		this.records = records;
		enterAnimation   = AnimationUtils.loadAnimation(activity, R.anim.list_right_in);
		this.mode = mode;
		animateFirst = animate;
		this.contacts = contacts;
	}

	@Override
	public int getCount() {
		return records == null ? 0 : records.size();
	}

	@Override
	public Object getItem(int position) {
		return records == null ? null : records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (activity == null)
			return null;

		ViewHolder holder = null;
		if (v != null) {
			// A recycled row already carries its holder in its tag, set below when that row was
			// first inflated.
			holder = (ViewHolder) v.getTag();
		} else {
			v = activity.getLayoutInflater().inflate(R.layout.flow_present_history_list_item, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		}
		PresentRecord rec = records.get(position);
		if (rec == null)
			return null;

		String number = rec.getMobile();
		// show the contact's name instead of the number when known
		if(contacts != null && contacts.size() >= 0) {
			// A linear scan where the first contact whose mobile equals the record's number
			// supplies the name; if there is no match, the raw number stays.
			for (Contact contact : contacts) {
				if (contact.getMobile().equals(number)) {
					number = contact.getName();
					break;
				}
			}
		}
		String detailStr = "";
		// mode 2: coins sent, mode 1: coins requested
		if (mode == 2) {
			detailStr = "成功转赠给" + number + "流量币" + rec.getCoin() + "个";
			
		} else if (mode == 1) {
			detailStr = "向" + number + "求助流量币" + rec.getCoin() + "个";
			// status 0: waiting, 1: succeeded, 2: refused
			if (rec.status == 0) {
				holder.statusTv.setText("等待中");
			} else if (rec.status == 1) {
				holder.statusTv.setText("已成功");
			} else if (rec.status == 2) {
				holder.statusTv.setText("被拒绝");
			} else {
				holder.statusTv.setText("");
			}
		}
		String time = rec.getTime();

		holder.detailTv.setText(detailStr);
		if (!TextUtils.isEmpty(time)) {
			holder.timeTv.setText(time);
		}
		
		// Both dividers are reset first because a recycled row may have been the last row before.
		// With 3 records, only position 2 hides the divider and shows the footdivider.
		holder.divider.setVisibility(View.VISIBLE);
		holder.footdivider.setVisibility(View.GONE);
		
		if(position == records.size() -1) {
			holder.divider.setVisibility(View.GONE);
			holder.footdivider.setVisibility(View.VISIBLE);
		}
		
		// Only position 0 is animated, and only when the constructor received animate as true.
		if (position == 0 && animateFirst) {
			v.setAnimation(enterAnimation);
		}
		
		return v;
	}

	class ViewHolder {
		public ViewHolder(View root) {
			ButterKnife.bind(this, root);
		}

		@Bind(R.id.flow_present_history_list_detail_tv)
		TextView detailTv;
		@Bind(R.id.flow_present_history_list_time_tv)
		TextView timeTv;
		@Bind(R.id.flow_history_list_status_tv)
		TextView statusTv;
		@Bind(R.id.flow_present_history_list_divider)
		View divider;
		
		@Bind(R.id.flow_present_history_list_footdivider)
		View footdivider;
	}
}
