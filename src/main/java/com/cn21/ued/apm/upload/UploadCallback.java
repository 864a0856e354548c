package com.cn21.ued.apm.upload;

import com.cn21.ued.apm.callback.SessionCallback;
import com.cn21.ued.apm.metrics2.AppExceptionProto;
import com.cn21.ued.apm.util.exceptiondb.ExceptionTableDao;

final class UploadCallback implements SessionCallback {
	private DataUploader uploader;

	UploadCallback(DataUploader du) {
		this.uploader = du;
	}

	@Override
	public final void onReady() {
		if (this.uploader.canSendPackage()) {
			AppExceptionProto.AppException appException = ExceptionTableDao.loadExceptions(this.uploader.context);
			if (appException != null) {
				this.uploader.sendData(appException.toByteArray(), "exception", 1);
			}
			this.uploader.resendStoredPackage();
			this.uploader.startTimer();
		}
	}
}
