package com.cyrovio.flowpay.task

import android.content.Context

import com.cn21.android.util.AutoCancelController
import com.cn21.android.util.BaseAsyncTask
import com.cyrovio.flowpay.api.FlowPayApi
import com.cyrovio.flowpay.api.data.BannerListInfo
import com.cyrovio.flowpay.api.exception.FPAPIException
import com.cyrovio.flowpay.callback.ErrorCodeCallback

import java.io.IOException
import java.util.concurrent.CancellationException

internal class BannerListLoader(private var taskListener: AutoCancelController?, private val mContext: Context, private val mPageType: String, private val mBannerType: String, private val callback: ErrorCodeCallback<BannerListInfo>?) : BaseAsyncTask<Void, Void, BannerListInfo>(taskListener) {

    private var error: Exception? = null

    init {
        taskListener?.addTask(this)
    }

    override fun onPreExecute() {
        super.onPreExecute()
    }

    override fun cancel() {
        super.cancel()
        taskListener?.removeTask(this)
        this.taskListener = null
    }

    override fun doInBackground(vararg params: Void): BannerListInfo? {
        var result: BannerListInfo? = null
        val api = FlowPayApi()
        try {
            result = api.getBannerList(mPageType, mBannerType)
        } catch (e: CancellationException) {
            e.printStackTrace()
            error = e
        } catch (e: FPAPIException) {
            e.printStackTrace()
            error = e
        } catch (e: IOException) {
            e.printStackTrace()
            error = e
        }

        return result
    }

    override fun onPostExecute(result: BannerListInfo?) {
        onBannerListLoaded(result)
    }

    protected fun onBannerListLoaded(result: BannerListInfo?) {

        taskListener?.removeTask(this)
        if (error != null) {
            if (callback != null) {
                if (error is FPAPIException) {
                    callback.onError(error, (error as FPAPIException).errorCode)
                } else {
                    callback.onError(error, -10000)
                }
            }
        } else {
            if (result != null && result.result == 0) {
                callback?.onSuccess(result)
            } else {
                callback?.onError(null, -10000)
            }
        }
        super.onPostExecute(result)
    }
}
