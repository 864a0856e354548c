package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ItemListResponse;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**后台异步查询账单任务
 */
public class BillQueryTask extends BaseAsyncTask{
	
	private Context context;
	private Exception error;
	private BillQueryCallback listener;
	private String phoneNumber;
	private int pageNo;
	private int pageSize;
	private int queryType;
	private boolean showProgress;
	
	private Dialog progressDialog;
	
	/**查询任务管理者*/
	private AutoCancelController owner;
	
	@Override
	protected Object doInBackground(Object[] arg0){
		return queryBill();
	}

	 @Override
	protected void onPostExecute(Object result) {
		onQueryResult((ItemListResponse) result);
	}
		
	public BillQueryTask(AutoCancelController owner, Context context, String phoneNumber, int pageNo, 
			int pageSize, int type, boolean showProgress, BillQueryCallback listener)
	{
		super(owner);
		
		if(owner != null){
			this.owner = owner;
			this.owner.addTask(this);
		}
		
		this.context = context;
		this.phoneNumber = phoneNumber;
		this.pageNo = pageNo;
		this.pageSize = pageSize;
		this.queryType = type;
		this.showProgress = showProgress;
		this.listener = listener;
	}
	
	/**
	 * @see BaseAsyncTask#onPreExecute()
	 */
	@Override
	protected void onPreExecute()
	{
		super.onPreExecute();
		if(showProgress)
		{
			progressDialog = DialogFactory.showLoadingDialog(context, null,
					true, false);
			progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					cancel();
				}
			});
			progressDialog.show();
		}
	}
	
	@Override
	public void cancel() {
		super.cancel();
		if(owner != null){
			owner.removeTask(this);
			owner = null;
		}
	}

    protected ItemListResponse queryBill(Void... params) {

        FlowPayApi apiClient = new FlowPayApi();
        ItemListResponse result = null;

        try
        {
        	result = apiClient.getRechargeFlowResult(this.phoneNumber,this.pageNo + "",this.pageSize + "");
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

    protected void onQueryResult(ItemListResponse result) {
        
    	if(owner != null){
			owner.removeTask(this);
		}
    	if(progressDialog != null && progressDialog.isShowing())
    	{
    		progressDialog.dismiss();
    		progressDialog = null;
    	}
    	if(listener != null)
    	{
	        if (error != null)
	        {
	        	listener.onQueryFailed(error.getMessage());
	        }
	        else if (result != null)
	        {
	            if(0 == result.result)
	            {
	            	listener.onQuerySucceeded(result,queryType);
	            }
	            else
	            {
		        	listener.onQueryFailed(result.msg);
	            }
	        }
    	}
        
        super.onPostExecute(result);
    }
    
    /**
     * 账单查询结果监听器
     */
    public interface BillQueryCallback
    {
    	/**
    	 * 查询成功，反馈响应结果，
    	 * 用于分页加载更多的查询
    	 * @param result
    	 * @param queryType 查询类型
    	 */
       	void onQuerySucceeded(ItemListResponse result, int queryType);
       	
       	/**
    	 * 查询失败
    	 * @param message
    	 */
    	void onQueryFailed(String message);
    }
}
