/*
 * Shows the wallet main screen: a grid of function entries and one banner advert, each drawn first
 * from the local cache and then refreshed from the server. The root view is built once per
 * fragment instance, and that first build starts loadData. loadData queues two tasks on the serial
 * pool. The function task reads cached entries, shows them, then starts ExchangeFunctionTask,
 * whose callback fills the adapter and rewrites the cache. The advert task shows the first cached
 * advert of type 12, then starts TaskHomeInfoTask, whose callback shows and re-caches the server
 * adverts. showState switches among content, loading, empty and retry views, and onResume
 * refreshes on demand and updates the notice by login state.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.AsyncFramework;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.callback.StringErrorCallback;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.task.ExchangeFunctionTask;
import com.cyrovio.flowpay.task.TaskHomeInfoTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.ExchangeAllHistoryActivity;
import com.cyrovio.flowpay.api.data.ExchangeFunctionBean;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.api.data.TaskHomeInfoList;
import com.cyrovio.flowpay.api.data.UpFunction;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dao.sqlite.HomeInfoDao;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.FunctionGridAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.LoadingView;
import com.cyrovio.flowpay.view.widget.NoticeMsgView;

import io.michaelrocks.paranoid.Obfuscate;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面：包含功能入口和首页广告
 *
 */
@Obfuscate
public class WalletMainFragment extends BaseFragment{

    public static final String TAG = io.michaelrocks.paranoid.Deobfuscator.getString(175);

    /**
     * 是否强制刷新功能数据
     */
    public static boolean needRefresh = false;

    /**
     * Advert category used as the DAO key and the server request key, always as its decimal string
     * "12"; server replies for any other type are dropped in homeInfoCallback.
     */
    private final int taskType = 12;

    /**
     * Holds the attached Activity; several calls cast it to BaseActivity to get its auto-cancel
     * controller, so the host must be a BaseActivity.
     */
    private Context activity;
    private HeadView headView;
    private NoticeMsgView noticeView;
    private GridView functionGrid;
    private FunctionGridAdapter functionAdapter;
    private LoadingView loadingView;
    private ExceptionView exceptionView;
    private ImageView advertImage;
    private LinearLayout advertLayout;
    private LinearLayout showArea;

    /**
     * 主界面的广告信息
     */
    private HomeInfo advertInfo;

    /**
     * Replaced only when a non-empty list arrives from cache or server, so an empty reply keeps
     * the previous list.
     */
    private List<UpFunction> functions = new ArrayList<UpFunction>();

    /**
     * Last network function request; loadFunctions starts a new one only when this is null or
     * finished, so overlapping refreshes collapse into one.
     */
    private ExchangeFunctionTask functionTask;
    private View rootView;
    /**
     * Set from HomeInfoDao.getInstance() when server adverts arrive and used to rewrite the cached
     * adverts.
     */
    private HomeInfoDao functionDao;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Later steps in onCreateView, loadData and showState read this field, so they rely on
        // attach having run first.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A later onCreateView reuses the cached root; it is detached from its old parent first,
        // because adding a view that still has a parent throws.
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (null != parent) {
                parent.removeView(rootView);
            }
        } else {
            rootView = inflater.inflate(R.layout.flow_wallet_main, container, false);
            initViews(rootView);
            initAdapter();
            // Loading and the guide start only on the first inflation, so recreating the view
            // keeps the data already shown.
            showGuide();
        }
        return rootView;
    }

    private void initViews(View rootView) {
        headView = new HeadView(rootView);
        headView.h_title.setText(activity.getResources().getString(R.string.wallet_main_title));
        // No back button on the main screen; only the right text button is shown, and its clicks
        // go to clickListener.
        headView.h_left.setVisibility(View.GONE);
        headView.h_right_txt.setText(io.michaelrocks.paranoid.Deobfuscator.getString(170));
        headView.h_right_txt.setVisibility(View.VISIBLE);
        headView.h_right_txt.setOnClickListener(clickListener);
        headView.h_right.setVisibility(View.GONE);

        functionGrid = (GridView) rootView.findViewById(R.id.wallet_item);
        showArea = (LinearLayout) rootView.findViewById(R.id.wallet_show_area);
        advertLayout = (LinearLayout) rootView.findViewById(R.id.ll_advertise);
        advertImage = (ImageView) rootView.findViewById(R.id.advertise);
        // Must run after advertImage is found, since it replaces that view's layout params.
        adjustAdvertSize();
        advertImage.setOnClickListener(clickListener);
        loadingView = (LoadingView) rootView.findViewById(R.id.installapp_loadingview);
        exceptionView = (ExceptionView) rootView.findViewById(R.id.no_earn_flow_view);
        // The exception view doubles as the retry button; clickListener reloads when it is tapped.
        exceptionView.setOnClickListener(clickListener);
    }

    private void initAdapter() {
        // Loading state is set before the tasks are queued; their results later switch to content,
        // empty or retry.
        showState(1);//显示加载数据
        loadData();
        // The result handlers check functionAdapter for null before filling it, since it is
        // created after the load tasks are queued.
        functionAdapter = new FunctionGridAdapter(activity, resumeListener);
        functionGrid.setAdapter(functionAdapter);
    }

    private void updateNotice() {
        // Notice only for a logged-in, effective account; otherwise the view is cleared and
        // dropped, so the next login builds a fresh one.
        if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
            if (noticeView == null) {
                // Created lazily once per login session; later resumes only refresh it.
                noticeView = new NoticeMsgView(getActivity());
                noticeView.getNoticeInfo(io.michaelrocks.paranoid.Deobfuscator.getString(171));
            }
            noticeView.refreshNotice();
            if (noticeView != null) {
                noticeView.m_notice_content.requestFocus();
            }
        } else {//退出登录需要隐藏公告控件
            if (noticeView != null) {
                noticeView.clear();
                noticeView = null;
            }
        }
    }

    /**
     * 加载功能和Advert
     */
    private void loadData() {
        // Both tasks share the serial pool, so the function cache read runs before the advert
        // cache read; each then starts its own server request.
        new LoadFunctionsTask(((BaseActivity)activity).getAutoCancelController(), activity).executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[]{});
        new LoadAdvertTask(((BaseActivity)activity).getAutoCancelController(), activity, taskType).executeOnExecutor(AppApplication.instance.getSerialPool(), new Void[]{});
    }

    private void adjustAdvertSize() {
        // Banner height is 24% of screen width; e.g. width 1080 gives 1080 * 0.24 = 259.2, cast
        // down to 259.
        int height = (int) (AppConstants.screenWidth * 0.24f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(AppConstants.screenWidth, height);
        advertImage.setLayoutParams(params);
    }

    /**
     * Reads cached functions off the main thread, shows them, then asks the server for a fresh
     * list.
     */
    private class LoadFunctionsTask extends BaseAsyncTask {

        private AutoCancelController controller;

        private Context context;

        public LoadFunctionsTask(AutoCancelController controller, Context context) {
            super(controller);
            // Registers itself with the controller so it can be cancelled along with the host;
            // showFunctions removes it when done.
            if (controller != null) {
                this.controller = controller;
                this.controller.addTask(this);
            }
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Params are cast to Void[]; loadFromDb ignores them.
            return loadFromDb((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object functions) {
            showFunctions((List<UpFunction>) functions);
        }

        protected List<UpFunction> loadFromDb(Void... params) {
            return HomeInfoDao.getInstance().queryUpFunctions();
        }

        protected void showFunctions(List<UpFunction> functions) {
            // The base onPostExecute is called here, because the override above only forwards to
            // this method.
            super.onPostExecute(functions);
            if (controller != null) {
                controller.removeTask(this);
            }
            // A null or empty cache leaves the loading state on; the server callback then picks
            // content, empty or retry.
            if (functions != null && functions.size() > 0) {
                showState(0);
                WalletMainFragment.this.functions = functions;
                if (functionAdapter != null) {
                    functionAdapter.clearFunctions();
                    functionAdapter.addFunctions(functions);
                }
            }
            // Runs whether or not the cache had data, so every cache read is followed by a server
            // request.
            loadFunctions(false);//本地数据显示完成后需要刷新功能数据
        }
    }

    /**
     * Handles the server function list; a non-empty list replaces the adapter contents and the
     * cached rows.
     */
    private StringErrorCallback functionCallback = new StringErrorCallback() {

        @Override
        public void onSuccess(Object data) {
            // Content is shown first; the check at the end switches to the empty state if the
            // adapter still holds no items.
            showState(0); //显示成功后数据
            if (data != null) {
                List<UpFunction> functions = ((ExchangeFunctionBean) data).getExchangeFunctionList();
                if (functions != null && functions.size() > 0) {
                    HomeInfoDao dao = HomeInfoDao.getInstance();
                    WalletMainFragment.this.functions = functions;
                    if (functionAdapter != null) {
                        functionAdapter.clearFunctions();
                        functionAdapter.addFunctions(functions);
                    }
                    // Clearing before saving makes the cache hold exactly the latest server list
                    // instead of appending to old rows.
                    dao.clearUpFunctions();//更新之前清除数据
                    dao.saveUpFunctions(functions);
                }
            }
            // Example: the cache showed 5 functions and the server returns none; the adapter keeps
            // its 5 items and content stays visible. Only a count of 0 shows the empty state.
            if (functionAdapter != null && functionAdapter.getCount() == 0) {
                showState(2);//服务器请求数据返回成功，但没有数据，需要显示无数据的提示UI
            }
        }

        @Override
        public void onError(Exception e, String rspCode) {
            // API errors are passed to SmsErrorMessages with their error code; any other exception
            // shows its message as a short toast.
            if (e instanceof FPAPIException) {
                SmsErrorMessages.getErrorMessage(activity, ((FPAPIException) e).getErrorCode(), e.getMessage());
            } else ToastUtils.showShort(activity,e.getMessage());
            // Functions already on screen stay visible after a failure; only an empty adapter
            // falls back to the retry state.
            if (functionAdapter != null && functionAdapter.getCount() > 0)
                showState(0);
            else showState(3);
        }
    };

    /**
     * 更新主界面广告
     */
    private class LoadAdvertTask extends BaseAsyncTask {
        private Context context;
        /**
         * Holds the value passed in, which is the outer taskType; updateAdvert's server request
         * reads the outer field directly.
         */
        private int taskType;

        public LoadAdvertTask(AutoCancelController controller, Context context, int taskType) {
            super(controller);
            this.context = context;
            this.taskType = taskType;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return loadFromDb((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object homeInfos) {
            showAdvert((List<HomeInfo>) homeInfos);
        }

        protected List<HomeInfo> loadFromDb(Void... params) {
            // Cached adverts are keyed by the type's decimal string.
            return HomeInfoDao.getInstance().queryHomeInfos(String.valueOf(this.taskType));
        }

        protected void showAdvert(List<HomeInfo> list) {
            updateAdvert(list, this.taskType);
            // The base onPostExecute runs only after the advert is shown and the server request is
            // started.
            super.onPostExecute(list);
        }

        /**
         * 更新Banner广告显示，并从服务器请求最新广告
         * @param advertlist 本地广告数据
         * @param taskType 广告类型
         */
        public void updateAdvert(List<HomeInfo> advertlist, int taskType) {
            // Only the first cached advert is used; it is kept in advertInfo so a click or a later
            // server failure can reuse it.
            if (advertlist != null && advertlist.size() > 0) {
                WalletMainFragment.this.advertInfo = advertlist.get(0);
                advertLayout.setVisibility(View.VISIBLE);
                // An advert without an image URL hides the banner, though advertInfo still holds
                // it.
                if (!TextUtils.isEmpty(advertlist.get(0).getInfoUrl()))
                ImageLoaderHelper.getInstance().displayImageWithResource(
                        advertInfo.getInfoUrl(), advertImage, R.drawable.wallet_adverse_default, 0);
                else advertLayout.setVisibility(View.GONE);
            } else {
                advertLayout.setVisibility(View.GONE);
            }
            // The server request follows the cache step in both branches. It runs on the single
            // pool with the outer taskType, and its result goes to homeInfoCallback.
            new TaskHomeInfoTask(((BaseActivity)context).getAutoCancelController(), context, String.valueOf(WalletMainFragment.this.taskType), homeInfoCallback).executeOnExecutor(AppApplication.instance.getSinglePool(), new Void[]{});
        }
    }

    private TaskHomeInfoTask.TaskHomeInfoCallback homeInfoCallback = new TaskHomeInfoTask.TaskHomeInfoCallback() {

        @Override
        public void onSuccess(Object data, String taskType) {
            // Replies for another advert type or with no data are ignored, leaving the banner as
            // the cache step set it.
            if (!String.valueOf(WalletMainFragment.this.taskType).equals(taskType) || data == null) {
                return;
            }
            TaskHomeInfoList returnInfo = (TaskHomeInfoList) data;
            functionDao = HomeInfoDao.getInstance();
            // An empty server list hides the banner and deletes this type's cached adverts, so the
            // next start shows none.
            if (returnInfo.getHomeInfoList() == null || returnInfo.getHomeInfoList().size() == 0) {
                advertLayout.setVisibility(View.GONE);
                functionDao.deleteHomeInfos(String.valueOf(taskType));
                return;
            }
            List<HomeInfo> list = returnInfo.getHomeInfoList();
            // Replaces the advert taken from cache; clicks then open the server entry.
            advertInfo = list.get(0);
            advertLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(advertInfo.getInfoUrl())) {
                ImageLoaderHelper.getInstance().displayImageWithResource(advertInfo.getInfoUrl(), advertImage, R.drawable.wallet_adverse_default, 0);
            } else {
                advertLayout.setVisibility(View.GONE);
            }
            // The whole server list is cached, even though only its first entry is displayed.
            functionDao.deleteHomeInfos(String.valueOf(taskType));
            functionDao.saveHomeInfos(list, String.valueOf(taskType));
        }

        @Override
        public void onError(String taskType) {
            // 从服务器获取数据失败，显示已有的广告数据
            if (advertInfo != null && !TextUtils.isEmpty(advertInfo.getInfoUrl())) {
                advertLayout.setVisibility(View.VISIBLE);
                // Falls back to the advert kept from the cache or an earlier reply, with a
                // different placeholder than the success path.
                ImageLoaderHelper.getInstance().displayImageWithResource(advertInfo.getInfoUrl(), advertImage, R.drawable.default_icon_round, 0);
            } else {
                advertLayout.setVisibility(View.GONE);
            }
        }
    };

    /**
     * 获取功能
     */
    private void loadFunctions(boolean isFromDb) {
        // Example: a resume with needRefresh set while the startup request is still running starts
        // nothing; that request's result is used instead.
        if (functionTask == null || functionTask.getStatus() == AsyncFramework.Status.FINISHED) {
            functionTask = new ExchangeFunctionTask(((BaseActivity)activity).getAutoCancelController(), io.michaelrocks.paranoid.Deobfuscator.getString(172),
                    activity, isFromDb, functionCallback);
            // Runs on the network pool, while the cache reads use the serial pool.
            functionTask.executeOnExecutor(AppApplication.instance.getNetworkPool());
        }
    }

    /**
     * 设置显示
     *
     * @param state 0 显示数据，1 加载中，2 无数据，3 加载失败
     */
    public void showState(int state) {
        // Values outside 0..3 change nothing. States 2 and 3 differ only in their text; both
        // enable the exception view so tapping it retries.
        switch (state) {
            case 1:
                showArea.setVisibility(View.GONE);
                loadingView.setVisibility(View.VISIBLE);
                exceptionView.setVisibility(View.GONE);
                break;
            case 0:
                showArea.setVisibility(View.VISIBLE);
                loadingView.setVisibility(View.GONE);
                exceptionView.setVisibility(View.GONE);
                break;
            case 3:
                showArea.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                exceptionView.setEnabled(true);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                exceptionView.setExceptionTextColor(ContextCompat.getColor(activity, R.color.login_text_gray));
                exceptionView.setExceptionText(activity.getResources().getString(R.string.reload));
                break;
            case 2:
                showArea.setVisibility(View.GONE);
                loadingView.setVisibility(View.GONE);
                exceptionView.setEnabled(true);
                exceptionView.setVisibility(View.VISIBLE);
                exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
                exceptionView.setExceptionTextColor(ContextCompat.getColor(activity, R.color.login_text_gray));
                exceptionView.setExceptionText(activity.getResources().getString(R.string.no_data_click_fresh));
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (loadingView != null) {
            if (loadingView.getVisibility() == View.VISIBLE) {
                // Restarts the loading animation when the view is still in the loading state at
                // resume.
                loadingView.startAnimation();
            }
        }
        // needRefresh is static, so code elsewhere can set it. The next resume of this fragment
        // then refreshes the functions and clears the flag.
        if (needRefresh) {
            loadFunctions(false);//按需刷新功能数据
            needRefresh = false;
        }
        // Runs on every resume, so logging in or out elsewhere shows or hides the notice on
        // return.
        updateNotice(); //按登录状态更新首页公告
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (guideDialog != null) {
            guideDialog = null;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.m_head_right_txt:
                    // History needs a login; checkLogin receives resumeListener, and the history
                    // screen opens only when it returns true.
                    StatUtils.trackCustomEvent(getContext(), "walletmain_exchange_all_history", null);
                    if (AppCommonUtils.checkLogin(activity, resumeListener))
                        ExchangeAllHistoryActivity.launch(activity, 0);
                    break;
                case R.id.advertise:
                    StatUtils.trackCustomEvent(getContext(), "walletmain_advertise", null);
                    // The banner is made visible only after advertInfo has been set, so a click
                    // here always has an advert to open.
                    AppCommonUtils.openTaskJump(activity, WalletMainFragment.this.advertInfo, false, resumeListener);
                    break;
                case R.id.no_earn_flow_view:
                    // A retry repeats the whole first load: both cache reads, followed by both
                    // server requests.
                    showState(1);
                    loadData();
                    break;
            }
        }
    };

    /**
     * Kept so showGuide does not open a second guide while one is showing.
     */
    private Dialog guideDialog = null;
    /**
     * 引导信息
     */
    private void showGuide() {
        if (guideDialog == null || !guideDialog.isShowing()) {
            SharedPreferences prefs = PrefsHelper.getPrefs(activity);
            String key = io.michaelrocks.paranoid.Deobfuscator.getString(174);
            // The guide shows while the flag stored under this key is true or absent; the same key
            // is passed to the dialog.
            if (prefs.getBoolean(key, true)) {
                guideDialog = DialogFactory.showGuideDialog(
                        activity,
                        R.drawable.exchange_guid,
                        key, 0, -6, 0, 0, -1);
            }
        }
    }
}
