/*
 * Shows one year's statistics for sent red packets above a paged list of records, with
 * pull-to-refresh, load-more and a year picker. onStart calls refreshRecords, which calls loadPage
 * with what 0. That resets the header, sets page to 1 and asks RedPkgStatPresenter for the stats
 * and the first page. The presenter reports back through the RedPkgCallback methods: onDetail,
 * onMessage and hideLuckStats fill the header, onFailed replaces the list, onResult appends a page
 * and onMessageCode handles errors. The page counter and the year text shown in accountTimeView
 * are shared by every load path, so a year chosen in the picker applies to refreshes and later
 * pages.
 */
package com.cyrovio.flowpay.redpackage.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.BaseFragment;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.redpackage.bean.RedInfoBean;
import com.cyrovio.flowpay.redpackage.bean.RedPkgRecordList;
import com.cyrovio.flowpay.redpackage.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpackage.presenter.RedPkgStatPresenter;
import com.cyrovio.flowpay.redpackage.ui.view.RedPkgDetailAdapter;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;
import com.cyrovio.flowpay.view.widget.WheelView;

import java.util.Calendar;
import java.util.List;

public class MyRedPkgSendFragment extends BaseFragment implements View.OnClickListener, RedPkgCallback
{

    private Context context;
    private View rootView;

    private RedPkgStatPresenter recordPresenter;

    private View accountView;
    private TextView accountTimeView;
    private ImageView userIconView;
    private TextView redPkgNumView;
    private TextView coinView;
    private TextView sendCoinTitleView;
    private TextView luckNumView;
    private TextView bestLuckView;
    private TextView rankingView;
    private TextView getRedPkgView;

    private View chooseYearView;
    private WheelView yearWheelView;
    private Dialog chooserDialog;

    private RelativeLayout midLayout;
    private RelativeLayout noDataLayout;
    private ListView recordListView;
    private RedPkgDetailAdapter recordAdapter;
    private PtrFrameLayout refreshLayout;
    private LoadMoreListViewContainer loadMoreContainer;

    /**
     * Index of the last page loaded. It is reset to 1 on a first-page load and raised by one after
     * each appended page; load-more asks for page + 1, so with page 1 it requests page 2 and
     * onResult then sets page to 2.
     */
    public int page = 1;

    /**
     * Current calendar year as text, never earlier than 2015; it becomes the initial value of the
     * header's year view.
     */
    private String yearText = "";

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // context is set in onAttach, which the framework calls before onCreate, so it is already
        // the host activity here.
        recordPresenter = new RedPkgStatPresenter(context, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // 复用已创建的视图，先从原父容器中移除
        if (rootView != null) {
            ViewGroup parents = (ViewGroup) rootView.getParent();
            if (parents != null) {
                parents.removeView(rootView);
            }
        } else {
            // These views are inflated only once and kept in fields, so later onCreateView calls
            // return the same tree with its list contents and listeners intact.
            rootView = inflater.inflate(R.layout.myredpkg_detail_layout, null);
            accountView = inflater.inflate(R.layout.redpkg_account_detail, null);
            chooseYearView = inflater.inflate(R.layout.dialog_choose_year, null);

            initViews(rootView);
        }

        return rootView;
    }

    @Override
    public void onStart()
    {
        super.onStart();

        refreshRecords();
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);

        context = activity;
    }

    protected void initViews(View rootView)
    {
        Calendar calendar = Calendar.getInstance();
        // Clamps the year to 2015 or later; for example, a device clock reading 2014 gives "2015".
        if (calendar.get(Calendar.YEAR) >= 2015) {
            yearText = calendar.get(Calendar.YEAR) + "";
        } else {
            yearText = "2015";
        }
        recordListView = (ListView) rootView.findViewById(R.id.refresh_list);
        accountTimeView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_time);
        midLayout = (RelativeLayout) accountView.findViewById(R.id.rad_mid_view);
        noDataLayout = (RelativeLayout) accountView.findViewById(R.id.rad_mid_nodata_view);
        accountTimeView.setText(yearText);
        accountTimeView.setOnClickListener(this);

        userIconView = (ImageView) accountView.findViewById(R.id.iv_redpkg_account_headpic);
        sendCoinTitleView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_getcoin);
        coinView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_coin);
        luckNumView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_lucknum);
        bestLuckView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_bestluck);
        redPkgNumView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_redpkgnum);
        getRedPkgView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_getredpkg);
        rankingView = (TextView) accountView.findViewById(R.id.tv_redpkg_account_ranking);

        // The header is added before setAdapter runs, as older ListView versions require, and it
        // counts toward getCount() from now on.
        recordListView.addHeaderView(accountView);

        chooseYearView.findViewById(R.id.choose_year_cancel).setOnClickListener(this);
        chooseYearView.findViewById(R.id.choose_year_confirm).setOnClickListener(this);

        yearWheelView = (WheelView) chooseYearView.findViewById(R.id.year_wheel_view);

        loadUserIcon();

        resetAccountViews();

        recordAdapter = new RedPkgDetailAdapter(context, "0");
        recordListView.setAdapter(recordAdapter);

        loadMoreContainer = (LoadMoreListViewContainer) rootView.findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();

        refreshLayout = (PtrFrameLayout) rootView.findViewById(R.id.refresh_pull_container);
        // Keeps the pull-to-refresh indicator visible for at least 1000 ms, even when the response
        // is faster.
        refreshLayout.setLoadingMinTime(1000);

        progressView = new LoadingViewHelper(refreshLayout);

        refreshLayout.setPtrHandler(new PtrHandler()
        {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                // A pull starts a refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, recordListView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                    // A pull reloads the first page for the year in the header, without the full
                    // loading view, since the pull header already shows progress; without a
                    // network the header is retracted at once.
                    loadPage(accountTimeView.getText().toString(), 0, false);
                } else {
                    frame.refreshComplete();
                }
            }
        });

        loadMoreContainer.setLoadMoreHandler(new LoadMoreHandler()
        {

            @Override
            public void onLoadMore(LoadMoreContainer loadMoreContainerView)
            {
                if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                    loadPage(accountTimeView.getText().toString(), 1, false);
                } else {
                    // Puts the footer into its error state so that it stops showing loading when
                    // there is no network.
                    loadMoreContainer.loadMoreError(0, "");
                }
            }
        });
    }

    /**
     * Falls back to the default drawable when there is no account or no icon URL; otherwise the
     * same drawable is passed to the image loader as its resource.
     */
    private void loadUserIcon()
    {
        if (AppApplication.account == null || TextUtils.isEmpty(AppApplication.account.userIconUrl)) {
            if (userIconView != null) {
                userIconView.setImageResource(R.drawable.mine_user_icon);
            }
            return;
        }

        if (userIconView != null) {
            ImageLoaderHelper.getInstance().displayImageWithResource(AppApplication.account.userIconUrl, userIconView, R.drawable.mine_user_icon, -1);
        }
    }

    /**
     * Clears the header to zeros, empties the adapter and hides both the stats area and the
     * no-data area. It runs from initViews before the adapter exists, which is why the adapter is
     * null-checked, and again on every first-page load and in onFinish.
     */
    private void resetAccountViews()
    {
        sendCoinTitleView.setText(getResources().getString(R.string.redpkg_account_sendcoin_title));
        coinView.setText(getString(R.string.redpkg_coin, "0"));
        getRedPkgView.setText(getResources().getString(R.string.redpkg_account_send_redpkg));
        redPkgNumView.setText("0");

        rankingView.setText("0");
        // 排名
        rankingView.setText("0");
        if (recordAdapter != null) {
            recordAdapter.clearItems();
            recordAdapter.notifyDataSetChanged();
        }

        midLayout.setVisibility(View.GONE);

        noDataLayout.setVisibility(View.GONE);
    }

    /**
     * 刷新红包记录
     */
    public void refreshRecords()
    {
        // Does nothing while the fragment is detached, because loadPage and the callbacks use
        // resources and views that need a host.
        if (isAdded()) {
            // Because of the header, the count is at least 1 once initViews has run, so this
            // scrolls back to the top.
            if (recordListView != null && recordListView.getCount() > 0) {
                recordListView.setSelection(0);
            }

            String year = "";
            if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                Calendar calendar = Calendar.getInstance();
                year = String.valueOf(calendar.get(Calendar.YEAR));
                // Prefers the year shown in the header and uses the calendar year only when that
                // view is missing or empty.
                loadPage(accountTimeView != null && !StringUtils.isEmpty(accountTimeView.getText().toString()) ? accountTimeView.getText().toString() : year, 0, true);
            }
        }
    }

    /**
     * what 0 loads the stats and first page, and what 1 loads the next page, both with a page size
     * of 10; any other value only updates the progress state. page is not advanced here but only
     * in onResult, so a failed load-more asks for the same index again.
     */
    private void loadPage(String year, int what, boolean showProgress)
    {
        if (showProgress) {
            setViewState(1);
        }
        if (context == null) {
            context = getActivity();
        }
        if (recordPresenter == null) {
            recordPresenter = new RedPkgStatPresenter(context, this);
        }
        if (what == 0) {
            page = 1;
            // The network is checked again, even though callers often checked already, so the
            // header is not cleared when the request cannot go out.
            if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                resetAccountViews();
                recordPresenter.loadStat("0", year, 10);
            }
        } else if (what == 1) {
            int idx = page + 1;
            if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
                recordPresenter.loadRecords(what, "0", false, year, 10, idx);
            }
        }
    }

    private void reloadRecords()
    {
        if (AppCommonUtils.checkNetworkAndShowError(context, resumeListener)) {
            loadPage(accountTimeView.getText().toString(), 0, true);
        }
    }

    /**
     * Attached to the error message shown by setViewState(2); it switches to the loading view and
     * reloads the first page.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener()
    {
        @Override
        public void onClick(View view)
        {
            setViewState(1);
            reloadRecords();
        }
    };

    @Override
    public void onClick(View view)
    {
        switch (view.getId()) {
            case R.id.choose_year_cancel:
                chooserDialog.dismiss();
                break;
            case R.id.tv_redpkg_account_time:
                // The year dialog is built lazily on the first click and kept; later clicks only
                // show it again when it is not already showing.
                if (chooserDialog == null) {

                    chooserDialog = DialogFactory.showYearChooserDialog(context, false, R.style.myDialog, -1, -2, Gravity.BOTTOM,
                            new DialogFactory.DialogActionListener()
                            {

                                @Override
                                public void positiveClicked(View v, Dialog dialog)
                                {
                                    // The chosen year is read from the tag of the clicked view and
                                    // written to the header, and later refreshes and load-more
                                    // calls use it from there.
                                    accountTimeView.setText(v.getTag().toString());
                                    reloadRecords();
                                }

                                @Override
                                public void negativeClicked(View v, Dialog dialog)
                                {

                                }
                            });
                    chooserDialog.show();
                } else {
                    if (!chooserDialog.isShowing()) {
                        chooserDialog.show();
                    }
                }
                break;
        }
    }

    /**
     * Fills the header stats; the middle stats area is shown only when num is above zero and
     * otherwise stays hidden after the reset.
     */
    @Override
    public void onDetail(String coin, int num, String msg)
    {
        coinView.setText(getString(R.string.redpkg_coin, coin));
        redPkgNumView.setText(StringUtils.defaultIfBlank(String.valueOf(num), ""));
        rankingView.setText(msg);

        if (num > 0) {
            midLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onMessage(String msg)
    {
        luckNumView.setVisibility(View.VISIBLE);
        luckNumView.setText(msg);
        bestLuckView.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE rather than GONE keeps the space of both views in the header layout.
     */
    @Override
    public void hideLuckStats()
    {
        luckNumView.setVisibility(View.INVISIBLE);
        bestLuckView.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears everything back to an empty first page, so the next load-more asks for page 2.
     */
    @Override
    public void onFinish()
    {
        resetAccountViews();
        recordAdapter.clearItems();
        recordAdapter.notifyDataSetChanged();

        page = 1;
    }

    /**
     * Replaces the list with the delivered records rather than appending, resets page to 1 and
     * chooses between the content state and the empty state.
     */
    @Override
    public void onFailed(Object resultMap, int type)
    {
        refreshLayout.refreshComplete();
        page = 1;
        // The result is cast to RedPkgRecordList, so any other type passed here throws a
        // ClassCastException.
        List<RedInfoBean> redRecordList = ((RedPkgRecordList) resultMap).getRecordList();

        if (recordAdapter != null) {
            recordAdapter.clearItems();
            recordAdapter.addItems(redRecordList);
        }

        if (redRecordList != null && !redRecordList.isEmpty()) {
            setViewState(0);
        } else {
            setViewState(3);
        }

        // The first argument reports an empty result and the second whether more may follow: more
        // is assumed only when a full page of 10 arrived, so 7 records end paging and 10 keep it
        // open.
        loadMoreContainer.loadMoreFinish(redRecordList == null || redRecordList.isEmpty(), redRecordList == null || redRecordList.size() < 10 ? false : true);
    }

    /**
     * Appends a later page. page is raised only when the adapter exists, and unlike onFailed this
     * does not end a pull-to-refresh.
     */
    @Override
    public void onResult(Object resultMap, int type)
    {
        List<RedInfoBean> redRecordList = ((RedPkgRecordList) resultMap).getRecordList();
        if (recordAdapter != null) {
            recordAdapter.addItems(redRecordList);
            page++;
        }

        loadMoreContainer.loadMoreFinish(redRecordList == null || redRecordList.isEmpty(), redRecordList == null || redRecordList.size() < 10 ? false : true);
    }

    @Override
    public void onMessageCode(String msg, int type)
    {
        refreshLayout.refreshComplete();
        // type 1 is handled as a failed load-more and only updates the footer. Other types keep
        // any loaded items on screen, or show the retry message when the list is empty.
        if (type == 1) {
            loadMoreContainer.loadMoreError(0, "");
        } else {
            if (recordAdapter != null && recordAdapter.getCount() > 0) {
                setViewState(0);
            } else {
                setViewState(2);
            }
        }
    }

    /**
     * 0 shows content, 1 shows the loading view, 2 shows an error message with retry, and 3 shows
     * the no-data area with the middle stats hidden; other values change nothing.
     */
    public void setViewState(int type)
    {
        switch (type) {
            case 0:
                noDataLayout.setVisibility(View.GONE);
                progressView.hideLoading();
                break;
            case 1:
                noDataLayout.setVisibility(View.GONE);
                progressView.showLoading();
                break;
            case 2:
                noDataLayout.setVisibility(View.GONE);
                progressView.showMessage(R.drawable.no_app_data_task, getString(R.string.reload), R.color.login_text_gray, retryClickListener);
                break;
            case 3:
                midLayout.setVisibility(View.GONE);
                noDataLayout.setVisibility(View.VISIBLE);
                progressView.hideLoading();
                break;
        }
    }
}
