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

	/** 第 page 页(从 1 开始，每页 count 条)跳过 skip 条后最新的一条动态 */
	public List<DynamicItem> queryDynamics(String msgId, String pubId, String type, int count, int page, int skip,
			boolean older) {
		return query(pubId, 1, Math.max(page - 1, 0) * count + skip);
	}

	/** 第 page 页(从 1 开始，每页 count 条)跳过 skip 条后的 count 条动态 */
	public List<DynamicItem> queryMoreDynamics(String msgId, String pubId, String type, int count, int page, int skip,
			boolean older) {
		return query(pubId, count, Math.max(page - 1, 0) * count + skip);
	}

	/** 保存从服务器取到的动态，clear 为 true 时先清空该公众号的旧动态 */
	public boolean saveDynamics(String pubId, List<DynamicItem> items, boolean clear) {
		return DaoFactory.AppRecommendDao.getInstance().replace("dynamic", 0, pubId, items, clear);
	}

	/** 把该公众号的动态全部标记为已读 */
	public boolean setAllRead(String pubId) {
		List<DynamicItem> all = DaoFactory.AppRecommendDao.getInstance().load("dynamic", 0, pubId, null, 0, 0, DynamicItem.class);
		for (DynamicItem item : all) {
			item.readFlag = "0";
		}
		return saveDynamics(pubId, all, true);
	}

	private List<DynamicItem> query(String pubId, int count, int offset) {
		List<DynamicItem> all = DaoFactory.AppRecommendDao.getInstance().load("dynamic", 0, pubId, null, 0, 0, DynamicItem.class);
		int from = Math.min(Math.max(offset, 0), all.size());
		return all.subList(from, Math.min(all.size(), from + Math.max(count, 0)));
	}
}
