package com.cyrovio.flowpay.flowprs.task;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.callback.ResultCallback;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.redpackage.bean.LocalContacts;
import com.cyrovio.flowpay.utils.ContactsUtils;

import java.util.ArrayList;
import java.util.List;

public class ContactLoadTask extends BaseAsyncTask<Void, Void, List<LocalContacts>> {
    private ResultCallback<List<LocalContacts>> callback;
    private Exception error;
    private Context context;
    private AutoCancelController parentController;
    private Dialog progressDialog;

    public ContactLoadTask(Context context, AutoCancelController parent, ResultCallback<List<LocalContacts>> callback) {
        super(parent);
        this.context = context;
        if (parent != null) {
            parentController = parent;
            parentController.addTask(this);
        }
        this.callback = callback;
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
                progressDialog.dismiss();
                ((BaseActivity) context).finish();
            }
        });
        progressDialog.show();
    }

    @Override
    protected List<LocalContacts> doInBackground(Void... params) {
        List<LocalContacts> contacts = new ArrayList<LocalContacts>();
        try {
            contacts = ContactsUtils.loadContacts(context);
        } catch (Exception e) {
            e.printStackTrace();
            error = e;
        }
        return contacts;
    }

    @Override
    protected void onPostExecute(List<LocalContacts> result) {
        super.onPostExecute(result);
        if (parentController != null) {
            parentController.removeTask(this);
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        if (error == null) {
            callback.onSuccess(result);
        } else {
            callback.onError(error, -1);
        }
    }

}
