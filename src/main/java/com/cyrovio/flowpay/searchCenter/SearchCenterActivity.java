package com.cyrovio.flowpay.searchCenter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.api.data.SearchInfo;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;
import com.cyrovio.flowpay.view.BaseRecyclerAdapter;
import com.cyrovio.flowpay.view.widget.SearchBarView;
import com.cyrovio.flowpay.view.widget.TagGroup;

import java.util.ArrayList;
import java.util.List;

public class SearchCenterActivity extends SecondLevelActivity implements
		SearchCenterView.ViewCallback {
	SearchBarView searchBar;
	RecyclerView recyclerView;
	TextView msgContent;
	TextView msgKey;
	LinearLayout msgLayout;
	LinearLayout searchHistoryArea;
	TextView historySearchText;
	TextView historyTips;
	TagGroup historyTagGroup;
	View tagDivider;
	TextView hotSearchText;
	TagGroup hotTagGroup;
	TextView cleanHistoryButton;
	SearchResultAdapter historyAdapter;
	SearchCenterPresenter presenter;
	private Dialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_center);
		initViews();
		initPresenter();
	}

	public void initViews() {
		searchBar = (SearchBarView) findViewById(R.id.searchView);
		recyclerView = (RecyclerView) findViewById(R.id.listView);
		msgLayout = (LinearLayout) findViewById(R.id.msg);
		msgContent = (TextView) findViewById(R.id.msg_content);
		msgKey = (TextView) findViewById(R.id.msg_key);
		searchHistoryArea = (LinearLayout) findViewById(R.id.search_history_area);
		historySearchText = (TextView) findViewById(R.id.history_search_tv);
		historyTips = (TextView) findViewById(R.id.history_tips);
		historyTagGroup = (TagGroup) findViewById(R.id.tag_group_history);
		tagDivider = findViewById(R.id.tag_divider);
		hotSearchText = (TextView) findViewById(R.id.tag_hot_search_tv);
		hotTagGroup = (TagGroup) findViewById(R.id.tag_group);
		cleanHistoryButton = (TextView) findViewById(R.id.clean_history);
		cleanHistoryButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				presenter.clearHistory(null);
			}
		});
	}

	public void initPresenter() {
		Intent intent = getIntent();
		if (intent != null) {
			String hint = intent.getStringExtra("income_tag");
			if (!TextUtils.isEmpty(hint)) {
				searchBar.setSearchContentHint(hint);
			}
		}
		presenter = new SearchCenterPresenter(this);
		presenter.loadHistory();
		presenter.loadHotTags();
		presenter.loadSuggestions();
	}

	@Override
	public void setSearchListener(String hint) {
		searchBar.setSearchBarViewLister(new SearchBarView.SearchBarListener() {

			@Override
			public void onBackClick() {
				SearchCenterActivity.this.finish();
			}

			@Override
			public void onTextCleared() {
			}

			@Override
			public void onSearch(String query) {
				presenter.search(query);
			}
		});
	}

	@Override
	public void initRecyclerView() {
		historyAdapter = new SearchResultAdapter(this,
				new ArrayList<SearchInfo>());

		historyAdapter
				.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
					@Override
					public void onItemClick(View itemView, int position) {
						// 跳转动态详情
						SearchInfo info = historyAdapter.getItem(position);
						if (info != null
								&& !TextUtils.isEmpty(info.getInfoUrl())) {
							BrowserTaskBean taskBean = new BrowserTaskBean();
							taskBean.linkUrl = info.getInfoUrl();
							taskBean.shareTitle = info.getMainTitle();
							taskBean.shareIcon = info.getLogUrl();
							taskBean.shareUrl = info.getInfoUrl();
							taskBean.shareMsg = info.getShareMsg();

							taskBean.moduleId = "3";
							taskBean.itemId = info.getId();

							BrowserLauncher.getInstance().launch(
									SearchCenterActivity.this,
									new UniversalBrowserController(),
									taskBean,
									UniversalBrowserController.class
											.getSimpleName());
						}
					}
				});

		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(historyAdapter);
	}

	@Override
	public void showHotTags(List<String> tags) {
		hotTagGroup.setTags(tags);
		hotTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
			@Override
			public void onTagClick(String text, int position) {
				searchBar.setSearchContent(text);
				SearchQuery search = new SearchQuery();
				search.position = position;
				search.keyword = text;
				presenter.search(search);
			}
		});
	}

	@Override
	public void showSearchResults(List<SearchInfo> infoList) {
		recyclerView.setVisibility(infoList != null && !infoList.isEmpty() ? View.VISIBLE
				: View.GONE);
		historyAdapter.clearItems();
		historyAdapter.addItems(infoList);
	}

	@Override
	public void showProgress() {
		if (progressDialog == null || !progressDialog.isShowing()) {
			progressDialog = DialogFactory.showLoadingDialog(
					SearchCenterActivity.this, null, true, false);
			progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					presenter.cancelSearch();
				}
			});
			progressDialog.show();
		}
	}

	@Override
	public void hideProgress() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void showHotTagGroup() {
		hotTagGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideHotTagGroup() {
		hotTagGroup.setVisibility(View.GONE);
	}

	@Override
	public void showMsgArea() {
		msgLayout.setVisibility(View.VISIBLE);
		if (hotTagGroup.getTags().length <= 0) {
			msgKey.setVisibility(View.GONE);
		}
	}

	@Override
	public void hideMsgArea() {
		msgLayout.setVisibility(View.GONE);
	}

	@Override
	public void showNullResult() {
		msgContent.setText(getString(R.string.searchNullResult));
	}

	@Override
	public void showErrorMsg() {
		msgContent.setText(getString(R.string.searchErrorMsg));
	}

	@Override
	public void hideTagDivider() {
		tagDivider.setVisibility(View.GONE);
	}

	@Override
	public void hideHotSearchText() {
		hotSearchText.setVisibility(View.GONE);
	}

	@Override
	public void hideSearchHistoryArea() {
		searchHistoryArea.setVisibility(View.GONE);
	}

	@Override
	public void showHistoryTips() {
		historyTips.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideHistoryTips() {
		historyTips.setVisibility(View.GONE);
	}

	@Override
	public void showHistoryTags(List<String> tags) {
		historyTagGroup.setTags(tags);
		historyTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
			@Override
			public void onTagClick(String text, int position) {
				searchBar.setSearchContent(text);
				SearchQuery search = new SearchQuery();
				search.position = position;
				search.keyword = text;
				presenter.search(search);
			}
		});
	}

	@Override
	public void showHistoryTagGroup() {
		historyTagGroup.setVisibility(View.VISIBLE);
	}

	@Override
	public void hideHistoryTagGroup() {
		historyTagGroup.setVisibility(View.GONE);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.release();
	}
}
