package com.cyrovio.flowpay.flowprs.ui.view;

import android.graphics.Bitmap;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.RecentContact;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 流量赠送最近联系人列表视图适配器
 */
public class FlowPresentRecentListAdapter extends BaseAdapter {
	private BaseActivity activity = null;
	private List<RecentContact> items = null;
	private ItemClickListener listener = null;
	private int itemWidth = 0;

	public FlowPresentRecentListAdapter(BaseActivity activity, int itemWidth, ItemClickListener listener) {
		super();
		this.activity = activity;
		this.listener = listener;
		this.itemWidth = itemWidth;
	}

	public void setItems(List<RecentContact> items) {
		if (this.items == null) {
			this.items = new ArrayList<RecentContact>();
		}
		this.items.clear();
		if (!items.isEmpty()) {
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items != null ? items.get(position) : null;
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
		final RecentContact contact = items.get(position);

		String contactPhotoUrl = contact.getUrl();
		String contactName = contact.getName();
		String contactNumber = contact.getMobile();

		if (!TextUtils.isEmpty(contactPhotoUrl)) {
			Bitmap bitmap = BitmapUtils.loadContactPhoto(activity, contactPhotoUrl);
			if (bitmap != null) {
				holder.iconImg.setImageBitmap(bitmap);
			} else {
				holder.iconImg.setImageResource(R.drawable.present_icon);
			}
		} else {
			holder.iconImg.setImageResource(R.drawable.present_icon);
		}

		if (!TextUtils.isEmpty(contactName)) {
			holder.name.setText(contactName);
			holder.name.setTextColor(ContextCompat.getColor(activity, R.color.black));
		} else {
			holder.name.setText(activity.getResources().getString(R.string.present_stranger));
			holder.name.setTextColor(ContextCompat.getColor(activity, R.color.orange_text));
		}

		holder.num.setText(AppCommonUtils.formatPhoneSpaced(contactNumber));
		holder.num.setVisibility(View.VISIBLE);
		
		if(position ==  items.size() - 1){
			holder.divider.setVisibility(View.GONE);
			holder.footerView.setVisibility(View.VISIBLE);
		}

		// 列表项右侧区域宽度
		LinearLayout.LayoutParams itemRight = new LinearLayout.LayoutParams(
				itemWidth, LinearLayout.LayoutParams.MATCH_PARENT);
		holder.itemRight.setLayoutParams(itemRight);
		holder.itemRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (listener != null) {
					listener.onItemRightClick(v, contact);
				}
			}
		});

		return convertView;
	}

	class ViewHolder {
		@BindView(R.id.res_head_icon)
		ImageView iconImg;
		@BindView(R.id.contact_item_name_tv)
		TextView name;
		@BindView(R.id.contact_item_number_tv)
		TextView num;
		@BindView(R.id.item_right)
		RelativeLayout itemRight;
		@BindView(R.id.contact_item_divider)
		View divider;
		@BindView(R.id.contact_item_footer_divider)
		View footerView;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

	public interface ItemClickListener {
		void onItemRightClick(View v, RecentContact contact);
	}

}
