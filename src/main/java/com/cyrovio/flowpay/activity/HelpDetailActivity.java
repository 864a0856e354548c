/*
 * Shows the help entries of one category in an expandable list, first from a JSON cache file in
 * the app data directory and then refreshed from the server. onCreate takes the category title
 * from the intent, and initViews builds the adapter over the list that loadHelpItems returns.
 * loadHelpItems reads the cache and then starts one of two background tasks. On success, either
 * task refills the shared helpItems list in place, notifies the adapter and writes the list back
 * to the same cache file. A non-empty cache clears showLoading, which stops the category task from
 * showing a progress dialog.
 */
package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.HelpItem;
import com.cyrovio.flowpay.api.data.HelpItemList;
import com.cyrovio.flowpay.api.data.ServerHelpEntry;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.HelpListAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class HelpDetailActivity extends SecondLevelActivity implements View.OnClickListener {
    private HeadView headView;
    private ExpandableListView helpList;
    private HelpListAdapter helpAdapter;

    /**
     * Filled from the cache in loadHelpItems and then cleared and refilled by the tasks, which
     * call notifyDataSetChanged on the adapter built over it.
     */
    private List<HelpItem> helpItems;
    private HelpItem currentItem;

    private String typeName;
    /**
     * Stays true unless the cache yields at least one item; CategoryHelpTask.onPreExecute reads it
     * to decide whether to show a progress dialog.
     */
    private boolean showLoading = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.help_detail_layout);

        typeName = getIntent().getStringExtra("typeName");
        // A missing or blank title falls back to the WiFi usage category, so typeName is never
        // null afterwards; loadHelpItems relies on that when it calls equals on it.
        if (typeName == null || typeName.trim().equals("")) {
            typeName = "WiFi的使用";
        }
        initViews();
        bindListeners();
    }

    private void initViews() {
        headView = new HeadView(HelpDetailActivity.this);
        headView.h_title.setText(typeName);
        headView.h_right_txt.setVisibility(View.GONE);
        helpList = (ExpandableListView) findViewById(R.id.helpList);
        // loadHelpItems returns the cached list, which is empty if there is no cache, and also
        // starts the server refresh.
        helpAdapter = new HelpListAdapter(HelpDetailActivity.this, loadHelpItems());
        helpList.setAdapter(helpAdapter);
        // Passing null removes the default expand/collapse indicator from each group row.
        helpList.setGroupIndicator(null);
    }

    private void bindListeners() {
        headView.h_left.setOnClickListener(this);
    }

    /**
     * Any failure here, such as the cache file being absent on the first visit or holding bad
     * JSON, is caught and printed, and the screen starts from an empty list.
     */
    private List<HelpItem> loadHelpItems() {
        helpItems = new ArrayList<HelpItem>();
        File cacheFolder = StorageUtil.getDataDir();
        File cacheFile;
        // The "常见问题" title maps to the fixed file name "faq", and every other title is used
        // directly as the file name. These are the same names the two tasks write to.
        if (typeName.equals("常见问题")) {
            cacheFile = new File(cacheFolder.getAbsoluteFile(), "faq");
        } else {
            cacheFile = new File(cacheFolder.getAbsoluteFile(), typeName);
        }
        try {
            FileInputStream fis = new FileInputStream(cacheFile);
            DataInputStream dis = new DataInputStream(fis);
            // available() serves as the file length for a local file, and readFully fills exactly
            // that many bytes.
            byte[] datas = new byte[fis.available()];
            dis.readFully(datas);
            // new String uses the platform default charset, which matches the getBytes() call the
            // tasks use when writing the cache.
            HelpItemList helpCacheData = JsonUtils.fromJson(new String(datas), HelpItemList.class);
            if (helpCacheData != null) {
                helpItems = helpCacheData.getProblenList();
            }
            // Only a non-empty cache turns the loading dialog off; a cache that holds an empty
            // list still shows it.
            if (helpItems.size() > 0) {
                this.showLoading = false;
            }
            fis.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The refresh starts whether or not the cache was read, so cached content is only shown
        // until the server answers.
        if (typeName.equals("常见问题")) {
            new FaqHelpTask(getAutoCancelController(), this.getApplicationContext()).executeOnExecutor(AppApplication.instance.getWorkerPool());
        } else {
            // The page number "1" is sent only when the category is WiFi usage (see
            // doInBackground).
            new CategoryHelpTask(getAutoCancelController(), typeName, "1")
            .executeOnExecutor(AppApplication.instance.getWorkerPool());
        }
        return helpItems;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.m_head_left:
            finish();
            break;
        }
    }

    /**
     * Hands the task to DialogDismissListener so that the progress dialog's dismissal is tied to
     * this task.
     */
    static class ProgressDismissListener extends DialogDismissListener {
        ProgressDismissListener(BaseAsyncTask<?, ?, ?> task) {
            super(task);
        }
    }

    /**
     * Fetches one category's help entries on the worker pool, turns them into HelpItem objects and
     * caches them under the category name.
     */
    class CategoryHelpTask extends BaseAsyncTask<Void, Void, List<ServerHelpEntry>> {

        private Exception error = null;
        private ProgressDialog progressDialog = null;
        private AutoCancelController callback = null;
        private ApiClient apiClient = null;
        private String category = "";
        private String pageNo;

        /**
         * The task registers with the controller only when one is given; onPostExecute removes it
         * again.
         */
        public CategoryHelpTask(AutoCancelController callback, String category, String pageNo) {
            super(callback);
            if (callback != null) {
                this.callback = callback;
                this.callback.addTask(this);
            }
            this.category = category;
            this.pageNo = pageNo;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected List<ServerHelpEntry> doInBackground(Void... params) {

            apiClient = new ApiClient();

            List<ServerHelpEntry> list = null;
            try {
                // Only the WiFi usage category passes the page number as an extra argument; every
                // other category passes an empty array.
                if (category != null && category.trim().equals("WiFi的使用")) {
                    list = apiClient.getCategoryHelp(12, 1, category, new String[]{pageNo});
                } else {
                    list = apiClient.getCategoryHelp(12, 1, category, new String[0]);
                }
            } catch (CancellationException e) {
                this.error = e;
                e.printStackTrace();
            } catch (FPAPIException e) {
                this.error = e;
                e.printStackTrace();
            } catch (IOException e) {
                this.error = e;
                e.printStackTrace();
            }

            return list;
        }

        @Override
        protected void onPreExecute() {
            AppCommonUtils.checkNetworkAndToast(HelpDetailActivity.this);
            // The dialog can be closed with back but not by touching outside it.
            if (showLoading) {
                progressDialog = new ProgressDialog(HelpDetailActivity.this);
                progressDialog.setMessage("努力加载中，请稍候…");
                progressDialog.setCancelable(true);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setOnDismissListener(new ProgressDismissListener(this));
                progressDialog.show();
            }
            super.onPreExecute();
        }

        @Override
        public void cancel() {
            super.cancel();
        }

        @Override
        protected void onPostExecute(List<ServerHelpEntry> result) {

            if (callback != null) {
                callback.removeTask(this);
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // A failure toast appears only when the list is still empty, so any cached entries
            // stay on screen without a message.
            if (this.error != null) {
                if (helpAdapter.getGroupCount() == 0) {
                    ToastUtils.showShort(HelpDetailActivity.this, error.getMessage());
                }
            } else if (result != null) {
                // Example: with 5 cached items and 3 returned by the server, the list is cleared
                // and refilled with the 3 new ones, the adapter is refreshed, and the cache file
                // is rewritten with those 3.
                helpItems.clear();
                for (int i = 0; i < result.size(); i++) {
                    currentItem = new HelpItem();
                    currentItem.setTitle(result.get(i).getTitle());
                    currentItem.setContent(result.get(i).getContent());
                    helpItems.add(currentItem);
                }
                helpAdapter.notifyDataSetChanged();

                HelpItemList helpDatas = new HelpItemList();
                helpDatas.setProblenList(helpItems);
                File cacheFolder = StorageUtil.getDataDir();
                String strCachedataResult = JsonUtils.toJson(helpDatas);
                // Uses the category name as the file name, which loadHelpItems reads back for any
                // title other than the FAQ one.
                File cacheFile = new File(cacheFolder.getAbsoluteFile(), category);
                try {
                    FileOutputStream fos = new FileOutputStream(cacheFile);
                    // The file is written only when the JSON text is non-empty; opening the stream
                    // has already truncated any earlier content.
                    if (fos != null && !TextUtils.isEmpty(strCachedataResult)) {
                        fos.write(strCachedataResult.getBytes());
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (helpAdapter.getGroupCount() == 0) {
                    ToastUtils.showShort(HelpDetailActivity.this, "没有相关内容");
                }
            }
            super.onPostExecute(result);
        }

    }

    /**
     * Follows the same result handling as CategoryHelpTask, but fetches through getFaqList and
     * caches under the fixed name "faq".
     */
    class FaqHelpTask extends BaseAsyncTask<Void, Void, List<ServerHelpEntry>> {

        private Exception error = null;
        private ProgressDialog progressDialog = null;
        private AutoCancelController callback = null;

        public FaqHelpTask(AutoCancelController callback, Context context) {
            super(callback);
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        protected List<ServerHelpEntry> doInBackground(Void... params) {
            ApiClient client = new ApiClient();
            List<ServerHelpEntry> list = null;
            try {
                list = client.getFaqList(12, 1);
            } catch (CancellationException e) {
                this.error = e;
                e.printStackTrace();
            } catch (FPAPIException e) {
                this.error = e;
                e.printStackTrace();
            } catch (IOException e) {
                this.error = e;
                e.printStackTrace();
            }

            return list;
        }

        @Override
        protected void onPostExecute(List<ServerHelpEntry> result) {

            if (callback != null) {
                callback.removeTask(this);
            }

            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // As in CategoryHelpTask, errors and empty results raise a toast only when nothing is
            // on screen yet.
            if (this.error != null) {
                if (helpAdapter.getGroupCount() == 0) {
                    ToastUtils.showShort(HelpDetailActivity.this, error.getMessage());
                }
            } else if (result != null) {
                helpItems.clear();
                for (int i = 0; i < result.size(); i++) {
                    currentItem = new HelpItem();
                    currentItem.setTitle(result.get(i).getTitle());
                    currentItem.setContent(result.get(i).getContent());
                    helpItems.add(currentItem);
                }
                helpAdapter.notifyDataSetChanged();

                HelpItemList helpDatas = new HelpItemList();
                helpDatas.setProblenList(helpItems);
                File cacheFolder = StorageUtil.getDataDir();
                String strCachedataResult = JsonUtils.toJson(helpDatas);
                // "faq" is the file name loadHelpItems reads for the FAQ title.
                File cacheFile = new File(cacheFolder.getAbsoluteFile(), "faq");
                try {
                    FileOutputStream fos = new FileOutputStream(cacheFile);
                    if (fos != null && !TextUtils.isEmpty(strCachedataResult)) {
                        fos.write(strCachedataResult.getBytes());
                        fos.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                if (helpAdapter.getGroupCount() == 0) {
                    ToastUtils.showShort(HelpDetailActivity.this, "没有相关内容");
                }
            }
            super.onPostExecute(result);
        }

    }

}
