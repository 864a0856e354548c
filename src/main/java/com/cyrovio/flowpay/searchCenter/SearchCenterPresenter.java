package com.cyrovio.flowpay.searchCenter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.SearchInfoListBean;
import com.cyrovio.flowpay.api.data.SearchWord;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.task.SearchInfoTask;
import com.cyrovio.flowpay.task.SearchWordTask;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 搜索中心：搜索历史（最近 10 条）、热搜词和搜索结果
 */
public class SearchCenterPresenter {

    private static final String HISTORY_KEY = "search_history";
    private static final int HISTORY_MAX = 10;

    private final SearchCenterView.ViewCallback view;
    private final SharedPreferences prefs;
    private final AutoCancelController controller;
    private SearchInfoTask searchTask;

    public SearchCenterPresenter(SearchCenterView.ViewCallback view) {
        this.view = view;
        this.prefs = PrefsHelper.getPrefs((BaseActivity) view);
        this.controller = ((BaseActivity) view).getAutoCancelController();
    }

    private List<String> readHistory() {
        String history = prefs.getString(HISTORY_KEY, "");
        return TextUtils.isEmpty(history) ? new ArrayList<String>()
                : new ArrayList<String>(Arrays.asList(history.split("\n")));
    }

    public void loadHistory() {
        List<String> history = readHistory();
        if (history.isEmpty()) {
            view.hideHistoryTagGroup();
            view.showHistoryTips();
        } else {
            view.hideHistoryTips();
            view.showHistoryTags(history);
            view.showHistoryTagGroup();
        }
    }

    public void clearHistory(String keyword) {
        prefs.edit().remove(HISTORY_KEY).commit();
        loadHistory();
    }

    public void loadHotTags() {
        new SearchWordTask(controller, 1, 0, new ErrorCodeCallback<SearchWord>() {
            @Override
            public void onSuccess(SearchWord word) {
                if (word != null && word.getIndexTabList() != null && !word.getIndexTabList().isEmpty()) {
                    view.showHotTags(word.getIndexTabList());
                    view.showHotTagGroup();
                } else {
                    onError(null, 0);
                }
            }

            @Override
            public void onError(Exception e, int code) {
                view.hideHotTagGroup();
                view.hideHotSearchText();
                view.hideTagDivider();
            }
        }).executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    public void loadSuggestions() {
        view.initRecyclerView();
        view.setSearchListener(null);
    }

    public void search(String keyword) {
        SearchQuery query = new SearchQuery();
        query.keyword = keyword;
        search(query);
    }

    public void search(SearchQuery query) {
        final String keyword = query.keyword == null ? "" : query.keyword.trim();
        if (keyword.length() == 0) {
            return;
        }
        List<String> history = readHistory();
        history.remove(keyword);
        history.add(0, keyword);
        prefs.edit().putString(HISTORY_KEY, TextUtils.join("\n",
                history.subList(0, Math.min(HISTORY_MAX, history.size())))).commit();
        loadHistory();

        cancelSearch();
        view.showProgress();
        searchTask = new SearchInfoTask(controller, keyword, 0, new ErrorCodeCallback<SearchInfoListBean>() {
            @Override
            public void onSuccess(SearchInfoListBean result) {
                view.hideProgress();
                if (result == null || result.getSearchInfoList() == null || result.getSearchInfoList().isEmpty()) {
                    view.showSearchResults(null);
                    view.showMsgArea();
                    view.showNullResult();
                } else {
                    view.hideMsgArea();
                    view.hideSearchHistoryArea();
                    view.showSearchResults(result.getSearchInfoList());
                }
            }

            @Override
            public void onError(Exception e, int code) {
                view.hideProgress();
                view.showSearchResults(null);
                view.showMsgArea();
                view.showErrorMsg();
            }
        });
        searchTask.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    public void cancelSearch() {
        if (searchTask != null) {
            searchTask.cancel();
            searchTask = null;
        }
    }

    public void release() {
        cancelSearch();
    }
}
