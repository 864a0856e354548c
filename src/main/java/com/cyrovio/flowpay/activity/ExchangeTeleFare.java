package com.cyrovio.flowpay.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.FareType;
import com.cyrovio.flowpay.api.data.PhoneFareRechargeType;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.StatUtils;
import com.cyrovio.flowpay.utils.StringUtils;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.DefinedGridView;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;

public class ExchangeTeleFare extends SecondLevelActivity {
    private final int stateHide = 0;
    private final int stateShow = 1;
    private Context context;
    @BindView(R.id.content_area)
    RelativeLayout mContentArea;
    @BindView(R.id.exchange_telefare)
    ScrollView mExchangeTelefare;
    @BindView(R.id.exchange_telefare_ev)
    TextView mExchangeTelefareNumble;
    @BindView(R.id.exchange_telefare_gv)
    DefinedGridView mExchangeTelefareGv;
    @BindView(R.id.exchange_telefare_confirm)
    Button mExchangeTelefareConfirm;
    @BindView(R.id.exchange_left_coin)
    TextView mExchangeLeftCoin;
    @BindView(R.id.exchange_times)
    TextView mExchangeTelefareTimes;
    @BindView(R.id.coin_not_enough_text)
    TextView mCoinNotEnough;
    private HeadView headView;
    private FareAdapter fareAdapter;
    private FareType selectedFare;
    private String provider;//运营商

    private int leftCoin;//剩余牛币

    private PhoneFareRechargeType rechargeType;
    private List<FareType> fareTypes = new ArrayList<FareType>();
    private String userName = AppApplication.account.userName;
    // 默认 false，表示不能兑换话费
    private boolean canExchange = false;

    public static void launch(Context context) {
        Intent intent = new Intent(context, ExchangeTeleFare.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_telefare_main);
        context = this;
        ButterKnife.bind(this);
        initViews();
    }

    private void loadRechargeTypes(String userName) {
        FareRechargeTask fareRechargeTask = new FareRechargeTask(getAutoCancelController(), userName);
        fareRechargeTask.executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!TextUtils.isEmpty(userName)) {
            setLoadingState(stateShow);
            loadRechargeTypes(userName);
        }
    }

    private void initViews() {
        headView = new HeadView(this);
        headView.h_title.setText(R.string.exchange_telefare);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.VISIBLE);
        headView.h_right.setImageResource(R.drawable.header_wallet_selector);

        headView.h_right.setOnClickListener(clickListener);
        headView.h_left.setOnClickListener(clickListener);
        mExchangeTelefareConfirm.setOnClickListener(clickListener);
        fareAdapter = new FareAdapter(fareTypes);
        mExchangeTelefareGv.setAdapter(fareAdapter);
        mExchangeTelefareGv.setOnItemClickListener(itemClickListener);
        mExchangeTelefareNumble.setText(StringUtils.formatPhone(userName));
        mLoadingViewHelperController = new LoadingViewHelper(mContentArea);
    }

    private View.OnClickListener reloadListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            setLoadingState(stateShow);
            loadRechargeTypes(userName);
        }
    };

    // mLoadingViewHelperController 初始化一次后，这个函数才会生效
    public void setLoadingState(int state) {
        switch (state) {
        case stateHide:
            mLoadingViewHelperController.hideLoading();
            break;
        case stateShow:
            mLoadingViewHelperController.showLoading();
            break;
        case 2:
            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task,
                    getString(R.string.no_data), R.color.login_text_gray, null);
            break;
        case 3: {
            mLoadingViewHelperController.showMessage(R.drawable.no_app_data_task,
                    getString(R.string.reload), R.color.login_text_gray, reloadListener);
            break;
        }
        default:
            break;
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.exchange_telefare_confirm:
                if (mExchangeTelefareConfirm.getTag() == null
                        || 1 != ((Integer) mExchangeTelefareConfirm.getTag())) {
                    // 兑换话费
                    Intent intent = new Intent(context, ExchangeTeleFareConfirm.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("fareType", selectedFare);
                    intent.putExtra("provider", provider);
                    intent.putExtra("leftcoin", leftCoin);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else if (1 == ((Integer) mExchangeTelefareConfirm.getTag())) {
                    AppCommonUtils.openMainTabMessage(context);
                }
                break;
            case R.id.m_head_left:
                finish();
                break;
            case R.id.m_head_right:
                StatUtils.trackCustomEvent(context, "walletmain_exchange_all_history", null);
                if (AppCommonUtils.checkLogin(context, onResumeListener)) {
                    //已经登录才执行
                    ExchangeAllHistoryActivity.launch(context, 1);
                }
                break;
            default:
                break;
            }
        }
    };

    private class FareViewHolder {
        public LinearLayout rootLayout;
        public TextView priceText;
        public TextView coinText;
    }

    private class FareAdapter extends BaseAdapter {
        private List<FareType> fares = new ArrayList<FareType>();
        private LayoutInflater inflater = null;

        public FareAdapter(List<FareType> fares) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.fares = fares;
        }

        @Override
        public int getCount() {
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
            FareViewHolder viewHolder;
            if (convertView == null) {
                viewHolder = new FareViewHolder();
                convertView = inflater.inflate(R.layout.exchange_telefare_item, null);
                viewHolder.rootLayout = (LinearLayout) convertView
                        .findViewById(R.id.exchange_telefare);
                viewHolder.priceText = (TextView) convertView
                        .findViewById(R.id.exchange_telefare_price);
                viewHolder.coinText = (TextView) convertView.findViewById(R.id.exchange_need_coin);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (FareViewHolder) convertView.getTag();
            }
            FareType type = fares.get(position);
            int coinPrice = getCoinPrice(type);

            viewHolder.priceText.setText(String.valueOf(type.getPrice()) + "元");
            viewHolder.coinText.setText(String.valueOf(coinPrice) + "牛");

            if (type.isSelected()) {
                viewHolder.rootLayout.setBackgroundResource(R.drawable.app_small_icon);
                AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
                animation.setDuration(500);
                viewHolder.rootLayout.startAnimation(animation);
                viewHolder.priceText.setTextColor(ContextCompat.getColor(context,
                        R.color.white));
                viewHolder.coinText.setTextColor(ContextCompat.getColor(context,
                        R.color.white));
            } else {
                viewHolder.rootLayout.setBackgroundResource(R.drawable.app_small_white);
                viewHolder.priceText.setTextColor(ContextCompat.getColor(context,
                        R.color.guess_task_color));
                viewHolder.coinText.setTextColor(ContextCompat.getColor(context,
                        R.color.guess_task_color));
            }
            return convertView;
        }

        public void setFares(List<FareType> fares) {
            this.fares = fares;
            fareAdapter.notifyDataSetChanged();
        }
    }

    public class FareRechargeTask extends BaseAsyncTask {
        private String userName;
        private AutoCancelController controller;
        private Exception lastError;

        public FareRechargeTask(AutoCancelController controller, String userName) {
            super(controller);
            if (controller != null) {
                this.controller = controller;
                this.controller.addTask(this);
            }
            this.userName = userName;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            return fetchRechargeType((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            handleResult((PhoneFareRechargeType) result);
        }

        protected PhoneFareRechargeType fetchRechargeType(Void... params) {
            FlowPayApi flowPayApi = new FlowPayApi();
            PhoneFareRechargeType rechargeType = null;
            try {
                rechargeType = flowPayApi.getPhoneFareRechargeType(userName);
            } catch (CancellationException e) {
                lastError = e;
                e.printStackTrace();
            } catch (FPAPIException e) {
                lastError = e;
                e.printStackTrace();
            } catch (IOException e) {
                lastError = e;
                e.printStackTrace();
            }
            return rechargeType;
        }

        protected void handleResult(PhoneFareRechargeType rechargeType) {
            if (controller != null) {
                controller.removeTask(this);
            }
            if (lastError != null) {
                if (lastError instanceof FPAPIException) {
                    SmsErrorMessages.getErrorMessage(context,
                            ((FPAPIException) lastError).getErrorCode(), lastError.getMessage());
                } else {
                    ToastUtils.showShort(context, lastError.getMessage());
                }
                setLoadingState(3);
            } else if (rechargeType != null) {

                if (rechargeType.result == 0) {
                    ExchangeTeleFare.this.rechargeType = rechargeType;
                    fareTypes = rechargeType.getFareTypeList();
                    if (fareTypes != null && fareTypes.size() > 0) {
                        fareAdapter.setFares(fareTypes);
                        int defaultSelectedIndex = findFareIndex(fareTypes,
                                rechargeType.getLeftCoin());
                        showRechargeInfo(defaultSelectedIndex);
                        setLoadingState(stateHide);
                    } else {
                        setLoadingState(2);
                    }
                } else {
                    setLoadingState(3);
                }
            }
            super.onPostExecute(rechargeType);
        }
    }

    private void showRechargeInfo(int defaultSelectedIndex) {
        // 兑换提示
        if (rechargeType != null && fareTypes != null) {
            int left = rechargeType.getLeftCount();
            if (left > 0) {
                mExchangeTelefareTimes.setText("每月首次兑换8折优惠，第2次起恢复原价\n本月剩余兑换次数：" + left);
                canExchange = true ;
            } else {
                mExchangeTelefareTimes.setText(context.getResources().getString(
                        R.string.exchange_fare_check));
                canExchange = false ;
            }

            leftCoin = rechargeType.getLeftCoin();
            mExchangeLeftCoin.setText("牛币余额" + leftCoin + "牛");
            String location = rechargeType.getLocation() == 1 ? "国外" : "";
            int p = rechargeType.getProvider();
            provider = AppCommonUtils.getProviderName(location, p);
            selectFare(defaultSelectedIndex);
        }
    }

    private int findFareIndex(List<FareType> fares, int coin) {
        int defaultSelected = 0;
        if (fares != null) {
            for (int i = 0; i < fares.size(); i++) {
                int needFlow = fares.get(i).getNeedFlow();
                if (needFlow <= coin) {
                    defaultSelected = i;
                }
            }
        }
        return defaultSelected;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (fareAdapter != null) {
                selectFare(position);
            }
        }
    };

    private void selectFare(int index) {
        if (fareTypes != null && fareTypes.size() > 0) {
            for (FareType type : fareTypes) {
                type.setSelected(false);
            }
            selectedFare = fareTypes.get(index);
            if (selectedFare != null) {
                selectedFare.setSelected(true);
            }
            fareAdapter.notifyDataSetChanged();
            int coinPrice = getCoinPrice(fareTypes.get(index));
            if (leftCoin >= coinPrice ) {
                mCoinNotEnough.setVisibility(View.GONE);
                mExchangeTelefareConfirm.setTag(null);
                updateConfirmButton();
            } else if (leftCoin < coinPrice){
                if (mExchangeTelefareConfirm != null && canExchange == false) {
                    mExchangeTelefareConfirm.setText(context.getResources().getString(R.string.exchange_fare_check));
                    mExchangeTelefareConfirm.setEnabled(false);
                    mExchangeTelefareConfirm.setTextColor(ContextCompat.getColor(context, R.color.my_item_small_right_tv));
                    mExchangeTelefareConfirm.setBackgroundResource(R.drawable.btn_gray_disable);
                } else {
                    updateCoinHint(coinPrice, leftCoin);
                }
            }
        }
    }

    /** 更新操作按钮状态 */
    public void updateConfirmButton() {
        if (mExchangeTelefareConfirm != null) {
            if (canExchange) {
                mExchangeTelefareConfirm.setText(context.getResources().getString(R.string.next_step));
                mExchangeTelefareConfirm.setEnabled(true);
                mExchangeTelefareConfirm.setTextColor(ContextCompat.getColor(context, R.color.white));
                mExchangeTelefareConfirm.setBackgroundResource(R.drawable.btn_orange_selector);
            } else {
                mExchangeTelefareConfirm.setText(context.getResources().getString(
                        R.string.exchange_fare_check));
                mExchangeTelefareConfirm.setEnabled(false);
                mExchangeTelefareConfirm.setTextColor(ContextCompat.getColor(context, R.color.my_item_small_right_tv));
                mExchangeTelefareConfirm.setBackgroundResource(R.drawable.btn_gray_disable);
            }
        }
    }

    private int getCoinPrice(FareType selectedFare) {
        return selectedFare.getDiscount() == 100 ? selectedFare.getNeedFlow() : selectedFare
                .getNeedFlow() * selectedFare.getDiscount() / 100;
    }

    private void updateCoinHint(int coinNeed, int coinLeft) {
        int coinNotEnough = coinNeed - coinLeft;
        if (coinNotEnough >= coinNeed * 0.3) {
            mCoinNotEnough.setVisibility(View.GONE);
            setConfirmState(1);
        } else {
            mCoinNotEnough.setText("牛币不足，支付" + AppCommonUtils.formatDecimal(coinNotEnough * 0.2f)
                    + "元补足差额");
            mCoinNotEnough.setVisibility(View.VISIBLE);
            setConfirmState(0);
        }
    }

    public void setConfirmState(int state) {
        if (mExchangeTelefareConfirm != null) {
            mExchangeTelefareConfirm.setTag((Integer) state);
            if (state == 0) {
                mExchangeTelefareConfirm.setText(context.getResources().getString(
                        R.string.next_step));
            } else if (state == 1) {
                mExchangeTelefareConfirm.setText(context.getResources().getString(
                        R.string.coin_not_enough));
            }
        }
    }
}
