package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ExchangeFunctionBean;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.callback.StringErrorCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 兑换功能入口配置
 */
public class ExchangeFunctionTask extends BaseAsyncTask<Void, Void, ExchangeFunctionBean>
{
    private AutoCancelController listener;

    private Dialog progressDialog;

    private Exception lastException;

    private StringErrorCallback callback;

    private String productId;

    private boolean showProgress = false;

    private Context context;

    public ExchangeFunctionTask(AutoCancelController autoCancelController, String productId, Context mContext, boolean showProgress,
            StringErrorCallback callback)
    {
        super(autoCancelController);

        if (autoCancelController != null)
        {
            this.listener = autoCancelController;
            this.listener.addTask(this);
        }
        this.productId = productId;
        this.callback = callback;
        this.showProgress = showProgress;
        this.context = mContext;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
        if (showProgress)
        {
            progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
            progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener()
            {
                @Override
                public void onDismiss(DialogInterface dialog)
                {
                    cancel();
                }
            });
            progressDialog.show();
        }
    }

    @Override
    public void cancel()
    {
        if (listener != null)
        {
            listener.removeTask(this);
        }
        super.cancel();
    }

    @Override
    protected ExchangeFunctionBean doInBackground(Void... params)
    {
        return requestExchangeFunction(params);
    }

    protected ExchangeFunctionBean requestExchangeFunction(Void... vs)
    {
        FlowPayApi api = new FlowPayApi();
        ExchangeFunctionBean result = null;
        try
        {
            result = api.getExchangeFunction(productId);
        }
        catch (CancellationException e)
        {
            e.printStackTrace();
            lastException = e;
        }
        catch (FPAPIException e)
        {
            e.printStackTrace();
            lastException = e;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            lastException = e;
        }
        return result;
    }

    @Override
    protected void onPostExecute(ExchangeFunctionBean result)
    {
        deliverResult(result);
    }

    protected void deliverResult(ExchangeFunctionBean result)
    {
        if (listener != null)
        {
            listener.removeTask(this);
        }
        if (progressDialog != null && progressDialog.isShowing())
        {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (callback != null)
        {
            if (lastException != null)
            {
                callback.onError(lastException, lastException.getMessage());
            }
            else if (result != null && result.result == 0)
            {
                callback.onSuccess(result);
            }
            super.onPostExecute(result);
        }
    }

}
