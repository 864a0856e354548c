package com.cyrovio.flowpay.activity

import android.content.Context
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView

import com.cyrovio.flowpay.R
import com.cyrovio.flowpay.api.data.ProtocalInfoBean
import com.cyrovio.flowpay.dialog.ImageLoaderHelper
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController
import com.cyrovio.flowpay.utils.AppCommonUtils
import com.cyrovio.flowpay.utils.CenterSnapHelper
import com.cyrovio.flowpay.utils.ItemDecorator
import com.cyrovio.flowpay.view.SpeedRecyclerView

class GiftPackageActivity : SecondLevelActivity() {

    private var context: Context? = null
    private var adapter: GiftAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        overridePendingTransition(0, 0)
        setContentView(R.layout.gift_package_act)
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        context = this

        setupViews()
    }

    fun setupViews() {
        val giftInfos = intent.getSerializableExtra("data")
        val infoList: List<ProtocalInfoBean>?
        if (giftInfos is ArrayList<*>) {
            infoList = giftInfos as ArrayList<ProtocalInfoBean>?
        } else {
            infoList = null
        }

        findViewById<View>(R.id.iv_close)?.setOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<View>(R.id.speed_RecyclerView) as SpeedRecyclerView).layoutManager = layoutManager

        adapter = GiftAdapter(context, ArrayList())
        (findViewById<View>(R.id.speed_RecyclerView) as SpeedRecyclerView).adapter = adapter

        val snapHelper = CenterSnapHelper()
        snapHelper.setPosition(0)
        snapHelper.attach((findViewById<View>(R.id.speed_RecyclerView) as SpeedRecyclerView), 20, 28)

        var isEmpty = true
        if (infoList != null) {
            for (info in infoList) {
                if (info != null) {
                    if (!TextUtils.isEmpty(info.picUrl)) {
                        isEmpty = false
                    }
                }
            }
        }
        if (isEmpty) {
            (findViewById<View>(R.id.img_no_data) as ImageView).visibility = View.VISIBLE
            (findViewById<View>(R.id.speed_RecyclerView) as SpeedRecyclerView).visibility = View.GONE
        } else {
            (findViewById<View>(R.id.img_no_data) as ImageView).visibility = View.GONE
            (findViewById<View>(R.id.speed_RecyclerView) as SpeedRecyclerView).visibility = View.VISIBLE
            adapter?.addItems(infoList)
        }
    }

    internal class GiftAdapter(private val context: Context?, protectedInfoList: MutableList<ProtocalInfoBean>) : RecyclerView.Adapter<GiftAdapter.GiftViewHolder>() {

        private var items: MutableList<ProtocalInfoBean>? = ArrayList()
        private val helper = ItemDecorator()

        init {
            items = protectedInfoList
        }

        fun addItems(list: List<ProtocalInfoBean>?) {
            if (list != null) {
                if (items == null) {
                    items = ArrayList()
                }
                this.items!!.addAll(list)
            }
            notifyDataSetChanged()
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            return createHolder(parent, viewType)
        }

        fun createHolder(parent: ViewGroup, viewType: Int): GiftViewHolder {
            val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.layout_gift_package_dialog, parent, false)
            helper.onCreateViewHolder(parent, view)
            return GiftViewHolder(view)
        }

        override fun onBindViewHolder(holder: GiftViewHolder, position: Int) {
            helper.onBindViewHolder(holder.itemView, position, itemCount)
            if (items != null && items!![position] != null) {
                val giftInfo = items!![position]
                ImageLoaderHelper.getInstance().displayImageWithResource(giftInfo.picUrl, holder.imageView, R.drawable.default_gift_bg, 0)
                holder.imageView.setOnClickListener {
                    if (AppCommonUtils.checkLogin(context, null)) {
                        if (!TextUtils.isEmpty(giftInfo.picLinkUrl)) {
                            if (giftInfo.picLinkUrl.startsWith("http")) {
                                val taskInfo = BrowserTaskBean()
                                taskInfo.linkUrl = giftInfo.picLinkUrl
                                taskInfo.name = ""
                                BrowserLauncher.getInstance().launch(context, UniversalBrowserController(), taskInfo, UniversalBrowserController::class.java.simpleName)
                            }
                        }
                    }
                }
            }

        }

        override fun getItemCount(): Int {
            return if (items == null || items!!.isEmpty()) {
                0
            } else {
                items!!.size
            }
        }

        inner class GiftViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val imageView: ImageView

            init {
                imageView = itemView.findViewById<View>(R.id.img_icon) as ImageView
            }
        }

    }
}
