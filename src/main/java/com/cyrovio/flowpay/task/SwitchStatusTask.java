/*
 * Queries the on/off switch status for one account in the background through AccountApi. On the
 * main thread it reports the result to an optional StatusCallback. A "true" status also stores a
 * device-lock flag in preferences. The two constructors differ only in whether a callback is
 * supplied.
 */
package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import cn.com.chinatelecom.account.lib.model.SwitchStatusResModel;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.api.AccountApi;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.PrefsHelper;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**获取开关状态
 */
public class SwitchStatusTask extends BaseAsyncTask{
	private Context context;
	private StatusCallback listener;
	private String accountId;
	
	@Override
	protected Object doInBackground(Object[] arg0){
		return querySwitchStatus();
	}

	 @Override
	protected void onPostExecute(Object result) {
		onStatusResult((SwitchStatusResModel) result);
	}
		
	public SwitchStatusTask(AutoCancelController owner, Context context,String accountId)
	{
		super(owner);
		this.context = context;
		this.accountId = accountId;
	}
	
	public SwitchStatusTask(AutoCancelController owner, Context context,String accountId, StatusCallback listener)
	{
		super(owner);
		this.context = context;
		this.accountId = accountId;
		this.listener = listener;
	}

    protected SwitchStatusResModel querySwitchStatus(Void... params) {

    	AccountApi apiClient = new AccountApi();
    	// Any caught failure leaves this null, which onStatusResult handles like a non-zero result
    	// code.
    	SwitchStatusResModel result = null;
        
        try
        {
        	result = apiClient.getSwitchStatus(context,this.accountId);
        }
        catch (CancellationException e1)
        {
        	e1.printStackTrace();
        }
        catch (FPAPIException e1)
        {
        	e1.printStackTrace();
        }
        catch (IOException e1)
        {
        	e1.printStackTrace();
        }

        return result;
    }

    protected void onStatusResult(SwitchStatusResModel result) {
        
        // Only result code 0 counts; status is matched case-insensitively, so "TRUE" also locks,
        // and any other text does nothing.
        if(result != null && result.result == 0)
        {
        	if("true".equals(result.status.toLowerCase()))
        	{
        		if (listener != null)
        		{
        			listener.onStatusChanged(true);
        		}
        		//上锁
        		String key = "device_lock";
        		// The lock key is prefixed with the userId when a logged-in account has one, e.g.
        		// "42" gives "42device_lock"; otherwise it is plain "device_lock". This method
        		// only ever writes true.
        		if(AppApplication.account != null
        				&& !TextUtils.isEmpty(AppApplication.account.userId))
        		{
        			key = AppApplication.account.userId + "device_lock";
        		}
        		PrefsHelper.putBoolean(context, key, true);
        	}
        	else if("false".equals(result.status.toLowerCase()))
        	{
        		if (listener != null)
        		{
        			listener.onStatusChanged(false);
        		}
        	}
        }
        else if (listener == null)
        {
        	// A failed or null result with no listener returns early and skips
        	// super.onPostExecute; with a listener it falls through without a callback.
        	return;
        }
        
        super.onPostExecute(result);
    }
    
    /**
     * 开关状态查询结果监听器
     */
    public interface StatusCallback
    {
     	void onStatusChanged(boolean status);
    }
}
