package com.cyrovio.flowpay.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ProductList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;

import java.io.IOException;
import java.util.concurrent.CancellationException;

/**
 * 产品列表
 */
public class ProductListTask extends BaseAsyncTask {

    private ProductCallback callback;
    private Exception error;
    private Dialog progressDialog;
    private AutoCancelController listener;
    private Context context;
    private String categoryId;

    public ProductListTask(AutoCancelController listener, Context context, String categoryId, ProductCallback callback) {
        super(listener);
        if (listener != null) {
            this.listener = listener;
            listener.addTask(this);
        }
        this.context = context;
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return loadData();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (progressDialog == null) {
            progressDialog = DialogFactory.showLoadingDialog(context, null, true, true);
        }
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancel();
            }
        });
        progressDialog.show();
    }

    @Override
    public void cancel() {
        super.cancel();
        if(listener != null){
            listener.removeTask(this);
            listener = null;
        }
    }

    /**
     * 获取产品列表
     */
    protected ProductList loadData(Void... params) {
        FlowPayApi api = new FlowPayApi();

        ProductList result = null;
        try {
            result = api.getProductList(categoryId);
        } catch (CancellationException e) {
            error = e;
            e.printStackTrace();
        } catch (FPAPIException e) {
            error = e;
            e.printStackTrace();
        } catch (IOException e) {
            error = e;
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((ProductList) result);
    }

    protected void deliverResult(ProductList result) {
        if (listener != null) {
            listener.removeTask(this);
        }
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (callback != null) {
            if (error != null) {
                callback.onFailure(error.getMessage());
            } else {
                if (result != null && result.result == 0) {
                    callback.onSuccess(result);
                } else if (result != null) {
                    callback.onFailure(result.msg);
                } else {
                    callback.onFailure(context.getResources().getString(R.string.no_data));
                }
            }
            super.onPostExecute(result);
        }
    }


    /**
     * 产品列表回调
     */
    public interface ProductCallback {
        void onSuccess(ProductList result);

        void onFailure(String msg);
    }
}
