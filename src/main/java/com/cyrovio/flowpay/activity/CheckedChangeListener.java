package com.cyrovio.flowpay.activity;

import android.widget.CompoundButton;

import com.cyrovio.flowpay.api.data.FlpQueryResult;

/** A friend marked or unmarked for the group gift: the choice, the counts of FlowPay users and others, and the cost are updated. */
class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final FlpQueryResult friend;

	CheckedChangeListener(AmassPresentActivity.FriendListAdapter adapter, FlpQueryResult friend) {
		this.friend = friend;
	}

	@Override
	public void onCheckedChanged(CompoundButton button, boolean checked) {
		AmassPresentActivity activity = (AmassPresentActivity) button.getContext();
		if (activity.selectionLocked) {
			return;
		}
		AmassPresentActivity.SelectedFriend selected = activity.selectedMap.get(friend.getMobile());
		if (checked && (selected == null || selected.state != 1)) {
			selected = activity.new SelectedFriend();
			selected.state = 1;
			selected.mobile = friend.getMobile();
			activity.selectedMap.put(friend.getMobile(), selected);
			if (friend.isFlp()) {
				activity.flpCount++;
			} else {
				activity.notFlpCount++;
				activity.pendingMobiles.add(friend.getMobile());
			}
		} else if (!checked && selected != null && selected.state == 1) {
			activity.selectedMap.remove(friend.getMobile());
			if (friend.isFlp()) {
				activity.flpCount--;
			} else {
				activity.notFlpCount--;
				activity.pendingMobiles.remove(friend.getMobile());
			}
		} else {
			return;
		}
		activity.presentCost = activity.itemNiub * activity.selectedMap.size();
		activity.refreshOverage();
		activity.presentedNiubText.setText("已选择" + activity.flpCount + "个流量宝用户，" + activity.notFlpCount + "个非流量宝用户");
	}
}
