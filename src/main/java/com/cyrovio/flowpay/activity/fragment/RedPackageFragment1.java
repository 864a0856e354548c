/*
 * Lists friends' red packets and refreshes the list every time the fragment resumes.
 * RedPackageLoadTask fetches the list in the background behind a loading dialog and records any
 * error. In onPostExecute it dismisses the dialog and removes itself from the activity's
 * AutoCancelController. It then calls RedPackageCallback, which stores the result and calls
 * updateList. updateList shows either an empty-state view or a new RedPackageAdapter, which binds
 * each row's icon, shortened name, coin count or grabbed label, and send time.
 */
package com.cyrovio.flowpay.activity.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn21.android.util.BaseAsyncTask;
import com.cn21.android.util.AutoCancelController;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.BaseActivity;
import com.cyrovio.flowpay.activity.DialogDismissListener;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FriendRedPackageInfo;
import com.cyrovio.flowpay.api.data.FriendRedPackageInfoList;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AsyncImageLoader;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;

public class RedPackageFragment1 extends BaseFragment {
	
	private View rootView ;
	private BaseActivity activity;
	private ListView friendListView;
	/**
	 * Rebuilt on every updateList call from the last stored redPackageInfo.
	 */
	List<FriendRedPackageInfo> friendRedPackages = null;
	/**
	 * Replaced only on success, so after a failed refresh updateList shows the previous result
	 * again, or the empty view if there never was one.
	 */
	private FriendRedPackageInfoList redPackageInfo;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.red_package_fragment_1, null);
		activity = (BaseActivity) getActivity();
		initListView();
		return rootView;
	}
	
	private void initListView() {
		friendListView = (ListView) rootView.findViewById(R.id.friend_list_lv);
		friendListView.setDivider(null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The list is fetched again, with a loading dialog, each time the fragment resumes.
		loadRedPackages();
	}
	
	private void loadRedPackages() {
		// The host activity must be a BaseActivity, because the task is registered with that
		// activity's AutoCancelController.
		new RedPackageLoadTask(getActivity(), ((BaseActivity)getActivity()).getAutoCancelController(), new RedPackageCallback()).execute();
	}
	
	class RedPackageCallback  {
		
		public void onLoadSucceeded(FriendRedPackageInfoList redPackageInfo) {
			RedPackageFragment1.this.redPackageInfo = redPackageInfo;
			updateList();
		}
		
		public void onLoadFailed(Exception e) {
			ToastUtils.showShort(activity, "获取好友红包信息失败");
			updateList();
		}
		
	}
	
	private void updateList() {
		// Starts empty, so a null result or a null list falls into the empty-state branch.
		friendRedPackages = new ArrayList<FriendRedPackageInfo>();
		if(redPackageInfo != null && redPackageInfo.getRedList() != null) {
			friendRedPackages  = redPackageInfo.getRedList();
		}
		
		// The early return leaves the list hidden and sets no adapter.
		if(friendRedPackages == null || friendRedPackages.size() <= 0) {
			ExceptionView noRedView = (ExceptionView) rootView.findViewById(R.id.no_red_view);
			noRedView.setExceptionIconImageSrc(R.drawable.empty_red);
			noRedView.setExceptionTextColor(getResources().getColor(R.color.login_text_gray));
			noRedView.setExceptionText("暂无好友红包信息");
			noRedView.setVisibility(View.VISIBLE);
			rootView.findViewById(R.id.friend_list_lv).setVisibility(View.GONE);
			return;
		}
				
		// A new adapter, and with it a new image loader, is created on every refresh.
		friendListView.setAdapter(new RedPackageAdapter(activity, friendRedPackages));
		rootView.findViewById(R.id.no_red_view).setVisibility(View.GONE);
		rootView.findViewById(R.id.friend_list_lv).setVisibility(View.VISIBLE);
	}
	
	class RedPackageLoadTask extends BaseAsyncTask<Void, Void, FriendRedPackageInfoList> {
		
		private AutoCancelController owner;
		private Dialog progressDialog = null;
		private FlowPayApi api;
		private Exception error;
		private RedPackageCallback callback;
		private Activity activity;
		
		public RedPackageLoadTask(Activity activity, AutoCancelController owner, RedPackageCallback callback) {
			super(owner);
			this.callback = callback;
			this.owner = owner;
			this.activity = activity;
		}

		@Override
		protected FriendRedPackageInfoList doInBackground(Void... params) {
			
			api = new FlowPayApi();
			
			FriendRedPackageInfoList redPackages = null;
			
			// Only these three exception types are recorded as the error; any other runtime
			// exception is not caught here.
			try {
				redPackages = api.getFriendRedPackageList();
			} catch (CancellationException e) {
				error = e;
				e.printStackTrace();
			} catch (FPAPIException e) {
				error = e;
				e.printStackTrace();
			} catch (IOException e) {
				error = e;
				e.printStackTrace();
			}
			// Null whenever an error was recorded.
			return redPackages;
		}
		
		@Override
		public void cancel() {
			super.cancel();
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			progressDialog = com.cyrovio.flowpay.dialog.DialogFactory.showLoadingDialog(activity, null, true, false);
			progressDialog.setOnDismissListener(new DialogDismissListener(this)); 
			progressDialog.show();
		}
		
		@Override
		protected void onPostExecute(FriendRedPackageInfoList redPackages) {
			super.onPostExecute(redPackages);
			// The dialog is dismissed only while the activity is not finishing.
			if (!activity.isFinishing() && progressDialog != null) {
				progressDialog.dismiss();
			}
			
			if (owner != null) {
				owner.removeTask(this);
			}
			
			// The error decides the branch. On success, redPackages may still be null, and
			// updateList then shows the empty view.
			if (error != null) {
				callback.onLoadFailed(error);
			} else {
				callback.onLoadSucceeded(redPackages);
			}
		}
	}
	
	
	
	class RedPackageAdapter extends BaseAdapter{
		
		private AsyncImageLoader imageLoader;
		
		private List<FriendRedPackageInfo> data;
		Context context;
		private ViewHolder holder ;
		
		public RedPackageAdapter(Context context, List<FriendRedPackageInfo> data) {
			super();
			this.context = context;
			this.data = data;
			imageLoader = new AsyncImageLoader(context);
		}
		
		@Override
		public int getCount() {
			return data.size();
		}

		@Override
		public Object getItem(int position) {
			return data.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			
			// The holder field is reassigned on every call, so it holds only the row currently
			// being bound.
			holder = null;
			
			// A recycled row reuses the child views cached in its tag; only a new row is inflated
			// and looked up.
			if(convertView == null) {
				holder = new ViewHolder();
				convertView =((BaseActivity) context).getLayoutInflater().inflate(R.layout.red_package_friend_item, null);
				holder.hasRushedText = (TextView) convertView.findViewById(R.id.has_rushed_tv);
				holder.leftCoinText = (TextView) convertView.findViewById(R.id.left_coin_tv);
				holder.userIcon = (ImageView) convertView.findViewById(R.id.user_icon_iv);
				holder.userName = (TextView) convertView.findViewById(R.id.user_name_tv);
				holder.sendTime = (TextView) convertView.findViewById(R.id.send_time_tv);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			FriendRedPackageInfo friendRedPackage = (FriendRedPackageInfo) getItem(position);
			if (!TextUtils.isEmpty(friendRedPackage.getFriendIcon())) {  //好友头像加载
				
				// When loadImage returns null, or the friend has no icon URL, the row shows the
				// default icon.
				Bitmap bitmap = imageLoader.loadImage(friendRedPackage.getFriendIcon(), true, new IconLoadCallback(this, parent));
				if (bitmap != null) {
					holder.userIcon.setImageBitmap(bitmap);
				} else {
					holder.userIcon.setImageResource(R.drawable.user_icon_default);
				}
			} else {
				holder.userIcon.setImageResource(R.drawable.user_icon_default);
			}
			
			// The mobile number stands in for an empty name. A result longer than 5 characters is
			// cut to its first 4 plus an ellipsis, so "abcdefg" becomes "abcd…" while a
			// 5-character name is kept whole.
			String userName = friendRedPackage.getFriendName();
			if (TextUtils.isEmpty(userName)) {
				userName = friendRedPackage.getFriendMobile();
			}
			if(!TextUtils.isEmpty(userName) && userName.length() > 5) {
				userName = userName.substring(0, 4) + "…";
			}
			holder.userName.setText(userName+"发了一个红包");
			// 0 means not yet grabbed, and the remaining coins are shown; any other value shows
			// the grabbed label instead.
			if (friendRedPackage.getIsRush() == 0) { //如若未抢
				holder.leftCoinText.setText(friendRedPackage.getLeftCoin()+"");
				holder.leftCoinText.setVisibility(View.VISIBLE);
				holder.hasRushedText.setVisibility(View.GONE);
			} else {
				holder.leftCoinText.setVisibility(View.GONE);
				holder.hasRushedText.setVisibility(View.VISIBLE);
			}
			// setOnClickListener makes the view clickable again, so this row still reacts to taps.
			convertView.setClickable(false);
			convertView.setOnClickListener(new RedPackageItemClickListener(this, friendRedPackage));
			holder.sendTime.setText(formatTime(friendRedPackage.getTime()));
			return convertView;
		}
		
		/**
		 * Parses "yyyy-MM-dd HH:mm:ss". An unparsable string is caught and gives an empty result.
		 */
		public String formatTime(String dateString){
        	String formatString="";
        	SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    		Date date = null;
    		try {
    			date = sdf.parse(dateString);
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
    		if(date != null){
    			// Today is judged by year, month and day of the device's current time in the
    			// default time zone.
    			Calendar nowCalender=Calendar.getInstance();
    			Calendar c = Calendar.getInstance();
    			c.setTime(date);
    			// Hour and minute are not zero-padded, so 9:05 is shown as "9:5".
    			if(nowCalender.get(Calendar.YEAR)==c.get(Calendar.YEAR)
    					&& nowCalender.get(Calendar.MONTH)==c.get(Calendar.MONTH)
    					&& nowCalender.get(Calendar.DAY_OF_MONTH)==c.get(Calendar.DAY_OF_MONTH)){
    				//如果是今天：显示时分
    				formatString=c.get(Calendar.HOUR_OF_DAY)+":"+c.get(Calendar.MINUTE);
    			}else{
    				//格式：yy-M-d
    				String monthStr=(c.get(Calendar.MONTH)+1)+"";
    				String dayStr=c.get(Calendar.DAY_OF_MONTH)+"";
    				String yearStr=c.get(Calendar.YEAR)+"";
    				String allStr=yearStr+"-"+monthStr+"-"+dayStr;
    				// Dropping the first two characters leaves a two-digit year followed by an
    				// unpadded month and day, such as "..-3-7" for the 7th of March.
    				formatString=allStr.substring(2, allStr.length());
    			}
    		}
    		return formatString;
        }
		
		/**
		 * Caches a row's child views and is stored as that row's tag.
		 */
		class ViewHolder {
			public TextView userName;
			public TextView leftCoinText;
			public TextView sendTime;
			public TextView hasRushedText;
			public ImageView userIcon;// 用来显示头像
		}


	}
	
}
