package com.cyrovio.flowpay.redpackage.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.redpackage.bean.RedInfoBean;
import com.cyrovio.flowpay.redpackage.ui.GrabRedPkgActivity;

import java.util.ArrayList;
import java.util.List;

public class RedPkgDetailAdapter extends BaseAdapter{

	private List<RedInfoBean> items;
	private LayoutInflater inflater;
	private ViewHolder holder;
	private String mode;
	private Context context;

	/** 
	 * @param mode 列表类型 0：我发出的；1：我抢到的
	 */
	public RedPkgDetailAdapter(Context context,String mode) {
		inflater = LayoutInflater.from(context);
		this.context = context;
		this.mode = mode;
	}

	public void addItems(List<RedInfoBean> items) {
		if(items != null) {
			if(this.items == null) {
				this.items = new ArrayList<RedInfoBean>();
			}
			this.items.addAll(items);
		}
		this.notifyDataSetChanged();
	}
	
	public void clearItems() {
		if(this.items != null) {
			this.items.clear();
		}
	}
	
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public Object getItem(int i) {
		return items == null ? null : items.get(i);
	}

	public long getItemId(int i) {
		return i;
	}

	
	public View getView(int position, View view, ViewGroup viewgroup) {
		final RedInfoBean redInfo = items.get(position);
		
		if (view == null) {			
			holder = new ViewHolder();
			view = inflater.inflate(R.layout.redpkg_detail_list_item, null);
			holder.nicknameView = (TextView) view.findViewById(R.id.tv_redpkg_item_nickname);
			holder.typeIcon = (ImageView) view.findViewById(R.id.iv_redpkg_item_type);
			holder.timeView = (TextView) view.findViewById(R.id.tv_redpkg_item_time);
			holder.coinView = (TextView) view.findViewById(R.id.tv_redpkg_item_flowcoin);
			holder.statusView = (TextView) view.findViewById(R.id.tv_redpkg_item_status);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		if (redInfo != null) {
			if(redInfo.getRedType() == 1) {
				holder.nicknameView.setText(context.getResources().getString(R.string.luck_red_pkg));
				holder.typeIcon.setImageResource(R.drawable.redpkg_detail_lucky);
			} else if(redInfo.getRedType() == 0) {
				holder.nicknameView.setText(context.getResources().getString(R.string.general_red_pkg));
				holder.typeIcon.setImageResource(R.drawable.redpkg_detail_common);
			}
			
			holder.timeView.setText(redInfo.getTime());
			holder.coinView.setText(redInfo.getCoin() + context.getResources().getString(R.string.flow));

			//状态 0：过期
			if("1".equals(mode)) {	//我领取的
				holder.nicknameView.setText(redInfo.getName());
				holder.statusView.setVisibility(View.GONE);
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Boolean toWhere = true;
						openRedPkgDetail(context, redInfo.getRedId(), redInfo.getRedType(), redInfo.getGetRedInfoUrl(), toWhere);
					}
				});

			} else if("0".equals(mode)) {	//我发出的
				holder.statusView.setVisibility(View.VISIBLE);
				int state = redInfo.getState();
				int redNum = redInfo.getRedNum();
				int surplusNum = redInfo.getGrabNum();
				
				if (state == 1) {
					holder.statusView.setText(context.getResources()
							.getString(R.string.redpkg_rednum_status, surplusNum, redNum));
				} else if (state == 2) {
					holder.statusView.setText(context.getResources()
							.getString(R.string.redpkg_rednum_status, surplusNum, redNum));
				} else if (state == 0) {
					holder.statusView.setText(context.getResources()
							.getString(R.string.redpkg_overtime_status) + " " + context.getResources()
							.getString(R.string.redpkg_rednum_status, surplusNum, redNum));
				}
				
				view.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						Boolean toWhere = false;
						openRedPkgDetail(context, redInfo.getRedId(), redInfo.getRedType(), redInfo.getGetRedInfoUrl(), toWhere);
					}
				});
			}
		}

		return view;
	}
	
	private class ViewHolder{
		TextView nicknameView;
		ImageView typeIcon;
		TextView timeView;
		TextView coinView;
		TextView statusView;
	}

	private void openRedPkgDetail(Context context, String redId, int redType, String getRedInfoUrl, Boolean toWhere) {
		String redTypeStr = String.valueOf(redType);
		//抢红包详情页面
		GrabRedPkgActivity.start(context, redId, redTypeStr, getRedInfoUrl, toWhere);
	}

}
