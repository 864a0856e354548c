package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.api.data.TaskHomeInfoList;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dao.sqlite.HomeInfoDao;
import com.cyrovio.flowpay.task.TaskHomeInfoTask;
import com.cyrovio.flowpay.view.ActivityListAdapter;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class PlayFlowFragment extends BaseFragment {

    private View contentView;
    private PtrFrameLayout refreshLayout;
    ListView listView;

    private ActivityListAdapter adapter;
    private Context context = null;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.context = getActivity();
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null) {
                parent.removeView(contentView);
            }
        } else {
            contentView = inflater.inflate(R.layout.fragment_common, container, false);
            initView(contentView);
        }
        return contentView;
    }

    private HeadView headView;

    private void initView(View view) {
        headView = new HeadView(view);
        headView.h_title.setText(getResources().getString(R.string.tab_3_title));
        headView.h_right_txt.setText("");

        headView.h_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) context).finish();
            }
        });

        listView = (ListView) view.findViewById(R.id.refresh_list);
        adapter = new ActivityListAdapter(context, new ArrayList<HomeInfo>(), R.layout.listview_item_playflow, resumeListener);
        listView.setAdapter(adapter);
        refreshLayout = (PtrFrameLayout) view.findViewById(R.id.refresh_pull_container);
        refreshLayout.setLoadingMinTime(AppConstants.timeoutMillis);
        refreshLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, listView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadDataDelayed(0);
            }
        });
        progressView = new LoadingViewHelper(refreshLayout);
        loadDataDelayed(0);
        showStatus(1);
    }

    /*0：隐藏，1：加载中，2：无数据，3：加载失败*/
    public void showStatus(int status) {
        switch (status) {
            case 0:
                progressView.hideLoading();
                break;
            case 1:
                progressView.showLoading();
                break;
            case 2:
                progressView.showMessage(R.drawable.no_app_data_task, context.getResources().getString(R.string.no_data_game),
                        R.color.login_text_gray, null);
                break;
            case 3:
                progressView.showMessage(R.drawable.no_app_data_task, context.getResources().getString(R.string.reload),
                        R.color.login_text_gray, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showStatus(1);
                                loadDataDelayed(0);
                            }

                        });
                break;
        }
    }


    private class PlayFlowLoadTask extends BaseAsyncTask<Void, Void, List<HomeInfo>> {
        private AutoCancelController listener;

        public PlayFlowLoadTask(AutoCancelController listener, int delayMillis) {
            super(listener);
            if (listener != null) {
                this.listener = listener;
                listener.addTask(this);
            }
            this.delayMillis = delayMillis;
        }

        private int delayMillis;

        @Override
        protected List<HomeInfo> doInBackground(Void... params) {
            List<HomeInfo> homeInfos = HomeInfoDao.getInstance().queryHomeInfos("4");
            if (delayMillis != 0) {
                try {
                    Thread.sleep(delayMillis);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    Thread.currentThread().interrupt();
                }
            }

            return homeInfos;
        }

        @Override
        protected void onPostExecute(List<HomeInfo> infos) {
            if (listener != null) {
                listener.removeTask(this);
            }
            if (infos != null && infos.size() > 0 && adapter != null) {
                adapter.clear();
                adapter.addItems(infos);
                showStatus(0);
            }
            loadHomeInfo();
            super.onPostExecute(infos);
        }
    }

    private void loadDataDelayed(int delayMillis) {
        PlayFlowLoadTask loadTask = new PlayFlowLoadTask(((BaseActivity) context).getAutoCancelController(), delayMillis);
        loadTask.executeOnExecutor(AppApplication.instance.getSerialPool());
    }


    public void loadHomeInfo() {
        TaskHomeInfoTask task = new TaskHomeInfoTask(((BaseActivity) context).getAutoCancelController(),
                context, "4", loadListener);

        task.executeOnExecutor(AppApplication.instance.getNetworkPool());
    }

    /*load的回调*/
    private TaskHomeInfoTask.TaskHomeInfoCallback loadListener = new TaskHomeInfoTask.TaskHomeInfoCallback() {

        @Override
        public void onSuccess(Object resultCode, String message) {

            refreshLayout.refreshComplete();
            showStatus(0);
            if (resultCode != null) {
                TaskHomeInfoList result = (TaskHomeInfoList) resultCode;
                if (result != null) {
                    List<HomeInfo> homeInfoList = result.getHomeInfoList();
                    if (homeInfoList != null && homeInfoList.size() > 0) {
                        if (adapter != null) {
                            adapter.clear();
                            adapter.addItems(homeInfoList);
                        }
                        HomeInfoDao mHomeInfoDao = HomeInfoDao.getInstance();
                        mHomeInfoDao.deleteHomeInfos("4");//清除本地缓存的数据
                        if (adapter != null && adapter.getItems().size() > 0) {
                            List<HomeInfo> list = adapter.getItems();
                            mHomeInfoDao.saveHomeInfos(list, "4");
                        }
                    }
                }
            }
            if (adapter != null && adapter.getCount() == 0) {
                showStatus(2);
            }
        }

        @Override
        public void onError(String error) {
            refreshLayout.refreshComplete();
            if (adapter != null && adapter.getCount() != 0) {
                showStatus(0);
            } else {
                showStatus(3);
            }
        }
    };

}
