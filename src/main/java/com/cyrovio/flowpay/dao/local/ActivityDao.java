package com.cyrovio.flowpay.dao.local;

import com.cyrovio.flowpay.api.data.PageInfo;
import com.cyrovio.flowpay.dao.DaoFactory;

import java.util.List;

/**
 * 首页视频等页面信息的本地缓存
 */
public class ActivityDao {
	private static ActivityDao instance;

	public static synchronized ActivityDao getInstance() {
		if (instance == null) {
			instance = new ActivityDao();
		}
		return instance;
	}

	public List<PageInfo> queryPageInfos() {
		return DaoFactory.AppRecommendDao.getInstance().load("page", 0, "", null, 0, 0, PageInfo.class);
	}

	public boolean savePageInfos(List<PageInfo> pageInfos) {
		return DaoFactory.AppRecommendDao.getInstance().replace("page", 0, "", pageInfos, true);
	}
}
