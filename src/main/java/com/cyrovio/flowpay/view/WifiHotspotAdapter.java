package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.WifiHotspotLocationInfo;

import java.util.List;

/**
 * 附近热点列表：运营商热点名称、距离、热点名和地址
 */
public class WifiHotspotAdapter extends BaseAdapter {

	private Context context;
	private List<WifiHotspotLocationInfo> hotspots;

	public WifiHotspotAdapter(Context context, List<WifiHotspotLocationInfo> hotspots) {
		this.context = context;
		this.hotspots = hotspots;
	}

	@Override
	public int getCount() {
		return hotspots.size();
	}

	@Override
	public Object getItem(int position) {
		return hotspots.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.wifi_info_window, parent, false);
		}
		WifiHotspotLocationInfo info = hotspots.get(position);
		String provider = info.getProvider();
		provider = "1".equals(provider) ? "中国电信" : "2".equals(provider) ? "中国移动" : "3".equals(provider) ? "中国联通" : provider;
		((TextView) convertView.findViewById(R.id.hot_type_name)).setText(provider + info.getSsid());
		((TextView) convertView.findViewById(R.id.hot_distance)).setText(info.getDistance() + "米");
		((TextView) convertView.findViewById(R.id.hot_name)).setText(info.getHotspotName());
		((TextView) convertView.findViewById(R.id.hot_address)).setText(info.getHotspotAddress());
		return convertView;
	}
}
