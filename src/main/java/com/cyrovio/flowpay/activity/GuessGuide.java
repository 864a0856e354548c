/*
 * Shows the intro screen for one guessing task, which arrives as a serializable extra under
 * "guessTaskList". onCreate finds and wires the views first, then bindData fills them and reads
 * the current user's saved progress through TaskRecordDao, keyed by task id and user id. That
 * progress decides whether the start or the restart button shows, but both buttons forward the
 * same task to CaituActivity and close this screen. The help icon opens a bottom dialog that is
 * built once around a rule view inflated up front and reused on later taps. Each dismissal of that
 * dialog runs a network check with a toast.
 */
package com.cyrovio.flowpay.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.GuessTaskList;
import com.cyrovio.flowpay.dao.sqlite.TaskRecordDao;
import com.cyrovio.flowpay.data.FlowQuotaBean;
import com.cyrovio.flowpay.dialog.DialogFactory;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.view.widget.HeadView;

public class GuessGuide extends SecondLevelActivity {

    private HeadView headView;
    private ImageView helpView;
    private Dialog placeholderDialog = null;
    /**
     * Null until the first help tap builds it, then kept and reshown, so its dismiss listener is
     * attached only once.
     */
    private Dialog ruleDialog = null;
    /**
     * Inflated in initViews so its close button already routes to clickListener before the dialog
     * wraps it.
     */
    private View ruleView = null;

    private ImageView bannerView, bannerDefaultView;
    private TextView supplierNameView, taskNameView, taskCountView, coinView, expView, finishNumView;
    private Button beginButton, rebeginButton;
    /**
     * Stays null when no user id is available or the DAO has no record for this task, leaving
     * finishedCount at its default 0.
     */
    private FlowQuotaBean taskRecord;
    private GuessTaskList taskList;
    private int finishedCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guess_guide);
        initViews();
        // Must follow initViews, because bindData writes into the views found there.
        bindData();
    }

    /**
     * Fills nothing when the intent carries no extras, so the layout defaults stay visible.
     * loadRecord runs first because the button choice below depends on finishedCount.
     */
    private void bindData() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            taskList = (GuessTaskList) getIntent().getExtras().getSerializable("guessTaskList");
            loadRecord();
            taskNameView.setText(taskList.taskName);
            supplierNameView.setText(taskList.supplierName + "提供本次活动");
            taskCountView.setText("题数: " + taskList.nums + "题");
            coinView.setText("X" + taskList.coin);
            expView.setText("X" + taskList.exp);

            // Example: nums 10 and a saved total of 3 show the 3/10 progress text, hide the start
            // button and show the restart button.
            if (finishedCount != 0) {
                finishNumView.setVisibility(View.VISIBLE);
                finishNumView.setText("已完成 " + finishedCount + "/" + taskList.nums);
                beginButton.setVisibility(View.GONE);
                rebeginButton.setVisibility(View.VISIBLE);
            } else {
                finishNumView.setVisibility(View.GONE);
                beginButton.setVisibility(View.VISIBLE);
            }

            // A missing or empty brand url shows the bundled default banner instead of loading an
            // image.
            if (!TextUtils.isEmpty(taskList.brandUrl)) {
                bannerDefaultView.setVisibility(View.GONE);
                bannerView.setVisibility(View.VISIBLE);
                ImageLoaderHelper.getInstance().displayImageWithResource(taskList.brandUrl, bannerView,
                        R.color.transparent, 10);
            } else {
                bannerDefaultView.setVisibility(View.VISIBLE);
                bannerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Needs taskList set, so it is only called from bindData after the extra is read. Without an
     * account or user id, the lookup is skipped.
     */
    private void loadRecord() {
        if (AppApplication.account != null && AppApplication.account.userId != null) {
            taskRecord = TaskRecordDao.getInstance().getRecord(taskList.taskId,
                    AppApplication.account.userId);
        }
        if (taskRecord != null) {
            finishedCount = taskRecord.getTotal();
        }
    }

    private void initViews() {
        // The header's left view is the back control; it reaches the m_head_left case of
        // clickListener.
        headView = new HeadView(this);
        headView.h_title.setText("猜一猜");
        headView.h_left.setVisibility(View.VISIBLE);
        headView.h_right_txt.setVisibility(View.GONE);
        headView.h_right.setVisibility(View.GONE);
        headView.h_left.setOnClickListener(clickListener);

        helpView = (ImageView) findViewById(R.id.guess_head_help);
        helpView.setOnClickListener(clickListener);

        bannerView = (ImageView) findViewById(R.id.guess_banner);
        bannerDefaultView = (ImageView) findViewById(R.id.guess_banner_default);
        supplierNameView = (TextView) findViewById(R.id.guess_supplier_name);
        taskNameView = (TextView) findViewById(R.id.guess_task_name);
        taskCountView = (TextView) findViewById(R.id.guess_task_count);
        coinView = (TextView) findViewById(R.id.guess_coin);
        expView = (TextView) findViewById(R.id.guess_exp);
        finishNumView = (TextView) findViewById(R.id.guess_finish_num);
        beginButton = (Button) findViewById(R.id.guess_begin_task);
        rebeginButton = (Button) findViewById(R.id.guess_rebegin_task);
        beginButton.setOnClickListener(clickListener);
        rebeginButton.setOnClickListener(clickListener);

        // Inflated without a parent because DialogFactory later takes it as the dialog's content.
        ruleView = getLayoutInflater().inflate(R.layout.dialog_guess_rule, null);
        ruleView.findViewById(R.id.close_fw_rl).setOnClickListener(clickListener);
    }

    /**
     * One listener serves every clickable view here and picks its action by view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                // The task is passed on under the same key this screen reads, and finish removes
                // this screen from the back stack.
                case R.id.guess_begin_task:
                    Intent intent = new Intent(GuessGuide.this, CaituActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("guessTaskList", taskList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.m_head_left:
                    finish();
                    break;
                case R.id.guess_head_help:
                    AppCommonUtils.hasNetworkInfo(GuessGuide.this);
                    // The first tap builds a full-width dialog 240dp tall, converted to pixels,
                    // anchored at the bottom. Later taps only show it again when it is hidden.
                    if (ruleDialog == null) {
                        ruleDialog = DialogFactory.showViewDialog(GuessGuide.this, false,
                                R.style.Niub_Exchange_Dialog, ruleView, WindowManager.LayoutParams.MATCH_PARENT,
                                AppCommonUtils.dp2px(GuessGuide.this, 240.0F), Gravity.BOTTOM);
                        ruleDialog.show();
                        ruleDialog.setOnDismissListener(dismissListener);
                    } else if (!ruleDialog.isShowing()) {
                        ruleDialog.show();
                    }
                    break;
                case R.id.close_fw_rl:
                    // Reached from the close view inside ruleView; dismissing the dialog also
                    // fires dismissListener.
                    ruleDialog.dismiss();
                    break;
                // Restart does exactly what start does; progress is only reflected in which button
                // is visible.
                case R.id.guess_rebegin_task:
                    Intent intent2 = new Intent(GuessGuide.this, CaituActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putSerializable("guessTaskList", taskList);
                    intent2.putExtras(bundle2);
                    startActivity(intent2);
                    finish();
                    break;
            }
        }
    };

    /**
     * Runs after every dismissal of the rule dialog, whether from the close view or otherwise.
     */
    DialogInterface.OnDismissListener dismissListener = new DialogInterface.OnDismissListener() {

        @Override
        public void onDismiss(DialogInterface arg0) {
            AppCommonUtils.checkNetworkAndToast(GuessGuide.this);
        }
    };
}
