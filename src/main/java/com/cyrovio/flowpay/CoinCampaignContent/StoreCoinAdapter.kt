/*
 * Binds one list row as two side-by-side task images, each loading its task's picture with a
 * default drawable and opening that task through a TaskClickHandler when tapped. A row item is an
 * array whose first slot is the left task and second slot the right task. The fragment supplies
 * rows already paired and registers the callback through setListener.
 */
package com.cyrovio.flowpay.CoinCampaignContent

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.cyrovio.flowpay.R
import com.cyrovio.flowpay.api.data.TaskItemInfo
import com.cyrovio.flowpay.callback.EmptyCallback
import com.cyrovio.flowpay.dialog.ImageLoaderHelper
import com.cyrovio.flowpay.view.BaseListAdapter
import com.cyrovio.flowpay.view.CommonViewHolder

class StoreCoinAdapter(context: Context, dataList: List<Array<TaskItemInfo?>>, resId: Int) :
    BaseListAdapter<Array<TaskItemInfo?>>(context, dataList, resId) {
    private var listener: EmptyCallback? = null
    private var context2: Context? = null
    fun setListener(context: Context, listen: EmptyCallback) {
        this.listener = listen
        context2 = context
    }

    override fun bindView(viewHolder: CommonViewHolder, item: Array<TaskItemInfo?>?, position: Int) {
        val leftImageView = viewHolder.getView(R.id.img_left) as ImageView
        val rightImageView = viewHolder.getView(R.id.img_right) as ImageView
        // The handler takes whatever listener is set at bind time, so it stays null if setListener
        // was not called first.
        val handler = TaskClickHandler(context, listener)
        if (item != null && item.size > 0) {
            val leftTask = item[0]
            val rightTask: TaskItemInfo?
            ImageLoaderHelper.getInstance().displayImageWithResource(leftTask?.picurl, leftImageView, R.drawable.default_info, 0)
            leftImageView.setOnClickListener { handler.openTask(leftTask) }
            leftImageView.visibility = View.VISIBLE
            if (item.size > 1 && null != item[1]) {
                rightTask = item[1]
                ImageLoaderHelper.getInstance().displayImageWithResource(rightTask?.picurl, rightImageView, R.drawable.default_info, 0)
                rightImageView.setOnClickListener { handler.openTask(rightTask) }
                rightImageView.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE, so the left image keeps its place in the layout when
                // a row holds a single task.
                rightImageView.visibility = View.INVISIBLE
            }
        }
    }
}
