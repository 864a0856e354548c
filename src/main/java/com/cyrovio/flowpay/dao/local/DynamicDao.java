package com.cyrovio.flowpay.dao.local;

import com.cyrovio.flowpay.api.data.DynamicItem;
import com.cyrovio.flowpay.dao.DaoFactory;

import java.util.List;

/**
 * 公众号动态的本地缓存，按公众号存放，新的在前
 */
public class DynamicDao {
	private static DynamicDao instance;

	public static synchronized DynamicDao getInstance() {
		if (instance == null) {
			instance = new DynamicDao();
		}
		return instance;
	}

	/** 从 startIndex 起取最新的一条动态 */
	public List<DynamicItem> queryDynamics(String msgId, String pubId, String type, int count, int startIndex, int skip,
			boolean older) {
		return query(pubId, Math.max(count, 1), startIndex + skip);
	}

	/** 从 startIndex + skip 起取 count 条动态 */
	public List<DynamicItem> queryMoreDynamics(String msgId, String pubId, String type, int count, int startIndex, int skip,
			boolean older) {
		return query(pubId, count, startIndex + skip);
	}

	private List<DynamicItem> query(String pubId, int count, int offset) {
		List<DynamicItem> all = DaoFactory.AppRecommendDao.getInstance().load("dynamic", 0, pubId, null, 0, 0, DynamicItem.class);
		int from = Math.min(Math.max(offset, 0), all.size());
		return all.subList(from, Math.min(all.size(), from + Math.max(count, 0)));
	}
}
