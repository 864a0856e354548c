package com.cn21.flow800.ui;

import android.app.Activity;

import com.cn21.android.util.BaseAsyncTask;
import com.cn21.flow800.bean.aty.ActivityResponse;
import com.cn21.flow800.bean.aty.FLActivityInfo;
import com.cn21.flow800.bean.aty.FLHomeFilterItems;
import com.cn21.flow800.bean.aty.FilterGroup;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.dao.DaoFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 活动列表的数据：按排序和筛选条件取活动、缓存第一页、取筛选项
 */
public class ActivityPresenter implements Presenter {

    private static final String CACHE_KIND = "flow800_activity";

    private ActivityListView view;
    private int sort = 1;
    private String topLevelType = "";
    private String activityType = "";
    private int pageSize = 10;
    private List<FilterGroup> filterGroups;

    public ActivityPresenter(Activity activity, ActivityListView view) {
        this.view = view;
    }

    public void changeSort(int sort) {
        this.sort = sort;
        fetchActivities(0, pageSize);
    }

    public void openFilter() {
        if (filterGroups != null) {
            if (view != null) {
                view.showFilterDialog(filterGroups);
            }
            return;
        }
        new BaseAsyncTask<Void, Void, FLHomeFilterItems>(null) {
            @Override
            protected FLHomeFilterItems doInBackground(Void... params) {
                try {
                    return new ApiClient().getFlow800FilterItems();
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(FLHomeFilterItems items) {
                if (items != null && view != null) {
                    filterGroups = new ArrayList<FilterGroup>();
                    filterGroups.add(new FilterGroup("奖励类型", items.getTop_level_type_items(), "活动类型", items.getActivity_type_items()));
                    view.showFilterDialog(filterGroups);
                }
            }
        }.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    public void filterSelected(int group, String selected) {
        topLevelType = selected;
        activityType = "";
        fetchActivities(0, pageSize);
    }

    public void filterSubSelected(int group, int selected) {
        activityType = selected >= 0 ? filterGroups.get(group).getSubItems().get(selected).getId() : "";
        fetchActivities(0, pageSize);
    }

    public void selectFilter(String selected) {
        topLevelType = "-1".equals(selected) ? "" : selected;
        activityType = "";
        fetchActivities(0, pageSize);
    }

    public void onFilterClose() {
        if (topLevelType.length() == 0 && activityType.length() == 0 && view != null) {
            view.resetSortBar();
        }
    }

    public void fetchActivities(final int offset, int pageSize) {
        this.pageSize = pageSize;
        final int count = pageSize;
        new BaseAsyncTask<Void, Void, ActivityResponse>(null) {
            @Override
            protected ActivityResponse doInBackground(Void... params) {
                try {
                    return new ApiClient().getFlow800Activities(offset, count, sort, topLevelType, activityType);
                } catch (IOException e) {
                    return null;
                }
            }

            @Override
            protected void onPostExecute(ActivityResponse response) {
                if (view != null) {
                    view.loadActivities(response, response == null, offset == 0 ? 0 : 1);
                }
            }
        }.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    public List<FLActivityInfo> loadCachedActivities() {
        return DaoFactory.AppRecommendDao.getInstance().load(CACHE_KIND, 0, "", null, 0, 0, FLActivityInfo.class);
    }

    public void saveActivities(List<FLActivityInfo> activities) {
        DaoFactory.AppRecommendDao.getInstance().replace(CACHE_KIND, 0, "", activities, true);
    }

    @Override
    public void detach() {
        view = null;
    }
}
