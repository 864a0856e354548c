package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.DynamicItem;
import com.cyrovio.flowpay.data.DynamicInfo;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 公众号消息列表
 */
public class DynamicListAdapter extends BaseListAdapter<DynamicInfo> {

	public interface DataChangeListener {
		void onListChanged();
	}

	private DataChangeListener listener;

	public DynamicListAdapter(Context context, DataChangeListener listener) {
		super(context, new ArrayList<DynamicInfo>(), R.layout.listview_item_dynamicnative);
		this.listener = listener;
	}

	public static List<DynamicInfo> toDynamicInfoList(Context context, List<DynamicItem> list) {
		List<DynamicInfo> infos = new ArrayList<DynamicInfo>();
		if (list != null) {
			infos.addAll(list);
		}
		return infos;
	}

	public void clearData() {
		items.clear();
		notifyDataSetChanged();
	}

	public void addData(List<DynamicInfo> data) {
		addItems(data);
	}

	public List<DynamicInfo> getItems() {
		return items;
	}

	@Override
	public void bindView(CommonViewHolder holder, DynamicInfo info, int position) {
		((TextView) holder.getView(R.id.dynamicNative_name)).setText(info.title);
		((TextView) holder.getView(R.id.dynamicNative_content)).setText(info.content);
		((TextView) holder.getView(R.id.dynamicNative_time)).setText(info.time);
		holder.getView(R.id.dynamic_count_area).setVisibility("0".equals(info.readFlag) ? View.GONE : View.VISIBLE);
		ImageLoaderHelper.getInstance().displayImageWithResource(info.icon, (ImageView) holder.getView(R.id.dynamicNative_icon),
				R.drawable.default_icon_round, -1);
	}
}
