/*
 * Shows a grid of help categories, first from a JSON cache file named helpType in the data
 * directory and then from ApiClient through HelpTypeTask. loadHelpTypes starts that task every
 * time it runs. A successful fetch refills the shared helpTypes list in place, refreshes the
 * adapter and rewrites the cache. A failure falls back to what the cache gave, and an error view
 * replaces the grid when nothing is available. Tapping the error view builds a new adapter from a
 * fresh loadHelpTypes call, which reads the cache again and starts another request.
 */
package com.cyrovio.flowpay.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.ApiClient;
import com.cyrovio.flowpay.api.data.HelpList;
import com.cyrovio.flowpay.api.data.HelpType;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.HelpTypeAdapter;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

/**
 * 帮助支持
 */

public class HelpCenterActivity extends SecondLevelActivity implements View.OnClickListener {

	private HeadView headView;
	private ExceptionView errorView;
	/**
	 * 帮助类型
	 */
	private List<HelpType> helpTypes;
	HelpTypeAdapter helpAdapter;
	GridView helpGrid;
	private HelpType currentHelpType;
	
	/**
	 * Set to the activity in onCreate, but every HelpTypeTask constructor overwrites it with the
	 * context it is given, the application context from loadHelpTypes.
	 */
	Context context;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.help_and_return_main);
		context = this;
		this.initViews();
		this.bindListeners();
	}

	/**
	 * 绑定监听器
	 */
	private void bindListeners() {

		headView.h_left.setOnClickListener(this);

		headView.h_right_txt.setOnClickListener(this);
	}

	/**
	 * VISIBLE also enables the view and resets its icon, text colour and reload text; GONE only
	 * disables it; any other value, such as INVISIBLE, changes visibility alone.
	 */
	final void setErrorVisibility(int visibility) {
		if (View.VISIBLE == visibility) {
			errorView.setEnabled(true);
			errorView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
			errorView.setExceptionTextColor(ContextCompat.getColor(this, R.color.login_text_gray));
			errorView.setExceptionText(getString(R.string.reload));
		} else if (View.GONE == visibility) {
			errorView.setEnabled(false);
		}

		errorView.setVisibility(visibility);
	}

	private void initViews() {

		headView  = new HeadView(this);

		headView.h_title.setText(getString(R.string.hot_ask));
		headView.h_right_txt.setVisibility(View.GONE);
		errorView = (ExceptionView) findViewById(R.id.error_view);
		errorView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Replacing the adapter rather than notifying the old one binds the grid to the
				// new list object that loadHelpTypes just created.
				helpAdapter = new HelpTypeAdapter(HelpCenterActivity.this, loadHelpTypes());
				helpGrid.setAdapter(helpAdapter);
			}
		});

		helpGrid = (GridView) findViewById(R.id.help_type);
		// Arguments are evaluated left to right, so context is still the activity when read here,
		// before loadHelpTypes constructs the task that replaces it.
		helpAdapter = new HelpTypeAdapter(context, loadHelpTypes());
		helpGrid.setAdapter(helpAdapter);
	}

	/**
	 * 帮助类型信息
	 */
	final List<HelpType> loadHelpTypes() {
		// A missing or unparsable cache leaves this empty list; if getHelpList returns null,
		// helpTypes becomes null, which HelpTypeTask checks before choosing between grid and error
		// view.
		helpTypes = new ArrayList<>();

		// 加载列表
		File fileDir = StorageUtil.getDataDir();
		File listFile = new File(fileDir.getAbsoluteFile(), "helpType");
		try {
			FileInputStream dataStream = new FileInputStream(listFile);
			DataInputStream in = new DataInputStream(dataStream);

			byte[] dataRead = new byte[dataStream.available()];
			in.readFully(dataRead);

			HelpList list = JsonUtils.fromJson(new String(dataRead), HelpList.class);
			if (list != null) {
				helpTypes  = list.getHelpList();
			}
			dataStream.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Started on every call, so the first load and each retry from the error view both hit the
		// network.
		new HelpTypeTask(getAutoCancelController(), getApplicationContext()).executeOnExecutor(AppApplication.instance.getWorkerPool());
		return helpTypes;
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()){
	       case R.id.m_head_left:
		  finish();
		break;

			case R.id.m_head_right_txt:
				startActivity(new Intent(HelpCenterActivity.this, FeedBackActivity.class));
				break;
        }
	}

	/**
	 * 帮助类型
	 */
	class HelpTypeTask extends BaseAsyncTask<Void, Void, List<HelpType>> {
		private AutoCancelController callback = null;
		private Exception error = null;

		private ProgressDialog progressDialog = null;

		public HelpTypeTask(AutoCancelController callback, Context appContext) {
			super(callback);
			HelpCenterActivity.this.context = appContext;
			this.callback = callback;
		}

		@Override
		protected List<HelpType>doInBackground(Void... params) {
			ApiClient apiClient = new ApiClient();
			try {
				return apiClient.getHelpTypes(12, 1);
			} catch (CancellationException e1) {
				// Each caught failure is stored in error so onPostExecute can tell a failed
				// request from an empty reply.
				error = e1;
				e1.printStackTrace();
			} catch (FPAPIException fpAPIException) {
				error = fpAPIException;
				fpAPIException.printStackTrace();
			} catch (IOException fpAPIException) {
				error = fpAPIException;
				fpAPIException.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(List<HelpType> list) {
			if (callback != null)
				callback.removeTask(this);

			if (progressDialog != null) {
				progressDialog.dismiss();
			}

			if (error != null) {

				//load from local data

				if (helpAdapter != null && helpAdapter.getCount() == 0) {
					ToastUtils.showShort(HelpCenterActivity.this, error.getMessage());
				}
				// Visibility follows the cached list: a null or empty one swaps in the error view,
				// which the user can tap to retry.
				if (helpTypes == null || helpTypes.size() <=0) {
					helpGrid.setVisibility(View.GONE);
					setErrorVisibility(View.VISIBLE);
				}else{
					helpGrid.setVisibility(View.VISIBLE);
					setErrorVisibility(View.GONE);
				}
			} else {
				// load from api and refresh the adapter & cache

				if(list!=null) {
					// helpTypes is cleared and refilled in place so it stays the object the
					// current adapter was built with.
					helpTypes.clear();
					for (int i = 0; i < list.size(); i++) {
						// Only the type name is copied from each server entry, so the cache and
						// grid hold names alone.
						currentHelpType = new HelpType();
						currentHelpType.setTypeName(list.get(i).getTypeName());
						helpTypes.add(currentHelpType);
					}

					helpAdapter.notifyDataSetChanged();

					helpGrid.setVisibility(View.VISIBLE);
					setErrorVisibility(View.GONE);

					//save to cache
					HelpList helpList = new HelpList();
					helpList.setHelpList(helpTypes);
					File fileDir = StorageUtil.getDataDir();
					// Overwrites the helpType file that the next loadHelpTypes reads before its
					// own request returns.
					String json = JsonUtils.toJson(helpList);
					File listFile = new File(fileDir.getAbsoluteFile(), "helpType");
					try {
						FileOutputStream out = new FileOutputStream(listFile);
						if (out != null && !TextUtils.isEmpty(json)) {
							out.write(json.getBytes());
							out.close();
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}else {
					// A null reply without an error counts as no content: the error view is shown,
					// and the toast appears only when the adapter is empty.
					if (helpAdapter != null && helpAdapter.getCount() == 0) {
						ToastUtils.showShort(HelpCenterActivity.this, "没有相关内容");
					}
					helpGrid.setVisibility(View.GONE);
					setErrorVisibility(View.VISIBLE);
				}
			}

			super.onPostExecute(list);
		}
	}



	
}
