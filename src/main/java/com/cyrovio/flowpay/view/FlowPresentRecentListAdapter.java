/*
 * Shows contacts as rows with an avatar, a name and a number, backed by a list that the adapter
 * owns and refills through setContacts. getView recycles rows through the ViewHolder kept in the
 * view tag and binds the views with ButterKnife on first inflation. The avatar is loaded from the
 * contact's URL through ImageLoaderHelper, or falls back to a default icon. The last row shows the
 * footer divider instead of the inner divider.
 */
package com.cyrovio.flowpay.view;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.Contact;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class FlowPresentRecentListAdapter extends BaseAdapter{
	private BaseActivity activity;
	private List<Contact> contacts = null;

	public FlowPresentRecentListAdapter(BaseActivity activity) {
		this.activity = activity;
	}

	/**
	 * Copies the given entries into the adapter's own list, created on the first call, instead of
	 * keeping the caller's list, then tells the list view to redraw. An empty list leaves zero
	 * rows.
	 */
	public void setContacts(List<Contact> list) {
		if (contacts == null) {
			contacts = new ArrayList<Contact>();
		}

		contacts.clear();
		if (!list.isEmpty())
			contacts.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return contacts == null ? 0 : contacts.size();
	}

	@Override
	public Object getItem(int position) {
		return contacts != null ? contacts.get(position) : null;
	}

	@Override
	public long getItemId(int id) {
		return id;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (activity == null)
			return null;

		ViewHolder holder = null;
		if (v != null) {
			holder = (ViewHolder) v.getTag();
		} else {
			v = activity.getLayoutInflater().inflate(
					R.layout.flow_present_contact_item, null);
			holder = new ViewHolder(v);
			v.setTag(holder);
		}

		Contact contact = contacts.get(position);
		String name = contact.getName();
		// A blank name hides the name view, so only the number shows in that row.
		if (!TextUtils.isEmpty(name)) {
			holder.name.setVisibility(View.VISIBLE);
			holder.name.setText(name);
		} else {
			holder.name.setVisibility(View.GONE);
		}

		String mobile = contact.getMobile();
		if (!TextUtils.isEmpty(mobile)) {
			holder.num.setText(mobile);
		}
		
		
		String url = contact.getUrl();
		// Without a URL, the default user icon is set directly, so a recycled row does not keep
		// the previous contact's avatar.
		if(!TextUtils.isEmpty(url)) {
			ImageLoaderHelper.getInstance().displayImageWithResource(url, holder.icon, R.drawable.mine_user_icon, -1);
		} else {
			holder.icon.setImageResource(R.drawable.mine_user_icon);
		}
		
		// Both branches set both dividers, so a recycled row never keeps the state of its previous
		// position. With 4 contacts, only position 3 shows the footer.
		if(position == getCount()-1) {
			holder.divider.setVisibility(View.GONE);
			holder.footerView.setVisibility(View.VISIBLE);
		} else {
			holder.divider.setVisibility(View.VISIBLE);
			holder.footerView.setVisibility(View.GONE);
		}
		return v;
	}

	class ViewHolder {
		public ViewHolder(View root) {
			ButterKnife.bind(this, root);
		}
		
		@Bind(R.id.contact_item_icon_iv)
		ImageView icon;
		@Bind(R.id.contact_item_name_tv)
		TextView name;
		@Bind(R.id.contact_item_number_tv)
		TextView num;
		@Bind(R.id.contact_item_divider)
		View divider;
		
		@Bind(R.id.contact_item_footer_divider)
		View footerView;
	}
}
