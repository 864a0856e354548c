package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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
public class DynamicListAdapter extends BaseAdapter {

	public interface DataChangeListener {
		void onListChanged();
	}

	private Context context;
	private DataChangeListener listener;
	private List<DynamicInfo> items = new ArrayList<DynamicInfo>();

	public DynamicListAdapter(Context context, DataChangeListener listener) {
		this.context = context;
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
		if (data != null) {
			items.addAll(data);
		}
		notifyDataSetChanged();
	}

	public List<DynamicInfo> getItems() {
		return items;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public DynamicInfo getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.listview_item_dynamicnative, parent, false);
		}
		DynamicInfo info = items.get(position);
		((TextView) convertView.findViewById(R.id.dynamicNative_name)).setText(info.title);
		((TextView) convertView.findViewById(R.id.dynamicNative_content)).setText(info.content);
		((TextView) convertView.findViewById(R.id.dynamicNative_time)).setText(info.time);
		convertView.findViewById(R.id.dynamic_count_area).setVisibility("0".equals(info.readFlag) ? View.GONE : View.VISIBLE);
		ImageLoaderHelper.getInstance().displayImageWithResource(info.icon, (ImageView) convertView.findViewById(R.id.dynamicNative_icon),
				R.drawable.default_icon_round, -1);
		return convertView;
	}
}
