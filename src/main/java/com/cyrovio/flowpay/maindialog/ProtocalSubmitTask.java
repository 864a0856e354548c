package com.cyrovio.flowpay.maindialog;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.dao.sqlite.ProtocolDialogDao;

/**
 * 记录用户已同意的协议版本，之后不再弹出
 */
public class ProtocalSubmitTask extends BaseAsyncTask<Void, Void, Boolean> {

    private final String protocalId;
    private final String versionId;

    public ProtocalSubmitTask(AutoCancelController controller, String protocalId, String versionId) {
        super(controller);
        this.protocalId = protocalId;
        this.versionId = versionId;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return AppApplication.account != null && ProtocolDialogDao.getInstance()
                .insertProtocol(protocalId, 1, AppApplication.account.userId, versionId);
    }
}
