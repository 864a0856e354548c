package com.cyrovio.flowpay.maindialog;

import android.content.Context;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.data.ProtocalInfoBean;
import com.cyrovio.flowpay.api.data.ProtocalInfoListBean;
import com.cyrovio.flowpay.dao.sqlite.ProtocolDialogDao;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ProtocalSelector {
	public void showProtocal(Context context, ProtocalInfoListBean protocalInfoListBean) {
		ProtocalInfoBean pendingProtocol = pickPendingProtocal(protocalInfoListBean);
		if (pendingProtocol != null) {
			MainDialogActvity.start(context, pendingProtocol.getProtocalUrl(), pendingProtocol.getType(),
					pendingProtocol.getUpdataTime(), pendingProtocol.getProtocalId());
		}
	}

	public ProtocalInfoBean pickPendingProtocal(ProtocalInfoListBean protocalInfoListBean) {
		if (protocalInfoListBean == null || protocalInfoListBean.getProtocalInfoList().size() == 0
				|| AppApplication.account == null) {
			return null;
		}
		ProtocalInfoBean selectedInfo = null;
		try {
			List<ProtocalInfoBean> protocalInfoList = protocalInfoListBean.getProtocalInfoList();
			Collections.sort(protocalInfoList, new Comparator<ProtocalInfoBean>() {
				@Override
				public int compare(ProtocalInfoBean lhs, ProtocalInfoBean rhs) {
					if (lhs.getLevel() < rhs.getLevel()) {
						return 1;
					} else {
						return -1;
					}

				}
			});
			Collections.sort(protocalInfoList, new Comparator<ProtocalInfoBean>() {
				@Override
				public int compare(ProtocalInfoBean lhs, ProtocalInfoBean rhs) {
					if (rhs.getType() == 1) {
						return 1;
					} else if (lhs.getType() == rhs.getType()) {
						return 0;
					} else {
						return -1;
					}

				}
			});
			// 检查数据库中是否有该协议
			ProtocolDialogDao protocolDao = ProtocolDialogDao.getInstance();
			List<ProtocalInfoBean> protocalDBList = protocolDao.getProtocols(AppApplication.account.userId);
			// 取差集
			if (null != protocalDBList && protocalDBList.size() > 0) {
				for (int dbCount = 0; dbCount < protocalDBList.size(); dbCount++) {
					ProtocalInfoBean protocalDBInfo = protocalDBList.get(dbCount);
					boolean needRemove = true;
					for (int fetchCount = 0; fetchCount < protocalInfoList.size(); fetchCount++) {
						ProtocalInfoBean protocalFetchInfo = protocalInfoList.get(fetchCount);
						if (protocalDBInfo.getProtocalId() == protocalFetchInfo.getProtocalId()) {
							if (protocalDBInfo.getUpdataTime().equals(protocalFetchInfo.getUpdataTime())) {
								protocalInfoList.remove(protocalFetchInfo);
							}
							needRemove = false;
						}
					}
					if (needRemove) {
						protocolDao.deleteProtocol(AppApplication.account.userId, protocalDBInfo.getProtocalId() + "");
					}
				}
			}
			if (protocalInfoList.size() > 0) {
				selectedInfo = protocalInfoList.get(0);
			}
		} catch (Exception ex) {
		}
		return selectedInfo;
	}
}
