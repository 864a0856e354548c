package com.cyrovio.flowpay.task;

import android.content.Context;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.data.HomeInfo;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.data.HomeTaskHotInfo;
import com.cyrovio.flowpay.dao.sqlite.HomeInfoDao;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeTaskHotLoader extends BaseAsyncTask {
    private ResultCallback<List<HomeTaskHotInfo>> callback;
    private Context context;
    private String typeList;

    public HomeTaskHotLoader(AutoCancelController listener, Context context, String typeList,
                             ResultCallback<List<HomeTaskHotInfo>> callback) {
        super(listener);
        this.context = context;
        this.typeList = typeList;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    protected List<HomeTaskHotInfo> loadData(Void... params) {
        List<HomeTaskHotInfo> list = new ArrayList<>();
        if (typeList != null) {
            List<String> strings = Arrays.asList(typeList.split("\\|"));
            HomeInfoDao dao = HomeInfoDao.getInstance();
            for (int i = 0; i < strings.size(); i++) {
                List<HomeInfo> infoList = dao.queryHomeInfos(strings.get(i));
                HomeTaskHotInfo info = new HomeTaskHotInfo();
                info.setType(Integer.valueOf(strings.get(i)));
                info.setHomeInfoList(infoList);
                list.add(info);
            }
        }
        return list;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((List<HomeTaskHotInfo>) result);
    }

    protected void deliverResult(List<HomeTaskHotInfo> result) {
        if (callback != null) {
            callback.onSuccess(result);
        }
        super.onPostExecute(result);
    }

}
