/*
 * Shows the privilege level list for the logged-in account. onCreateView first fills the adapter
 * from the cached levelList file. It then starts a LevelListTask, telling it that network is
 * required only when that cache is empty. The task's result comes back through loadCallback into
 * updateLevels, which does nothing unless the account is present, effective and holds a valid
 * token, and falls back to the cache whenever the supplied list is null or empty.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.LevelInfo;
import com.cyrovio.flowpay.api.data.LevelInfoList;
import com.cyrovio.flowpay.StorageUtil;
import com.cyrovio.flowpay.task.LevelListTask;
import com.cyrovio.flowpay.utils.JsonUtils;
import com.cyrovio.flowpay.view.LevelListAdapter;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

public class FlowpayLevelKnowledgeFragment extends BaseFragment{
	private ListView levelListView; // 特权等级ListView
	private LevelListAdapter levelAdapter; // 特权等级适配器
	private View rootView;
	private Context activity = null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The activity is stored before super.onCreate and later cast to BaseActivity for its
		// AutoCancelController.
		activity = (BaseActivity)getActivity();
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = inflater.inflate(R.layout.level_privil_lv,null);
			initView(rootView);

			// Passing null makes updateLevels show the cached levels at once.
			updateLevels(null);

			boolean networkRepqire = false;
			// readCachedLevels can return null when the cached JSON holds no list, hence the null
			// check before size().
			if (readCachedLevels() == null || readCachedLevels().size() <= 0) {
				//无缓存，需要从接口获取最新特权等级
				networkRepqire =true;
			}
			
			// 请求权益列表
			new LevelListTask(((BaseActivity) activity).getAutoCancelController(), activity, networkRepqire, loadCallback).executeOnExecutor(AppApplication.instance.getWorkerPool(),new Void[0]);
			
		}

		return rootView;

	}
	
	
	/**
	 * 更新等级。
	 */
	private void updateLevels(LevelInfoList levelList) {
		if (AppApplication.account != null && AppApplication.account.isAccountEffective() && AppApplication.account.isFlowPayTokenVaid()) {
			if (levelList != null && levelList.getLevelInfoList() != null && levelList.getLevelInfoList().size() > 0) {
				levelAdapter.clearData();
				levelAdapter.addData(levelList.getLevelInfoList());
			} else {
				levelAdapter.clearData();
				levelAdapter.addData(readCachedLevels());
			}

		}
	}

	/**
	 * 初始化控件。
	 * @param view
	 */
	private void initView(View view) {
		levelListView = (ListView) view.findViewById(R.id.level_list);
		levelAdapter = new LevelListAdapter(activity);

		levelListView.setAdapter(levelAdapter);
	}

	/**
	 * 获取缓存的特权等级。
	 * @return
	 */
	private List<LevelInfo> readCachedLevels() {
		List<LevelInfo> levels = new ArrayList<LevelInfo>();
		File file = StorageUtil.getDataDir();
		File levelFile = new File(file.getAbsoluteFile(), "levelList");
		FileInputStream fis;
		try {
			 fis = new FileInputStream(levelFile);
			DataInputStream dis = new DataInputStream(fis);
			// The buffer is sized by available() and readFully fills it completely; the bytes are
			// decoded with the platform default charset before JSON parsing.
			byte[] buffer = new byte[fis.available()];
			dis.readFully(buffer);
			String json = new String(buffer);
			LevelInfoList levelList = JsonUtils.fromJson(json, LevelInfoList.class);
			levels = levelList.getLevelInfoList();
			fis.close();
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return levels;
	}

	/**
	 * 权益列表的回调。
	 */
	private LevelListTask.LevelListCallback loadCallback = new LevelListTask.LevelListCallback() {
		@Override
		public void onResult(LevelInfoList levelInfoList) {
			updateLevels(levelInfoList);
		}
	};

}
