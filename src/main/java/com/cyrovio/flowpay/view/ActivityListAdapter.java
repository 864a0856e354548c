package com.cyrovio.flowpay.view;

import android.content.Context;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.callback.EmptyCallback;
import com.cyrovio.flowpay.dao.sqlite.HomeInfoDao;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.FVItemBig;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends BaseListAdapter<HomeInfo> {

	private Context mContext;

	private List<HomeInfo> infoList = null;

	private EmptyCallback session;

	public ActivityListAdapter(Context context, List<HomeInfo> list, int layoutId, EmptyCallback session) {
		super(context, list, layoutId);
		mContext = context;
		infoList = list;
		this.session = session;
	}

	public List<HomeInfo> getItems() {
		return infoList;
	}

	// 替换列表内容，保留已读（newFlag为0）的状态
	public void refreshItems(List<HomeInfo> list) {
		if (list != null) {
			if (infoList == null)
				infoList = new ArrayList<HomeInfo>();
			for (HomeInfo newInfo : list) {
				for (HomeInfo oldInfo : infoList) {
					if (null != oldInfo && null != newInfo && oldInfo.getNewFlag() == 0 && newInfo.getName().equals(oldInfo.getName()))
						newInfo.setNewFlag(0);
				}
			}
			infoList.clear();
			infoList.addAll(list);
		}
		notifyDataSetChanged();
	}

	public void clear() {
		if (infoList != null)
			infoList.clear();
	}

	@Override
	public void bindView(CommonViewHolder holder, HomeInfo item, int position) {

		FVItemBig itemView = (FVItemBig) holder.getView(R.id.item_big);
		itemView.setLeftIcon(item.getInfoUrl(), 0);
		if (position == infoList.size() - 1) {
			itemView.setTopLineVisible(false);
			itemView.setMarginTopLineVisible(false);

			itemView.setCloseBottomLineVisible(true);
			itemView.setMarginBottomLineVisible(false);
		} else {
			itemView.setTopLineVisible(false);
			itemView.setMarginTopLineVisible(false);

			itemView.setCloseBottomLineVisible(false);
			itemView.setMarginBottomLineVisible(true);
		}
		itemView.setOnClickListener(new ItemClickListener(position));
		itemView.setCenterTitle(item.getName());
		itemView.setCenterIntro(item.getDesc());

		if (item.getNewFlag() == 1) {
			itemView.setLeftRedDotVisible(true);
		} else {
			itemView.setLeftRedDotVisible(false);
		}
	}

	private class ItemClickListener implements View.OnClickListener {

		private int position;

		public ItemClickListener(int position) {
			this.position = position;
		}

		@Override
		public void onClick(View v) {
			// 检查是否登录
			if (AppCommonUtils.checkLogin(mContext, session)) {
				HomeInfo homeInfo = infoList.get(position);
				if ("3".equals(homeInfo.getJumpType())) {
					if (!AppCommonUtils.isNetworkAvailable(mContext)) {
						ToastUtils.showShortRes(mContext, R.string.toast_text_check_network);
						return;
					}
					if (homeInfo.getNewFlag() == 1) {
						HomeInfoDao.getInstance().updateHomeInfoState("4", homeInfo.getName(), String.valueOf(0));
						homeInfo.setNewFlag(0);
						notifyDataSetChanged();
					}
					AppCommonUtils.openTaskJump(mContext, homeInfo, false, session);
				}

			}
		}

	}

}
