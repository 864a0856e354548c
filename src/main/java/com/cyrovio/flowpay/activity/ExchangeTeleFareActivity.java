/*
 * Lets a logged-in user exchange in-app "牛" coins for phone credit on a chosen number. onCreate
 * builds the views, then FareInfoTask fetches a PhoneFareRechargeType for the current number. On
 * success that result becomes rechargeInfo and its fare list becomes fareTypes, after which
 * showPhoneNumber and refreshFares pick a default fare and set the confirm button's state. A tap
 * on a grid cell changes the selection through the same selected* fields. Confirming opens a
 * reusable dialog, and its confirm button starts ExchangeTask; a successful exchange lowers the
 * local count and coin balance, reselects a fare and opens the history screen.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import com.cyrovio.flowpay.config.AppConstants;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StrikethroughSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.cn21.android.BaseResponse;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FareType;
import com.cyrovio.flowpay.api.data.PhoneFareRechargeType;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.DefinedGridView;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.HeadView;
import com.cyrovio.flowpay.view.widget.WordLimitedEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ExchangeTeleFareActivity extends SecondLevelActivity {

    /**
     * Holds the activity itself from onCreate on, so the listeners, adapter and inner tasks can
     * show toasts and dialogs through it.
     */
    Context context;
    private HeadView headView;//标题

    private ScrollView scrollView;

    ExceptionView errorView;//异常视图

    CustomEditView phoneInput;

    private DefinedGridView feeGridView;//话费类型列表
    private LinearLayout discountLayout;
    private TextView discountText;
    private TextView exchangePriceText;
    private TextView leftPriceText;
    private Button confirmButton;
    private TextView ruleText;
    private TextView ruleCountText;
    private TextView ruleTipsText;

    /**
     * Starts empty and is replaced with rechargeInfo's list on each successful load. The adapter
     * is handed this same list, so the selected flags set here are what it draws.
     */
    private List<FareType> fareTypes = new ArrayList<FareType>();
    FareTypeAdapter fareAdapter;

    /**
     * Stays null until the first load succeeds. The grid tap, the confirm click, refreshFares and
     * showPhoneNumber all read it, so they may run only after that load.
     */
    PhoneFareRechargeType rechargeInfo;
    Dialog progressDialog = null;
    /**
     * Inflated once in initViews and placed into a new Dialog each time confirm is pressed.
     */
    View confirmDialogView = null;

    FareType selectedFare;
    int selectedPrice;
    int selectedNeedFlow;
    /**
     * Integer-rounded cost after discount; this value, not the list price, is sent as the price in
     * ExchangeTask.
     */
    int selectedDiscountedCost;

    private WordLimitedEditText.SelectionChangedListener phoneSelectListener = new WordLimitedEditText.SelectionChangedListener(){
		@Override
		public void onSelectionChanged(int selStart, int selEnd) {
			// Forces the caret to the end of any selection, so the input never keeps a selected
			// range.
			phoneInput.setSelection(selEnd);
		}
	};

    private TextWatcher phoneTextWatcher = new TextWatcher(){
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            // phoneNumber holds digits only, so any text that differs from it counts as a change.
            // The button is greyed until a later selection or refresh sets another state, and the
            // contact icon switches to its unselected image.
            if (!TextUtils.equals(s, phoneNumber)) {
                setButtonState(4);
                phoneInput.setOtherBtnImg(R.drawable.contact_unselected);
                phoneNumber = stripNonDigits(s.toString());
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    // states passed to setButtonState
    private final int BUTTON_STATE_ENABLED = 0;
    private final int BUTTON_STATE_COIN_SHORT = 1;
    private final int BUTTON_STATE_MONTH_USED = 2;
    private final int BUTTON_STATE_PROCESSING = 3;
    private final int BUTTON_STATE_DISABLED = 4;
    private final int BUTTON_STATE_UNSUPPORTED = 5;

    /**
     * Tapping a fare cell selects it, shows its price (struck through when discounted) and enables
     * confirm only if an exchange is left this month and the balance covers the discounted cost.
     */
    private AdapterView.OnItemClickListener itemClickListener=new AdapterView.OnItemClickListener(){

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// While loading is set (after resetFareSelection), taps only show a "data loading,
			// please wait" toast.
			if (loading) {
				ToastUtils.showShort(context, "数据载入中，请稍后...");
				return;
			}
			selectedFare = (FareType) fareAdapter.getItem(position);
            // Fares above the user's level are refused with a toast, and the previous selection
            // and button state stay as they were.
            if (selectedFare.getLevelLimit() > rechargeInfo.getLevel()) {
                ToastUtils.showShort(context, "用户等级尚未达到"+selectedFare.getLevelLimit()+"级，不能兑换该面值的话费");
                return;
            }
			startSAAniamation(view);
			selectedPrice = selectedFare.getPrice();
			selectedNeedFlow = selectedFare.getNeedFlow();
			// Discount is a percentage with integer division, so needFlow 1000 at discount 85
			// costs 850, and needFlow 999 at 85 costs 84915 / 100 = 849.
			selectedDiscountedCost = selectedNeedFlow * selectedFare.getDiscount() / 100;
            // Clears every flag first so exactly one cell is drawn as selected after the adapter
            // refresh.
            for (FareType fare: fareTypes) {
                fare.setSelected(false);
            }
			selectedFare.setSelected(true);
			fareAdapter.setFares(fareTypes);

            String exchangePriceStr = "兑换价:" + selectedNeedFlow + "牛";
			// A discount of 100 means full price, so the discount area is hidden and the plain
			// price is shown.
			if (selectedFare.getDiscount() == 100) {
				discountLayout.setVisibility(View.GONE);
				exchangePriceText.setText(exchangePriceStr);
			} else {
				discountLayout.setVisibility(View.VISIBLE);
				discountText.setVisibility(View.VISIBLE);
				discountText.setText(selectedDiscountedCost + "牛");
				// The spanned text equals exchangePriceStr, so the strikethrough covers the whole
				// label and the discounted cost appears beside it in discountText.
				SpannableString ss = new SpannableString("兑换价:" + selectedNeedFlow + "牛");
				StrikethroughSpan span = new StrikethroughSpan();
				ss.setSpan(span, 0, exchangePriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				exchangePriceText.setText(ss);
			}

            // No exchanges left wins over coin checks: state 2 is shown even when the balance
            // would cover the cost.
            if (rechargeInfo.getLeftCount() > 0) {
                if (rechargeInfo.getLeftCoin() >= selectedDiscountedCost) {
                    setButtonState(0);
                } else {
                    setButtonState(1);
                }
            } else {
                setButtonState(2);
            }
            // Remembered so a failed ExchangeTask can restore this same choice through
            // refreshFares(selectedIndex).
            selectedIndex = position;
		}

    };

	/**
	 * Grid adapter that shows each fare's price in yuan and draws the cell whose fare is marked
	 * selected with the highlighted background and red text.
	 */
	class FareTypeAdapter extends BaseAdapter {
		private List<FareType> fares = new ArrayList<FareType>();
		private LayoutInflater inflater = null;

		
		public FareTypeAdapter(List<FareType> fares) {
			inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			// Keeps the caller's list by reference, so later changes to the selected flags show
			// after notifyDataSetChanged.
			this.fares = fares;

		}

		public void setFares(List<FareType> fares){
			this.fares = fares;
			fareAdapter.notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			// A null list shows an empty grid instead of failing.
			return fares != null ? fares.size() : 0;
		}

		@Override
		public Object getItem(int position) {
			return fares != null ? fares.get(position) : null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder = null;
			// Standard holder reuse: a recycled cell keeps its TextView in the tag, so
			// findViewById runs only for newly inflated cells.
			if (convertView == null) {
				viewHolder = new ViewHolder();
				convertView = inflater.inflate(R.layout.listview_item_exchange_fareinfos, null);
				viewHolder.priceText = (TextView) convertView.findViewById(R.id.exchange_item_tv);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}
			FareType fareType = fares.get(position);
			viewHolder.priceText.setText(String.valueOf(fareType.getPrice()) + "元");
			
			if (fareType.isSelected()) {
				viewHolder.priceText.setBackgroundResource(R.drawable.exchange_item_select);
				viewHolder.priceText.setTextColor(Color.parseColor("#ED1C24"));						//点击后的文字颜色
			} else {
				viewHolder.priceText.setBackgroundResource(R.drawable.exchange_item_unselect);
				viewHolder.priceText.setTextColor(Color.parseColor("#444444"));
			}
			return convertView;
		}

	}
	
	private class ViewHolder {
		public TextView priceText;
	}

    /**
     * Set by resetFareSelection and cleared by refreshFares; while true, grid taps are ignored.
     */
    boolean loading = false;

	/**
	 * initViews must run before loadFareInfo, because the task's callbacks write into the views it
	 * looks up.
	 */
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_exchange_telefare);
		context = this;

		initViews();
		
		// phoneNumber starts as the account user name, so the first load is for the user's own
		// number.
		loadFareInfo(phoneNumber);
	}

    /**
     * Opens this screen only with a logged-in account whose token checks as valid; otherwise it
     * opens LoginActivity instead. The field initializer for phoneNumber reads
     * AppApplication.account.
     */
    public static void launch(Context context) {
        if (AppApplication.account != null && AppApplication.account.isFlowPayTokenVaid()) {
            Intent intent = new Intent(context, ExchangeTeleFareActivity.class);
            context.startActivity(intent);
        } else {
            context.startActivity(new Intent(context, LoginActivity.class));
        }
    }

    final void loadFareInfo(String phone) {
        // The task registers with the activity's auto-cancel controller in its constructor and
        // removes itself in onPostExecute.
        FareInfoTask task = new FareInfoTask(getAutoCancelController(), phone);
        // Runs on the application's worker pool rather than the default AsyncTask executor.
        task.executeOnExecutor(AppApplication.instance.getWorkerPool());
    }

	/**
	 * Looks up all views, wires the shared click listener to the header buttons, error view,
	 * confirm button, rule text and dialog buttons, and attaches the adapter to the grid.
	 */
	private void initViews() {
		headView = new HeadView(this);
		headView.h_title.setText("兑换话费");
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setImageResource(R.drawable.exchange_flow_history);
        headView.h_right.setOnClickListener(clickListener);
        headView.h_left.setOnClickListener(clickListener);

        scrollView = (ScrollView) findViewById(R.id.exchange_telefare);

		errorView = (ExceptionView) findViewById(R.id.error_view);
		errorView.setOnClickListener(clickListener);

        phoneInput = (CustomEditView) findViewById(R.id.exchange_telefare_ev);

        phoneInput.setSingleLine(true);
        phoneInput.setNumberInput();
        phoneInput.setDeleteBtnVisibility(false);
        phoneInput.setDownBtnVisibility(false);
        phoneInput.setOtherBtnVisibility(true);
        phoneInput.setOtherBtnImg(R.drawable.contact_selected);
        phoneInput.setCustomEditViewLister(new ContactPickListener());
        // The number field and contact button start disabled; showPhoneNumber enables them only
        // when the user's level allows exchanging for another number.
        phoneInput.setEditTextEnable(false);
        phoneInput.setOtherEnable(false);
        phoneInput.setFocusable(false);
        phoneInput.addTextChangedListener(phoneTextWatcher);
        phoneInput.setOnSelectionChangedListener(phoneSelectListener);

		feeGridView = (DefinedGridView) findViewById(R.id.exchange_telefare_gv);
        discountLayout = (LinearLayout) findViewById(R.id.exchange_telefare_zkj_area);
        discountText = (TextView) findViewById(R.id.exchange_telefare_zkj_num);
		exchangePriceText = (TextView) findViewById(R.id.exchange_telefare_dhj);
        leftPriceText = (TextView) findViewById(R.id.exchange_telefare_nbye);

        confirmButton = (Button) findViewById(R.id.exchange_telefare_confirm);
        // Confirm stays disabled until refreshFares or a grid tap picks a state.
        confirmButton.setEnabled(false);
        confirmButton.setOnClickListener(clickListener);

		
		fareAdapter = new FareTypeAdapter(fareTypes);
		feeGridView.setAdapter(fareAdapter);
		feeGridView.setOnItemClickListener(itemClickListener);

        // Inflated with a null parent so it can be added to a Dialog later; dismissListener
        // detaches it again.
        confirmDialogView = getLayoutInflater().inflate(R.layout.dialog_exchangetelefare_confirm, null);
        confirmDialogView.findViewById(R.id.confirm_btn).setOnClickListener(clickListener);
        confirmDialogView.findViewById(R.id.cancel_btn).setOnClickListener(clickListener);

        ruleText = (TextView) findViewById(R.id.exchange_telefare_rule);
        ruleText.setText(Html.fromHtml(getString(R.string.level_rule_tv)));
        ruleText.setOnClickListener(clickListener);

        ruleCountText = (TextView) findViewById(R.id.exchange_telefare_rule_num);
        ruleTipsText = (TextView) findViewById(R.id.exchange_telefare_rule_tips1);

	}

    private void showContent() {
        scrollView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Replaces the whole content with a tap-to-reload view, and clickListener reloads when
     * errorView is tapped.
     */
    private void showLoadError() {
        scrollView.setVisibility(View.GONE);
        errorView.setContentVisiable(View.VISIBLE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setEnabled(true);
        errorView.setExceptionIconImageSrc(R.drawable.click_to_refresh);
        errorView.setExceptionTextColor(context.getResources().getColor(R.color.login_text_gray));
        errorView.setExceptionText("轻点屏幕 重新加载");
    }

    /**
     * Only the extra button does something: it opens contact selection. The text and delete
     * callbacks are left empty.
     */
    private class ContactPickListener implements CustomEditView.CustomEditViewListener {
        @Override
        public void onTextChanged(Editable s, boolean isEmergency) {

        }

        @Override
        public void onDeleteClick() {

        }

        @Override
        public void onOtherButtonClick() {
            TicketPresentActivity.selectContact(ExchangeTeleFareActivity.this, 3);
        }
    }

    /**
     * Returns the index of the last fare whose discounted cost fits the coin balance and whose
     * level limit is 0 (no limit) or at most the user's level, or 0 if none fits. With costs 100,
     * 300, 500, coin 350 and no limits, index 1 is chosen.
     */
    private int findAffordableFare(List<FareType> fares, int coin, int level) {
        int newIndex = 0;
        if (fares != null) {
            for (int i = 0; i < fares.size(); i++) {
                FareType fare = fares.get(i);
                int discountedCost = fare.getNeedFlow() * fare.getDiscount() / 100;
                // A later match overwrites an earlier one, so among affordable fares the one
                // furthest down the list wins.
                if (discountedCost <= coin && discountedCost >= 0
                        && (fare.getLevelLimit() == 0 || fare.getLevelLimit() <= level)) {
                    newIndex = i;
                }
            }
        }
        return newIndex;
    }

    /**
     * Shows the coin balance through a formatted string resource, and a red, enlarged tip with
     * either the remaining monthly exchanges or an "already used up" notice.
     */
    private void updateLeftInfo() {
        leftPriceText.setText(Html.fromHtml(getString(R.string.exchange_telefare_leftprice, rechargeInfo.getLeftCoin())));
        if (rechargeInfo.getLeftCount() > 0) {
            ruleTipsText.setText(Html.fromHtml("温馨提示：您的帐号本月还可兑换话费<font color='#ff0000'><big><big>" + rechargeInfo.getLeftCount() + "</big></big></font>次"));
        } else {
            ruleTipsText.setText(Html.fromHtml("温馨提示：您的帐号本月的兑换次数<font color='#ff0000'><big><big>已用完</big></big></font>"));
        }
    }

    /**
     * Used when a reload fails but earlier data exists: the old fares stay on screen, none is
     * selected, confirm is greyed, and loading blocks grid taps until refreshFares runs again.
     */
    final void resetFareSelection() {
        loading = true;
        if (fareTypes == null) {
            fareTypes = new ArrayList<FareType>();
        }
        for (FareType fare: fareTypes) {
            fare.setSelected(false);
        }
        fareAdapter.setFares(fareTypes);
        setButtonState(4);

    }

    /**
     * -1 means nothing chosen yet; refreshFares then picks a default with findAffordableFare.
     */
    private int selectedIndex = -1;
    /**
     * Read during construction, so AppApplication.account must already be set when the activity is
     * created.
     */
    String phoneNumber = AppApplication.account.userName;
    /**
     * Rebuilds the selection from rechargeInfo and fareTypes. A selectedIndex of -1 lets
     * findAffordableFare choose; any other value must be a valid index into fareTypes. It also
     * clears loading and refreshes the balance text.
     */
    private void refreshFares(int selectedIndex) {
        loading = false;
        updateLeftInfo();

        if (fareTypes == null) {
            fareTypes = new ArrayList<FareType>();
        }
        // An empty fare list means no fare is offered for this number: state 5 if exchanges
        // remain, otherwise state 2, and the price label is left without an amount.
        if (fareTypes != null && fareTypes.size() == 0) {
            setButtonState(4);
            discountLayout.setVisibility(View.VISIBLE);
            discountText.setVisibility(View.GONE);
            exchangePriceText.setText("兑换价:");
            fareAdapter.setFares(fareTypes);
            if (rechargeInfo.getLeftCount() > 0) {
                setButtonState(5);
            } else {
                setButtonState(2);
            }
        } else {
            // Example: after a success, onRechargeSuccess passes -1, so with the lowered balance a
            // cheaper affordable fare may become the default.
            if (selectedIndex == -1) {
                selectedIndex = findAffordableFare(fareTypes, rechargeInfo.getLeftCoin(), rechargeInfo.getLevel());
            }
            // The parameter shadows the field, so the chosen index is copied back to keep the
            // field in step.
            this.selectedIndex = selectedIndex;
            selectedFare = fareTypes.get(selectedIndex);
            selectedPrice = selectedFare.getPrice();
            selectedNeedFlow = selectedFare.getNeedFlow();
            selectedDiscountedCost = selectedFare.getNeedFlow() * selectedFare.getDiscount() / 100;
            for (FareType fare: fareTypes) {
                fare.setSelected(false);
            }
            selectedFare.setSelected(true);
            fareAdapter.setFares(fareTypes);

            String exchangePriceStr = "兑换价:" + selectedNeedFlow + "牛";
            // Same display and button rules as a grid tap, so both ways of selecting look
            // identical.
            if (selectedFare.getDiscount() == 100) {
                discountLayout.setVisibility(View.GONE);
                exchangePriceText.setText(exchangePriceStr);
            }
            else {
                discountLayout.setVisibility(View.VISIBLE);
                discountText.setVisibility(View.VISIBLE);
                discountText.setText(selectedDiscountedCost + "牛");
                SpannableString ss = new SpannableString("兑换价:" + selectedNeedFlow + "牛");
                StrikethroughSpan span = new StrikethroughSpan();
                ss.setSpan(span, 0, exchangePriceStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                exchangePriceText.setText(ss);
            }

            if (rechargeInfo.getLeftCount() > 0) {
                if (rechargeInfo.getLeftCoin() >= selectedDiscountedCost) {
                    setButtonState(0);
                } else {
                    setButtonState(1);
                }
            } else {
                setButtonState(2);
            }
        }
    }

    /**
     * Maps 0 through 5 to enabled "exchange now", short of coins, used up this month, processing,
     * plain grey and number unsupported. Any other value, or a call before initViews, changes
     * nothing.
     */
    public void setButtonState(int state) {
        if (confirmButton != null) {
            if (state == 0) {
                confirmButton.setBackgroundResource(R.drawable.btn_red_selector);
                confirmButton.setTextColor(Color.parseColor("#ffffff"));
                confirmButton.setEnabled(true);
                confirmButton.setText("立即兑换");
            } else if (state == 1) {
                confirmButton.setBackgroundResource(R.drawable.exchange_telefare_confirm_grey);
                confirmButton.setTextColor(Color.parseColor("#bcbcbc"));
                confirmButton.setEnabled(false);
                confirmButton.setText("牛币不足");
            } else if (state == 2) {
                confirmButton.setBackgroundResource(R.drawable.exchange_telefare_confirm_grey);
                confirmButton.setTextColor(Color.parseColor("#bcbcbc"));
                confirmButton.setEnabled(false);
                confirmButton.setText("本月已兑");
            } else if (state == 3) {
                confirmButton.setBackgroundResource(R.drawable.exchange_telefare_confirm_grey);
                confirmButton.setTextColor(Color.parseColor("#bcbcbc"));
                confirmButton.setEnabled(false);
                confirmButton.setText("正在受理");
            } else if (state == 4) {
                confirmButton.setBackgroundResource(R.drawable.exchange_telefare_confirm_grey);
                confirmButton.setTextColor(Color.parseColor("#bcbcbc"));
                confirmButton.setEnabled(false);
            } else if (state == 5) {
                confirmButton.setBackgroundResource(R.drawable.exchange_telefare_confirm_grey);
                confirmButton.setTextColor(Color.parseColor("#bcbcbc"));
                confirmButton.setEnabled(false);
                confirmButton.setText("该号码暂不支持兑换");
            }
        }
    }
	

	/**
	 * Press feedback shrinks a cell from 1.0 to 0.9 scale; startSBAniamation plays the reverse.
	 */
	float scaleFrom = 1.0f;
	float scaleTo = 0.9f;
	
	/**
	 * Scales to 90% over 500 ms with a strong overshoot while fading to half opacity over 300 ms;
	 * fillAfter keeps the cell shrunk and dimmed after it ends.
	 */
	public void startSAAniamation(View view){
		AnimationSet set = new AnimationSet(false); 
		set.setFillAfter(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1,  0.5f);
		alphaAnimation.setDuration(300);
		alphaAnimation.setInterpolator(new LinearInterpolator());
		// RELATIVE_TO_PARENT with 0.5 puts the pivot at half the parent's width and height.
		ScaleAnimation scale = new ScaleAnimation(scaleFrom,scaleTo,scaleFrom,scaleTo,Animation.RELATIVE_TO_PARENT,0.5f,Animation.RELATIVE_TO_PARENT,0.5f); 
	    scale.setDuration(500);
	    scale.setInterpolator(new OvershootInterpolator(3.0F));
	    set.addAnimation(scale);   
	    set.addAnimation(alphaAnimation);   
	    
	    // Clearing first restarts the effect cleanly when the same cell is tapped again
	    // mid-animation.
	    view.clearAnimation();
	    view.startAnimation(set);
	}
	
	/**
	 * Grows a view back from 0.9 to 1.0 scale over 500 ms and keeps the end state.
	 */
	public void startSBAniamation(View view){
		AnimationSet set = new AnimationSet(false); 
		ScaleAnimation scale = new ScaleAnimation(scaleTo,scaleFrom,scaleTo,scaleFrom,Animation.RELATIVE_TO_PARENT,0.5f,Animation.RELATIVE_TO_PARENT,0.5f); 
	    set.setDuration(500);
	    set.addAnimation(scale);  
	    set.setFillAfter(true);
	    
	    view.clearAnimation();
	    view.startAnimation(set);
	}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 9 with a non-empty "number" extra fills the field, and the caret is
        // placed after the last character.
        if (resultCode == RESULT_OK  &&  requestCode == 9 && data != null) {
            String number = data.getStringExtra("number");
            if (!TextUtils.isEmpty(number)) {
                phoneInput.setEditViewContent(number);
                phoneInput.setSelection(number.length());
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private String buildPriceLabel(int province, int carrier) {
        // codes from 15 on sit one place lower in the name table
        int provinceIndex = province >= 15 ? province - 1 : province;
        return AppConstants.menuTitles[provinceIndex] + AppConstants.tabTitles[carrier];
    }

    /**
     * Removes every non-digit, for example "12-34 5" becomes "12345"; with no digits the result is
     * empty.
     */
    final String stripNonDigits(String str) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    // position just after the last digit, or 0 when there is none
    final int lastDigitIndex(String cs) {
        // Scans from the end one character at a time: for "ab12cd" (length 6) it tests d, c, then
        // 2 at i = 2 and returns 6 - 2 = 4.
        Pattern p = Pattern.compile("[0-9]");
        Matcher m = p.matcher(cs);
        for(int i=0; i < cs.length(); ++i){
            // Takes the single character at position length - 1 - i, moving one step left each
            // loop.
            String s0 = cs.substring(cs.length()-1-i, cs.length()-i);
            if(m.reset(s0).matches()){
                return cs.length() - i;
            }
        }
        return 0;
    }

    /**
     * Fills the field with the number plus province and carrier names from rechargeInfo through an
     * HTML string resource, then puts the caret right after the number's last digit.
     */
    public void showPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
        this.phoneInput.setEditViewContent(Html.fromHtml(getResources().getString(R.string.dhf_phone, phoneNumber,
                buildPriceLabel(rechargeInfo.getLocation(), rechargeInfo.getProvider()))));
        // The label text follows the number, so the caret goes after the last digit rather than at
        // the end of the field.
        this.phoneInput.setSelection(lastDigitIndex(this.phoneInput.getEditViewContent()));
        ruleCountText.setText("等级达到"+rechargeInfo.getFriendChargeLimitLevel()+"级可为他人兑换");
        // Users below the friend-exchange level keep the field and contact button disabled,
        // limiting them to the number already shown.
        if (rechargeInfo.getLevel() < rechargeInfo.getFriendChargeLimitLevel()) {
            phoneInput.setEditTextEnable(false);
            phoneInput.setOtherEnable(false);
            phoneInput.setOtherBtnImg(R.drawable.contact_selected);
        } else {
            phoneInput.setEditTextEnable(true);
            phoneInput.setOtherEnable(true);
            phoneInput.setOtherBtnImg(R.drawable.contact_unselected);
        }
    }

    /**
     * Updates the cached data locally instead of reloading: one exchange is taken off the count
     * (never below 0) and the spent cost off the coin balance.
     */
    public void onRechargeSuccess(String consumeDiscountedCost) {
        setButtonState(2);
        if (rechargeInfo != null) {
            int count = rechargeInfo.getLeftCount();
            int coin = rechargeInfo.getLeftCoin();
            rechargeInfo.setLeftCount(count > 0 ? count - 1 : 0);
            int newLeftCoin = coin;
            if (consumeDiscountedCost != null) {
                // consumeDiscountedCost must be a decimal integer string; ExchangeTask passes
                // String.valueOf(selectedDiscountedCost), so it is one.
                newLeftCoin = coin - Integer.valueOf(consumeDiscountedCost);
            }
            rechargeInfo.setLeftCoin(newLeftCoin);
            // The fare is reselected for the new balance. With 1000 coins and a cost of 850, the
            // balance becomes 150 and fares above 150 become unaffordable.
            refreshFares(-1);
        }
    }

    /**
     * One listener serves the header buttons, error view, confirm button and the two dialog
     * buttons, told apart by identity or by view id.
     */
    View.OnClickListener clickListener=new View.OnClickListener(){
		@Override
		public void onClick(View v) {
			if (v == headView.h_left) {
				finish();
			} else if (v == headView.h_right) {
				ExchangeHistoryActivity.launch(context, 1);
			} else if (v == errorView) {
				loadFareInfo(phoneNumber);
			} else if (v == confirmButton) {
				// The level is checked again before the dialog opens, because the default fare
				// chosen by refreshFares is not checked against the level limit.
				if (selectedFare.getLevelLimit() > rechargeInfo.getLevel()) {
		            ToastUtils.showShort(context, "用户等级尚未达到"+selectedFare.getLevelLimit()+"级，不能兑换该面值的话费");
		            return;
		        }
				// A new Dialog each time reuses confirmDialogView; dismissListener detaches it so
				// the next setContentView can attach it again.
				progressDialog = new Dialog(context);
				progressDialog.setContentView(confirmDialogView);
				progressDialog.setOnDismissListener(dismissListener);
				progressDialog.show();
			} else if (v.getId() == R.id.confirm_btn) {
				progressDialog.dismiss();
				// Sends the current number, the discounted cost as price and the fare id; these
				// are read when the task is built, so later taps do not change this request.
				ExchangeTask exchangeTask = new ExchangeTask(getAutoCancelController(), phoneNumber, String.valueOf(selectedDiscountedCost), String.valueOf(selectedFare.getFareId()));
				exchangeTask.executeOnExecutor(AppApplication.instance.getWorkerPool());
			} else if (v.getId() == R.id.cancel_btn) {
				progressDialog.dismiss();
			}
		}
	};

    /**
     * Android will not add a view that already has a parent to another container, so the shared
     * confirm view is removed from its old dialog here.
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {
        @Override
        public void onDismiss(DialogInterface dialog) {
            // the confirm view is reused, so free it for the next dialog
            ViewGroup parent = (ViewGroup) confirmDialogView.getParent();
            if (parent != null) {
                parent.removeView(confirmDialogView);
            }
        }
    };

    /**
     * Fetches recharge options for one number in the background, shows a loading dialog meanwhile,
     * and on the UI thread either applies the result or falls back to the error view or
     * resetFareSelection.
     */
    public class FareInfoTask extends BaseAsyncTask<Void, Void, PhoneFareRechargeType> {
        private Dialog progressDialog;
        private String phoneNumber;
        
        com.cn21.android.util.AutoCancelController taskListener;
        private Exception exception;

        /**
         * Registering with the controller lets the activity cancel this task automatically;
         * onPostExecute removes it again.
         */
        public FareInfoTask(com.cn21.android.util.AutoCancelController taskListener, String p) {
            super(taskListener);
            if (taskListener != null) {
                this.taskListener = taskListener;
                this.taskListener.addTask(this);
            }
            this.phoneNumber = p;
        }

        @Override
        protected void onPreExecute() {
            // Dismissing the loading dialog, for example by pressing back, cancels the task
            // through BaseAsyncTask's cancel().
            if (progressDialog == null) {
                progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cancel();
                    }
                });
            }
            progressDialog.show();
            super.onPreExecute();
        }

        @Override
        protected PhoneFareRechargeType doInBackground(Void... p) {
            // Only cancellation, API and I/O exceptions are caught; each is stored so
            // onPostExecute can report it on the UI thread.
            FlowPayApi api = new FlowPayApi();
            PhoneFareRechargeType info = null;
            try {
                info = api.getPhoneFareRechargeType(phoneNumber);
            } catch (CancellationException e) {
                e.printStackTrace();
                exception = e;
            } catch (FPAPIException e) {
                e.printStackTrace();
                exception = e;
            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
            }
            return info;
        }

        @Override
        protected void onPostExecute(PhoneFareRechargeType result) {
            if (taskListener != null) {
                taskListener.removeTask(this);
            }
            if (context != null && progressDialog != null) {
                progressDialog.dismiss();
            }
            // API errors are shown through SmsErrorMessages using their error code; other
            // exceptions are shown as a toast with their message.
            if (exception != null) {
                if (exception instanceof FPAPIException) {
                    SmsErrorMessages.getErrorMessage(context, ((FPAPIException) exception).getErrorCode(), exception.getMessage());
                } else {
                    ToastUtils.showShort(context, exception.getMessage());
                }
                // With no earlier good data there is nothing to show, so the reload view appears;
                // otherwise the old content stays with nothing selected.
                if (rechargeInfo == null || rechargeInfo.result != 0) {
                    showLoadError();
                } else {
                    resetFareSelection();
                }
            } else {
                // Only result code 0 is accepted; any other code or a null result counts as a
                // failure and is handled the same way.
                if (result != null && result.result == 0) {
                    rechargeInfo = result;
                    // rechargeInfo must be set before showPhoneNumber and refreshFares, since both
                    // read it.
                    fareTypes = rechargeInfo.getFareTypeList();
                    showPhoneNumber(phoneNumber);
                    refreshFares(-1);
                    showContent();
                } else {
                    ToastUtils.showShort(context, "数据加载失败");
                    if (rechargeInfo == null || rechargeInfo.result != 0) {
                        showLoadError();
                    } else {
                        resetFareSelection();
                    }
                }
            }
            super.onPostExecute(result);

        }

    }

    /**
     * Sends one exchange request in the background and shows "processing" on the button while it
     * runs. On success it updates the cached balance and opens the history screen; on failure it
     * restores the selection it started from.
     */
    public class ExchangeTask extends BaseAsyncTask<Void, Void, BaseResponse> {
        private Dialog progressDialog;
        private String phoneNumber;
        private String price;
        private String fareId;
        
        com.cn21.android.util.AutoCancelController taskListener;
        private Exception exception;

        public ExchangeTask(com.cn21.android.util.AutoCancelController taskListener, String phone, String price, String fareId) {
            super(taskListener);
            if (taskListener != null) {
                this.taskListener = taskListener;
                this.taskListener.addTask(this);
            }
            this.phoneNumber = phone;
            this.price = price;
            this.fareId = fareId;
        }

        @Override
        protected void onPreExecute() {
            if (progressDialog == null) {
                progressDialog = DialogFactory.showLoadingDialog(context, null, true, false);
                progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        cancel();
                    }
                });
            }
            progressDialog.show();
            // The confirm button shows "processing" for the whole request; onPostExecute always
            // replaces this state through refreshFares or onRechargeSuccess.
            setButtonState(3);
            super.onPreExecute();
        }

        @Override
        protected BaseResponse doInBackground(Void... p) {
            FlowPayApi api = new FlowPayApi();
            BaseResponse info = null;
            try {
                info = api.getPhoneFareRechargeInfo(phoneNumber, price, fareId);
            } catch (CancellationException e) {
                e.printStackTrace();
                exception = e;
            } catch (FPAPIException e) {
                e.printStackTrace();
                exception = e;
            } catch (IOException e) {
                e.printStackTrace();
                exception = e;
            }
            return info;
        }

        @Override
        protected void onPostExecute(BaseResponse result) {
            if (taskListener != null) {
                taskListener.removeTask(this);
            }
            if (context != null && progressDialog != null) {
                progressDialog.dismiss();
            }
            if (exception != null) {
                if (exception instanceof FPAPIException) {
                    SmsErrorMessages.getErrorMessage(context, ((FPAPIException) exception).getErrorCode(), exception.getMessage());
                } else {
                    ToastUtils.showShort(context, exception.getMessage());
                }
                // Restores the user's chosen fare and recomputes the button from unchanged data,
                // since nothing was spent.
                refreshFares(selectedIndex);
            } else {
                if (result != null && result.result == 0) {
                    // price is the discounted cost sent to the server, so the same amount is taken
                    // off the local balance.
                    onRechargeSuccess(price);
                    ExchangeHistoryActivity.launch(context, 1);
                } else {
                    ToastUtils.showShort(context, "兑换失败");
                    refreshFares(selectedIndex);
                }

            }
            super.onPostExecute(result);

        }

    }
}
