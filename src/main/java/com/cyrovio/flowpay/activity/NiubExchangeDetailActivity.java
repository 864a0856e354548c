/*
 * Shows the tracking steps of one coin exchange, looked up by the exchange id passed in the
 * intent. onCreate inflates the layout, then wires the list and error view, and then reads the
 * intent, which starts QueryExchangeDetailTask on the app's network pool. The task stores its
 * outcome in the activity's detailInfo field and in its own error field, then switches the screen
 * to the list, an empty state or a tappable reload state. TraceAdapter reorders the returned steps
 * so the first one is highlighted at the top, colored by rechargeStatus, with the rest drawn as a
 * timeline below it.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn21.android.util.AutoCancelController;
import com.cn21.android.util.BaseAsyncTask;
import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.FlowPayApi;
import com.cyrovio.flowpay.api.data.ExchangeCoinDetail;
import com.cyrovio.flowpay.api.data.ExchangeCoinDetailInfo;
import com.cyrovio.flowpay.api.exception.FPAPIException;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.SmsErrorMessages;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.ExceptionView;
import com.cyrovio.flowpay.view.widget.HeadView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CancellationException;

public class NiubExchangeDetailActivity extends SecondLevelActivity {

    private View rootView;
    private HeadView headView;
    /**
     * Holds the activity itself, so inner classes and listeners can use it wherever a Context is
     * needed.
     */
    private Context context = this;
    private ListView listView;
    private TraceAdapter adapter;
    /**
     * Replaced by the list the query returns on success.
     */
    private List<ExchangeCoinDetail> details = new ArrayList<ExchangeCoinDetail>();
    private String coinExchangeId;
    private String prizeUrl;
    private ExceptionView exceptionView;
    /**
     * Copied from the query result on success; the adapter keeps its own copy, which is what
     * drives row coloring.
     */
    private int rechargeStatus;
    /**
     * Read from the intent; decides whether back and the header's left button simply close this
     * screen or open the main tab task instead.
     */
    private boolean isFromExchangeHistory;
    /**
     * Written by the background query and read in showResult on the main thread; stays null if the
     * query throws.
     */
    private ExchangeCoinDetailInfo detailInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated into a field so HeadView can look up its header views inside the same root.
        rootView = getLayoutInflater().inflate(R.layout.activity_exchange_history, null);
        setContentView(rootView);
        initViews();
        readIntent();
    }

    private void initViews() {
        headView = new HeadView(rootView);
        headView.h_title.setText("兑换跟踪");
        headView.h_right_txt.setText("");
        exceptionView = (ExceptionView) findViewById(R.id.exception_view);
        exceptionView.setOnClickListener(clickListener);
        listView = (ListView) findViewById(R.id.exchange_history_lv);
        // Built before readIntent runs, so rechargeStatus here is still its default of 0;
        // updateData later passes the real status.
        adapter = new TraceAdapter(details, rechargeStatus);
        listView.setAdapter(adapter);
        headView.h_left.setOnClickListener(clickListener);
    }

    /**
     * Without an exchange id there is nothing to show, so the activity finishes. With one, the
     * query starts first; if a prize URL was also passed, NiuLiangBaoActivity is then opened on
     * top of this screen.
     */
    private void readIntent() {
        if (getIntent() != null) {
            coinExchangeId = getIntent().getStringExtra("coinExchangeId");
            isFromExchangeHistory = getIntent().getBooleanExtra("isFromExchangeHistory", false);
            prizeUrl = getIntent().getStringExtra("prizeUrl");
            if (!TextUtils.isEmpty(coinExchangeId)) {
                loadDetail();
                if (!TextUtils.isEmpty(prizeUrl)) {
                    NiuLiangBaoActivity.start(context, prizeUrl);
                }
            } else {
                finish();
            }
        }
    }

    /**
     * Each call builds a new task, including retries from the reload state, and registers it with
     * this activity's auto-cancel controller.
     */
    private void loadDetail() {
        new QueryExchangeDetailTask(getAutoCancelController(), coinExchangeId).executeOnExecutor(AppApplication.instance.getNetworkPool(), new Void[0]);
    }

    /**
     * Runs the detail query off the main thread and shows a cancellable loading dialog while it
     * runs. doInBackground and onPostExecute only forward to queryDetail and showResult. The
     * result object is always null; the real outcome travels through the error field and the
     * activity's detailInfo.
     */
    public class QueryExchangeDetailTask extends BaseAsyncTask {

        private Exception error;
        private AutoCancelController cancelController;
        private Dialog loadingDialog;
        private String coinExchangeId;

        @Override
        protected Object doInBackground(Object[] params) {
            return queryDetail((Void[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            showResult((Void) result);
        }

        @Override
        protected void onPreExecute() {
            // The dialog is created once per task. Dismissing it for any reason, including the
            // user cancelling it, calls cancelAll on the controller.
            if (loadingDialog == null) {
                loadingDialog = DialogFactory.showLoadingDialog(NiubExchangeDetailActivity.this.context, null, true, true);
                loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (cancelController != null)
                            cancelController.cancelAll();
                    }
                });
                loadingDialog.show();
            }
            super.onPreExecute();
        }

        /**
         * Registering with the controller lets the loading dialog's dismiss listener cancel this
         * task through cancelAll.
         */
        public QueryExchangeDetailTask(AutoCancelController cancelController, String coinExchangeId) {
            super(cancelController);
            if (cancelController != null) {
                this.cancelController = cancelController;
                this.cancelController.addTask(this);
            }
            this.coinExchangeId = coinExchangeId;
        }

        /**
         * Only cancellation, API and I/O exceptions are caught and kept in error; any other
         * exception is not caught here. On success detailInfo holds the response, whatever its
         * result code.
         */
        protected Void queryDetail(Void... params) {
            FlowPayApi api = new FlowPayApi();
            try {
                detailInfo = api.getExchangeCoinDetail(coinExchangeId);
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
            return null;
        }

        protected void showResult(Void result) {
            // The task leaves the controller before the dialog is dismissed, because dismissing
            // runs the listener that calls cancelAll on that same controller.
            if (cancelController != null)
                cancelController.removeTask(this);
            if (context != null) {
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
            }

            // Outcomes are chosen in order. A caught exception shows a message and the reload
            // state. A missing response or a nonzero result code shows the reload state without a
            // message. A response with at least one step shows the list, and an empty step list
            // shows the empty state.
            if (error != null) {
                if (error instanceof FPAPIException) {
                    // API errors are passed with their error code and message to SmsErrorMessages;
                    // any other exception is shown as a short toast of its message.
                    SmsErrorMessages.getErrorMessage(context, ((FPAPIException) error).getErrorCode(), error.getMessage());
                } else {
                    ToastUtils.showShort(context, error.getMessage());
                }
                showReloadState();
            } else if (detailInfo == null || detailInfo.result != 0) {
                showReloadState();
            } else {
                List<ExchangeCoinDetail> results = new ArrayList<ExchangeCoinDetail>();
                if (detailInfo.getDetails() != null && detailInfo.getDetails().size() > 0) {
                    results = detailInfo.getDetails();
                    showList();
                    details = results;
                    rechargeStatus = detailInfo.getRechargeStatus();
                    // results is known to be non-empty here, which updateData needs. That list is
                    // also assigned to details and is reordered in place by updateData.
                    adapter.updateData(results, detailInfo.getRechargeStatus());
                } else {
                    showEmptyState();
                }
            }
            super.onPostExecute(result);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (isFromExchangeHistory) {
            finish();
        } else {
            AppCommonUtils.openMainTabTask(context);
        }
    }

    private void showList() {
        listView.setVisibility(View.VISIBLE);
        exceptionView.setVisibility(View.GONE);
    }

    /**
     * The error view is disabled here, so tapping "no data" does not retry; showReloadState
     * enables it so that a tap reloads.
     */
    private void showEmptyState() {
        listView.setVisibility(View.GONE);
        exceptionView.setContentVisiable(View.VISIBLE);
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.setEnabled(false);
        exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        exceptionView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
        exceptionView.setExceptionText(context.getResources().getString(R.string.no_data));
    }

    private void showReloadState() {
        listView.setVisibility(View.GONE);
        exceptionView.setContentVisiable(View.VISIBLE);
        exceptionView.setVisibility(View.VISIBLE);
        exceptionView.setEnabled(true);
        exceptionView.setExceptionIconImageSrc(R.drawable.no_app_data_task);
        exceptionView.setExceptionTextColor(ContextCompat.getColor(context, R.color.login_text_gray));
        exceptionView.setExceptionText(context.getResources().getString(R.string.reload));
    }

    /**
     * A tap on the enabled error view hides it and starts a new query. The header's left button
     * follows the same rule as back: it finishes when opened from the exchange history and
     * otherwise opens the main tab task.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
            case R.id.exception_view:
                exceptionView.setVisibility(View.GONE);
                loadDetail();
                break;
            case R.id.m_head_left:
                if (isFromExchangeHistory) {
                    NiubExchangeDetailActivity.this.finish();
                } else {
                    AppCommonUtils.openMainTabTask(context);
                }
                break;
            default:
                break;
            }
        }
    };

    /**
     * Caches the row's child views so recycled rows skip findViewById. Each row has two layouts, a
     * highlighted "current" area for position 0 and an "other" timeline area for every later
     * position.
     */
    private class ViewHolder {
        private LinearLayout currentArea;
        private RelativeLayout otherArea;
        private ImageView currentIcon;
        private TextView currentName;
        private TextView currentTime;
        public View otherLine;
        public View otherLine2;
        public TextView otherIcon;
        public TextView otherName;
        public TextView otherTime;
        public View otherDivider;
        public View lastDivider;
    }

    /**
     * Feeds the exchange steps to the list and draws each row according to its position and the
     * overall recharge status.
     */
    private class TraceAdapter extends BaseAdapter {

        private List<ExchangeCoinDetail> items = new ArrayList<ExchangeCoinDetail>();
        private LayoutInflater inflater = null;
        private int rechargeStatus;

        public TraceAdapter(List<ExchangeCoinDetail> items, int rechargeStatus) {
            inflater = (LayoutInflater) NiubExchangeDetailActivity.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            this.items = items;
            this.rechargeStatus = rechargeStatus;
        }

        /**
         * Reverses the list it is given in place, then moves the element that ends up last back to
         * the front. For example, steps [A, B, C, D] become [D, C, B, A] and then [A, D, C, B]: A
         * stays on top and the rest are reversed. The list must be non-empty when not null,
         * because items.get(size - 1) would fail on an empty list. The view is refreshed even when
         * items is null.
         */
        public void updateData(List<ExchangeCoinDetail> items, int rechargeStatus) {
            if (items != null) {
                // Keep the first entry on top and show the rest in reverse order
                Collections.reverse(items);
                ExchangeCoinDetail currentItem = items.get(items.size() - 1);
                items.remove(items.size() - 1);
                items.add(0, currentItem);
                this.items = items;
                this.rechargeStatus = rechargeStatus;
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return this.items != null ? items.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.items != null ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row gets every visibility and color set again below, since it may last
            // have shown a different position.
            ViewHolder viewHolder = null;
            if (convertView == null) {
                viewHolder = new ViewHolder();
                convertView = inflater.inflate(R.layout.listview_item_exchange_trace, null);
                viewHolder.currentArea = (LinearLayout) convertView.findViewById(R.id.exchangetrace_item_current_area);
                viewHolder.currentIcon = (ImageView) convertView.findViewById(R.id.exchangetrace_item_current_img);
                viewHolder.currentName = (TextView) convertView.findViewById(R.id.exchangetrace_item_current_tv);
                viewHolder.currentTime = (TextView) convertView.findViewById(R.id.exchangetrace_item_current_time);
                viewHolder.otherArea = (RelativeLayout) convertView.findViewById(R.id.exchangetrace_item_other_area);
                viewHolder.otherLine = convertView.findViewById(R.id.exchangetrace_item_other_line);
                viewHolder.otherLine2 = convertView.findViewById(R.id.exchangetrace_item_other_line2);
                viewHolder.otherIcon = (TextView) convertView.findViewById(R.id.exchangetrace_item_other_simg);
                viewHolder.otherName = (TextView) convertView.findViewById(R.id.exchangetrace_item_other_tv);
                viewHolder.otherTime = (TextView) convertView.findViewById(R.id.exchangetrace_item_other_time);
                viewHolder.otherDivider = convertView.findViewById(R.id.exchangetrace_item_other_divider);
                viewHolder.lastDivider = convertView.findViewById(R.id.exchangetrace_item_last_divider);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            ExchangeCoinDetail item = items.get(position);
            if (position == 0) {
                viewHolder.otherArea.setVisibility(View.GONE);
                viewHolder.currentArea.setVisibility(View.VISIBLE);
                viewHolder.currentName.setText(item.getName());
                viewHolder.currentName.getPaint().setFakeBoldText(true);
                viewHolder.currentTime.setText(item.getTime());
                // The status picks the top row's icon and text color: 2, 3 or 5 use the fail
                // drawable, 0 uses the success drawable, and any other value uses the exchanging
                // drawable.
                if (rechargeStatus == 2 || rechargeStatus == 3 || rechargeStatus == 5) {
                    viewHolder.currentIcon.setImageResource(R.drawable.exchange_trace_select_fail);
                    viewHolder.currentName.setTextColor(Color.parseColor("#ED1C24"));
                    viewHolder.currentTime.setTextColor(Color.parseColor("#ED1C24"));
                } else if (rechargeStatus == 0) {
                    viewHolder.currentIcon.setImageResource(R.drawable.exchange_trace_select_success);
                    viewHolder.currentName.setTextColor(Color.parseColor("#36BE63"));
                    viewHolder.currentTime.setTextColor(Color.parseColor("#36BE63"));
                } else {
                    viewHolder.currentIcon.setImageResource(R.drawable.exchange_trace_select_exchanging);
                    viewHolder.currentName.setTextColor(Color.parseColor("#288ADD"));
                    viewHolder.currentTime.setTextColor(Color.parseColor("#288ADD"));
                }
            } else {
                viewHolder.otherArea.setVisibility(View.VISIBLE);
                viewHolder.currentArea.setVisibility(View.GONE);
                viewHolder.otherName.setText(item.getName());
                viewHolder.otherTime.setText(item.getTime());
                // Later rows default to gray text; position 1 then gets a black name so that it
                // stands out.
                viewHolder.otherName.setTextColor(Color.parseColor("#888888"));
                viewHolder.otherTime.setTextColor(Color.parseColor("#888888"));

                // The two line views form the connector between timeline rows. For four rows,
                // position 1 hides otherLine and shows otherLine2, position 2 shows both, and
                // position 3, the last, shows only otherLine. When position 1 is also the last
                // row, the position-1 rule wins.
                if (position == 1) {
                    viewHolder.otherLine.setVisibility(View.GONE);
                    viewHolder.otherLine2.setVisibility(View.VISIBLE);
                    viewHolder.otherName.setTextColor(Color.parseColor("#000000"));
                } else {
                    if (position == items.size() - 1) {
                        viewHolder.otherLine.setVisibility(View.VISIBLE);
                        viewHolder.otherLine2.setVisibility(View.GONE);
                    } else {
                        viewHolder.otherLine.setVisibility(View.VISIBLE);
                        viewHolder.otherLine2.setVisibility(View.VISIBLE);
                    }
                }
                // Only the last row swaps its normal divider for lastDivider, so the list ends
                // with a different divider.
                if (position == items.size() - 1) {
                    viewHolder.otherDivider.setVisibility(View.GONE);
                    viewHolder.lastDivider.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.otherDivider.setVisibility(View.VISIBLE);
                    viewHolder.lastDivider.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

    }
}
