/*
 * Shows coin-earning tabs in a view pager, filling them first from the local tab cache and then
 * from the server. bindViews builds an empty adapter and starts a TabListLoader in cache mode
 * ("-1"); its onPostExecute shows any cached tabs and then starts a second loader with "1" that
 * fetches the server list, rebuilds the tabs and rewrites the cache. TabPagerAdapter turns each
 * tab item into a child fragment chosen by its link URL, drops items it cannot map, and writes the
 * filtered list back to tabItems, which the page-change listener indexes by position. A broadcast
 * carrying the companion action reaches the receiver registered on the application context, which
 * posts msgSelectFirst to the handler; the handler selects the first tab and opens the main home
 * tab.
 */
package com.cyrovio.flowpay.CoinCampaignContent

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.cn21.android.util.AutoCancelController
import com.cn21.android.util.BaseAsyncTask
import com.cyrovio.flowpay.AppApplication
import com.cyrovio.flowpay.R
import com.cyrovio.flowpay.activity.BaseActivity
import com.cyrovio.flowpay.activity.fragment.BaseFragment
import com.cyrovio.flowpay.api.FlowPayApi
import com.cyrovio.flowpay.api.data.CoinTabItemInfo
import com.cyrovio.flowpay.api.data.CoinTabListInfo
import com.cyrovio.flowpay.api.exception.FPAPIException
import com.cyrovio.flowpay.callback.EmptyCallback
import com.cyrovio.flowpay.dao.sqlite.CoinTabDao
import com.cyrovio.flowpay.utils.AppCommonUtils
import com.cyrovio.flowpay.view.ExceptionView
import com.cyrovio.flowpay.view.widget.CustomViewPager
import com.cyrovio.flowpay.view.widget.LoadingView
import com.cyrovio.flowpay.view.widget.PagerSlidingTabStrip
import java.io.IOException
import java.util.concurrent.CancellationException

/** 赚取金币的Tab页面 **/
class CoinEarnFragment : BaseFragment() {
    /**
     * Set in onAttach by casting the host, so the host must be a BaseActivity or the cast throws;
     * used for the auto-cancel controller, colors and the login check.
     */
    private var activity:BaseActivity? = null
    /** loading View **/
    private var loadingView: LoadingView? = null
    private var rootView: View? = null
    /** 网络异常页面 */
    private var exceptionView:ExceptionView? = null
    private var contentLayout: LinearLayout? = null
    /** 界面数据 **/
    private var tabItems: List<CoinTabItemInfo>? = null
    /** tab **/
    private var viewPager:CustomViewPager? = null
    /** 广播receiver，用来选择集分宝页面 **/
    private var actionReceiver:ActionReceiver? = null
    /** Tab Strip **/
    private var tabStrip:PagerSlidingTabStrip? = null
    /** 当前选中的tab **/
    private var selectedIndex:Int = 0
    /** 界面适配器 **/
    private var pagerAdapter: TabPagerAdapter? = null

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        this.activity = activity as BaseActivity?
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The inflated view is kept for the fragment's lifetime; on later calls it is only
        // detached from its old parent so it can be returned again, because Android refuses to add
        // a view that still has a parent. Binding, receiver registration and the first load happen
        // once per instance.
        if(null != rootView){
            val parent: ViewGroup? = rootView!!.parent as? ViewGroup
            parent?.removeView(rootView)
        } else {
            rootView = inflater!!.inflate(R.layout.fragment_coin_earn_tab, container, false)
            bindViews(rootView)
            registerActionReceiver()
        }
        return rootView
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * 重新加载数据
     */
    val refreshCallback: EmptyCallback = object: EmptyCallback{
        override fun onCallback() {
            onResume()
            StoreCoinTaskFragment.setRefreshPending(true)
            FinanceCoinTaskContentFragment.needReload = true
            CoinTaskContentFragment.reloadOnResume = true
        }
    }

    /**
     * 动态注册接收器
     */
    private fun registerActionReceiver(){
        actionReceiver = ActionReceiver()
        // Registered on the application context, so onDestroy must unregister through the same
        // context.
        val filter = IntentFilter(action)
        activity?.applicationContext?.registerReceiver(actionReceiver, filter)
    }

    /**
     * msgPrimary reaches the handler but triggers no action; msgSelectFirst is the message the
     * receiver sends.
     */
    companion object {
        /** 显式集分宝的 broadcast action **/
        var action = "CoinEarnFragment.SelectIndex"
            private set
        var msgPrimary = 1000
            private set
        var msgSelectFirst = 1001
            private set
    }

    override fun onDestroy() {
        // actionReceiver is only non-null after the first onCreateView, so this guard avoids
        // unregistering a receiver that was never registered.
        if(null != actionReceiver){
            activity?.applicationContext?.unregisterReceiver(actionReceiver)
        }
        super.onDestroy()
    }

    /**
     * Tab列表
     */
    inner class TabListLoader : BaseAsyncTask<Void?, Void?, CoinTabListInfo?>{
        private var lastException: Exception? = null
        private var controller: AutoCancelController? = null
        /** -1: 读取缓存，其他: 读取服务器数据 **/
        private var pageType: String? = null

        /**
         * The task joins the controller only when one is given; a null activity gives a loader
         * with no controller.
         */
        constructor(controller:AutoCancelController?, pageType: String):super(controller){
            if(null != controller){
                this.controller = controller
                this.controller?.addTask(this)
            }
            this.pageType = pageType
        }

        /**
         * A cancellation, API or IO failure is caught and recorded, and the method then returns
         * null, which onPostExecute treats as a failed load.
         */
        override fun doInBackground(vararg params: Void?): CoinTabListInfo? {
            val api: FlowPayApi = FlowPayApi()
            var tabList: CoinTabListInfo? = null
            try {
                // 读取缓存
                if("-1" == pageType){
                    val dao = CoinTabDao.getInstance()
                    // The cache is wrapped with result 0 so it follows the same success path as
                    // server data; an empty cache still fails the size check in onPostExecute.
                    tabList = CoinTabListInfo(dao.coinTabs)
                    tabList.result = 0
                } else { // 读取服务器数据
                    tabList = api.getCoinTabList(pageType)
                }
            } catch (e:CancellationException){
                lastException = e
                e.printStackTrace()
            } catch (e: FPAPIException) {
                lastException = e
                e.printStackTrace()
            } catch (e: IOException) {
                lastException = e
                e.printStackTrace()
            }
            return tabList
        }

        override fun onPreExecute() {
            super.onPreExecute()
            getLoadingView()?.visibility = View.VISIBLE
            getExceptionView()?.visibility = View.GONE
        }

        override fun onPostExecute(result: CoinTabListInfo?) {
            // When the app is paused the result is dropped, and for the cache load this also means
            // the chained server load below never starts.
            if(AppApplication.instance.isPaused()){
                return
            }
            if ("-1" != pageType) {
                controller?.removeTask(this)
            }
            // 加载失败或无数据
            if(null == result || result.result != 0 || result.tabList?.size!! <= 0){
                if("-1" != pageType){
                    getLoadingView()?.visibility = View.GONE
                    // 没有缓存数据，直接显示服务器和界面异常
                    if(null == pagerAdapter  || 0 == pagerAdapter?.count){
                        showErrorState("宝宝很努力了，还是挖不出内容")
                    }
                }
            } else {
                // 清除原有界面数据
                if(null != getTabItems()){
                    setTabItems(null)
                }
                // 设置界面数据
                tabItems = result?.tabList

                // 显示界面, 隐藏异常或空白状态
                getLoadingView()?.visibility = View.GONE
                getExceptionView()?.visibility = View.GONE
                getContentLayout()?.visibility = View.VISIBLE
                // updateTabs uses the child fragment manager, so it runs only while the fragment
                // is attached.
                if(this@CoinEarnFragment.isAdded){
                    getPagerAdapter()?.updateTabs(getTabItems()!!)
                }
                tabStrip?.setViewPager(getViewPager())

                // 更新缓存
                if("-1" != pageType){
                    val dao = CoinTabDao.getInstance()
                    dao.clearCoinTabs()
                    // After updateTabs, getTabItems returns the filtered list, so only tabs that
                    // produced a fragment are cached.
                    dao.insertCoinTabs(getTabItems()!!)
                }

            }

            // 读取缓存后开始加载服务器数据
            if("-1" == pageType){
                // Chains the server request after the cache load, whether or not the cache had
                // data.
                TabListLoader(activity?.getAutoCancelController(), "1").execute()
            }

            super.onPostExecute(result)
        }
    }

    protected fun bindViews(view: View?) {
        if(null != view){
            tabStrip = view.findViewById(R.id.page_indicator)
            loadingView = view.findViewById(R.id.promotion_loading_view_area)
            exceptionView = view.findViewById(R.id.error_view)
            contentLayout = view.findViewById(R.id.ll_content)
            // Reads from rootView rather than the view parameter; they are the same object at the
            // only call site.
            viewPager = rootView?.findViewById(R.id.viewPager)
            // 加载数据异常监听器
            exceptionView?.setOnClickListener(object:View.OnClickListener{
                override fun onClick(clickedView: View?) {
                    // A retry restarts the full sequence, cache first and then server.
                    TabListLoader(activity?.getAutoCancelController(), "-1").execute()
                }
            })
            // 加载数据
            setupTabs()

            TabListLoader(activity?.getAutoCancelController(), "-1").execute()
        }
    }

    private fun setupTabs(){
        // The adapter starts with an empty list, which leaves its items null until the first
        // updateTabs.
        pagerAdapter = TabPagerAdapter(getChildFragmentManager(), ArrayList<CoinTabItemInfo>())
        viewPager?.setAdapter(pagerAdapter)

        // 默认选项卡
        tabStrip?.setTabPaddingLeftRight(53)
        tabStrip?.setTabPaddingTopDown(13)
        tabStrip?.setUnderlineHeight(0)
        // The 3dp indicator height and the 18sp text size are converted to whole pixels for the
        // current display.
        tabStrip?.setIndicatorHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                3f, resources.getDisplayMetrics()).toInt())
        tabStrip?.setIndicatorColor(ContextCompat.getColor(activity, R.color.orange_text))
        tabStrip?.setIndicatorWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        tabStrip?.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                18f, resources.getDisplayMetrics()).toInt())
        tabStrip?.setTextColor(ContextCompat.getColor(activity, R.color.main_text_gray_2))
        tabStrip?.setSelectedTextColor(ContextCompat.getColor(activity, R.color.orange_text))
        tabStrip?.setOnPageChangeListener(PageChangeListener())
        getViewPager()?.setCurrentItem(0)
        // The support ViewPager treats a limit below 1 as 1, so neighbouring pages are still
        // created.
        viewPager?.setOffscreenPageLimit(0)
    }
    /**
     * 显示异常状态
     */
    private fun showErrorState(errorTips: String) {
        // Hides the loading view and shows the exception view with the given text.
        exceptionView?.setExceptionIconImageSrc(R.drawable.no_app_data_task)
        exceptionView?.setExceptionTextColor(ContextCompat.getColor(activity, R.color.login_text_gray))
        exceptionView?.setExceptionText(errorTips)
        loadingView?.visibility = View.GONE
        exceptionView?.visibility = View.VISIBLE
    }

    /**
     * Fragment显示模板
     */
    inner class TabPagerAdapter:FragmentPagerAdapter{
        private var fragmentManager: FragmentManager
        /** 缓存集分宝Fragment **/
        private val fragments = java.util.ArrayList<Fragment>()
        private var items: List<CoinTabItemInfo>? = null
        private val loadedFlags = java.util.ArrayList<Boolean>()

        /**
         * An empty list leaves items null, which getPageTitle checks before use.
         */
        constructor(fm: FragmentManager, data: List<CoinTabItemInfo>):super(fm){
            this.fragmentManager = fm

            // 设置数据
            if(data.size > 0){
                items = data
            }
        }

        /**
         * Picks the fragment class from the link URL and passes the item and its id as arguments;
         * any other URL gives null, and updateTabs then skips that item.
         */
        fun createFragment(item: CoinTabItemInfo): Fragment?{
            val linkUrl = item.linkUrl
            var fragment: Fragment? = null
            if(linkUrl == "flowpay://earncoin"){
                fragment = FinanceCoinTaskContentFragment()
                val args = Bundle()
                args.putInt("type", item.id)
                args.putSerializable("itemData", item)
                fragment.setArguments(args)
            } else if(linkUrl == "flowpay://download"){
                fragment = CoinTaskContentFragment()
                val args = Bundle()
                args.putInt("type", item.id)
                args.putSerializable("itemData", item)
                fragment.setArguments(args)
            } else if(linkUrl == "flowpay://store"){
                fragment = StoreCoinTaskFragment()
                val args = Bundle()
                args.putInt("type", item.id)
                args.putSerializable("itemData", item)
                fragment.setArguments(args)
            } else if(linkUrl is String && item.linkUrl.startsWith("http")){
                fragment = WebViewFragment()
                val args = Bundle()
                args.putString("linkUrl", item.linkUrl)
                args.putInt("obtainClientInfoType", item.obtainClientInfoType)
                args.putSerializable("itemData", item)
                fragment.setArguments(args)
            }
            return fragment
        }

        /**
         * 更新界面, 重新创建所有的fragment
         */
        fun updateTabs(dataInfo:List<CoinTabItemInfo>){
            // An empty list replaces items but leaves the existing fragments and the count
            // unchanged.
            items = dataInfo
            // 更新界面
            if(null != items && items?.size!! > 0){
                // 删除所有的fragment
                if(fragments.size > 0){
                    // Old fragments are removed and the removal is executed at once because
                    // FragmentPagerAdapter finds fragments by a tag built from the position; left
                    // in place, a stale fragment would be reused for the new tab at the same
                    // index.
                    val fragmentTransaction = fragmentManager.beginTransaction()
                    for (item in fragments) {
                        fragmentTransaction.remove(item)
                    }
                    fragmentTransaction.commit()
                    fragmentManager.executePendingTransactions()
                }
                fragments.clear()
                loadedFlags.clear()
                // 创建新的fragment
                val shownItems = java.util.ArrayList<CoinTabItemInfo>()
                for(item in items!!){
                    val fragment: Fragment? = createFragment(item)
                    if(null != fragment){
                        fragments.add(fragment)
                        loadedFlags.add(false)
                        shownItems.add(item)
                    }
                }
                // Writing the filtered list back keeps titles and the listener's lookup aligned
                // with the pages: if 4 items arrive and one has an unknown link, 3 tabs are shown
                // and tabItems also has 3 entries.
                items = shownItems
                tabItems = shownItems
                // 重写刷新
                notifyDataSetChanged()

            }
        }

        /**
         * An out-of-range position yields null, since the lookup exception is swallowed.
         */
        override fun getItem(position: Int): Fragment? {
            var fragment: Fragment? = null
            try {
                fragment = fragments[position]
            } catch (e:Exception){
            }
            return fragment
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            var title = ""
            if(null != items){
                // The modulo keeps the index inside items even when position exceeds its size.
                var pos : Int = position % items?.size!!
                title = items!!.get(pos).itemName
            }
            return title
        }

        /**
         * POSITION_NONE makes notifyDataSetChanged drop and rebuild every page, which updateTabs
         * depends on to show the new fragments.
         */
        override fun getItemPosition(`object`: Any?): Int {
            return PagerAdapter.POSITION_NONE
        }
    }

    inner class PageChangeListener: ViewPager.OnPageChangeListener{
        override fun onPageScrollStateChanged(state: Int) {
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        }

        /**
         * Records the selection. For any tab except the first whose obtainClientInfoType is 1, a
         * missing login stops here, before the refresh broadcast, and refreshCallback handles the
         * return. Web tabs then broadcast their URL with the WebViewFragment refresh action.
         */
        override fun onPageSelected(position: Int) {
            setSelectedIndex(position)
            tabItems?.let {
                var item: CoinTabItemInfo = it.get(position)

                if(1 == item.obtainClientInfoType && position != 0){
                    if(!AppCommonUtils.checkLogin(activity, refreshCallback)){
                        return
                    }
                }

                if(item.linkUrl.startsWith("http")){
                    val intent = Intent(WebViewFragment.getRefreshAction)
                    intent.putExtra("linkUrl", tabItems?.get(position)?.linkUrl)
                    getActivity().sendBroadcast(intent)
                }
            }
        }
    }
    /**
     * 广播接收器
     */
    private inner class ActionReceiver:BroadcastReceiver(){
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.getAction()
            // The action is checked so only the companion action triggers the switch.
            if(!TextUtils.isEmpty(action) && action == CoinEarnFragment.action){
                // Selection is posted through the handler instead of being done inside onReceive.
                getHandler().sendEmptyMessage(msgSelectFirst)
            }
        }
    }
    fun getLoadingView(): LoadingView? = loadingView
    fun getExceptionView(): ExceptionView? = exceptionView
    fun getContentLayout(): LinearLayout? = contentLayout
    fun getTabItems(): List<CoinTabItemInfo>?= tabItems
    fun getViewPager(): CustomViewPager? = viewPager
    fun setSelectedIndex(selectedIndex:Int) {this.selectedIndex = selectedIndex}
    fun getPagerAdapter(): TabPagerAdapter? = pagerAdapter
    /** 处理选中首个tab的消息 **/
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                msgPrimary -> {

                }
                msgSelectFirst -> {
                    getViewPager()?.setCurrentItem(0)
                    // Besides returning this pager to its first tab, the app is switched to the
                    // main home tab.
                    AppCommonUtils.openMainTabHome(context)
                }
            }
        }
    }
    fun setTabItems(tabItems: List<CoinTabItemInfo>?){
        this.tabItems = tabItems
    }
    fun getHandler(): Handler{
        return handler
    }
}
