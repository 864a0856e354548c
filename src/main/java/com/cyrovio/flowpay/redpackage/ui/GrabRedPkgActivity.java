package com.cyrovio.flowpay.redpackage.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.redpackage.callback.RedPkgView;
import com.cyrovio.flowpay.redpackage.presenter.RedPkgDetailPresenter;
import com.cyrovio.flowpay.redpackage.presenter.SharePresenter;
import com.cyrovio.flowpay.redpackage.ui.view.GrabRecordAdapter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import java.util.ArrayList;

public class GrabRedPkgActivity extends SecondLevelActivity implements RedPkgView {

    private ImageView helpView;
    private PtrFrameLayout refreshLayout;
    private LoadMoreListViewContainer loadMoreContainer;
    private ListView listView;
    private View footerView;
    private HeadView headView;
    private RedPkgDetailPresenter presenter;
    private GrabRecordAdapter adapter;
    private ImageView avatarView;
    private TextView nameView;
    private TextView coinView;
    private TextView grabMsgView;
    private TextView blessView;
    private TextView sendView;
    public static int pendingPosition = -1;

    public static void start(Context context, String redId, String redType, String shareUrl, boolean isGetRed) {
        Intent intent = new Intent(context, GrabRedPkgActivity.class);
        intent.putExtra("redType", redType);
        intent.putExtra("redId", redId);
        intent.putExtra("shareUrl", shareUrl);
        intent.putExtra("isGetRed", isGetRed);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.grab_redpkg_act);
        initViews();
        presenter = new RedPkgDetailPresenter(this, this, adapter);
        presenter.loadDetail(true);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        if (pendingPosition >= 0) {
            SharePresenter.shareResult = pendingPosition;
        }
    }

    protected void initViews() {
        headView = new HeadView(this);
        setupHeader(getResources().getString(R.string.red_pkg_title));
        adapter = new GrabRecordAdapter(this, new ArrayList<>(), R.layout.view_grab_red_pkg_item);

        listView = (ListView) findViewById(R.id.refresh_list);
        listView.addHeaderView(createHeaderView());
        listView.addFooterView(createFooterView());
        listView.setBackgroundColor(ContextCompat.getColor(this, R.color.wifi_page_bg_color));
        listView.setAdapter(adapter);

        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultHeader();

        refreshLayout = (PtrFrameLayout) findViewById(R.id.refresh_pull_container);
        refreshLayout.setLoadingMinTime(1000);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                if (presenter == null)
                    presenter = new RedPkgDetailPresenter(GrabRedPkgActivity.this, GrabRedPkgActivity.this, adapter);
                presenter.loadDetail(false);
            }
        });
        mLoadingViewHelperController = new LoadingViewHelper(refreshLayout);

    }

    private View createHeaderView() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.view_grab_red_pkg_head, null);
        avatarView = (ImageView) headerView.findViewById(R.id.grab_red_pkg_head_icon);
        nameView = (TextView) headerView.findViewById(R.id.grab_red_pkg_head_name);
        blessView = (TextView) headerView.findViewById(R.id.grab_red_pkg_head_bless);
        coinView = (TextView) headerView.findViewById(R.id.grab_red_pkg_head_coin);
        grabMsgView = (TextView) headerView.findViewById(R.id.grab_red_pkg_head_grab_msg);
        helpView = (ImageView) headerView.findViewById(R.id.grab_red_pkg_head_help);
        helpView.setVisibility(View.VISIBLE);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.openHelpPage(GrabRedPkgActivity.this);
            }
        });
        return headerView;
    }

    private View createFooterView() {
        footerView = LayoutInflater.from(this).inflate(R.layout.view_grab_red_pkg_foot, null);
        sendView = (TextView) footerView.findViewById(R.id.view_grab_red_pkg_foot_send);
        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.share(GrabRedPkgActivity.this);
            }
        });
        return footerView;
    }

    public void setupHeader(String title) {
        headView.setHeadBgColor(ContextCompat.getColor(this, R.color.red));
        headView.h_divider_line.setBackgroundColor(ContextCompat.getColor(this, R.color.red));
        headView.h_left.setImageResource(R.drawable.back_gray_white_selector);
        headView.h_title.setTextColor(ContextCompat.getColor(this, R.color.white));
        headView.h_title.setText(title);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                GrabRedPkgActivity.this.finish();
            }
        });
    }


    @Override
    public void showError(String spotUrl, int imageResourceId) {
        ImageLoaderHelper.getInstance().displayImageWithResource(spotUrl, avatarView, R.drawable.mine_user_icon, imageResourceId);
    }

    @Override
    public void setIcon(Drawable icon) {
        nameView.setCompoundDrawables(null, null, icon, null);
    }

    @Override
    public void showText(String name) {
        nameView.setText(name);
    }

    @Override
    public void setTitle(String bless) {
        blessView.setText(bless);
    }

    @Override
    public void setSubtitle(String subTitle) {
        coinView.setText(subTitle);
    }

    @Override
    public void setSubtitleHint(String grabMsg) {
        grabMsgView.setText(grabMsg);
    }

    @Override
    public void setEnabled(Boolean enabled) {
        coinView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setLoading(Boolean loading) {
        sendView.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setListEnabled(boolean visible) {
        listView.setEnabled(visible);
    }

    @Override
    public void reset() {
        refreshLayout.refreshComplete();
    }

    @Override
    public void setEnabledState(boolean hasMore, boolean isFirstOrLastPage) {
        refreshLayout.refreshComplete();
        loadMoreContainer.loadMoreFinish(hasMore, isFirstOrLastPage);
    }

    @Override
    public void setButtonState(boolean success, boolean subState) {
        loadMoreContainer.loadMoreFinish(success, subState);
    }

    @Override
    public void showToast(String message, boolean isLoadMore) {
        refreshLayout.refreshComplete();
        if (isLoadMore)
            loadMoreContainer.loadMoreError(0, "");
    }

    @Override
    public void setResId(int resId) {
        switch (resId) {
            case 0:
                mLoadingViewHelperController.hideLoading();
                break;
            case 2:
                mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, getString(R.string.reload), R.color.login_text_gray, reloadClickListener);
                break;
            case 3:
                mLoadingViewHelperController.hideLoading();
                break;
            default:
                break;
        }
    }

    @Override
    public void hide() {
        mLoadingViewHelperController.hideLoading();
    }

    @Override
    public void show() {
        mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task, getString(R.string.reload), R.color.login_text_gray, reloadClickListener);
    }

    private View.OnClickListener reloadClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            presenter.loadDetail(true);
        }
    };
}
