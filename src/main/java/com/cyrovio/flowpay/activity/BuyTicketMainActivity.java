/*
 * Runs a purchase screen in one of two modes, picked by the "actionWhat" extra. Mode 0 loads face
 * values at once. Mode 1 chains three background tasks: providers, then locations for the chosen
 * provider, then face values for that provider and area. Each task reports to a static callback
 * that writes the activity's fields and views directly, so that order must hold for the indexes to
 * point into filled lists. Selections are kept as indexes into the providers, locations and
 * faceValues lists. The next button hands them on to BuyTicketInputNumberActivity.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.BuyTicketFaceValueBean;
import com.cyrovio.flowpay.api.data.BuyTicketFaceValueList;
import com.cyrovio.flowpay.api.data.BuyTicketLocationList;
import com.cyrovio.flowpay.api.data.BuyTicketProviderBean;
import com.cyrovio.flowpay.api.data.FlowPayUserInfo;
import com.cyrovio.flowpay.api.data.TicketLocation;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.net.FaceValueListTask;
import com.cyrovio.flowpay.net.LocationListTask;
import com.cyrovio.flowpay.net.ProviderListTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.PrefsHelper;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.view.DefinedGridView;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BuyTicketMainActivity extends SecondLevelActivity implements View.OnClickListener {
	
	//通用
	private MainFinishReceiver finishReceiver;
	
	// 头部
	private HeadView headView;
	
	// 运营商
	TextView providerText;
	
	// 所在地区
	TextView locationText;
	RelativeLayout locationLayout;
	TextView locationTitle;
	TextView noFaceValueText;
	ImageView arrowView;
	
	// 面值或数量
	private TextView faceValueTitle;
	TextView payText;
	
	private ExceptionView errorView;
	private RelativeLayout coinLayout;
	DefinedGridView operatorGrid, locationGrid, faceValueGrid;
	private LinearLayout payLayout;
	private Button nextButton;
	
	// 运营商切换
	List<ProviderItem> providers;
	/**
	 * Position in providers that the provider grid highlights and the next button reads; set by
	 * ProviderLoadCallback and by provider grid clicks.
	 */
	int providerIndex;
	/**
	 * Provider code of the stored user, compared with ProviderItem codes to preselect a provider;
	 * empty string when the stored user object cannot be read.
	 */
	String provider;
	
	//所在地区切换
	List<TicketLocation> locations;
	/**
	 * Position in locations and locationNames of the chosen area; set when the list loads and when
	 * a popup row is picked.
	 */
	int locationIndex;
	/**
	 * Code from AppConstants.LOCATION_CODES picked by the stored "location" preference; used only
	 * to preselect the matching entry in a loaded location list.
	 */
	String locationCode;
	/**
	 * Names in the same order as locations; null when tickets are countrywide or no list came
	 * back, and null keeps the location row hidden in setLocationVisibility.
	 */
	String[] locationNames;
	
	
	//面值或数量
	List<BuyTicketFaceValueBean> faceValues;
	/**
	 * Position in faceValues that is highlighted and sent on by the next button; reset to 0 on
	 * every face value load.
	 */
	int faceValueIndex;
	/**
	 * Amount computed in mode 0 on each face value pick and written into the bean on next; reset
	 * to 0 when a mode 1 face value is picked.
	 */
	double price = 0;
	/**
	 * Unit price from the face value response, multiplied by the selected coin count in mode 0 to
	 * get the amount to pay.
	 */
	int coinNumber = 0;
	
	// 主要用金额显示
	DecimalFormat priceFormat = new DecimalFormat("#0.00");
	
	OptionAdapter providerAdapter, faceValueAdapter;
	/**
	 * Replaced by a new dialog at each reload and cleared by dismissLoading when a load chain
	 * ends.
	 */
	Dialog loadingDialog;
	
	//本页面的操作（0-代表本页面走的是购买流量币流程，1-代表本页是走的购买流量券流程）
	int actionWhat = 1;
	//所在地区列表
	private ListView locationList;

	/**
	 * Exists only after showLocationPopup runs for a non-empty location list; the location row
	 * click and both popup listeners use it.
	 */
	PopupWindow locationPopup;
	
	
	/**
	 * Starts this screen with the mode stored under "actionWhat"; onCreate reads it back with 1 as
	 * the default.
	 */
	public static void launch(Context context,int what){
		Intent intent = new Intent(context,BuyTicketMainActivity.class);
		intent.putExtra("actionWhat", what);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_ticket_main);
		actionWhat = getIntent().getIntExtra("actionWhat", 1);
		// initViews must come first because initData calls setErrorState and setLoadingVisibility,
		// which use the views found here.
		initViews();
		initData();
		if(actionWhat == 0){//购买流量币
			loadTicketData();
		}else if(actionWhat == 1){//购买流量券
			initFromPreferences();
		}
		//注销页面的时候需要
		registerFinishReceiver();
	}
	
	/**
	 * Registers for the "buyTicketMainFinishAction" broadcast; onDestroy unregisters the same
	 * receiver.
	 */
	private void registerFinishReceiver() {
		if(finishReceiver == null){
			finishReceiver = new MainFinishReceiver();
		}
		IntentFilter intentFilter = new IntentFilter("buyTicketMainFinishAction");
		registerReceiver(finishReceiver, intentFilter);
	}
	
	private void initViews(){
		headView = new HeadView(this);
		headView.h_left.setVisibility(View.VISIBLE);
		headView.h_right_txt.setVisibility(View.GONE);
		headView.h_right.setVisibility(View.GONE);
		headView.h_left.setOnClickListener(this);
		errorView = (ExceptionView)findViewById(R.id.error_view);
		errorView.setOnClickListener(this);
		coinLayout = (RelativeLayout)findViewById(R.id.buy_ticket_coin);
		operatorGrid = (DefinedGridView)findViewById(R.id.dgv_operator);
		locationGrid = (DefinedGridView)findViewById(R.id.dgv_location);
		faceValueGrid = (DefinedGridView)findViewById(R.id.dgv_face_value);
		nextButton = (Button) findViewById(R.id.btn_next);

		faceValueTitle = (TextView) findViewById(R.id.tv_facevalue_title);
		payLayout = (LinearLayout) findViewById(R.id.ll_pay_layout);
		
		locationLayout = (RelativeLayout) findViewById(R.id.rl_location);
		locationText = (TextView) findViewById(R.id.tv_location);
		locationTitle = (TextView) findViewById(R.id.tv_location_title);
		noFaceValueText = (TextView) findViewById(R.id.tv_no_facevalue);
		payText = (TextView) findViewById(R.id.tv_pay2);
		providerText = (TextView) findViewById(R.id.tv_choose_provider);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);
		if(actionWhat == 0){//购买流量币
			headView.h_title.setText("购买流量币");		
			faceValueTitle.setText("购买数量");
		}else if(actionWhat == 1){//购买流量券
			headView.h_title.setText("购买流量券");		
			faceValueTitle.setText("请选择流量券面值");
		}
		nextButton.setOnClickListener(this);
		locationLayout.setOnClickListener(this);
		
		// Grid listeners are told apart by mode: 1 for providers, 2 for face values. The location
		// grid gets no listener because it only shows a single fixed item.
		operatorGrid.setOnItemClickListener(new OptionClickListener(1));
		faceValueGrid.setOnItemClickListener(new OptionClickListener(2));
	}
	
	/**
	 * Starts with fresh empty lists, shows the loading dialog and uses state 2 to hide content and
	 * error view. The retry click calls it again.
	 */
	private void initData(){
		providers = new ArrayList<ProviderItem>();
		faceValues = new ArrayList<BuyTicketFaceValueBean>();

    	loadingDialog = DialogFactory.showLoadingDialog(this,null,true,false);
    	loadingDialog.show();
    	setErrorState(2);
    	setLoadingVisibility(View.GONE);
	}
	
	private void initFromPreferences(){
		try {
			provider = String.valueOf(((FlowPayUserInfo) PrefsHelper.loadObject(FlowPayUserInfo.class)).getProvider());
		} catch (Exception e) {
			provider = "";
		}
		// A missing or unparsable preference gives 0. An index of 15 or more is lowered by one
		// before the lookup, so a stored "16" reads LOCATION_CODES[15] and "3" reads
		// LOCATION_CODES[3].
		int index = StringUtils.parseIntOrDefault(PrefsHelper.getUserString("location"), 0);
		if(index>= 15){
			index = index-1;
		}
		locationCode = AppConstants.LOCATION_CODES[index];
		requestFaceValues();
	}
	
	/**
	 * Mode 0 skips providers and locations and asks for face values with empty provider and area
	 * codes.
	 */
	private void loadTicketData(){
    	requestFaceValueList(actionWhat,"", "");
	}
	
	/**
	 * Display name and provider code for one grid entry; codes are "1", "2" or "3" as set in
	 * ProviderLoadCallback.
	 */
	class ProviderItem{
		String name, code;
		
		public ProviderItem(String name, String code){
			this.name = name;
			this.code = code;
		}

		public String getName() {
			return name;
		}
		public String getCode() {
			return code;
		}
	}
	
	/**
	 * 请求运营商列表
	 */
	private void requestFaceValues(){
		// Starts the provider list task; ProviderLoadCallback receives the result and goes on to
		// load locations.
		ProviderListTask task = new ProviderListTask(getAutoCancelController(),this, false, new ProviderLoadCallback(this));
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	
	/**
	 * Builds the location dropdown from popup_window_layout and keeps its ListView in
	 * locationList. The back key and outside touches close it.
	 */
	final void showLocationPopup(){
        LayoutInflater inflater = LayoutInflater.from(getApplicationContext());
        View popupWindow = inflater.inflate(
                R.layout.popup_window_layout, null);
        // Leaves 18dp on each side: on a 1080px screen where dp2px(18) is 54, the width is 1080 -
        // 108 = 972px.
        int width = getScreenWidth() - (AppCommonUtils.dp2px(this, 18) * 2);
        View anchor = findViewById(R.id.rl_location);
		locationPopup = new PopupWindow(anchor,
				width, LayoutParams.WRAP_CONTENT);
		locationPopup.setContentView(popupWindow);

		locationList = (ListView) popupWindow.findViewById(R.id.list);
		LinearLayout linearLayout = (LinearLayout) popupWindow.findViewById(R.id.ll_bg);
		linearLayout.setBackgroundResource(R.drawable.buy_ticket_main_location2);
		locationPopup.setOutsideTouchable(true);
		locationPopup.setAnimationStyle(android.R.style.Animation_Dialog);
		locationPopup.update();
		locationPopup.setTouchable(true);
		locationPopup.setFocusable( true);
		popupWindow.setFocusableInTouchMode(true);
		popupWindow.setOnKeyListener(new KeyListener(this));
		locationPopup.getContentView().setOnTouchListener(new TouchListener(this));
	}
	
	/**
	 * Width in pixels of the default display, used only to size the popup.
	 */
	private int getScreenWidth(){
		WindowManager wm = getWindowManager();
    	Display display = wm.getDefaultDisplay();
		return display.getWidth();  
	}
	
	/**
	 * hasRegion is passed on to the task unchanged; LocationLoadCallback keeps providerCode so the
	 * face value request uses the same provider.
	 */
	private void loadLocations(String providerCode, boolean hasRegion){
		LocationListTask task = new LocationListTask(getAutoCancelController(), this, providerCode, hasRegion, new LocationLoadCallback(this,providerCode));
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	/**
	 * Hides or shows the location, face value and pay sections together while a chain reloads.
	 */
	private void setLoadingVisibility(int visibility){
    	
		setLocationVisibility(visibility);
		setFaceValueVisibility(visibility);
		setPayVisibility(visibility);
    }
	
	/**
	 * The location row follows the requested visibility only when locationNames exists; otherwise
	 * it stays gone, so the dropdown cannot be opened without a list.
	 */
	final void setLocationVisibility(int visibility){
		locationGrid.setVisibility(visibility);
		if(locationNames == null){
			locationLayout.setVisibility(View.GONE);
		}else{
			locationLayout.setVisibility(visibility);
		}
		locationTitle.setVisibility(visibility);
	}
	
	final void setFaceValueVisibility(int visibility){
		faceValueTitle.setVisibility(visibility);
		faceValueGrid.setVisibility(visibility);
	}
	
	final void setPayVisibility(int visibility){
		payLayout.setVisibility(visibility);
		nextButton.setVisibility(visibility);
	}
	
	
	/**
	 * 流量包面值列表
	 */
	final void requestFaceValueList(int type ,String providerCode, String areaCode) {
		// type is actionWhat; FaceValueLoadCallback keeps it to decide whether the location
		// section shows.
		FaceValueListTask task = new FaceValueListTask(getAutoCancelController(),this,type,providerCode, areaCode, false, new FaceValueLoadCallback(this,type));
		task.executeOnExecutor(AppApplication.instance.getWorkerPool());
	}
	
	/**
	 * Clears the reference only when the dialog was showing, so a dialog that is not showing stays
	 * referenced.
	 */
	final void dismissLoading(){
		if(null != loadingDialog && loadingDialog.isShowing()){
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	/**
	 * 0 shows the tappable retry view, 1 shows the content layout, 2 hides both while loading;
	 * other values change nothing.
	 */
	final void setErrorState(int state){
		switch (state) {
		case 0:
			coinLayout.setVisibility(View.GONE);
			errorView.setEnabled(true);
			errorView.setVisibility(View.VISIBLE);
			errorView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
			errorView.setExceptionTextColor(getResources().getColor(R.color.login_text_gray));
			errorView.setExceptionText("加载失败\n轻点屏幕重试");
			break;
		case 1:
			coinLayout.setVisibility(View.VISIBLE);
			errorView.setVisibility(View.GONE);
			break;
		case 2:
			coinLayout.setVisibility(View.GONE);
			errorView.setVisibility(View.GONE);
			break;
		}
	}
	
	
	/**
	 * One adapter class for three grids: type 1 lists providers, type 2 lists face values, and any
	 * other type shows a single fixed "全国" item.
	 */
	class OptionAdapter extends BaseAdapter{
		
		private class OptionViewHolder{
			private TextView textView;
		}
		private int type;
		public OptionAdapter(int type){
			this.type = type;
		}

		@Override
		public int getCount() {
			// Types other than 1 and 2 keep the count at 1, which gives the location grid its
			// single item.
			int size = 1;
			if(type == 1){
				size = providers.size();
			}else if(type == 2){
				size = faceValues.size();
			}
			return size;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			OptionViewHolder holder = null;
			// Reuses the holder stored in the tag of a recycled view, so each row's views are
			// looked up only once.
			if(convertView == null){
				holder = new OptionViewHolder();
				convertView = LayoutInflater.from(BuyTicketMainActivity.this).inflate(R.layout.listview_item_exchange_fareinfos, null);
				holder.textView = (TextView) convertView.findViewById(R.id.exchange_item_tv);
				convertView.setTag(holder);
			}else{
				holder = (OptionViewHolder) convertView.getTag();
			}
			
			if(type == 1){
				holder.textView.setText(providers.get(position).getName());
				// The highlight follows providerIndex, which is why a click calls
				// notifyDataSetChanged after changing it.
				if(providerIndex == position){
					holder.textView.setBackgroundResource(R.drawable.exchange_item_select);
					holder.textView.setTextColor(Color.parseColor("#ED1C24"));
				}else{
					holder.textView.setBackgroundResource(R.drawable.exchange_item_unselect);
					holder.textView.setTextColor(Color.parseColor("#444444"));
				}
			}else if(type == 2){
				//获取购买流量币的流量数数据实体
				BuyTicketFaceValueBean bean = faceValues.get(position);
				// Mode 0 labels the count with "牛" and mode 1 with "M"; any other mode leaves
				// recycled text unchanged.
				if(actionWhat == 0){//购买流量币
					holder.textView.setText(bean.getCoin()+"牛");
				}else if(actionWhat == 1){//购买流量券
					holder.textView.setText(bean.getCoin()+"M");
				}
				if(faceValueIndex == position){
					holder.textView.setBackgroundResource(R.drawable.exchange_item_select);
					holder.textView.setTextColor(Color.parseColor("#ED1C24"));
				}else{
					holder.textView.setBackgroundResource(R.drawable.exchange_item_unselect);
					holder.textView.setTextColor(Color.parseColor("#444444"));
				}
				
			}else{
				holder.textView.setText("全国");
				holder.textView.setBackgroundResource(R.drawable.exchange_item_select);
				holder.textView.setTextColor(Color.parseColor("#ED1C24"));
			}
			return convertView;
		}
		
	}

	
	@Override
	public void onClick(View v) {
		// Handles the retry view, the back button in the head view, the location row and the next
		// button.
		switch(v.getId()){
		case R.id.error_view:
			// Retry runs the same load path as onCreate for the current mode.
			initData();
			if(actionWhat == 0){//购买流量币
				loadTicketData();
			}else if(actionWhat == 1){//购买流量券
				initFromPreferences();
			}
			break;
		case R.id.m_head_left:
			finish();
			break;
		case R.id.rl_location:
			showLocationDropdown(v);
			// The item listener is attached after the dropdown opens; it needs locationList, which
			// showLocationPopup creates.
			locationList.setOnItemClickListener(new LocationItemClickListener(this));
			break;
		case R.id.btn_next:
			// A missing account or an invalid token opens login instead of continuing.
			if (AppApplication.account == null || !AppApplication.account.isFlowPayTokenVaid()) {
				startActivity(new Intent(BuyTicketMainActivity.this,LoginActivity.class));
				return;
			}
			if(AppCommonUtils.isNetworkAvailable(this)){
				
			}else{
				// Without a network, -404 is passed to SmsErrorMessages and nothing else happens.
				SmsErrorMessages.getErrorMessage(BuyTicketMainActivity.this, -404, "");
				return;
			}
			// Relies on the next button being visible only when faceValues is non-empty, so
			// faceValueIndex is in range.
			BuyTicketFaceValueBean fvb = faceValues.get(faceValueIndex);
			Intent intent = new Intent(BuyTicketMainActivity.this,
					BuyTicketInputNumberActivity.class);
			// Mode 1 sends the provider code and the location name, or "全国" when no location list
			// was loaded.
			if (actionWhat == 1) {
				String provider = providers.get(providerIndex).getCode();
				String location = "全国";
				if(null != locations && locations.size()>0){
					location = locationNames[locationIndex];
				}
				intent.putExtra("providerIntent", provider);
				intent.putExtra("locationIntent", location);
			} else if (actionWhat == 0) {
				// Mode 0 writes the amount computed at the last face value pick into the bean that
				// is sent on.
				fvb.setPrice(price);
			}
			intent.putExtra("currentWhat",actionWhat);
			intent.putExtra("faceValueBeanIntent", fvb);
			startActivity(intent);
			break;
		}
	}
	
	/**
	 * Does nothing while the popup is already open. It sets a new adapter on every open and
	 * switches the arrow and row background to the open look.
	 */
	private void showLocationDropdown(View v){
		if(!locationPopup.isShowing()){
			locationList.setAdapter(new LocationAdapter());
			locationPopup.showAsDropDown(v, 0, 0);
			arrowView.setImageResource(R.drawable.icon_arrow_u);
			locationLayout.setBackgroundResource(R.drawable.buy_ticket_main_location1);
		}
	}
	
	/**
	 * Lists locationNames in the dropdown; getCount needs a non-null array, which holds whenever
	 * the row is visible.
	 */
	private class LocationAdapter extends BaseAdapter{
		
		@Override
		public int getCount() {
			return locationNames.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int id) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LocationViewHolder holder;
			if(convertView == null){
				holder = new LocationViewHolder();
				convertView = LayoutInflater.from(BuyTicketMainActivity.this).inflate(R.layout.buy_ticket_main_lv_item, null);
				holder.nameText = (TextView) convertView.findViewById(R.id.text);
				convertView.setTag(holder);
			}else{
				holder = (LocationViewHolder) convertView.getTag();
			}
			
			holder.nameText.setText(locationNames[position]);
			return convertView;
		}
		
		private class LocationViewHolder{
			private TextView nameText;
		}
	}
	
	
	/**
	 * Mode 1 switches provider and reloads its locations; mode 2 selects a face value and updates
	 * the price line.
	 */
	private class OptionClickListener implements AdapterView.OnItemClickListener{

		private int mode;
		public OptionClickListener(int mode){
			this.mode = mode;
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, int pos, long id) {
			switch (mode) {
			case 1:
				providerIndex = pos;
	    		// Rebuilds the list with the same items, then notifyDataSetChanged redraws the
	    		// grid with the new highlight.
	    		List<ProviderItem> adapterList = new ArrayList<ProviderItem>();
	    		adapterList.addAll(providers);
	    		providers.clear();
	    		for(ProviderItem item : adapterList){
	    			providers.add(item);
	    		}
	    		providerAdapter.notifyDataSetChanged();
	    		// Shows the loading state and drops the old locations before the location load for
	    		// the new provider starts.
	    		loadingDialog = DialogFactory.showLoadingDialog(BuyTicketMainActivity.this,null,true,false);
	        	loadingDialog.show();
	        	setLoadingVisibility(View.GONE);
	        	locations = null;
	    		loadLocations(providers.get(providerIndex).getCode(), false);
				break;
			case 2:
				faceValueIndex = pos;
				List<BuyTicketFaceValueBean> adapterList2 = new ArrayList<BuyTicketFaceValueBean>();
				adapterList2.addAll(faceValues);
				faceValues.clear();
				faceValues.addAll(adapterList2);
				faceValueAdapter.notifyDataSetChanged();
				if (actionWhat == 1) {
					// Mode 1 shows the bean's own price and clears price, because only mode 0 uses
					// the computed amount.
					double p = faceValues.get(faceValueIndex).getPrice();
					payText.setText(priceFormat.format(p) + "元");
					price = 0;
				} else if (actionWhat == 0) {
					// For example, a unit price of 10 and a coin count of 50 give 500 / 100.0 =
					// 5.0, shown as "5.00元".
					price = coinNumber * faceValues.get(faceValueIndex).getCoin() / 100.0;
					payText.setText(priceFormat.format(price) + "元");
				}
				break;
			default:
					break;
			}
		}
		
	}
	
    /**
     * Appends the unsupported-areas text in full-width brackets: "X" gives "请选择所在地区（X）", while
     * null or empty gives just the base text.
     */
    private void updateLocationTitle(String title){
    	StringBuilder sb = new StringBuilder();
    	sb.append("请选择所在地区");
    	if(!TextUtils.isEmpty(title)){
    		sb.append("（")
    		.append(title)
    		.append("）");
    	}
    	locationTitle.setText(sb.toString());
    }
    
	/**
	 * Any broadcast with the matching action closes this screen.
	 */
	private class MainFinishReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context,Intent intent) {
			if ("buyTicketMainFinishAction".equals(intent.getAction())) {
				finish();
			}
		}
	}
	
	/**
	 * 运营商列表：列出可购买的运营商，默认选中用户所在的运营商，再加载其地区
	 */
	private static class ProviderLoadCallback implements ProviderListTask.Callback {
		/**
		 * Holds the activity directly and fills its providers list.
		 */
		private final BuyTicketMainActivity activity;

		ProviderLoadCallback(BuyTicketMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onSuccess(BuyTicketProviderBean result) {
			activity.providers.clear();
			// Adds one entry for each provider flag equal to 1, in a fixed order, so the list has
			// between zero and three items.
			if (result.getIsCtcc() == 1) {
				activity.providers.add(activity.new ProviderItem(activity.getString(R.string.ctcc), "1"));
			}
			if (result.getIsCmcc() == 1) {
				activity.providers.add(activity.new ProviderItem(activity.getString(R.string.cmcc), "2"));
			}
			if (result.getIsCucc() == 1) {
				activity.providers.add(activity.new ProviderItem(activity.getString(R.string.cucc), "3"));
			}
			// No provider ends the chain with the retry view.
			if (activity.providers.isEmpty()) {
				activity.dismissLoading();
				activity.setErrorState(0);
				return;
			}
			// Starts at 0 and takes the last entry whose code matches the stored user's provider;
			// with no match the first provider stays selected.
			activity.providerIndex = 0;
			for (int i = 0; i < activity.providers.size(); i++) {
				if (activity.providers.get(i).getCode().equals(activity.provider)) {
					activity.providerIndex = i;
				}
			}
			activity.providerAdapter = activity.new OptionAdapter(1);
			activity.operatorGrid.setAdapter(activity.providerAdapter);
			// Continues the chain: locations for the selected provider.
			activity.loadLocations(activity.providers.get(activity.providerIndex).getCode(), false);
		}

		@Override
		public void onFailure(String msg) {
			activity.dismissLoading();
			activity.setErrorState(0);
		}
	}

	/**
	 * 地区列表：全国通用时只显示“全国”，否则默认选中用户所在地区，再加载面值
	 */
	private static class LocationLoadCallback implements LocationListTask.Callback {
		private final BuyTicketMainActivity activity;
		private final String providerCode;

		LocationLoadCallback(BuyTicketMainActivity activity, String providerCode) {
			this.activity = activity;
			this.providerCode = providerCode;
		}

		@Override
		public void onSuccess(BuyTicketLocationList result) {
			activity.updateLocationTitle(result.getNotSupport());
			// The location grid always shows the single "全国" item; the real area choice goes
			// through the dropdown.
			activity.locationGrid.setAdapter(activity.new OptionAdapter(0));
			// "0" is the area code sent when tickets are countrywide or the list is empty.
			String areaCode = "0";
			if (result.getIsAll() == 1 || result.getTicketLocationList() == null || result.getTicketLocationList().isEmpty()) {
				activity.locations = null;
				activity.locationNames = null;
			} else {
				activity.locations = result.getTicketLocationList();
				activity.locationNames = new String[activity.locations.size()];
				activity.locationIndex = 0;
				for (int i = 0; i < activity.locations.size(); i++) {
					activity.locationNames[i] = activity.locations.get(i).getName();
					// Preselects the entry matching the stored locationCode; with no match the
					// first entry stays selected.
					if (activity.locations.get(i).getCode().equals(activity.locationCode)) {
						activity.locationIndex = i;
					}
				}
				activity.locationText.setText(activity.locationNames[activity.locationIndex]);
				areaCode = activity.locations.get(activity.locationIndex).getCode();
				// The popup is built only on this branch, so locationPopup exists exactly when
				// locationNames does.
				activity.showLocationPopup();
			}
			// Last step of the chain: face values for this provider and area.
			activity.requestFaceValueList(activity.actionWhat, providerCode, areaCode);
		}

		@Override
		public void onFailure(String msg) {
			activity.dismissLoading();
			activity.setErrorState(0);
		}
	}

	/**
	 * 面值列表：默认选中第一个面值并显示应付金额
	 */
	private static class FaceValueLoadCallback implements FaceValueListTask.Callback {
		private final BuyTicketMainActivity activity;
		private final int type;

		FaceValueLoadCallback(BuyTicketMainActivity activity, int type) {
			this.activity = activity;
			this.type = type;
		}

		@Override
		public void onSuccess(BuyTicketFaceValueList result) {
			activity.dismissLoading();
			// Content shows before the list is checked, so an empty result still shows the layout
			// with the no-face-value text.
			activity.setErrorState(1);
			activity.faceValues.clear();
			if (result.getFaceValueList() != null) {
				activity.faceValues.addAll(result.getFaceValueList());
			}
			// Unit price used later by mode 0 price calculation.
			activity.coinNumber = result.getUnitPrice();
			activity.faceValueIndex = 0;
			activity.faceValueAdapter = activity.new OptionAdapter(2);
			activity.faceValueGrid.setAdapter(activity.faceValueAdapter);
			// The location section shows only for type 1.
			activity.setLocationVisibility(type == 1 ? View.VISIBLE : View.GONE);
			if (activity.faceValues.isEmpty()) {
				activity.noFaceValueText.setVisibility(View.VISIBLE);
				activity.setFaceValueVisibility(View.GONE);
				activity.setPayVisibility(View.GONE);
				return;
			}
			activity.noFaceValueText.setVisibility(View.GONE);
			activity.setFaceValueVisibility(View.VISIBLE);
			activity.setPayVisibility(View.VISIBLE);
			// Simulates a click on position 0, which runs OptionClickListener mode 2 to highlight
			// it and fill in the price.
			activity.faceValueGrid.performItemClick(null, 0, 0);
		}

		@Override
		public void onFailure(String msg) {
			activity.dismissLoading();
			activity.setErrorState(0);
		}
	}

	/**
	 * 选择地区：关闭下拉框并加载该地区的面值
	 */
	private static class LocationItemClickListener implements AdapterView.OnItemClickListener {
		private final BuyTicketMainActivity activity;

		LocationItemClickListener(BuyTicketMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Records the picked area, updates the row text, closes the popup and reloads face
			// values under a new loading dialog.
			activity.locationIndex = position;
			activity.locationText.setText(activity.locationNames[position]);
			activity.locationPopup.dismiss();
			activity.loadingDialog = DialogFactory.showLoadingDialog(activity, null, true, false);
			activity.loadingDialog.show();
			// Uses the current provider's code and the area code at the picked position in
			// locations.
			activity.requestFaceValueList(activity.actionWhat, activity.providers.get(activity.providerIndex).getCode(),
					activity.locations.get(position).getCode());
		}
	}

	/**
	 * 地区下拉框的返回键：关闭下拉框
	 */
	private static class KeyListener implements View.OnKeyListener {
		private final BuyTicketMainActivity activity;

		KeyListener(BuyTicketMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Consumes the back key only while the popup is showing; otherwise the event passes
			// on.
			if (keyCode == KeyEvent.KEYCODE_BACK && activity.locationPopup.isShowing()) {
				activity.locationPopup.dismiss();
				return true;
			}
			return false;
		}
	}

	/**
	 * 点击地区下拉框以外：关闭下拉框
	 */
	private static class TouchListener implements View.OnTouchListener {
		private final BuyTicketMainActivity activity;

		TouchListener(BuyTicketMainActivity activity) {
			this.activity = activity;
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// A touch outside the popup closes it and is consumed.
			if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
				activity.locationPopup.dismiss();
				return true;
			}
			return false;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The receiver is set in onCreate, so this check only matters if creation stopped before
		// registering.
		if (finishReceiver != null) {
			unregisterReceiver(finishReceiver);
		}
	}
}
