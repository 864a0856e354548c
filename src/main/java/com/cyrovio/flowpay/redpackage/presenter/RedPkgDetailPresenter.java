package com.cyrovio.flowpay.redpackage.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.callback.ErrorCodeCallback;
import com.cyrovio.flowpay.redpackage.bean.GrabRecordBean;
import com.cyrovio.flowpay.redpackage.bean.RedPkgDetailInfoBean;
import com.cyrovio.flowpay.redpackage.bean.RedPkgGrabRecordList;
import com.cyrovio.flowpay.redpackage.bean.RedPkgInfoBean;
import com.cyrovio.flowpay.redpackage.callback.RedPkgView;
import com.cyrovio.flowpay.redpackage.task.RedPkgDetailTask;
import com.cyrovio.flowpay.redpackage.task.RedPkgGrabRecordTask;
import com.cyrovio.flowpay.redpackage.ui.GrabRedPkgActivity;
import com.cyrovio.flowpay.redpackage.ui.RedShareActivity;
import com.cyrovio.flowpay.redpackage.ui.view.GrabRecordAdapter;
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher;
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean;
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController;

import java.util.List;

/**
 * Description 红包详情 主持人<br>
 */
public class RedPkgDetailPresenter {
    /** 当前上下文 */
    private Context                      context;
    private GrabRecordAdapter            grabRecordView;
    // 要显示的View
    private RedPkgView                   view;
    private String                       redType;
    private String                       redId;
    private String                       fromName;
    private String                       bless;
    private String                       shareUrl;
    private int                          page              = 1;
    private int                          pageSize          = 10;
    private final int                    refreshType       = 0;
    private final int                    loadMoreType      = 1;
    private boolean                      isGetRed          = true;

    /**
     * @param view
     * @param context
     * @param grabRecordView
     */
    public RedPkgDetailPresenter(RedPkgView view, Context context, GrabRecordAdapter grabRecordView) {
        this.context = context;
        this.view = view;
        this.grabRecordView = grabRecordView;

        readIntent();
    }

    /**
     * 说明：从intent读取信息
     */
    private void readIntent() {
        Intent intent = ((BaseActivity) context).getIntent();
        if (intent != null) {
            redType = intent.getStringExtra("redType");
            redId = intent.getStringExtra("redId");
            shareUrl = intent.getStringExtra("shareUrl");
            isGetRed = intent.getBooleanExtra("isGetRed", true);
        }
    }

    private void showShareIcon(String showExtra) {
        view.showText(showExtra);
        Drawable drawable;
        if ("0".equals(redType)) {
            drawable = ContextCompat.getDrawable(context, R.drawable.redpkg_detail_common);

        } else {
            drawable = ContextCompat.getDrawable(context, R.drawable.redpkg_detail_lucky);

        }
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setIcon(drawable);
        }
    }

    private void showRedInfo(RedPkgInfoBean redPkgInfoBean) {
        String redResultText;
        int getCount = redPkgInfoBean.getGrabbedCount();
        int allCount = redPkgInfoBean.getAmount();
        pageSize = allCount;
        int getFlow = redPkgInfoBean.getGrabbedCoin();
        int allFlow = redPkgInfoBean.getSumCoin();
        String time = redPkgInfoBean.getFinishedTime();
        int state = redPkgInfoBean.getState();
        if (allCount > 1) {
            switch (state) {
                case 0:
                    redResultText = isGetRed ? context.getResources()
                            .getString(R.string.red_pkg_double_get_unFinish_over, getCount,
                                    allCount) : context.getResources().getString(
                            R.string.red_pkg_msg_double_unFinish_over, getCount, allCount,
                            getFlow, allFlow);
                    break;
                case 1:
                    redResultText = isGetRed ? context.getResources()
                            .getString(R.string.red_pkg_double_get_unFinish_unOver, getCount,
                                    allCount) : context.getResources().getString(
                            R.string.red_pkg_msg_double_unFinish_unOver, getCount, allCount,
                            getFlow, allFlow);
                    break;
                case 2:
                    redResultText = isGetRed ? context.getResources().getString(
                            R.string.red_pkg_double_get_finish, getCount, allCount) : context
                            .getResources().getString(R.string.red_pkg_msg_double_finish, allCount,
                                    allFlow, time);
                    break;
                default:
                    redResultText = isGetRed ? context.getResources()
                            .getString(R.string.red_pkg_double_get_unFinish_unOver, getCount,
                                    allCount) : context.getResources().getString(
                            R.string.red_pkg_msg_double_unFinish_unOver, getCount, allCount,
                            getFlow, allFlow);
                    break;
            }
        } else {
            switch (state) {
                case 0:
                    redResultText = isGetRed ? context.getResources().getString(
                            R.string.red_pkg_single_get_unFinish_over, allCount) : context
                            .getResources().getString(R.string.red_pkg_msg_single_unFinish_over,
                                    allCount, allFlow);
                    break;
                case 1:
                    redResultText = isGetRed ? context.getResources()
                            .getString(R.string.red_pkg_single_get_unFinish_unOver, getCount,
                                    allCount) : context.getResources().getString(
                            R.string.red_pkg_msg_single_unFinish_unOver, allCount, allFlow);
                    break;
                case 2:
                    redResultText = isGetRed ? context.getResources()
                            .getString(R.string.red_pkg_single_get_unFinish_unOver, getCount,
                                    allCount) : context.getResources().getString(
                            R.string.red_pkg_msg_single_unFinish_unOver, allCount, allFlow);
                    break;
                default:
                    redResultText = isGetRed ? context.getResources()
                            .getString(R.string.red_pkg_single_get_unFinish_unOver, getCount,
                                    allCount) : context.getResources().getString(
                            R.string.red_pkg_msg_single_unFinish_unOver, allCount, allFlow);
                    break;
            }
        }
        view.setSubtitleHint(redResultText);
    }

    /**
     * 加载详情
     * 
     * @param hideDetail
     *            true:不显示信息,false:显示信息
     */
    public void loadDetail(boolean hideDetail) {
        if (hideDetail) {
            view.hide();
        }

        final RedPkgDetailTask task = new RedPkgDetailTask(((BaseActivity) context)
                .getAutoCancelController(), redId,
                new ErrorCodeCallback<RedPkgDetailInfoBean>() {
                    @Override
                    public void onSuccess(RedPkgDetailInfoBean redPkgDetailInfoBean) {
                        if (redPkgDetailInfoBean != null) {

                            RedPkgInfoBean objRedInfo = redPkgDetailInfoBean.getRedInfo();
                            // 初始化不可领取
                            view.setEnabled(false);
                            // 初始化不显示领取按钮
                            view.setLoading(false);
                            int grabCoin = redPkgDetailInfoBean.getGrabCoin();
                            if (grabCoin == 0) {
                                if (objRedInfo.getState() == 1) {
                                    // 领取红包，不显示领取按钮，查看红包，显示领取按钮
                                    view.setLoading(!isGetRed);
                                }
                            } else {
                                // 领取流量
                                view.setSubtitle(grabCoin
                                        + context.getResources().getString(R.string.flow));
                                if (objRedInfo.getState() == 1) {
                                    view.setLoading(!isGetRed);

                                } else {
                                    if (redPkgDetailInfoBean.getReceiveState() == 1) {
                                        view.setLoading(!isGetRed);
                                    }
                                }
                            }
                            fromName = redPkgDetailInfoBean.getFromName();
                            bless = objRedInfo.getBless();
                            showShareIcon(redPkgDetailInfoBean.getFromName());
                            view.showError(redPkgDetailInfoBean.getFromIcon(), -1);
                            // 显示红包标题
                            view.setTitle(objRedInfo.getBless());

                            showRedInfo(objRedInfo);

                            loadGrabRecords(refreshType, page);
                        }
                    }

                    @Override
                    public void onError(Exception ex, int errorCode) {
                        view.setListEnabled(true);
                        view.show();
                        view.reset();
                    }
                });
        task.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    /**
     * 拉取列表任务
     *
     * @param type
     *            0:刷新列表,1:加载更多
     */
    public void loadGrabRecords(int type, int page) {
        // 刷新
        if (type == 0) {
            this.page = 1;
        } else {
            this.page++;
        }

        RedPkgGrabRecordTask task = new RedPkgGrabRecordTask(((BaseActivity) context)
                .getAutoCancelController(), redId, type, "" + (type == 0 ? this.page : page), pageSize + "", recordCallback);
        task.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

    /**
     * 说明：拉取记录列表回调
     */
    private RedPkgGrabRecordTask.GrabRecordCallback recordCallback = new RedPkgGrabRecordTask.GrabRecordCallback() {

        @Override
        public void onSuccess(Object o, int refreshType) {
            // 刷新
            if (refreshType == 0) {
                page = 1;
                ((BaseActivity) context).getAutoCancelController().cancelAll();
                List<GrabRecordBean> itemList = ((RedPkgGrabRecordList) o).getRecordList();
                if (grabRecordView != null) {
                    grabRecordView.clearRecords();
                    grabRecordView.addRecords(itemList);
                }
                if (itemList == null || itemList.isEmpty()) {
                    view.setResId(3);
                } else {
                    view.setResId(0);
                }

                view.setEnabledState(itemList == null || itemList.isEmpty(), false);
            } else {
                List<GrabRecordBean> itemList = ((RedPkgGrabRecordList) o).getRecordList();
                if (grabRecordView != null) {
                    grabRecordView.addRecords(itemList);
                    page++;
                }
                view.setButtonState(itemList == null || itemList.isEmpty(), false);
            }
        }

        @Override
        public void onFailure(final String msg, int refreshType) {
            boolean canShow = refreshType == 1;
            if (!canShow) {
                if (grabRecordView != null && grabRecordView.getCount() > 0) {
                    view.setResId(0);
                } else {
                    view.setResId(2);
                }
            }
            view.showToast(msg, canShow);
        }
    };

    /**
     * 进行分享
     * 
     * @param context
     */
    public void share(Context context) {
        GrabRedPkgActivity.pendingPosition = -1;
        RedShareActivity.startShare(context, redId, redType, bless, fromName
                + context.getResources().getString(R.string.send_a_redpkg), shareUrl,
                R.drawable.redpkg_share_icon, true);
    }

    public void openHelpPage(Context context) {
        String helpUrl = context.getString(R.string.redpkg_play_help_url);
        BrowserTaskBean taskBean = new BrowserTaskBean();
        taskBean.linkUrl = helpUrl;
        taskBean.name = context.getResources().getString(R.string.redpkg_how2play);
        BrowserLauncher.getInstance().openBrowser(context, new UniversalBrowserController(),
 taskBean,
                UniversalBrowserController.class.getSimpleName());
    }
}
