/*
 * Lists friends' red packets and lets the user ask for a packet's detail or rush (grab) one. Each
 * action posts a request object from the biz package: loadList, loadRedInfoDetail and rushRedInfo.
 * Results come back through callback and listener objects that are built with this activity.
 * Several fields and methods have package access, which lets those objects reach the adapter, the
 * state views and the loading dialog. One loading dialog is shared by all three requests.
 * RedPkgAdapter draws each RedInfo. initAnimations writes the adapter's list to AppRecommendDao,
 * and markOclickStatus copies the stored isOclick flags back onto a new list. Setting needRefresh
 * makes the next onResume reload from the start.
 */
package com.cyrovio.flowpay.redpkg.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.Account;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.SecondLevelBaseActivity;
import com.cyrovio.flowpay.dao.DaoFactory.AppRecommendDao;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.redpkg.biz.GetFriendRedListBiz;
import com.cyrovio.flowpay.redpkg.biz.GetRedInfoDetailBiz;
import com.cyrovio.flowpay.redpkg.biz.RushRedBiz;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpkg.bean.GetFriendRedListResult;
import com.cyrovio.flowpay.redpkg.bean.RedInfo;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.util.ArrayList;
import java.util.List;

public class RobRedPkgActivity extends SecondLevelBaseActivity {
	 /**
	  * This is set in onCreate before initPullRefresh, because initFootView and getView inflate
	  * with it.
	  */
	 private LayoutInflater inflater = null;
     Context context;
     Account account;
     ListView listView;
     RedPkgAdapter adapter;
     GetFriendRedListResult friendRedListResult;
     private HeadView headView5;
     ExceptionView exceptionView;
     private View footView;
     private TextView tipsText;
     private RelativeLayout noDataArea;
     private RelativeLayout listArea;
     private Button retryButton;
     /**
      * One dialog is created lazily and reused, and onDestroy dismisses it.
      */
     Dialog loadingDialog = null; // 加载进度dialog
     /**
      * onResume reads this flag and clears it, then reloads the list.
      */
     boolean needRefresh = false; // 是否需要刷新列表
     
     /**
      * These initializers run when the activity object is constructed, before onCreate has set up
      * views, the adapter or the account.
      */
     private RedPkgCallback detailCallback = new RobRedPkgDetailCallback(this);
     private RedPkgCallback robCallback = new RobRedPkgRushCallback(this);
     private AdapterView.OnItemClickListener itemClickListener = new RobRedPkgItemClickListener(this);
     private RedPkgCallback listCallback = new RobRedPkgListCallback(this);
     private View.OnClickListener clickListener = new RobRedPkgClickListener(this);
     RedInfo selectedRedInfo;
     List<RedInfo> redInfoList;

     /**
      * The account travels as a Serializable extra under "mAccount", which initAccount reads back.
      * FLAG_ACTIVITY_NEW_TASK lets a caller that is not an activity start this screen.
      */
     public static void start(Context from, Account account) {
         Intent intent = new Intent(from, RobRedPkgActivity.class);
         Bundle b = new Bundle();
         b.putSerializable("mAccount", account);
         intent.putExtras(b);
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         from.startActivity(intent);
     }

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_robredpkg);
         context = this;
         inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
         // Order matters: loadList uses the views and adapter from initPullRefresh and the account
         // from initAccount.
         initPullRefresh();
         initAccount();
         // 0 asks for the first page. onRefreshStart passes 800 instead.
         loadList(0);
     }
     
     /**
      * 拉取红包列表
      */
     void loadList(int lastRedId) {
			// The dialog appears, and the list and error views are hidden, only while the adapter
			// holds no rows. A refresh of a filled list keeps the rows on screen.
			if (adapter == null || adapter.getCount() <= 0) {
				listArea.setVisibility(View.GONE);
				exceptionView.setVisibility(View.GONE);
				if (loadingDialog != null)
					loadingDialog.show();
				else {
					loadingDialog = DialogFactory.showLoadingDialog(context, null, true, false);
					loadingDialog.show();
				}
			}
			// context is this activity, so the cast gives its auto-cancel controller to the
			// request. The result arrives in listCallback.
			GetFriendRedListBiz bizInstance = new GetFriendRedListBiz(
					((BaseActivity) context).getAutoCancelController(), account.userId,
					account.flpToken, lastRedId, listCallback);
			bizInstance.execute();
		}

		/**
		 * 查询红包详情
		 */
		void loadRedInfoDetail(String hashId) {
			// Unlike loadList, this shows the dialog every time, even when the list has rows.
			if (loadingDialog != null)
				loadingDialog.show();
			else {
				loadingDialog = DialogFactory.showLoadingDialog(context, null, true, false);
				loadingDialog.show();
			}

			GetRedInfoDetailBiz bizInstance = new GetRedInfoDetailBiz(
					((BaseActivity) context).getAutoCancelController(), account.userId,
					account.flpToken, hashId, detailCallback);
			bizInstance.execute();
		}

     /**
      * 抢红包
      */
     void rushRedInfo(RedInfo redInfo) {
         if(loadingDialog != null)
             loadingDialog.show();
         else{
             loadingDialog = DialogFactory.showLoadingDialog(context, null, true, false);
             loadingDialog.show();
         }
         // The rush request names the packet by the friend's mobile number, not by a packet id.
         RushRedBiz bizInstance = new RushRedBiz(((BaseActivity) context).getAutoCancelController(), account.userId, account.flpToken, redInfo.getFriendMobile(), robCallback);
         bizInstance.execute();
     }
     
     // 将当前列表数据保存到本地数据库
     final void initAnimations() {
         AppRecommendDao dao = AppRecommendDao.getInstance();
         // clearAll before saveAll makes the stored set match the adapter's current rows exactly.
         // markOclickStatus later reads this set.
         dao.clearAll();
         dao.saveAll(adapter.getData());
     }

     /**
      * 初始化帐号
      */
     private void initAccount() {
         // This screen requires the "mAccount" extra that start writes.
         if (getIntent().getExtras() == null) {
             finish();
         }
         account = (Account) getIntent().getExtras().getSerializable("mAccount");
         if (account == null) {
             finish();
         }
     }
     
     /**
      * 初始化界面
      */
     @Override
     protected void initPullRefresh() {
         // The header back button, the retry button and the exception view all share
         // clickListener.
         super.initPullRefresh();
         headView5 = new HeadView(this);
         headView5.h_title.setText(getResources().getString(R.string.rob_redpkg));
         headView5.h_right_txt.setVisibility(View.GONE);
         headView5.h_right.setVisibility(View.GONE);
         headView5.h_left.setOnClickListener(clickListener);
         listArea = (RelativeLayout) findViewById(R.id.robredpkg_list_area);
         noDataArea = (RelativeLayout) findViewById(R.id.robrepkg_nodata_area);
         retryButton = (Button) findViewById(R.id.robrepkg_tv_btn);
         retryButton.setOnClickListener(clickListener);
         initFootView();
         listView = (ListView) findViewById(R.id.refresh_list);
         adapter = new RedPkgAdapter();
         // The footer is added before setAdapter, which older Android versions require for
         // ListView footers.
         listView.addFooterView(footView);
         listView.setAdapter(adapter);
         listView.setOnItemClickListener(itemClickListener);
         exceptionView = (ExceptionView) findViewById(R.id.error_view);
         exceptionView.setOnClickListener(clickListener);
     }

     @Override
     protected void onRefreshStart() {
         // A pull-to-refresh calls loadList with 800 as lastRedId, so no dialog appears while rows
         // are shown.
         loadList(800);
     }
     
     @Override
     public void loadData() {
         
     }
     
     /**
      * 初始化footview
      */
     private void initFootView() {
     	// With no parent passed, the footer's root layout params are dropped. It is added to the
     	// list in initPullRefresh.
     	footView = inflater.inflate(R.layout.activity_robredpkg_footview, null);
     	tipsText = (TextView) footView.findViewById(R.id.rob_redpkg_tips);
     }
     
     /**
      * This shows the list and hides the error view, but leaves noDataArea as it is.
      */
     final void showListArea() {
         listArea.setVisibility(View.VISIBLE);
         exceptionView.setVisibility(View.GONE);
     }
     final void showNoDataArea() {
         // This hides the exception view's content, not the view itself, and then shows the
         // empty-state area.
         listArea.setVisibility(View.GONE);
         exceptionView.setContentVisiable(View.GONE);
         noDataArea.setVisibility(View.VISIBLE);
     }
     final void showErrorView() {
         listArea.setVisibility(View.GONE);
         exceptionView.setContentVisiable(View.VISIBLE);
         exceptionView.setVisibility(View.VISIBLE);
         // The error view is enabled so a tap reaches clickListener, which is set on it in
         // initPullRefresh.
         exceptionView.setEnabled(true);
         exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
         exceptionView.setExceptionTextColor(context.getResources().getColor(
                 R.color.login_text_gray));
         exceptionView.setExceptionText("轻点屏幕 重新加载");
     }
     
     /**
      * The holder caches one row's child views so recycled rows skip findViewById.
      */
     private class RedPkgViewHolder {
         public ImageView icon;
         public TextView title;
         public TextView allCoin;
         public TextView leftCoin;
         public ImageView statusIcon;
         public TextView statusName;
     }
     
     class RedPkgAdapter extends BaseAdapter {
     	
     	/**
     	 * The list is created once and never reassigned, so the null checks below always pass.
     	 */
     	private List<RedInfo> redInfos = new ArrayList<RedInfo>();
     	
     	public RedPkgAdapter() {
     	}
     	
     	public void setData(List<RedInfo> redInfos) {
     		// The old rows are cleared before the new ones are copied in. Each incoming RedInfo is
     		// changed in place: its extend field gets the contact name found for its friendMobile.
     		if (this.redInfos != null)
     			this.redInfos.clear();
     		if (redInfos != null) {
     		    for (int i = 0; i < redInfos.size(); i++) {
     		    	redInfos.get(i).setExtend(AppCommonUtils.getContactNameByPhone(context, redInfos.get(i).getFriendMobile()));
     		    }
     			this.redInfos.addAll(redInfos);
     			notifyDataSetChanged();
     		}
     	}

     	public List<RedInfo> getData() {
     		// This returns the live list, not a copy. initAnimations saves it as is.
     		return redInfos;
     	}
     	
     	public void clearData() {
     		redInfos.clear();
     		notifyDataSetChanged();
     	}

     	@Override
     	public int getCount() {
     		return redInfos != null ? redInfos.size() : 0;
     	}
     	
     	@Override
     	public Object getItem(int position) {
     		return getRedInfo(position);
     	}
         
         public RedInfo getRedInfo(int position) {
             // A position outside 0 to getCount()-1 throws from List.get rather than returning
             // null.
             return redInfos != null ? redInfos.get(position) : null;
         }

     	@Override
     	public long getItemId(int position) {
     		// The position doubles as the row id, so ids are not stable across setData calls.
     		return position;
     	}

     	@Override
     	public View getView(int position, View convertView, ViewGroup parent) {
     		RedPkgViewHolder viewHolder;
     		// A new row is inflated only when ListView has no recycled view to hand back.
     		// Otherwise the holder is read from the recycled view's tag.
     		if (convertView == null) {
     			viewHolder = new RedPkgViewHolder();
     			convertView = inflater.inflate(R.layout.listview_item_robredpkg, null);
     			viewHolder.icon = (ImageView) convertView
     					.findViewById(R.id.robredpkg_item_icon);
     			viewHolder.title = (TextView) convertView
     					.findViewById(R.id.robredpkg_item_title);
     			viewHolder.allCoin = (TextView) convertView
     					.findViewById(R.id.robredpkg_item_allcoin);
     			viewHolder.leftCoin = (TextView) convertView
     					.findViewById(R.id.robredpkg_item_leftcoin);
     			viewHolder.statusIcon = (ImageView) convertView
     					.findViewById(R.id.robredpkg_item_statusicon);
     			viewHolder.statusName = (TextView) convertView
     					.findViewById(R.id.robredpkg_item_statusname);

     			convertView.setTag(viewHolder);
     		} else {
     			viewHolder = (RedPkgViewHolder) convertView.getTag();
     		}
     		RedInfo bean = redInfos.get(position);
             if (bean != null) {
                 
                 // Title priority: a friendUserId that starts with "-" uses friendName. Next comes
                 // a contact name (extend) that is set and differs from the mobile, then
                 // friendName, then the mobile. Example: extend equal to the mobile and an empty
                 // friendName falls through to the mobile.
                 if (bean.getFriendUserId().startsWith("-")) {
                     viewHolder.title.setText(bean.getFriendName());
                 } else if (!TextUtils.isEmpty(bean.getExtend())
                         && !TextUtils.isEmpty(bean.getFriendMobile())
                         && !bean.getExtend().equals(bean.getFriendMobile())) {
                     // 展示通讯录里的备注
                     viewHolder.title.setText(bean.getExtend());
                 } else if (!TextUtils.isEmpty(bean.getFriendName())) {
                     viewHolder.title.setText(bean.getFriendName());
                 } else {
                     viewHolder.title.setText(bean.getFriendMobile());
                 }
                 // R.drawable.user_icon_default is shown when the icon URL gives no image.
                 ImageLoaderHelper.getInstance().displayImageWithResource(bean.getFriendIcon(), viewHolder.icon, R.drawable.user_icon_default, -1);
                 viewHolder.allCoin.setText("总额" + (bean.getSumCoin()) + "牛");
                 viewHolder.leftCoin.setText("还剩" + (bean.getLeftCoin()) + "牛");
                 // Status checks run in order. isRush == 1 shows "抢过了" even if coins remain. Then
                 // leftCoin > 0 shows "抢红包". Example: isRush 0, leftCoin 0 and isOclick "1" gives
                 // "等加码". Any other isOclick gives "求加码".
                 if (bean.getIsRush() == 1) {// 抢过了
                     viewHolder.statusIcon.setImageResource(R.drawable.robredpkg_status_rob);
                     viewHolder.statusName.setText("抢过了");
                     
                 } else if (bean.getLeftCoin() > 0) {// 红包还有，没抢过
                     viewHolder.statusIcon.setImageResource(R.drawable.robredpkg_status_unrob);
                     viewHolder.statusName.setText("抢红包");

                 } else if (!TextUtils.isEmpty(bean.getIsOclick()) && "1".equals(bean.getIsOclick())) {// 红包光了，已点击求加码
                     viewHolder.statusIcon.setImageResource(R.drawable.robredpkg_benged);
                     viewHolder.statusName.setText("等加码");
                     
                 } else {// 红包光了，需要求加码
                     viewHolder.statusIcon.setImageResource(R.drawable.robredpkg_beng);
                     viewHolder.statusName.setText("求加码");
                     
                 }
     		}
     		return convertView;
     	}
     	
     }

     /**
      * 处理本地数据
      */
     List<RedInfo> markOclickStatus(List<RedInfo> datas) {
         // Every incoming item is matched against every stored item by friendUserId, so the cost
         // grows with both sizes. With duplicate ids, the last stored match sets isOclick. Items
         // with no match keep their own value. The same list is changed in place and returned.
         List<RedInfo> datasDB = AppRecommendDao.getInstance().getAll();
         for (int i = 0; i < datas.size(); i++) {
             RedInfo bean = datas.get(i);
             for (int j = 0; j < datasDB.size(); j++) {
                 RedInfo beanDB = datasDB.get(j);
                 if (bean.getFriendUserId().equals(beanDB.getFriendUserId())) {
                     bean.setIsOclick(beanDB.getIsOclick());
                 }
             }
         }
         return datas;
     }
     
     @Override
     public void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it does not outlive its window.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
     }
     
     @Override
     protected void onResume() {
         if (needRefresh) {
             // The flag is cleared before loading, so each setting of needRefresh causes one
             // reload from lastRedId 0.
             needRefresh = false;
             loadList(0);
         }
         super.onResume();
     }
	}
