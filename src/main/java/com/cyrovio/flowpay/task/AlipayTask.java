package com.cyrovio.flowpay.task;

import android.content.Context;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.api.data.PayResult;
import com.cyrovio.flowpay.api.data.RechargeOrder;
import com.cyrovio.flowpay.utils.ToastUtils;

public class AlipayTask extends BaseAsyncTask
{
    private Context context;
    private RechargeOrder order;
    private PayCallback listener;

    private AutoCancelController owner;

    @Override
    protected Object doInBackground(Object[] params)
    {
    	return payOrder();
    }

    @Override
    protected void onPostExecute(Object result)
    {
    	onPayResult((PayResult) result);
    }

    public AlipayTask(Context context, AutoCancelController owner, 
    		RechargeOrder order, PayCallback listener)
    {
        super(owner);

        if (owner != null)
        {
            this.owner = owner;
            this.owner.addTask(this);
        }

        this.context = context;
        this.listener = listener;
        this.order = order;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    public void cancel()
    {
        super.cancel();

        if (owner != null)
        {
            owner.removeTask(this);
            owner = null;
        }
    }

    protected PayResult payOrder(Void... params)
    {
        PayResult result = null;

        String orderInfo = order.getPayInfo();
        // 构造PayTask 对象
        PayTask alipay = new PayTask((BaseActivity)context);
        // 调用支付接口，获取支付结果
        String res = "";
        try {
            res = alipay.pay(orderInfo);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showShort(context, context.getString(R.string.aplipay_error));
        } 

        if (!TextUtils.isEmpty(res))
        {
            result = new PayResult(res);
        }

        return result;
    }

    protected void onPayResult(PayResult result)
    {
        super.onPostExecute(result);

        if (owner != null)
        {
            owner.removeTask(this);
            owner = null;
        }

        try
        {
	        if(result != null)
	        {
		        if (listener != null)
		        {
			        listener.onPayFinished(context, result, order);
			    }
	        }
        }
        catch (Exception e)
        {
        }
    }
    
    /**
     * 支付结果监听器
     */
    public interface PayCallback {
        void onPayFinished(Context activity, PayResult payResult,
                RechargeOrder order);
    }
}
