/*
 * Lets the user set an auction start price and an optional fixed price for a ticket, confirm both
 * in a bottom dialog and publish them to the server. onCreate binds the views, reads the ticket
 * from the intent and fills the ticket card, then attaches the listeners. A TicketInfo leads to a
 * suggested-price request, while an AuctionFlowBaseTicketInfo prefills prices from an existing
 * auction. The text watchers, the toggle and the plus and minus buttons share the two price fields
 * and the publish button state, keeping the fixed price above the start price. PublishTask sends
 * the prices on the application's worker pool; error code -390 goes through a voice-code screen
 * whose OK result resubmits the fields, and success opens the status screen and finishes this one.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.AuctionFlowBaseTicketInfo;
import com.cyrovio.flowpay.api.data.AuctionFlowSuggestPriceBean;
import com.cyrovio.flowpay.api.data.TicketInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.config.AppConstants;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.concurrent.CancellationException;

public class AuctionFlowPublishPriceActivity extends SecondLevelActivity implements View.OnClickListener{
	
	/**
	 * Always this activity itself, so the dialogs, toasts and the BaseActivity cast in PublishTask
	 * all run against this screen.
	 */
	private Context context;
	private HeadView headView;
	private LinearLayout ticketLayout;
	private TextView flowText;
	private TextView flowUnitText;
	private ImageView supplierImage;
	private TextView locationText;
	private TextView grantSellText;
	private TextView timeText;
	private TextView supplierText;
	private Button firstPriceMinus;
	private Button firstPricePlus;
	private EditText firstPriceInput;
	private Button fixedPriceMinus;
	private Button fixedPricePlus;
	private EditText fixedPriceInput;
	private Button publishButton;
	private TextView publishFeeText;
	private ToggleButton fixableToggle;
	private RelativeLayout fixedPriceLayout;
	private ImageView fixedPriceLine;
	
	/**
	 * Set when the intent carries a plain ticket; when both ticket objects are present this one
	 * takes priority for the card and for publishing.
	 */
	private TicketInfo ticketInfo;
	/**
	 * Set when the intent carries a ticket that already has auction data, used to prefill the
	 * start and fixed prices.
	 */
	private AuctionFlowBaseTicketInfo ticketBaseInfo;
	/**
	 * Fee reported by the suggested-price response; it stays 0 until that response succeeds, and
	 * only a value above 0 adds the fee text to the confirmation dialog.
	 */
	private int tax = 0;
	/**
	 * Passed through unchanged to the status screen after a successful publish, and only when it
	 * is not blank.
	 */
	private String backRefresh;

	/**
	 * The order matters: the views must exist before readIntent fills them, and the listeners are
	 * bound last, so prefilling from an existing auction sets the fields and the toggle without
	 * firing the watchers or the toggle listener.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.auctionflow_publish_price_layout);
		
		context = AuctionFlowPublishPriceActivity.this;
		
		initViews();
		readIntent();
		bindListeners();
	}
	
	private void initViews() {
		
		headView = new HeadView(this);
		headView.h_title.setText(R.string.tv_auctionflow_title);
		headView.h_right.setVisibility(View.GONE);
		headView.h_right_txt.setVisibility(View.GONE);
		// The left header button is handled by the m_head_left case in onClick, which closes the
		// screen.
		headView.h_left.setOnClickListener(AuctionFlowPublishPriceActivity.this);
		
		ticketLayout = (LinearLayout)findViewById(R.id.view_ticket_detail);
		flowText = (TextView)findViewById(R.id.view_ticket_detail_flow);
		flowUnitText = (TextView)findViewById(R.id.view_ticket_detail_flow_unit);
		supplierImage = (ImageView)findViewById(R.id.view_ticket_detail_supplier);
		locationText = (TextView)findViewById(R.id.view_ticket_detail_location);
		timeText = (TextView)findViewById(R.id.view_ticket_detail_time);
		grantSellText = (TextView) findViewById(R.id.view_ticket_detail_grant_sell);
		supplierText = (TextView)findViewById(R.id.view_ticket_detail_supplier_tv);
		
		firstPriceMinus = (Button)findViewById(R.id.btn_auctionflow_firstprice_minus);
		firstPriceMinus.setOnClickListener(AuctionFlowPublishPriceActivity.this);
		firstPricePlus = (Button)findViewById(R.id.btn_auctionflow_firstprice_plus);
		firstPricePlus.setOnClickListener(AuctionFlowPublishPriceActivity.this);
		
		fixedPriceMinus = (Button)findViewById(R.id.btn_auctionflow_fixedprice_minus);
		fixedPriceMinus.setOnClickListener(AuctionFlowPublishPriceActivity.this);
		fixedPricePlus = (Button)findViewById(R.id.btn_auctionflow_fixedprice_plus);
		fixedPricePlus.setOnClickListener(AuctionFlowPublishPriceActivity.this);

		firstPriceInput =  (EditText)findViewById(R.id.et_auctionflow_firstprice_input);
		fixedPriceInput =  (EditText)findViewById(R.id.et_auctionflow_fixedprice_input);
		
		fixedPriceLine = (ImageView) findViewById(R.id.iv_auctionflow_publishprice_fixedprice_line);
		fixedPriceLayout = (RelativeLayout) findViewById(R.id.rl_auctionflow_publishprice_fixedprice);
		fixableToggle = (ToggleButton) findViewById(R.id.tbtn_auctionflow_publishprice_fixable);
		
		publishFeeText = (TextView) findViewById(R.id.tv_auctionflow_publish_fee);
		publishButton = (Button)findViewById(R.id.btn_auctionflow_publishprice);
		publishButton.setOnClickListener(AuctionFlowPublishPriceActivity.this);
		
	}
	
	private void readIntent(){
		Intent intent = getIntent();
		// Missing extras leave both ticket fields null; the card then stays empty and the publish
		// case in onClick does nothing.
		if(intent != null) {
			ticketInfo = (TicketInfo)intent.getSerializableExtra("ticketInfoIntent");
			ticketBaseInfo = (AuctionFlowBaseTicketInfo)intent.getSerializableExtra("auction_ticketInfoIntent");
			backRefresh = intent.getStringExtra("auction_back_refresh");

			if(null != ticketInfo || null != ticketBaseInfo ) {
				
				fillTicketInfo();
			}
		}
	}
	
	private void bindListeners() {
		
		// This listener only runs for later user changes; the prefill in fillAuctionInfo happens
		// before it is bound, which is why that method sets the same views visible itself.
		fixableToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				String defaultFirstPrice = firstPriceInput.getText().toString().trim();
				if(isChecked) {
					StatUtils.trackCustomEvent(context,"auction_isChecked",null);
					fixedPriceLine.setVisibility(View.VISIBLE);
					fixedPriceLayout.setVisibility(View.VISIBLE);
					if(StringUtils.isNotBlank(defaultFirstPrice)) { //设置默认底价
						// The default fixed price is the start price plus AppConstants.maxItems;
						// Integer.valueOf throws NumberFormatException if the start field holds
						// text that is not an int.
						int defaultFixedPrice = Integer.valueOf(defaultFirstPrice) + AppConstants.maxItems;
						fixedPriceInput.setText(String.valueOf(defaultFixedPrice));
					}
					ToastUtils.showShortRes(context, R.string.tv_auctionflow_poundage_warmming_text);
				} else {
					StatUtils.trackCustomEvent(context,"auction_unChecked",null);
					fixedPriceLine.setVisibility(View.GONE);
					fixedPriceLayout.setVisibility(View.GONE);
					// Clearing the fixed field fires its watcher, which disables publishing; the
					// next call then enables the button again from the start price alone.
					fixedPriceInput.setText("");
					updatePublishEnabled(defaultFirstPrice);
				}
			}
		});
		
		firstPriceInput.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				firstPriceInput.setCursorVisible(true);
			}
		});
		
		firstPriceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if(actionId == EditorInfo.IME_ACTION_DONE){  
		               AppCommonUtils.hideKeyboard(context);
		               handled = true;  
		        }  
				return handled;
			}
		});
		
		// Publish state follows the start price on every edit, and while the fixed price is on,
		// the fixed price is pushed above the new start price.
		firstPriceInput.addTextChangedListener(new TextWatcher() {
			CharSequence temp = null;
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Remembers the latest text so afterTextChanged can read it; onTextChanged always
				// runs before afterTextChanged, so temp is set by then.
				temp = s;
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String info = s.toString();
				updatePublishEnabled(info);
				// autoFillFixedPrice runs after updatePublishEnabled and may override the button
				// state it just set.
				if(fixableToggle.isChecked()) {
					autoFillFixedPrice(temp.toString());
				}
			}
		});
		
		
		// Each edit of the fixed price, whether typed or set by code, checks it against the start
		// price and updates the publish button.
		fixedPriceInput.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				String info = s.toString();
				checkFixedPriceFit(info);
			}
		});
		
		fixedPriceInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				boolean handled = false;
				if(actionId == EditorInfo.IME_ACTION_DONE){  
		               AppCommonUtils.hideKeyboard(context);
		               handled = true;  
		        }  
				return handled;
			}
		});
	}
	
	/**
	 * Enables publishing only for a non-blank positive start price: "5" enables it, while "0" or
	 * an empty field disables it.
	 */
	private void updatePublishEnabled(String info) {
		if(StringUtils.isNotBlank(info) && Integer.valueOf(info) > 0) {
			publishButton.setEnabled(true);
		} else {
			publishButton.setEnabled(false);
		}
	}
	
	/**
	 * Publishing is enabled only when both fields are filled, the start price is above 0 and the
	 * fixed price is strictly greater than it. With a start of 10, a fixed price of 10 disables
	 * the button and shows the price warning, a fixed price of 11 enables it, and an empty fixed
	 * field disables it without a warning.
	 */
	private void checkFixedPriceFit(String info) {
		String temp = firstPriceInput.getText().toString().trim();
		if(StringUtils.isNotBlank(info) && StringUtils.isNotBlank(temp) && Integer.valueOf(temp) > 0) {
			if(Integer.valueOf(info) > Integer.valueOf(temp)) {
				publishButton.setEnabled(true);
			}else {
				publishButton.setEnabled(false);
				ToastUtils.showShortRes(context, R.string.auctionflow_notfitprice_warmming_text);
			}
		}else {
			publishButton.setEnabled(false);
		}
	}
	
	/**
	 * Runs when the start price changes while the fixed price is on. An empty fixed field is
	 * filled with start plus AppConstants.maxItems; a fixed price at or below the new start is
	 * raised the same way, so a start of 20 against a fixed 15 sets the fixed field to 20 plus
	 * maxItems. A blank or non-positive start disables publishing.
	 */
	private void autoFillFixedPrice(String info)
	{
		String temp = fixedPriceInput.getText().toString().trim();
		if(StringUtils.isNotBlank(info)&&Integer.valueOf(info) > 0 && StringUtils.isNotBlank(temp)) {
			int dft = Integer.valueOf(info.trim());
			int price = Integer.valueOf(temp);
			if(dft >=price) {
				price = Integer.valueOf(info) + AppConstants.maxItems;
				// Setting the text fires the fixed-price watcher first; the button is then enabled
				// explicitly afterwards.
				fixedPriceInput.setText(String.valueOf(price));
			}
			publishButton.setEnabled(true);
		} else if(StringUtils.isNotBlank(info)&&Integer.valueOf(info) > 0){
			int price= Integer.valueOf(info) + AppConstants.maxItems;
			fixedPriceInput.setText(String.valueOf(price));
			publishButton.setEnabled(true);
		} else {
			publishButton.setEnabled(false);
		}
	}
	
	
	/**
	 * Fills the ticket card from whichever ticket object is present, TicketInfo first. The
	 * background cast expects the card layout's background to be a GradientDrawable, tinted with
	 * the provider's color.
	 */
	private void fillTicketInfo(){
		
		if (ticketInfo != null) {
			GradientDrawable drawable = (GradientDrawable) ticketLayout.getBackground();
			drawable.setColor(BitmapUtils.getProviderColor(AuctionFlowPublishPriceActivity.this, ticketInfo.getProvider()));
			flowText.setText(String.valueOf(ticketInfo.getCoin()));
			flowUnitText.setText(R.string.unit_m);
			supplierImage.setImageResource(BitmapUtils.getProviderIcon(ticketInfo.getProvider()));
			
			// A location equal to the server's country string is shown with the client-side
			// country text instead; in both branches the provider's region name is appended.
			if (ticketInfo.getLocation().equals(getResources().getString(R.string.location_server_country))) {
				locationText.setText(getResources().getString(R.string.location_client_country) + AppCommonUtils.getRegionName(ticketInfo.getProvider()));
			} else {
				locationText.setText(ticketInfo.getLocation() + AppCommonUtils.getRegionName(ticketInfo.getProvider()));
			}
			
			// Shows the text before the 天 marker from the remaining time; any exception while
			// reading or formatting it hides the time row instead of failing the screen.
			try {
				String timeLeftValue = AppCommonUtils.substringBefore(ticketInfo.getTimeLeft(), "天","0");
	        	timeText.setVisibility(View.VISIBLE);
	        	timeText.setText((getResources().getText(R.string.auctionflow_ticket_info_timeleft_title)+timeLeftValue+getResources().getString(R.string.date_unit)));
			} catch (Exception e) {
				timeText.setVisibility(View.GONE);
			}
			
			
			/*设置显示是送券/代售券*/
			if(!(ticketInfo.getForSell() == 0 && ticketInfo.getIsGrant() == 0)){
				// Builds the label from flags that are 1 when set: for-sell alone, grant alone, or
				// both joined by "·". When both flags are 0 the label keeps its layout text; any
				// other nonzero value that is not 1 leaves the builder empty and clears the label.
				StringBuilder forSellOrGrantStrBuilder = new StringBuilder();
				if(ticketInfo.getForSell() ==  1){
					forSellOrGrantStrBuilder.append(context.getResources().getString(R.string.ticket_for_sell));
				}
				if(ticketInfo.getIsGrant() == 1){
					if(ticketInfo.getForSell() == 1){//既是代售券又是送券
						forSellOrGrantStrBuilder.append("·");
					}
					forSellOrGrantStrBuilder.append(context.getResources().getString(R.string.ticket_for_grant));
				}
				grantSellText.setText(forSellOrGrantStrBuilder.toString());
			}
			
			supplierText.setVisibility(View.VISIBLE);
			supplierText.setText(ticketInfo.getMemo());
			
			// Only this branch asks the server for a suggested start price; the other branch uses
			// the prices saved on the auction.
			loadSuggestPrice();
		} else if(null!= ticketBaseInfo) {
			GradientDrawable drawable = (GradientDrawable) ticketLayout.getBackground();
			drawable.setColor(BitmapUtils.getProviderColor(AuctionFlowPublishPriceActivity.this, ticketBaseInfo.getProvider()));
			flowText.setText(String.valueOf(ticketBaseInfo.getTicketCoin()));
			flowUnitText.setText(R.string.unit_m);
			supplierImage.setImageResource(BitmapUtils.getProviderIcon(ticketBaseInfo.getProvider()));
			
			if (ticketBaseInfo.getLocation().equals(getResources().getString(R.string.location_server_country))) {
				locationText.setText(getResources().getString(R.string.location_client_country) + AppCommonUtils.getRegionName(ticketBaseInfo.getProvider()));
			} else {
				locationText.setText(ticketBaseInfo.getLocation() + AppCommonUtils.getRegionName(ticketBaseInfo.getProvider()));
			}
			
			try {
				String timeLeftValue = AppCommonUtils.substringBefore(ticketBaseInfo.getLeftTime(), "天","0");
	        	timeText.setVisibility(View.VISIBLE);
	        	timeText.setText((getResources().getText(R.string.auctionflow_ticket_info_timeleft_title)+timeLeftValue+getResources().getString(R.string.date_unit)));
			} catch (Exception e) {
				timeText.setVisibility(View.GONE);
			}
			
			
			/*设置显示是送券/代售券*/
			StringBuilder forSellOrGrantStrBuilder = new StringBuilder(context.getResources().getString(R.string.ticket_for_sell));
			// An auction ticket is always labelled for sale, with the grant label added when it
			// has been granted at least once.
			if(ticketBaseInfo.getGrantTimes() > 0){//送券标示
				forSellOrGrantStrBuilder.append("·");
				forSellOrGrantStrBuilder.append(context.getResources().getString(R.string.ticket_for_grant));
			}
			grantSellText.setText(forSellOrGrantStrBuilder.toString());
			
			supplierText.setVisibility(View.VISIBLE);
			supplierText.setText(ticketBaseInfo.getMemo());
			
			// Called before bindListeners, so the text and toggle set here do not trigger the
			// watchers or the toggle listener.
			fillAuctionInfo();
		}
		

		
	}
	
	private void loadSuggestPrice(){
		// A blank id skips the request, so the start field stays empty and publishing stays
		// disabled until the user types a price.
		if(ticketInfo != null && StringUtils.isNotBlank(ticketInfo.getId())) {
			new SuggestPriceTask(getAutoCancelController(), ticketInfo.getId()).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
		}
	}

	
	private void fillAuctionInfo() {
		// Prices are prefilled only for a ticket that already has an auction id, and only those
		// above 0.
		if(ticketBaseInfo != null && StringUtils.isNotBlank(ticketBaseInfo.getAuctionId())) {
			
			if(ticketBaseInfo.getStartPrice() > 0) {
				firstPriceInput.setText(String.valueOf(ticketBaseInfo.getStartPrice()));
				// Enabled directly because the start-price watcher is not attached yet at this
				// point.
				publishButton.setEnabled(true);
				firstPriceInput.setCursorVisible(false);
			}
			
			if(ticketBaseInfo.getFixedPrice() > 0) {
				fixedPriceLine.setVisibility(View.VISIBLE);
				fixedPriceLayout.setVisibility(View.VISIBLE);
				// The toggle listener is not bound yet, so the fixed-price views are made visible
				// by hand above and the fee toast is shown here instead.
				fixableToggle.setChecked(true);
				ToastUtils.showShortRes(context, R.string.tv_auctionflow_poundage_warmming_text);
				fixedPriceInput.setText(String.valueOf(ticketBaseInfo.getFixedPrice()));
			}
		}
	}
	
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_auctionflow_firstprice_minus:
			String pricestr = firstPriceInput.getText().toString();
			if(StringUtils.isNotBlank(pricestr)) {
				int price = Integer.valueOf(pricestr);
				// Lowers the start price by AppConstants.bidStep only when a full step fits, so it
				// never goes below 0. The new text fires the start-price watcher, and setSelection
				// moves the cursor to the end.
				if(price >= AppConstants.bidStep) {
					firstPriceInput.setText(String.valueOf(price - AppConstants.bidStep));
					firstPriceInput.setSelection(firstPriceInput.getText().length());
				}
			}
			break;
			
		case R.id.btn_auctionflow_firstprice_plus:
			String inputPrice = firstPriceInput.getText().toString();
			// An empty field is left as it is; the plus button does not seed a price.
			if(StringUtils.isNotBlank(inputPrice)) {
				int priceStr = Integer.valueOf(inputPrice);
				int price = priceStr + AppConstants.bidStep;
				firstPriceInput.setText(String.valueOf(price));
				firstPriceInput.setSelection(firstPriceInput.getText().length());
				// If the fixed price is on and the raised start price reaches or passes it, the
				// fixed price is set to the start price plus AppConstants.maxItems.
				if(fixableToggle.isChecked()) {
					String dftPriceStr = firstPriceInput.getText().toString().trim();
					String fixedPriceStr = fixedPriceInput.getText().toString().trim();
					if(StringUtils.isNotBlank(dftPriceStr) && StringUtils.isNotBlank(fixedPriceStr)) {
						int dftPrice = Integer.parseInt(dftPriceStr);
						int fix = Integer.parseInt(fixedPriceStr);
						if(dftPrice >= fix) {
							fixedPriceInput.setText(String.valueOf(dftPrice + AppConstants.maxItems));
						}
					}
				}
			}
			break;
			
		case R.id.btn_auctionflow_fixedprice_minus:
			String fixedPriceStr = fixedPriceInput.getText().toString().trim();
			String dftPriceStr = firstPriceInput.getText().toString().trim();
			if(StringUtils.isNotBlank(fixedPriceStr) && StringUtils.isNotBlank(dftPriceStr)) {
				int price = Integer.valueOf(fixedPriceStr);
				int dftPrice = Integer.valueOf(dftPriceStr);
				// A step is taken only if the fixed price stays strictly above the start price
				// after it, which is the condition start plus bidStep less than fixed. When the
				// fixed price is exactly one step above the start, the warning toast is shown
				// instead of making them equal.
				if(price >= AppConstants.bidStep && (dftPrice+AppConstants.bidStep) < price) {
					price = price - AppConstants.bidStep;
					fixedPriceInput.setText(String.valueOf(price));
					fixedPriceInput.setSelection(fixedPriceInput.getText().length());
				} else {
					ToastUtils.showShortRes(AuctionFlowPublishPriceActivity.this, R.string.auctionflow_notfitprice_warmming_text);
				}
			}
			break;
			
		case R.id.btn_auctionflow_fixedprice_plus:
			String fixedPrice = fixedPriceInput.getText().toString();
			// No upper bound is checked here; the publish case compares the fixed price with the
			// ticket volume.
			if(StringUtils.isNotBlank(fixedPrice)) {
				int price = Integer.valueOf(fixedPrice);
				price = price + AppConstants.bidStep;
				fixedPriceInput.setText(String.valueOf(price));
				fixedPriceInput.setSelection(fixedPriceInput.getText().length());
			}
			break;
			
		case R.id.btn_auctionflow_publishprice:
			if(null == ticketInfo && null == ticketBaseInfo) {
				break;
			}
			
			if(StringUtils.isEmpty(firstPriceInput.getText().toString())) {
				break;
			}
			StatUtils.trackCustomEvent(context,"auction_publishprice",null);
			String title = "";
			String ticketid = "";
			String ticketTitle = "";
			String flowStr = "";
			// The id sent to the server is the ticket id for a plain ticket and the ticket number,
			// not the auction id, for an auction ticket. The title and volume come from the same
			// source.
			if(null != ticketInfo && StringUtils.isNotBlank(ticketInfo.getId())) {
				ticketid = ticketInfo.getId();
				ticketTitle = ticketInfo.getSupplier();
				flowStr = String.valueOf(ticketInfo.getCoin());
			} else if( null != ticketBaseInfo  && StringUtils.isNotBlank(ticketBaseInfo.getAuctionId())){
				ticketid = ticketBaseInfo.getTicketNumber();
				ticketTitle = ticketBaseInfo.getLocation() +AppCommonUtils.getRegionName(ticketBaseInfo.getProvider());
				flowStr = String.valueOf(ticketBaseInfo.getTicketCoin());
			} else {
				break;
			}
			String price = firstPriceInput.getText().toString().trim();
			String fltPrice = fixedPriceInput.getText().toString().trim();
			
			
			// An empty fixed field parses to 0, so it passes the volume check below.
			int startPrice = StringUtils.parseIntOrDefault(price, 0);
			int fixPrice = StringUtils.parseIntOrDefault(fltPrice, 0);
			int volume = Integer.valueOf(flowStr);
			
			// Neither price may exceed the ticket's volume, and the fixed price is checked first.
			// With a volume of 100, a fixed price of 120 shows the fixed-price warning with 100
			// even if the start price is also too high.
			if(fixPrice > volume){
				ToastUtils.showShort(context, context.getResources().getString(R.string.auctionflow_warning_fixedprice_error,volume));
				break;
				
			} else if(startPrice > volume) {
				ToastUtils.showShort(context, context.getResources().getString(R.string.auctionflow_warning_firstprice_error,volume));
				break;
			}
			
			
			ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			View contentView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ticket_present_dialog_view, null);
			contentView.setLayoutParams(lp);
			TextView titleTv = (TextView)contentView.findViewById(R.id.dialog_title_tv);
			TextView contentTv = (TextView)contentView.findViewById(R.id.dialog_content_tv);

			// The title reads confirm, start price and unit, adds the fixed price after "、" when
			// it is filled, and ends with the confirm text and "？". Integer.valueOf turns "007"
			// into 7 in the text.
			title = getResources().getString(R.string.confirm_ren) + getResources().getString(R.string.auctionflow_first_price_txt)
					+ Integer.valueOf(
							firstPriceInput.getText().toString().trim())
							+ getResources().getString(R.string.flow);

			if (StringUtils.isNotBlank(
					fixedPriceInput.getText().toString())) {
				title = title + "、"
						+ getResources().getString(
								R.string.tv_auctionflow_fixed_price_text)
						+ Integer.valueOf(
								fixedPriceInput.getText().toString().trim())
						+ getResources().getString(R.string.flow);
			}

			title = title + getResources().getString(R.string.btn_ticket_auction_confirm_text) + "？";
			
			titleTv.setText(title);
			// The fee sentence is added only when the suggested-price response reported a positive
			// tax.
			if(tax > 0) {
				contentTv.setText(ticketTitle + flowStr + flowUnitText.getText().toString() +
						getResources().getString(R.string.ticket)+"," 
						+ context.getResources().getString(R.string.auctionflow_poundage_fee,tax) + context.getResources().getString(R.string.auctionflow_poundage_for_fee));
		
			} else {
				contentTv.setText(ticketTitle + flowStr + flowUnitText.getText().toString() + getResources().getString(R.string.ticket));					
			}
			
			// Prices are re-read and passed through Integer.valueOf, so leading zeros are removed
			// before sending: "050" becomes "50". An empty fixed field becomes "".
			price = "";
			String price2 = "";
			if(StringUtils.isNotBlank(firstPriceInput.getText().toString().trim())) {
				price = price + Integer.valueOf(firstPriceInput.getText().toString().trim());
			}
			if(StringUtils.isNotBlank(fixedPriceInput.getText().toString().trim())) {
				price2 = price2 + Integer.valueOf(fixedPriceInput.getText().toString().trim());
			}

			// Final copies for the dialog listener; the task gets the values from the moment the
			// dialog opened, not later edits.
			final String ticketIdTemp = ticketid;
			final String dftPricetemp = price;
			final String fixedPriceTemp = price2;
			
			DialogFactory.showCustomBaseDialog(context, R.style.Auction_Dialog, "", contentView, getResources().getString(R.string.cancel),
        			getResources().getString(R.string.confirm), -1, AppCommonUtils.dp2px(AuctionFlowPublishPriceActivity.this, 180f), Gravity.BOTTOM, true, true,
        			new DialogFactory.DialogActionListener() {
						
						@Override
						public void positiveClicked(View view, Dialog dialog) {
							StatUtils.trackCustomEvent(context,"auctionflow_publishprice_positiveclicked",null);
							// The task is started before the dialog is dismissed; its own loading
							// dialog and the server call do the rest.
							new PublishTask(getAutoCancelController(),ticketIdTemp, dftPricetemp, fixedPriceTemp).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
							dialog.dismiss();
						}
						
						@Override
						public void negativeClicked(View view, Dialog dialog) {
							StatUtils.trackCustomEvent(context,"auctionflow_publishprice_negativeclicked",null);
							dialog.dismiss();
						}
					});
			break;
		// Id of the header's left button registered in initViews.
		case R.id.m_head_left:
        	finish();
            break;
		default:
			break;
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {
		case RESULT_OK:
			// 3910 is the request code PublishTask passes to VoiceCodeBaseActivity on error code
			// -390. On RESULT_OK the publish is sent again straight from the current field values,
			// without showing the confirmation dialog again.
			if(requestCode == 3910){
				if(ticketInfo != null || null != ticketBaseInfo) {
					// 如果首次提交金额为空直接返回
					if(StringUtils.isEmpty(firstPriceInput.getText().toString())) {
						break;
					}
					String ticketid = "";
					// Same id choice as the publish button: ticket id for a plain ticket, ticket
					// number for an auction ticket.
					if(null != ticketInfo && StringUtils.isNotBlank(ticketInfo.getId())) {
						ticketid = ticketInfo.getId();
					} else if( null != ticketBaseInfo  && StringUtils.isNotBlank(ticketBaseInfo.getAuctionId())){
						ticketid = ticketBaseInfo.getTicketNumber();
					} else {
						break;
					}
					String price = "";
					if(StringUtils.isNotBlank(firstPriceInput.getText().toString().trim())) {
						price = price + Integer.valueOf(firstPriceInput.getText().toString().trim());
					}
					String price2 = "";
					if(StringUtils.isNotBlank(fixedPriceInput.getText().toString().trim())) {
						price2 = price2 + Integer.valueOf(fixedPriceInput.getText().toString().trim());
					}
					new PublishTask(getAutoCancelController(), ticketid, price, price2).executeOnExecutor(AppApplication.instance.getWorkerPool(), new Void[0]);
				}
			}
			break;

		default:
			break;
		}
	}
	
	/**
	 * Fetches a suggested start price and fee for a plain ticket, showing a loading dialog while
	 * the request runs.
	 */
	private class SuggestPriceTask extends BaseAsyncTask{
		
		private Dialog progressDialog;
		private Exception error;
		private AutoCancelController taskController;

		
		private String ticketId;
		public SuggestPriceTask(AutoCancelController controller,String ticketId) {
			super(controller);
			// Registering with the controller lets the controller cancel this task together with
			// its other tasks.
			if (controller != null) {
				taskController = controller;
				taskController.addTask(this);
			}
			this.ticketId = ticketId;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
				// Dismissing the loading dialog cancels every task the controller holds, so
				// closing it while the request runs cancels the request.
				progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (taskController != null) {
							taskController.cancelAll();
						}
					}
				});
			}
			progressDialog.show();
		}
		/**
		 * The cast relies on callers passing a Void[] array, as loadSuggestPrice does with new
		 * Void[0].
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return requestSuggestPrice((Void[])params);
		}
		
		
		protected AuctionFlowSuggestPriceBean requestSuggestPrice(Void... params) {
			
			AuctionFlowSuggestPriceBean suggestPrice = null;
			FlowPayApi api = new FlowPayApi();
			// Only these three exception types are caught; they are stored in error for
			// onPostExecute and the result stays null. Any other exception leaves this method
			// uncaught.
			try {
				suggestPrice = api.getAuctionSuggestPrice(ticketId);
			} catch (CancellationException e) {
				e.printStackTrace();
				error = e;
			} catch (FPAPIException e) {
				e.printStackTrace();
				error = e;
			} catch (IOException e) {
				e.printStackTrace();
				error = e;
			}
			return suggestPrice;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			applySuggestPrice((AuctionFlowSuggestPriceBean)result);
		}
		
		/**
		 * The task is removed from the controller before the dialog is dismissed, so the cancelAll
		 * from the dismiss listener does not target this finished task.
		 */
		protected void applySuggestPrice(AuctionFlowSuggestPriceBean result) {
			if (taskController != null) {
				taskController.removeTask(this);
			}
			if ((context != null) && (progressDialog != null)) {
				progressDialog.dismiss();
			}
			// A stored error takes priority over the result; FPAPIException goes through
			// SmsErrorMessages with its code, and other errors show their message as a toast.
			if (error != null) {
				if (error instanceof FPAPIException) {
					SmsErrorMessages.getErrorMessage(context, ((FPAPIException) error).getErrorCode(), error.getMessage());
				} else {
					ToastUtils.showShort(context, error.getMessage());
				}
			} else if (null != result) {
				// Only result code 0 is applied. Setting the start text fires its watcher, and tax
				// is kept for the confirmation dialog; a positive tax hides publishFeeText.
				if(result.result == 0){
					firstPriceInput.setText(String.valueOf(result.getPrice()));
					firstPriceInput.setCursorVisible(false);
					publishButton.setEnabled(true);
					tax = result.getTax();
					if(tax > 0) {
						publishFeeText.setVisibility(View.GONE);
					}
				}
			}
			super.onPostExecute(result);
		}
	}
	
	/**
	 * Sends the ticket id with the start and fixed price strings, an empty fixed string when there
	 * is none, and handles the server's reply.
	 */
	private class PublishTask extends BaseAsyncTask {
		
		private Dialog progressDialog;
		private Exception error;
		private AutoCancelController taskController;
		
		private String ticketId;
		private String price;
		private String fixedPrice;
		public PublishTask(AutoCancelController controller,String ticketId, String price, String fixedPrice) {
			super(controller);
			if (controller != null) {
				taskController = controller;
				taskController.addTask(this);
			}
			this.ticketId = ticketId;
			this.price = price;
			this.fixedPrice = fixedPrice;
		}
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (progressDialog == null) {
				progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
				// As in SuggestPriceTask, dismissing the loading dialog cancels every task
				// registered with the controller.
				progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
					
					@Override
					public void onDismiss(DialogInterface dialog) {
						if (taskController != null) {
							taskController.cancelAll();
						}
					}
				});
			}
			progressDialog.show();
		}
		/**
		 * The cast holds because both places that start this task pass new Void[0].
		 */
		@Override
		protected Object doInBackground(Object... params) {
			return requestPublish((Void[]) params);
		}
		
		
		protected AuctionFlowBaseTicketInfo requestPublish(Void... params) {
			
			AuctionFlowBaseTicketInfo infos = null;
			FlowPayApi api = new FlowPayApi();
			try {
				infos = api.getAuctionTicketInfo(ticketId, price, fixedPrice);
			} catch (CancellationException e) {
				e.printStackTrace();
				error = e;
			} catch (FPAPIException e) {
				e.printStackTrace();
				error = e;
			} catch (IOException e) {
				e.printStackTrace();
				error = e;
			}
			return infos;
		}
		
		@Override
		protected void onPostExecute(Object result) {
			handlePublishResult((AuctionFlowBaseTicketInfo)result);
		}
		
		/**
		 * Removes the task and closes the loading dialog before acting on the outcome, then
		 * handles error, reply and missing reply in that order.
		 */
		protected void handlePublishResult(AuctionFlowBaseTicketInfo result) {
			if (taskController != null) {
				taskController.removeTask(this);
			}
			if(context != null){
				if ((context != null) && (progressDialog != null)) {
					progressDialog.dismiss();
				}
				if (error != null) {
					if(error instanceof FPAPIException) {
						// Code -390 opens the voice-code screen with request code 3910; its OK
						// result comes back to onActivityResult, which resubmits the prices.
						if(((FPAPIException)error).getErrorCode()==-390){
							// The cast needs context, this activity, to be a BaseActivity.
							VoiceCodeBaseActivity.start((BaseActivity)context, 0, error.getMessage(), 3910);
						}else{
							SmsErrorMessages.getErrorMessage(context, ((FPAPIException)error).getErrorCode(), error.getMessage());
						}
					} else {
						ToastUtils.showShort(context, error.getMessage());
					}
				} else if(result != null) {
					// A reply with result 0 opens the status screen with the returned ticket, then
					// finishes this screen. Any other code shows the server's message and keeps
					// the screen open.
					if(result.result == 0) {
						Intent intent = new Intent(context, AuctionFlowStatusActivity.class);
						intent.putExtra("intent_auction_flow_status_flag", "flow_auction_detail");
						intent.putExtra("intent_auction_flow_status_ticketinfo", result);
						if (StringUtils.isNotBlank(backRefresh)) {
							intent.putExtra("auction_back_refresh", backRefresh);
						}
						context.startActivity(intent);
						ToastUtils.showShort(context,
								getResources().getString(R.string.toast_auctionflow_publish_success_text));
						StatUtils.trackCustomEvent(context,"auction_publish_success",null);
						AuctionFlowPublishPriceActivity.this.finish();
					}else{
						ToastUtils.showShort(context, result.msg);
					}
				} else {
					// A null result without a stored error counts as a failed publish; it is
					// tracked and shown with the generic failure toast.
					StatUtils.trackCustomEvent(context,"auction_publish_fail",null);
					ToastUtils.showShort(context,
							getResources().getString(R.string.toast_auctionflow_publish_fail_text));
					
				}
				super.onPostExecute(result);
			}
		}
	}
}
