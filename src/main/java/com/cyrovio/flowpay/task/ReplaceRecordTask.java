package com.cyrovio.flowpay.task;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.dao.sqlite.StorageDao;

import java.util.List;

public class ReplaceRecordTask extends BaseAsyncTask {
	private AutoCancelController manager = null;
	private String cacheKey;
	private ResultCallback<Boolean> callback;
	private int delayMillis;

	public ReplaceRecordTask(AutoCancelController manager, String cacheKey, int delayMillis, ResultCallback<Boolean> callback) {
		super(manager);
		if(manager != null){
			this.manager = manager;
			this.manager.addTask(this);
		}
		this.cacheKey = cacheKey;
		this.delayMillis = delayMillis;
		this.callback = callback;
	}
	
	@Override
	protected Object doInBackground(Object[] params) {
		return replaceRecord();
	}

	@Override
	protected void onPostExecute(Object params) {
		notifyResult((Boolean) params);
	}
	
    protected Boolean replaceRecord(Void... params) {
        StorageDao dao = StorageDao.getInstance();
        List<String> names = dao.queryNames(cacheKey);
        if(names != null && !names.isEmpty()) {
        	dao.clearRecords(cacheKey);
        }
        boolean isSuc = dao.deleteRecords(cacheKey);
        
        if(delayMillis != 0) {
        	try {
				Thread.sleep(delayMillis);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Thread.currentThread().interrupt();
			}
        }
        
        return isSuc;
    }

    protected void notifyResult(Boolean isSuc) {
    	super.onPostExecute(isSuc);
        if(manager != null){
        	manager.removeTask(this);
        }
    	if(callback != null) {
    		callback.onSuccess(isSuc);
    	}
    }
}
