/*
 * Binds red-packet grab records to list rows, showing each record's icon, URL-decoded nickname,
 * time, coin amount with a unit suffix, and a luck marker. Records can be appended with a refresh,
 * or cleared.
 */
package com.cyrovio.flowpay.redpackage.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.redpackage.bean.GrabRecordBean;
import com.cyrovio.flowpay.view.BaseListAdapter;
import com.cyrovio.flowpay.view.CommonViewHolder;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 红包详情抢红包 列表
 */
public class GrabRecordAdapter extends BaseListAdapter<GrabRecordBean> {

	/**
	 * Replaced in the constructor by the list the caller passes in.
	 */
	List<GrabRecordBean> records = new ArrayList<GrabRecordBean>();
	

	public GrabRecordAdapter(Context context,
			List<GrabRecordBean> items, int layoutId) {
		super(context, items, layoutId);
		// Keeps the caller's list reference, so addRecords and clearRecords change that same list.
		records = items;
	}
	
	public void addRecords(List<GrabRecordBean> items) {
		// A null or empty list is ignored and causes no refresh.
		if(items != null && !items.isEmpty()) {
			records.addAll(items);
			notifyDataSetChanged();
		}
	}
	
	public void clearRecords() {
		// Unlike addRecords, this does not call notifyDataSetChanged.
		records.clear();
	}

	@Override
	public void bindView(CommonViewHolder holder, GrabRecordBean item, int position) {
		ImageView iv_icon = (ImageView) holder.getView(R.id.grab_red_pkg_item_icon);
		TextView tv_nickname = (TextView) holder.getView(R.id.grab_red_pkg_item_nickname);
		TextView tv_time = (TextView) holder.getView(R.id.grab_red_pkg_item_time);
		TextView tv_coin = (TextView) holder.getView(R.id.grab_red_pkg_item_coin);
		TextView tv_luck = (TextView) holder.getView(R.id.grab_red_pkg_item_luck);
		
		// A null item leaves the row's views untouched.
		if(item != null){
			ImageLoaderHelper.getInstance().displayImageWithResource(item.getIcon(), iv_icon, R.drawable.mine_user_icon, -1);
			
			String nameStr = null;
			try {
				// Names arrive URL-encoded; for example "a%20b" or "a+b" becomes "a b". If
				// decoding throws, the nickname is not set.
				nameStr = URLDecoder.decode(item.getName(), "utf-8");
				tv_nickname.setText(nameStr);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			tv_time.setText(item.getTime());
			// The coin value is followed by the flow unit string; for example, coin 5 shows "5"
			// followed by that string.
			tv_coin.setText(item.getCoin()+ context.getResources().getString(R.string.flow));
			
			// Only isLuck equal to 1 shows the marker. GONE also frees the marker's space in the
			// layout.
			tv_luck.setVisibility(item.getIsLuck() == 1 ? View.VISIBLE : View.GONE);

		}
	}

}
