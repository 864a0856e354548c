package com.cn21.flow800.ui;

import com.cn21.flow800.bean.aty.ActivityResponse;
import com.cn21.flow800.bean.aty.FilterGroup;

import java.util.List;

/**
 * 活动列表页：显示一页活动、筛选面板和排序栏的状态
 */
public interface ActivityListView {

    /**
     * @param response 服务器返回的一页，失败时为 null
     * @param loadMore 为 true 时不用 response，用缓存的活动
     * @param mode     0 替换列表，其他追加
     */
    void loadActivities(ActivityResponse response, boolean loadMore, int mode);

    void showFilterDialog(List<FilterGroup> groups);

    void resetSortBar();
}
