/*
 * Shows a red packet's sender, greeting and amount above a list of the users who grabbed it, and
 * lets the user share or top up. start packs the account, packet info, amount, share info and a
 * robbed flag into intent extras. onCreate builds the views, reads those extras into fields and
 * fills the header, then requestData launches WhoRobListTask. The task reports to callback, which
 * dismisses the shared loadingDialog and either shows the error view or hands the result list to
 * WhoRobAdapter. Tapping the error view calls requestData again, and onDestroy dismisses the
 * dialog.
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
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.Account;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.CommonShareActivity;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.activity.SecondLevelActivity;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.redpackage.ui.RedPkgMainActivity;
import com.cyrovio.flowpay.redpkg.task.WhoRobListTask;
import com.cyrovio.flowpay.redpkg.callback.RedPkgCallback;
import com.cyrovio.flowpay.redpkg.bean.GetRushRedUserListResult;
import com.cyrovio.flowpay.redpkg.bean.RedInfo;
import com.cyrovio.flowpay.redpkg.bean.RushRed;
import com.cyrovio.flowpay.redpkg.bean.ShareInfor;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RobRedPkgRobbedActivity extends SecondLevelActivity{
	private ImageView senderIcon;
	private TextView titleText;
    private TextView blessText;
    private TextView coinText;
    private Button addCoinButton;
    private Button sendButton;
    private RelativeLayout listHeadLayout;
    private LinearLayout nobodyRobArea;
	private HeadView headView;
	private ImageView footImage;
	private TextView coinTipsText;
	Context context;
	private LayoutInflater inflater = null;
	private View headerView;
	private View footerView;

	private WhoRobAdapter adapter;
	private ListView whoRobList;
	/**
	 * Starts empty and is replaced by the task's list on success; that list may be null, which
	 * refreshWhoRobList and the adapter both tolerate.
	 */
	List<RushRed> rushReds = new ArrayList<RushRed>();
	
	private RedInfo redInfo;
	Account account;
	private String coin;
	private ShareInfor shareInfor;
	/**
	 * Read from the "isRoded" extra; it changes the coin tip label in the header and picks which
	 * of the two share messages is sent.
	 */
	private boolean hasRobbed;	
	/**
	 * Created lazily by the first requestData and reused by every retry from the error view.
	 */
	Dialog loadingDialog = null;
	private ExceptionView exceptionView;
	
	
	/**
	 * 领取列表加载回调
	 */
    private RedPkgCallback callback = new RedPkgCallback(){
        @Override
        public void onFailure(FPAPIException e) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
            showError();
        }

        @Override
        public void onSuccess(Object o) {
            // The list is made visible before the data arrives in the adapter, so the header and
            // footer appear even when the result list is empty.
            showList();
            if (loadingDialog != null && loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
            // The cast assumes the task always delivers a GetRushRedUserListResult on success;
            // getList may be null, and refreshWhoRobList handles that.
            rushReds = ((GetRushRedUserListResult) o).getList();
            refreshWhoRobList();
        }
    };
	

    /**
     * The bundle keys here must match the ones parseArguments reads. FLAG_ACTIVITY_NEW_TASK lets a
     * caller start this activity from a non-activity context.
     */
    public static void start(Context context,Account account,RedInfo redInfo,String coin,ShareInfor shareInfor, boolean isRobbed){
    	Intent intent = new Intent(context,RobRedPkgRobbedActivity.class);
    	Bundle bundle = new Bundle();
    	bundle.putSerializable("mAccount", account);
    	bundle.putSerializable("redInfo", redInfo);
    	bundle.putString("coin", coin);
    	bundle.putSerializable("shareInfor", shareInfor);
    	bundle.putBoolean("isRoded", isRobbed);
    	intent	.putExtras(bundle);
    	intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    	context.startActivity(intent);
    }
    
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robredpkgrobbed);
		context = this;
		inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
		initViews();
		// parseArguments calls finish when the extras or the account are missing; the isFinishing
		// check then stops requestData from using the null fields.
		parseArguments();
		if (isFinishing()) {
			return;
		}
        requestData();
	}
	
	final void requestData()
	{
		// Hiding both the list and the error view leaves only the loading dialog on screen until
		// callback chooses one of them. The task gets the friend user id, the account token and
		// two empty strings; the cast relies on this activity being a BaseActivity.
		if (loadingDialog != null) {
			loadingDialog.show();
		}else {
			loadingDialog = DialogFactory.showLoadingDialog(context, null, true, false);
			loadingDialog.show();
		}
		whoRobList.setVisibility(View.GONE);
		exceptionView.setVisibility(View.GONE);
		new WhoRobListTask(((BaseActivity)context).getAutoCancelController(), redInfo.getFriendUserId(), account.flpToken, "", "",  callback).execute();
	}
	
	
	private void parseArguments(){
		if (null == getIntent().getExtras()) {
			finish();
			return;
		}
		// Each extra overwrites its field only when present, so coin stays null when no "coin"
		// extra was passed.
		if (getIntent().getExtras().getSerializable("mAccount")!=null) {
			account = (Account)getIntent().getExtras().getSerializable("mAccount");
		}
		if (getIntent().getExtras().getSerializable("redInfo")!=null) {
			redInfo  = (RedInfo)getIntent().getExtras().getSerializable("redInfo");
		}
		if (getIntent().getExtras().getString("coin")!=null) {
			coin = getIntent().getExtras().getString("coin");
		}
		shareInfor = (ShareInfor)getIntent().getExtras().getSerializable("shareInfor"); 
		hasRobbed = getIntent().getExtras().getBoolean("isRoded");
		if (account == null){
			finish();
			return;
		}
		
		// The header is bound only after the account check passes and the packet fields are
		// loaded.
		bindHeader();
	}
	
	final void refreshWhoRobList()
	{
		// Both branches show the list head and foot image; only the no-grab placeholder differs,
		// and it becomes visible when the list is null or empty.
		if (rushReds != null && rushReds.size() > 0) {
			listHeadLayout.setVisibility(View.VISIBLE);
			footImage.setVisibility(View.VISIBLE);
			nobodyRobArea.setVisibility(View.GONE);
		}else {
			listHeadLayout.setVisibility(View.VISIBLE);
			footImage.setVisibility(View.VISIBLE);
			nobodyRobArea.setVisibility(View.VISIBLE);
		}
		adapter.setRushReds(rushReds);
	}
	
	/**
	 * 绑定头部数据
	 */
	private void bindHeader(){
		
		ImageLoaderHelper.getInstance().displayImageWithResource(redInfo.getFriendIcon(), senderIcon,R.drawable.user_icon_default,-1);
		titleText.setText(redInfo.getFriendName());
		// Title precedence: an id starting with "-" always uses the friend name. Otherwise extend
		// wins when it is set and differs from the mobile (extend "Amy", mobile "13800000000"
		// gives Amy's title), then a non-empty friend name, then the mobile.
		if (redInfo.getFriendUserId().startsWith("-")) {
			titleText.setText(redInfo.getFriendName()+"的红包");
		}else {
			if (!TextUtils.isEmpty(redInfo.getExtend()) && !TextUtils.isEmpty(redInfo.getFriendMobile()) && !redInfo.getExtend().equals(redInfo.getFriendMobile())) {
				titleText.setText(redInfo.getExtend()+"的红包");
			}else {
				if (!TextUtils.isEmpty(redInfo.getFriendName())) {
					titleText.setText(redInfo.getFriendName()+"的红包");
				}else {
					titleText.setText(redInfo.getFriendMobile()+"的红包");
				}
			}
		}
		
		blessText.setText(redInfo.getBless());
		coinText.setText(coin);
		// When hasRobbed is false the tip keeps whatever text the layout gives it.
		if (hasRobbed) {
			coinTipsText.setText("红包剩余");
		}
	
	}
	
	private void initViews(){	
		
		headView = new HeadView(this);
        headView.h_title.setText(getResources().getString(R.string.rob_redpkg)); 
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);
        // The left header button goes through clickListener, which finishes the activity.
        headView.h_left.setOnClickListener(clickListener);
       
        
        initHeadView();
        initFootView();
        
        exceptionView = (ExceptionView)findViewById(R.id.error_view);
        exceptionView.setOnClickListener(clickListener);
        
		whoRobList = (ListView)findViewById(R.id.robredpkgrobbed_whorob_list);
		adapter = new WhoRobAdapter();
		// The header and footer are added before setAdapter, which older Android versions require
		// for ListView.
		whoRobList.addHeaderView(headerView);
		whoRobList.addFooterView(footerView);
		whoRobList.setAdapter(adapter);
		whoRobList.setOnItemClickListener(itemClickListener);
	}
	
	final void showList()
	{
		whoRobList.setVisibility(View.VISIBLE);
		exceptionView.setVisibility(View.GONE);
		
	}
	
	/**
	 * The error view is enabled and listened to by clickListener, so a tap on it runs requestData
	 * again.
	 */
	final void showError()
	{
		whoRobList.setVisibility(View.GONE);
		exceptionView.setContentVisiable(View.VISIBLE);
		exceptionView.setVisibility(View.VISIBLE);
		exceptionView.setEnabled(true);
		exceptionView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
		exceptionView.setExceptionTextColor(context.getResources().getColor(R.color.login_text_gray));
		exceptionView.setExceptionText("轻点屏幕 重新加载");
	}
	
	private void initFootView() {
		// Inflated without a parent because the ListView takes the view as its footer.
		footerView = inflater.inflate(R.layout.activity_luckyredpkg_footview, null);// 设置添加一个自定义的布局文件
		nobodyRobArea = (LinearLayout) footerView.findViewById(R.id.nobody_rob_area);
        footImage = (ImageView)footerView.findViewById(R.id.luckypkg_whorob_list_foot_img);
    }
 
    private void initHeadView(){
		headerView = inflater.inflate(R.layout.activity_robredpkgrobbed_headview, null);
		senderIcon = (ImageView)headerView.findViewById(R.id.robredpkg_robbed_icon);
		titleText = (TextView)headerView.findViewById(R.id.robredpkg_robbed_title);
		blessText = (TextView)headerView.findViewById(R.id.robredpkg_robbed_greetings);
		coinText = (TextView)headerView.findViewById(R.id.robredpkg_robbed_coin);
		addCoinButton = (Button)headerView.findViewById(R.id.robredpkg_robbed_addcoin_btn);
		addCoinButton.setOnClickListener(clickListener);
		sendButton = (Button)headerView.findViewById(R.id.robredpkg_robbed_send_btn);
		sendButton.setOnClickListener(clickListener);
		listHeadLayout=(RelativeLayout)headerView.findViewById(R.id.luckypkg_whorob_list_head);
		coinTipsText = (TextView)headerView.findViewById(R.id.robbed_coin_tips);
	}
    
    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
		}
    };
    
    private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.robredpkg_robbed_addcoin_btn:
				// The top-up screen opens only when an account was passed in.
				if (account != null) {
					RedPkgMainActivity.launch(RobRedPkgRobbedActivity.this);
				}
				break;

			case R.id.robredpkg_robbed_send_btn:
				share();
				break;
				
			case R.id.m_head_left:
				finish();
				break;
				
			case R.id.error_view:
				requestData();
				break;

			default:
				break;
			}
		}
	};
	
    /**
     * 分享流量
     */
	final void share(){
		
		String name ="";
		// The same "-" prefix rule as in bindHeader picks the friend name directly. Otherwise the
		// phone contact name is looked up; a result equal to the mobile is treated as no contact,
		// falling back to the friend name and then the mobile.
		if (redInfo.getFriendUserId().startsWith("-")) {
			name = redInfo.getFriendName();
		} else{
			name = AppCommonUtils.getContactNameByPhone(context, redInfo.getFriendMobile());
			if (name.equals(redInfo.getFriendMobile())) {
				if (!TextUtils.isEmpty(redInfo.getFriendName())) {
					name = redInfo.getFriendName();
				}else {
					name = redInfo.getFriendMobile();
				}
			}
		}
		String url = shareInfor.getSharedUrl();
		// The share URL comes from shareInfor. hasRobbed selects the message; the other message
		// embeds both the name and the coin amount.
		CommonShareActivity.startShare(this, "", hasRobbed?name+"在发流量红包,小伙伴们一起来抢,试试你的手气吧!":"我又在"+name+"的流量红包里抢到了"+coin+"M流量，手已抽筋，谁来接力!", "快来抢流量红包", url);
	}
	
	/**
	 * 领取列表项的视图缓存
	 */
	private class WhoRobViewHolder{
		public ImageView icon;
		public TextView nameText;
		public TextView timeText;
		public TextView coinText;
		public View dividerView;
	}
	
	
	/**
	 * 红包领取情况列表清单适配器
	 *
	 */
	private class WhoRobAdapter extends BaseAdapter {
		private List<RushRed> items;
		
		public WhoRobAdapter () {
			items = new ArrayList<RushRed>();
		}
		
		/**
		 * Overwrites each item's extend field with the contact name for its mobile, so the list
		 * passed in is changed in place and then held by reference as items.
		 */
		public void setRushReds(List<RushRed> rushReds){
			// 用通讯录中的名称填充extend字段
			for (int i = 0; rushReds != null && i < rushReds.size(); i++) {
				rushReds.get(i).setExtend(AppCommonUtils.getContactNameByPhone(context, rushReds.get(i).getUserMobile()) );
			}
			items = rushReds;
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() {
			// A null list counts as zero rows, so a null setRushReds result renders no rows
			// without an error.
			return items != null ? items.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			if (items != null) {
				return items.get(position);
			}

			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			WhoRobViewHolder holder = null;
			// The first use of a row inflates it and stores the holder in its tag; recycled rows
			// reuse that holder instead of looking up the child views again.
			if (convertView == null) {
				holder = new WhoRobViewHolder();

				convertView = inflater.inflate(
						R.layout.listview_item_luckyredpkg_whorob, null);
				holder.icon = (ImageView)convertView.findViewById(R.id.luckyredpkg_whorob_item_icon);
				holder.nameText = (TextView)convertView.findViewById(R.id.luckyredpkg_whorob_item_name);
				holder.timeText = (TextView)convertView.findViewById(R.id.luckyredpkg_whorob_item_time);
				holder.coinText = (TextView)convertView.findViewById(R.id.luckyredpkg_whorob_item_coin);
				holder.dividerView = convertView.findViewById(R.id.luckyredpkg_whorob_item_divider);
				convertView.setTag(holder);
			} else {
				holder = (WhoRobViewHolder) convertView.getTag();
			}
			// position is always below getCount, so the lookup stays in range while items is
			// non-null.
			final RushRed rushRed = items.get(position);
			if (rushRed != null) {
				// Only the last row hides its divider; with 3 items, position 2 hides it and
				// positions 0 and 1 show it.
				if (items.size()-1 == position) {
					holder.dividerView.setVisibility(View.GONE);
				}else {
					holder.dividerView.setVisibility(View.VISIBLE);
				}
				// Name precedence matches the header: a contact name different from the mobile,
				// then the user name, then the mobile.
				if (!TextUtils.isEmpty(rushRed.getExtend()) && !TextUtils.isEmpty(rushRed.getUserMobile()) && !rushRed.getExtend().equals(rushRed.getUserMobile())) {
					holder.nameText.setText(rushRed.getExtend());
				}else {
					if (!TextUtils.isEmpty(rushRed.getUserName())) {
						holder.nameText.setText(rushRed.getUserName());
					}else {
						holder.nameText.setText(rushRed.getUserMobile());
					}
				}
				
				// The amount is shown with a leading plus sign and a fixed suffix, for example 5
				// becomes "+5" followed by that suffix.
				holder.coinText.setText("+"+rushRed.getCoin()+"牛");
				ImageLoaderHelper.getInstance().displayImageWithResource(rushRed.getUserIcon(), holder.icon,R.drawable.user_icon_default,-1);
				// The grab time is parsed as "yyyy-MM-dd HH:mm:ss" and shown relative to the
				// current time.
				SimpleDateFormat format = new SimpleDateFormat(
						"yyyy-MM-dd HH:mm:ss");
				Date date1 = new Date(System.currentTimeMillis());
				if (!TextUtils.isEmpty(rushRed.getTime())) {
					Date date2;
					try {
						date2 = format.parse(rushRed.getTime());
						holder.timeText.setText(AppCommonUtils.formatRelativeTime(date2, date1));
					} catch (ParseException e) {
						e.printStackTrace();
						// Both the parse failure and the empty-time branch clear the text, because
						// a recycled row would otherwise keep the previous row's time.
						holder.timeText.setText("");
					}
				}else {
					holder.timeText.setText("");
				}
				
				
			}
			
			return convertView;
		}

	}
	
	@Override
	public void onDestroy() {
		// The dialog is dismissed before the window goes away, so a dialog still showing at this
		// point does not leak it.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onDestroy();
	}
	
}
