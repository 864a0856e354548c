package com.cyrovio.flowpay.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.dao.sqlite.HomeInfoDao;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StatUtils;

import java.util.ArrayList;
import java.util.List;

/**
* Adapter for the head entries of the earn-flow page
*/
public class EarnHeadAdapter extends BaseAdapter {
		
	private List<HomeInfo> items;
	private LayoutInflater inflater;
	private EarnHeadViewHolder holder;
	private Context context;
	private EmptyCallback callback;
	
	public EarnHeadAdapter(Context context,EmptyCallback callback) {
		inflater = LayoutInflater.from(context);
		this.context=context;
		this.callback=callback;
	}
	
	public void addItems(List<HomeInfo> items) {
		if (items != null) {
			if (this.items == null) {
				this.items = new ArrayList<HomeInfo>();
			}
			this.items.addAll(items);
		}
		notifyDataSetChanged();
	}
	
	/** @return 任务列表数据 */
	public List<HomeInfo> getItems() {
		return items;
	}
	
	/** 清除集合 */
	public void clearItems() {
		if (items != null) {
			items.clear();
		}
	}

	@Override
	public int getCount() {
		return items!=null?items.size():0;
	}

	/**
	 * 得到指定位置的数据源
	 * 
	 * @param position
	 * @return
	 */
	public HomeInfo getDataItem(int position) {
		return items!=null?items.get(position):null;
	}
	
	@Override
	public Object getItem(int position) {
		return getDataItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		HomeInfo homeInfo = items.get(position);
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.earn_flow_head_item, parent,
						false);
				holder = new EarnHeadViewHolder();
				holder.descriptView = (TextView) convertView
						.findViewById(R.id.earn_flow_descript);
				holder.iconView = (ImageView) convertView
						.findViewById(R.id.earn_icon);
				holder.redNoticeView = (RelativeLayout) convertView
						.findViewById(R.id.red_notice);
				holder.redCountView = (TextView) convertView
						.findViewById(R.id.red_count);
				convertView.setTag(holder);
			} else
				holder = (EarnHeadViewHolder) convertView.getTag();
			if (homeInfo != null) {
				holder.descriptView.setText(homeInfo.getName());
				if (!TextUtils.isEmpty(homeInfo.getInfoUrl())){
					ImageLoaderHelper.getInstance().displayImageWithResource(
							homeInfo.getInfoUrl(),
							holder.iconView,
							R.drawable.app_default_icon, 0);
				}else{
					holder.iconView.setImageResource(R.drawable.app_default_icon);
				}

			}
			
			convertView.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					HomeInfo info=items.get(position);
					if(info!=null&&!TextUtils.isEmpty(info.getName())){
						if(info.getName().contains("流量市场")){
							openPage("main_top_auction_market");
						}else if(info.getName().contains("任务")){
							openPage("main_top_do_task");
						}else if(info.getName().contains("游戏")){
							openPage("main_top_play_game");
						}else if(info.getName().contains("签到")){
							openPage("main_top_daily_sign");
						}else if(info.getName().contains("红包")){
							openPage("main_top_redpkg_index");
						}else if(info.getName().contains("转赠")){
							openPage("main_top_flow_present");
						}else{
							openPage("main_top_"+info.getTaskId());
						}
						
						//点击数+1
						List<HomeInfo> homeItems= HomeInfoDao.getInstance().queryValidHomeInfos(String.valueOf(11), info.getHomeId());
						if(homeItems!=null&&!homeItems.isEmpty()){
							HomeInfo item=homeItems.get(0);
									 
							if(item!=null){
								HomeInfoDao.getInstance().updateHomeInfo(String.valueOf(11), item.getHomeId(), String.valueOf(item.getExtend()+1));
							}
						}						
					}
					AppCommonUtils.openTaskJump(context, info, false,callback);
				}
			});
		return convertView;
	}
	
	private void openPage(String pageId){
		StatUtils.trackCustomEvent(context, pageId, null);
	}
	
	private class EarnHeadViewHolder {
		
		public TextView descriptView;
		public ImageView iconView;
		public RelativeLayout redNoticeView;
		public TextView redCountView;
	}
}
