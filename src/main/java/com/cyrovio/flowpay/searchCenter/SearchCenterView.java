package com.cyrovio.flowpay.searchCenter;

import com.cyrovio.flowpay.api.data.SearchInfo;

import java.util.List;

public interface SearchCenterView {

    interface ViewCallback {
        void setSearchListener(String hint);

        void initRecyclerView();

        void showHotTags(List<String> tags);

        void showSearchResults(List<SearchInfo> infoList);

        void showProgress();

        void hideProgress();

        void showHotTagGroup();

        void hideHotTagGroup();

        void showMsgArea();

        void hideMsgArea();

        void showNullResult();

        void showErrorMsg();

        void hideTagDivider();

        void hideHotSearchText();

        void hideSearchHistoryArea();

        void showHistoryTips();

        void hideHistoryTips();

        void showHistoryTags(List<String> tags);

        void showHistoryTagGroup();

        void hideHistoryTagGroup();
    }
}
