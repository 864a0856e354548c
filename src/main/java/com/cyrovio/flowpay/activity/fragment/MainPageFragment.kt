/*
 * Runs the account page: it inflates one layout once and reuses it, fills it with cached user,
 * asset and name data from preferences, then starts background loads that update the same views.
 * refresh() is the hub, called from onResume and from the broadcast receiver; it first resets
 * every view to the logged-out look and refills them only when the account has a token and is
 * effective. Each of the three task fields holds the last load it started, and a new load is
 * skipped while that one is unfinished, so repeated refreshes start no duplicate requests. A
 * receiver registered in onCreate and unregistered in onDestroy toggles the coupon red dot and
 * triggers refreshes. The click listener routes each row to its screen, most behind a login check
 * and several also behind a network check.
 */
package com.cyrovio.flowpay.activity.fragment

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.cn21.android.PrefsManager
import com.cn21.android.util.AsyncFramework
import com.cn21.android.util.AutoCancelController
import com.cn21.android.util.BaseAsyncTask
import com.cyrovio.flowpay.AppApplication
import com.cyrovio.flowpay.R
import com.cyrovio.flowpay.activity.BaseActivity
import com.cyrovio.flowpay.activity.ExchangeAllHistoryActivity
import com.cyrovio.flowpay.activity.FlowBillActivity
import com.cyrovio.flowpay.activity.FlowMonitorActivity
import com.cyrovio.flowpay.activity.InviteActivity
import com.cyrovio.flowpay.activity.MyCollectActivity
import com.cyrovio.flowpay.activity.NewFlowpayTicketActivity
import com.cyrovio.flowpay.activity.PersonelCenterActivity
import com.cyrovio.flowpay.activity.RemindSetActivity
import com.cyrovio.flowpay.api.AccountApi
import com.cyrovio.flowpay.api.data.FlowPayUserInfo
import com.cyrovio.flowpay.api.data.UserAssertInfo
import com.cyrovio.flowpay.api.data.UserBean
import com.cyrovio.flowpay.api.data.UserInfo
import com.cyrovio.flowpay.api.exception.FPAPIException
import com.cyrovio.flowpay.dao.sqlite.RedInfoDao
import com.cyrovio.flowpay.dialog.DialogFactory
import com.cyrovio.flowpay.dialog.ImageLoaderHelper
import com.cyrovio.flowpay.task.AssertInfoTask
import com.cyrovio.flowpay.task.UserInfoTask
import com.cyrovio.flowpay.universalBrowser.BrowserLauncher
import com.cyrovio.flowpay.universalBrowser.bean.BrowserTaskBean
import com.cyrovio.flowpay.universalBrowser.controller.UniversalBrowserController
import com.cyrovio.flowpay.utils.AppCommonUtils
import com.cyrovio.flowpay.utils.PrefsHelper
import com.cyrovio.flowpay.utils.StatUtils
import com.cyrovio.flowpay.utils.StringUtils
import com.cyrovio.flowpay.utils.ToastUtils
import com.cyrovio.flowpay.view.widget.FVItemSmall

import io.michaelrocks.paranoid.Obfuscate

import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * One instance keeps its root view across view recreation: onCreateView detaches and returns the
 * existing rootView instead of inflating again, so the cached child-view fields stay valid for the
 * whole life of the fragment.
 */
@Obfuscate
class MainPageFragment : BaseFragment() {

    /**
     * Inflated once in onCreateView and kept afterwards; initViews returns early while it is null.
     */
    private var rootView: View? = null // 根布局
    /**
     * Its provider value decides the flow row: 1 shows it, anything else or a null bean hides it.
     * Set from preferences in refresh and from the server in userListener.
     */
    private var userBean: UserBean? = null
    /**
     * Set in onAttach by a cast, so the host must be a BaseActivity or the cast throws. Used as
     * the context for receivers, tasks, dialogs and launches.
     */
    private var baseActivity: BaseActivity? = null // 上下文
    /**
     * Read from preferences in refresh; its numbers reach the views only when it is non-null.
     */
    private var assetInfo: UserAssertInfo? = null // 资产信息
    private var noLoginView: View? = null // 未登录界面
    private var loggedInView: View? = null // 已登录界面
    private var coinNumView: TextView? = null // 牛币数量
    private var ticketNumView: TextView? = null
    private var userIconView: ImageView? = null // 用户头像
    private var userNameView: TextView? = null // 用户呢称
    private var userPhoneView: TextView? = null // 用户手机号
    private var couponNumView: TextView? = null // 优惠券张数
    /**
     * Hidden by resetUserViews; shown by the receiver or by the newInviteTask tag check in
     * initViews and refresh.
     */
    private var redDotView: ImageView? = null // 优惠券小红点
    /**
     * Checked in showGuideDialog so a second dialog is not opened while one is showing; cleared in
     * onDestroy.
     */
    private var guideDialog: Dialog? = null // 引导对话框
    private var ticketReceiver: PromotionTicketBrocast? = null// 广播接收者
    /**
     * The same view as the flow_item row, kept so refresh and resetUserViews can toggle it without
     * another lookup.
     */
    private var flowItem: FVItemSmall? = null // 流量条目

    /**
     * 优惠券变化广播接收者
     */
    inner class PromotionTicketBrocast : BroadcastReceiver() {

        /**
         * Handles the two actions registered in onCreate. For this fragment's action it reads the
         * boolean extra "visible", defaulting to false, so a broadcast without the extra hides the
         * dot. For BaseFragment.label it reruns onResume, which calls refresh.
         */
        override fun onReceive(context: Context, intent: Intent) {
            val flag: Boolean
            val action = intent.action
            if (MainPageFragment.action == action) {
                val visible = intent.getBooleanExtra("visible", false)
                flag = if (visible) true else false
                // 设置小红点显示隐藏
                if (flag) {
                    redDotView?.visibility = View.VISIBLE
                } else {
                    redDotView?.visibility = View.GONE
                }
            } else if (BaseFragment.label == action) {
                // refresh needs both: loadServerUserInfo dereferences baseActivity with !!, and
                // the view fields only exist after rootView is inflated.
                if (baseActivity != null && rootView != null) {
                    onResume()
                }
            }
        }
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        baseActivity = activity as BaseActivity?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 注册广播接收者
        ticketReceiver = PromotionTicketBrocast()
        // Registered here and unregistered in onDestroy, so the receiver lives for the fragment's
        // whole life and not just while its view exists. When baseActivity is null, nothing is
        // registered.
        val intentFilter = IntentFilter()
        intentFilter.addAction(action)
        intentFilter.addAction(BaseFragment.label)
        baseActivity?.registerReceiver(ticketReceiver, intentFilter)
    }

    /**
     * On later calls the old parent must release rootView before it is returned, because a View
     * that already has a parent cannot be added to another one. initViews and showGuideDialog run
     * only on the first inflation.
     */
    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            val parent = rootView!!.parent
            if (parent != null && parent is ViewGroup) {
                parent.removeView(rootView)
            }
        } else {
            // attachToRoot is false; the fragment machinery adds the returned view to the
            // container.
            rootView = inflater!!.inflate(R.layout.main_page_layout, container, false)
            // 初始化视图
            initViews()
            // 显示引导对话框
            showGuideDialog()
        }
        return rootView
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
    }

    /**
     * 初始化视图
     */
    private fun initViews() {
        if (rootView == null) {
            return
        }

        // Every FVItemSmall row gets an icon, a label, the shared clickListener and a height of
        // 58dp, which dp2px converts to pixels for the current screen density.
        rootView!!.findViewById<FVItemSmall>(R.id.address_item)!!.setLeftIcon(R.drawable.main_address)
        rootView!!.findViewById<FVItemSmall>(R.id.address_item)!!.setLeftTv(resources.getString(R.string.mine_address_item_tv))
        rootView!!.findViewById<FVItemSmall>(R.id.address_item)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<FVItemSmall>(R.id.address_item)!!.setItemViewHeight(AppCommonUtils.dp2px(baseActivity, 58f))

        rootView!!.findViewById<FVItemSmall>(R.id.bill_item)!!.setLeftIcon(R.drawable.main_bill)
        rootView!!.findViewById<FVItemSmall>(R.id.bill_item)!!.setLeftTv(resources.getString(R.string.mine_bill_item_tv))
        rootView!!.findViewById<FVItemSmall>(R.id.bill_item)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<FVItemSmall>(R.id.bill_item)!!.setItemViewHeight(AppCommonUtils.dp2px(baseActivity, 58f))

        // 我的收藏
        rootView!!.findViewById<FVItemSmall>(R.id.collect_item)!!.setLeftIcon(R.drawable.my_collections)
        rootView!!.findViewById<FVItemSmall>(R.id.collect_item)!!.setLeftTv(resources.getString(R.string.mine_collect_item_tv))
        rootView!!.findViewById<FVItemSmall>(R.id.collect_item)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<FVItemSmall>(R.id.collect_item)!!.setItemViewHeight(AppCommonUtils.dp2px(baseActivity, 58f))

        rootView!!.findViewById<FVItemSmall>(R.id.duih_item)!!.setLeftIcon(R.drawable.main_duih)
        rootView!!.findViewById<FVItemSmall>(R.id.duih_item)!!.setLeftTv(resources.getString(R.string.mine_duihuan_item_tv))
        rootView!!.findViewById<FVItemSmall>(R.id.duih_item)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<FVItemSmall>(R.id.duih_item)!!.setItemViewHeight(AppCommonUtils.dp2px(baseActivity, 58f))
        // flowItem is set before the row is configured, so refresh can change its visibility
        // later.
        flowItem = rootView!!.findViewById<FVItemSmall>(R.id.flow_item)
        rootView!!.findViewById<FVItemSmall>(R.id.flow_item)!!.setLeftIcon(R.drawable.mine_flowcou)
        rootView!!.findViewById<FVItemSmall>(R.id.flow_item)!!.setLeftTv(resources.getString(R.string.mine_flow_item_tv))
        rootView!!.findViewById<FVItemSmall>(R.id.flow_item)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<FVItemSmall>(R.id.flow_item)!!.setItemViewHeight(AppCommonUtils.dp2px(baseActivity, 58f))
        // userBean is still null here unless refresh has already run, so on first inflation the
        // flow row normally starts hidden until refresh applies the provider rule.
        if (userBean != null) {
            if (userBean!!.provider == 1) {
                rootView!!.findViewById<FVItemSmall>(R.id.flow_item)!!.setVisibility(View.VISIBLE)
            } else {
                rootView!!.findViewById<FVItemSmall>(R.id.flow_item)!!.setVisibility(View.GONE)
            }
        } else {
            rootView!!.findViewById<FVItemSmall>(R.id.flow_item)!!.setVisibility(View.GONE)
        }

        rootView!!.findViewById<FVItemSmall>(R.id.invite_item)!!.setLeftIcon(R.drawable.main_invite)
        rootView!!.findViewById<FVItemSmall>(R.id.invite_item)!!.setLeftTv(resources.getString(R.string.mine_invite_item_tv))
        rootView!!.findViewById<FVItemSmall>(R.id.invite_item)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<FVItemSmall>(R.id.invite_item)!!.setLeftDotVisible(false)
        rootView!!.findViewById<FVItemSmall>(R.id.invite_item)!!.setItemViewHeight(AppCommonUtils.dp2px(baseActivity, 58f))

        rootView!!.findViewById<FVItemSmall>(R.id.setting_item)!!.setLeftIcon(R.drawable.main_setting)
        rootView!!.findViewById<FVItemSmall>(R.id.setting_item)!!.setLeftTv(resources.getString(R.string.mine_setting_item_tv))
        rootView!!.findViewById<FVItemSmall>(R.id.setting_item)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<FVItemSmall>(R.id.setting_item)!!.setItemViewHeight(AppCommonUtils.dp2px(baseActivity, 58f))
        // rl_bg and main_background both lead to the personal center; the three number layouts
        // below are also routed by id in clickListener.
        rootView!!.findViewById<RelativeLayout>(R.id.rl_bg)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<RelativeLayout>(R.id.main_background)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<LinearLayout>(R.id.flow_yh_layout)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<LinearLayout>(R.id.flow_coin_layout)!!.setOnClickListener(clickListener)
        rootView!!.findViewById<LinearLayout>(R.id.flow_ticket_layout)!!.setOnClickListener(clickListener)
        // These fields are the only references refresh, resetUserViews and the callbacks use, so
        // they must be filled before the first refresh.
        noLoginView = rootView!!.findViewById<TextView>(R.id.main_no_login_tv)// 显示未登录时的信息
        loggedInView = rootView!!.findViewById<LinearLayout>(R.id.main_logined_lyt) // 已登录时的信息布局
        coinNumView = rootView!!.findViewById<TextView>(R.id.main_niub_num_tv) // 牛币数量
        userIconView = rootView!!.findViewById<ImageView>(R.id.main_user_icon_iv) // 用户头像
        ticketNumView = rootView!!.findViewById<TextView>(R.id.main_ticket_num_tv)
        userPhoneView = rootView!!.findViewById<TextView>(R.id.main_user_phone_tv) // 用户电话号码
        couponNumView = rootView!!.findViewById<TextView>(R.id.main_yh_num_tv)// 优惠券数量显示信息
        userNameView = rootView!!.findViewById<TextView>(R.id.main_user_name_tv)// 用户名
        redDotView = rootView!!.findViewById<ImageView>(R.id.yh_red_img)// 优惠券图样小红点

        // 设置小红点
        val tabLayout = CenterContainerFragment.newInviteTask
        if (tabLayout != null && tabLayout.visibility == View.VISIBLE && action == tabLayout.tag) {
            redDotView?.visibility = View.VISIBLE
        }
    }

    /**
     * Every resume rebuilds the page from scratch through refresh, including the reset to the
     * logged-out look.
     */
    override fun onResume() {
        super.onResume()
        refresh()
    }

    /**
     * Unregistering here pairs with the registration in onCreate; the receiver is skipped when
     * either reference is null.
     */
    override fun onDestroy() {
        super.onDestroy()
        AppCommonUtils.clearInputMethodLeak(baseActivity)
        if (ticketReceiver != null && baseActivity != null) {
            baseActivity!!.unregisterReceiver(ticketReceiver)
        }
        guideDialog = null
    }

    /**
     * 刷新界面
     */
    fun refresh() {
        // Resetting first means a logged-out account never shows numbers or names left over from
        // an earlier session.
        resetUserViews()
        val token = AppApplication.account?.flpToken
        // Both conditions must hold: a non-empty token and an effective account. Otherwise the
        // else branch posts the reset message.
        if (!TextUtils.isEmpty(token) && AppApplication.account.isAccountEffective()) {
            val tabLayout = CenterContainerFragment.newInviteTask
            if (tabLayout != null && tabLayout.visibility == View.VISIBLE && action == tabLayout.tag) {
                redDotView?.visibility = View.VISIBLE
            }

            noLoginView?.visibility = View.GONE
            loggedInView?.visibility = View.VISIBLE
            try {
                // Only InstantiationException and IllegalAccessException are caught; on either
                // one, the earlier userBean and assetInfo values are kept.
                userBean = PrefsHelper.loadObject(UserBean::class.java) as UserBean
                assetInfo = PrefsHelper.loadCommonObject(UserAssertInfo::class.java) as UserAssertInfo
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

            if (userBean != null) {
                flowItem?.visibility = if (userBean?.provider == 1) View.VISIBLE else View.GONE
            } else {
                flowItem?.visibility = View.GONE
            }

            // Cached numbers appear at once; loadAssetInfo replaces them when its task succeeds.
            if (assetInfo != null) {
                coinNumView?.text = assetInfo?.coin.toString()
                ticketNumView?.text = assetInfo?.ticketNum.toString()
                couponNumView?.text = assetInfo?.couponNum.toString()
            }
            // needRefresh is shared by all instances and starts true, so the user-info task runs
            // on the first logged-in refresh. The flag is cleared before the task starts, so later
            // refreshes skip it until other code sets it true again.
            if (needRefresh) {
                needRefresh = false
                loadUserInfo()
            }
            // These two loads run on every logged-in refresh, but each returns early while its
            // previous task is unfinished.
            loadAssetInfo()
            // 重新载入数据
            loadServerUserInfo()
            // Names and icon come from local account data now; deliverUserInfo runs both methods
            // again after the server answers.
            updateUserNameViews()
            loadUserIcon()
            // A failed network check only shows a toast; the loads above have already been
            // started.
            try {
                AppCommonUtils.checkNetworkOrThrow()
            } catch (e: FPAPIException) {
                e.printStackTrace()
                ToastUtils.showShort(baseActivity, e.message)
            }
        } else {
            // The message makes handleMessage call resetUserViews again, one more time after the
            // call at the start of refresh.
            handler.sendEmptyMessage(refreshMessageId)
        }
    }

    /**
     * 加载用户信息
     */
    private fun loadUserInfo() {
        // Example: two quick resumes. The first creates a task whose status is not FINISHED, so
        // the second returns here. After the first task finishes, the next call replaces it.
        if (userTask != null) {
            if (AsyncFramework.Status.FINISHED != userTask!!.status) {
                return
            }
        }
        // Passing the activity's autoCancelController ties the task to that controller;
        // baseActivity may be null here because of the safe call.
        userTask = UserInfoTask(baseActivity?.autoCancelController, baseActivity, userListener)
        userTask?.executeOnExecutor(AppApplication.instance.networkPool)
    }

    /**
     * 加载用户资产信息
     */
    private fun loadAssetInfo() {
        if (assetTask != null) {
            if (AsyncFramework.Status.FINISHED != assetTask!!.status) {
                return
            }
        }
        // Unlike loadUserInfo, this requires an attached activity: casting a null baseActivity
        // throws.
        assetTask = AssertInfoTask((baseActivity as BaseActivity).autoCancelController, baseActivity, 1, 1, 1, assetListener)
        assetTask!!.executeOnExecutor(AppApplication.instance.networkPool)
    }

    /**
     * 从服务器加载账户信息
     */
    private fun loadServerUserInfo() {
        if (userInfoTask != null) {
            if (userInfoTask!!.status != AsyncFramework.Status.FINISHED) {
                return
            }
        }
        // The !! requires an attached activity; the receiver guards against this before it
        // triggers a refresh.
        userInfoTask = UserInfoLoadTask(baseActivity!!.autoCancelController)
        userInfoTask?.executeOnExecutor(AppApplication.instance.networkPool)
    }

    /**
     * 资产载入监听回调
     */
    private val assetListener = object : AssertInfoTask.AssertInfoCallback {
        override fun onSuccess(info: UserAssertInfo?) {
            coinNumView?.text = info?.coin?.toString()
            ticketNumView?.text = info?.ticketNum?.toString()
            couponNumView?.text = info?.couponNum?.toString()
            try {
                PrefsHelper.saveCommonObject(info)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Each field holds the last task started for its load; the load methods compare its status
     * with FINISHED to decide whether a new task may start.
     */
    private var userTask: UserInfoTask? = null
    private var assetTask: AssertInfoTask? = null
    private var userInfoTask: UserInfoLoadTask? = null

    /**
     * 条目点击监听
     */
    private var clickListener = View.OnClickListener {
        when (it.id) {
            R.id.collect_item -> {
                try {
                    AppCommonUtils.checkNetworkOrThrow()
                    if (AppCommonUtils.checkLogin(baseActivity, null)) {
                        StatUtils.trackCustomEvent(baseActivity, "collection_entry", null)
                        MyCollectActivity.start(baseActivity)
                    }
                } catch (e: FPAPIException) {
                    ToastUtils.showShort(baseActivity, e.message)
                }

            }
            // The bill row and the coin-count layout open the same screen.
            R.id.bill_item, R.id.flow_coin_layout -> {
                try {
                    AppCommonUtils.checkNetworkOrThrow()
                    if (AppCommonUtils.checkLogin(baseActivity, null)) {
                        startActivity(Intent(baseActivity, FlowBillActivity::class.java))
                    }
                } catch (e: FPAPIException) {
                    ToastUtils.showShort(baseActivity, e.message)
                }

            }
            // No network check here; the tracking event fires before the login check, so it is
            // recorded even when the user is not logged in.
            R.id.duih_item -> {
                StatUtils.trackCustomEvent(baseActivity, "walletmain_exchange_all_history", null)
                if (AppCommonUtils.checkLogin(baseActivity, null)) {
                    ExchangeAllHistoryActivity.launch(baseActivity, 0)
                }
            }

            // The only entry with neither a login check nor a network check.
            R.id.setting_item -> {
                startActivity(Intent(baseActivity, RemindSetActivity::class.java))
            }
            R.id.flow_ticket_layout -> {
                try {
                    AppCommonUtils.checkNetworkOrThrow()
                    if (AppCommonUtils.checkLogin(baseActivity, null)) {
                        NewFlowpayTicketActivity.launch(baseActivity)
                    }
                } catch (e: FPAPIException) {
                    ToastUtils.showShort(baseActivity, e.message)
                }

            }
            // Catches every Exception and shows nothing, unlike the other entries, which toast the
            // FPAPIException message. The coupon records are cleared before the browser opens.
            R.id.flow_yh_layout -> {
                try {
                    AppCommonUtils.checkNetworkOrThrow()
                    if (AppCommonUtils.checkLogin(baseActivity, null)) {
                        clearPromotionRecords()
                        openBrowser("我的优惠券", resources.getString(R.string.promotion_ticket))
                    }
                } catch (e: Exception) {

                }
            }
            R.id.flow_item -> {
                try {
                    AppCommonUtils.checkNetworkOrThrow()
                    if (AppCommonUtils.checkLogin(baseActivity, null)) {
                        startActivity(Intent(baseActivity, FlowMonitorActivity::class.java))
                    }
                } catch (e: FPAPIException) {
                    ToastUtils.showShort(baseActivity, e.message)
                }
            }
            R.id.address_item -> {
                try {
                    AppCommonUtils.checkNetworkOrThrow()
                    if (AppCommonUtils.checkLogin(baseActivity, null)) {
                        openBrowser("收货地址", resources.getString(R.string.address_flow_url))
                    }
                } catch (e: FPAPIException) {
                    ToastUtils.showShort(baseActivity, e.message)
                }
            }

            R.id.invite_item -> {
                if (AppCommonUtils.checkLogin(baseActivity, null)) {
                    startActivity(Intent(baseActivity, InviteActivity::class.java))
                }
            }

            R.id.main_background, R.id.rl_bg -> {
                if (AppCommonUtils.checkLogin(baseActivity, null)) {
                    startActivity(Intent(baseActivity, PersonelCenterActivity::class.java))
                }
            }
        }
    }

    /**
     * 当前用户信息
     */
    private val userListener: UserInfoTask.UserCallback = object : UserInfoTask.UserCallback {
        override fun onSuccess(userInfo: UserBean) {
            if (baseActivity != null) {
                userBean = userInfo
            }
            try {
                PrefsHelper.saveObject(userInfo)
                try {
                    PrefsHelper.loadObject(FlowPayUserInfo::class.java)
                } catch (e: InstantiationException) {
                    e.printStackTrace()
                }

            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Uses the account's icon URL when it has one, with the default drawable passed as the
     * placeholder; otherwise it shows the default drawable directly.
     */
    private fun loadUserIcon() {
        if (AppApplication.account != null && !TextUtils.isEmpty(AppApplication.account.userIconUrl)) {
            if (userIconView != null) {
                ImageLoaderHelper.getInstance().displayImageWithResource(AppApplication.account.userIconUrl,
                        userIconView, R.drawable.mine_user_icon, -1)
            }
        } else {
            userIconView?.setImageResource(R.drawable.mine_user_icon)
        }
    }

    /**
     * With a non-blank nickname that differs from a fixed string, the phone view shows the masked
     * user name and the name view shows the nickname, or a fixed text when the nickname equals the
     * user name. Otherwise the phone view is hidden and the masked user name goes into the name
     * view.
     */
    private fun updateUserNameViews() {
        val nickName = PrefsHelper.getUserString(io.michaelrocks.paranoid.Deobfuscator.getString(2309))

        if (!AppCommonUtils.isBlank(nickName) && io.michaelrocks.paranoid.Deobfuscator.getString(2310) != nickName) {
            userPhoneView?.text = StringUtils.maskPhoneSafe(AppApplication.account.userName)
            if (nickName != AppApplication.account.userName) {
                userNameView?.text = nickName
            } else {
                userNameView?.text = io.michaelrocks.paranoid.Deobfuscator.getString(2311)
            }
            userPhoneView?.visibility = View.VISIBLE
        } else {
            val phoneChars = StringUtils.maskPhoneSafe(AppApplication.account.userName)
            userPhoneView?.visibility = View.GONE
            userNameView?.text = phoneChars
        }
    }

    /**
     * Registers itself with the given controller and removes itself in deliverUserInfo. The same
     * controller is also passed to BaseAsyncTask.
     */
    inner class UserInfoLoadTask(autoCancelController: AutoCancelController?) : BaseAsyncTask<Void, Void, Any?>(autoCancelController) {
        private var autoCancelController: AutoCancelController? = null

        init {
            if (autoCancelController != null) {
                this.autoCancelController = autoCancelController
                this.autoCancelController!!.addTask(this)
            }
        }

        /**
         * Runs on the executor given to executeOnExecutor; the result is passed on to
         * onPostExecute.
         */
        override fun doInBackground(vararg params: Void): Any? {
            return fetchUserInfo(*params)
        }

        override fun onPostExecute(obj: Any?) {
            deliverUserInfo(obj as UserInfo?)
        }

        /**
         * Cancellation, API and IO failures are only logged and produce null, which
         * deliverUserInfo ignores.
         */
        protected fun fetchUserInfo(vararg params: Void): UserInfo? {
            val mAccountApi = AccountApi()
            var userInfo: UserInfo? = null
            try {
                userInfo = mAccountApi.getUserInfo()
            } catch (e: CancellationException) {
                e.printStackTrace()
            } catch (e: FPAPIException) {
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            }

            return userInfo
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        /**
         * While the app is paused the whole delivery is skipped: the task stays registered with
         * the controller, nothing is saved, and super.onPostExecute is not called.
         */
        protected fun deliverUserInfo(userInfo: UserInfo?) {
            if (!AppApplication.instance.isPaused) {
                if (this.autoCancelController != null) {
                    autoCancelController!!.removeTask(this)
                }

                if (userInfo != null) {
                    // Only result == 0 is saved and shown. The icon URL is replaced only when the
                    // new one is non-empty, so a blank server value keeps the old icon.
                    if (userInfo.result == 0) {
                        // 保存账户信息
                        userInfo.save(PrefsManager.getInstance(baseActivity))
                        if (AppApplication.account != null && AppApplication.account.isAccountEffective()) {
                            if (!TextUtils.isEmpty(userInfo.userIconUrl)) {
                                AppApplication.account.userIconUrl = userInfo.userIconUrl
                            }
                            updateUserNameViews()
                            loadUserIcon()
                        }
                    }
                }

                super.onPostExecute(userInfo)
            }
        }
    }

    /**
     * 重置为未登录状态的界面
     */
    private fun resetUserViews() {
        flowItem?.visibility = View.GONE
        flowItem?.setRightTextVisible(false)
        loggedInView?.visibility = View.GONE
        userIconView?.setImageResource(R.drawable.mine_user_icon) // 默认头像
        noLoginView?.visibility = View.VISIBLE
        coinNumView?.text = io.michaelrocks.paranoid.Deobfuscator.getString(2306)
        ticketNumView?.text = io.michaelrocks.paranoid.Deobfuscator.getString(2307)
        couponNumView?.text = io.michaelrocks.paranoid.Deobfuscator.getString(2308)
        redDotView?.visibility = View.GONE
    }

    /**
     * Created without a looper argument, so it uses the looper of the thread that constructs the
     * fragment. Only refreshMessageId is acted on; other messages are ignored.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == refreshMessageId) {
                resetUserViews()
            }
        }
    }

    /**
     * The broadcast reaches every receiver registered for action, including this fragment's own.
     * The user's first RedInfo row is then updated. Any exception is swallowed, so a failure never
     * blocks opening the coupon page.
     */
    private fun clearPromotionRecords() {
        try {
            val intent = Intent(action)
            intent.putExtra(io.michaelrocks.paranoid.Deobfuscator.getString(2313), false)
            baseActivity?.sendBroadcast(intent)
            val uid = AppApplication.account.userId
            val dao = RedInfoDao.getInstance()
            val userInfoBeans = dao.queryRedInfos(uid)
            if (userInfoBeans != null && userInfoBeans.size > 0) {
                val infoBean = userInfoBeans[0]
                dao.updateRedInfo(uid, infoBean.getName(), infoBean.getNickname(), infoBean.getPhone(), infoBean.getName())
            }
        } catch (e: Exception) {
        }

    }

    /**
     * 打开浏览器页面
     */
    private fun openBrowser(name: String, linkUrl: String) {
        // 打开浏览器
        val bean = BrowserTaskBean()
        bean.linkUrl = linkUrl
        bean.name = name
        BrowserLauncher.getInstance().launch(baseActivity, UniversalBrowserController(), bean, UniversalBrowserController::class.java.simpleName)
    }

    /**
     * The dialog shows when the preference under dialogTag is missing or true. The same tag is
     * handed to DialogFactory together with the image and a top offset of 250dp.
     */
    private fun showGuideDialog() {
        if (guideDialog != null && guideDialog!!.isShowing) {
            return
        }
        val prefs = PrefsHelper.getPrefs(baseActivity)
        val dialogTag = io.michaelrocks.paranoid.Deobfuscator.getString(2315)
        val show = prefs.getBoolean(dialogTag, true)
        if (show) {
            guideDialog = DialogFactory.showGuideDialog(baseActivity,
                    R.drawable.mine_guide, dialogTag, 0, AppCommonUtils.dp2px(baseActivity, 250f), 0, 0, -1)
        }
    }

    /**
     * needRefresh and action are JvmFields shared across instances. action is both the broadcast
     * action and the tag compared with newInviteTask.
     */
    companion object {
        @JvmField var needRefresh = true
        private val refreshMessageId = 10003
        @JvmField val action = io.michaelrocks.paranoid.Deobfuscator.getString(2316)
    }

    /**
     * Null-safe, since viewCache starts as null.
     */
    fun clearViewCache() {
        if (viewCache != null) {
            viewCache!!.clear()
        }
    }

    private var viewCache: HashMap<Any, Any>? = null

    /**
     * Only the cache is cleared; rootView is kept so the next onCreateView can return it again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
