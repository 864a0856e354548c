package com.cyrovio.flowpay.sina;

import android.text.TextUtils;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.utils.ToastUtils;

/** The Weibo share screen's back button, and its send: the text, with the picture when there is one, posted as a status. */
class WeiboShareClickListener implements View.OnClickListener {

	private final WeiboShareActivity activity;

	WeiboShareClickListener(WeiboShareActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.m_head_left) {
			activity.finish();
			return;
		}
		String content = activity.contentEdit.getText().toString().trim();
		if (TextUtils.isEmpty(content)) {
			ToastUtils.showShort(activity, "分享内容不能为空");
		} else if (activity.bitmap != null) {
			activity.statusesApi.upload(content, activity.bitmap, null, null, activity.requestListener);
		} else {
			activity.statusesApi.update(content, null, null, activity.requestListener);
		}
	}
}
