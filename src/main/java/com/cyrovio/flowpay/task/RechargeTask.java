package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.phoneFareRechargeInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**后台异步话费充值任务
 */
public class RechargeTask extends BaseAsyncTask{
	
	private Context context;
	private Exception error;
	private RechargeCallback listener;
	private String phoneNumber;
	private String productCode;
	private String provinceCode;
	private boolean coinMode;
	
	private Dialog progressDialog;
	
	/**查询任务管理者*/
	private AutoCancelController owner;
	
	@Override
	protected Object doInBackground(Object[] arg0){
		return queryRecharge();
	}

	 @Override
	protected void onPostExecute(Object result) {
		onRechargeResult((phoneFareRechargeInfo) result);
	}
		
	public RechargeTask(AutoCancelController owner, Context context, String phoneNumber, String productCode, 
			String provinceCode,boolean mode, RechargeCallback listener)
	{
		super(owner);
		if(owner != null){
			this.owner = owner;
			this.owner.addTask(this);
		}
		
		this.context = context;
		this.listener = listener;
		this.phoneNumber = phoneNumber;
		this.productCode = productCode;
		this.provinceCode = provinceCode;
		this.coinMode = mode;
	}
	
	/**
	 * @see BaseAsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute()
	{
		if(progressDialog == null)
		{
			progressDialog = DialogFactory.showLoadingDialog(context, null,
					true, false);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					if(owner != null){
						owner.cancelAll();
					}
				}
			});
		}
		progressDialog.show();
		super.onPreExecute();
	}

    protected phoneFareRechargeInfo queryRecharge(Void... params) {

        FlowPayApi apiClient = new FlowPayApi();
        phoneFareRechargeInfo result = null;

        try
        {
        	result = apiClient.getPhoneFareRechargeInfo(this.phoneNumber,this.productCode,this.provinceCode);
        }
        catch (CancellationException e1)
        {
        	e1.printStackTrace();
        	error = e1;
        }
        catch (FPAPIException e1)
        {
        	e1.printStackTrace();
        	error = e1;
        }
        catch (IOException e1)
        {
        	e1.printStackTrace();
        	error = e1;
        }

        return result;
    }

    protected void onRechargeResult(phoneFareRechargeInfo result) {
        
    	if(owner != null){
			owner.removeTask(this);
		}
	    if(progressDialog != null){
			progressDialog.setOnDismissListener(null);
			progressDialog.dismiss();
		}
	    
        if (error != null) {
            if (listener != null) {
            	if(error instanceof FPAPIException)
            	{
            		String msg = error.getMessage();
            		if(coinMode)
            		{
            			msg = context.getResources().getString(R.string.coin_on_way);
            		}
	        		listener.onRechargeFailed(((FPAPIException)error).getErrorCode(), msg);
            	}
            	else
            	{
	        		listener.onRechargeFailed(-10000, context.getResources().getString(R.string.coin_on_way));
            	}
            }
        } else {
	        if (result != null) {
	            if(0 == result.result)
	            {
		            if (listener != null) {
		            	listener.onRechargeSucceeded(result);
		            }
	            }
	            else
	            {
	        		if (listener != null) {
	        			String msg = result.msg;
	            		if(coinMode)
	            		{
	            			msg = context.getResources().getString(R.string.coin_on_way);
	            		}
			        	listener.onRechargeFailed(result.result,msg);
			        }
	            }
	        } else {
           		if (listener != null) {
           			listener.onRechargeFailed(-10000,context.getResources().getString(R.string.coin_on_way));
           		}
        	}
	    }
        
        super.onPostExecute(result);
    }
    
    /**
     * 充值结果监听器
     */
    public interface RechargeCallback
    {
    	/**
    	 * 充值提交成功
    	 */
    	void onRechargeSucceeded(phoneFareRechargeInfo info);
    	
    	/**
    	 * 充值提交失败
    	 * @param errCode
    	 * @param message
    	 */
    	void onRechargeFailed(int errCode, String message);
    }
}
