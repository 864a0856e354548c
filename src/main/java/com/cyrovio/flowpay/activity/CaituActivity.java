/*
 * Runs a picture-guessing quiz: the GuessTaskList passed in the intent becomes one prebuilt page
 * per question in a ViewPager, and each page's OptionAdapter scores the tapped option. The scores
 * (coins, exp, right and wrong counts) and the 1-based pageCursor are activity fields shared by
 * the adapters, the resume logic and the submit step. After each answer that is not the last,
 * progress is saved through TaskRecordDao and the pager moves on a second later; the last answer
 * sends a CommitGuessTask, whose callbacks open GuessFinish or close with a toast. A saved record
 * is read on a background thread before showTask builds the pages and resumes at the saved
 * position, and onDestroy deletes it only once the result was committed.
 */
package com.cyrovio.flowpay.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.AppApplication;
import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.activity.fragment.CoinCampaignFragment;
import com.cyrovio.flowpay.api.data.CommitGuessTaskInfo;
import com.cyrovio.flowpay.api.data.GuessTaskList;
import com.cyrovio.flowpay.api.data.QuestionInfo;
import com.cyrovio.flowpay.api.data.QuestionOptions;
import com.cyrovio.flowpay.data.FlowQuotaBean;
import com.cyrovio.flowpay.dao.sqlite.TaskRecordDao;
import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.task.CommitGuessTask;
import com.cyrovio.flowpay.utils.AppCommonUtils;
import com.cyrovio.flowpay.utils.BitmapUtils;
import com.cyrovio.flowpay.utils.SoundPlayer;
import com.cyrovio.flowpay.utils.ToastUtils;
import com.cyrovio.flowpay.view.DefinedListView;
import com.cyrovio.flowpay.view.widget.CustomViewPager;
import com.cyrovio.flowpay.view.widget.CustomViewPagerScroll;
import com.cyrovio.flowpay.view.widget.GuessLoadingView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 猜图任务
 */
public class CaituActivity extends SecondLevelActivity implements CommitGuessTask.CommitGuessCallback {

    /** 头部区域，标题、返回、提示等 */
    private RelativeLayout headLayout;
    /** 标题、返回、提示 */
    private TextView titleView;
    private View leftView;
    /**
     * Hint button, shown only while the current question has isHint == 1; tapping it opens that
     * question's hint page.
     */
    private View rightView;

    /** 问题描述信息相关 */
    private ImageView questionIcon;
    /**
     * questionIcon, questionText, questionNumText, answerList, answerAdapter and helpView are
     * reassigned by every createQuestionView call, so after showTask they refer to the last built
     * page.
     */
    private TextView questionText;
    private TextView questionNumText;
    private DefinedListView answerList;
    private OptionAdapter answerAdapter;
    private ImageView helpView;// 求助按钮

    /** 选项图标 */
    private int[] answerIcons = new int[] {R.drawable.guess_answer_a, R.drawable.guess_answer_b, R.drawable.guess_answer_c,
            R.drawable.guess_answer_d };

    private GuessLoadingView loadingView;
    private TextView loadingNameText;
    private RelativeLayout failedLayout;
    /**
     * Task data from the intent; when the extra is missing it stays null, the loading view stays
     * up and no page is built.
     */
    private GuessTaskList taskList;
    /**
     * Rebuilt by openHelpShare each time a help button is tapped.
     */
    private String helpUrl;

    /** 记分板相关 */
    private int coins = 0;
    /**
     * Grown by each correct answer and by a resumed record; sent with the final commit and passed
     * on to GuessFinish.
     */
    private int exp = 0;
    /** 作答完成标志位，当作答完成后置为true */
    private boolean finished;

    /** 页面管理 */
    private CustomViewPager viewPager = null;
    /**
     * One prebuilt view per question, in question-list order; PagePagerAdapter serves these
     * directly, and answer clicks find their page by the question's index.
     */
    private ArrayList<View> pageViews = null;
    /**
     * Passed to BitmapUtils.captureView when a help screenshot is taken.
     */
    private int pageIndex = 0;

    /** 中断保存相关 */
    private FlowQuotaBean savedRecord;

    /** 截图分享 */
    private LinearLayout captureLayout;
    /**
     * Last captured help screenshot, kept so that onDestroy can recycle it.
     */
    private Bitmap shareBitmap = null;

    /**
     * Head bar clicks: the back view finishes the activity, and the hint view opens WebActivity
     * for the current question, whose list index is pageCursor - 1 because pageCursor is 1-based.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.left_view:
                    finish();
                    break;
                case R.id.right_view:
                    /** 打开提示页面 */
                    Intent intent = new Intent(CaituActivity.this, WebActivity.class);
                    intent.putExtra("linkUrl", taskList.getQuestions().get(pageCursor - 1).hintUrl);
                    intent.putExtra("title", taskList.taskName);
                    intent.putExtra("taskId", taskList.taskId);
                    intent.putExtra("questionId", taskList.getQuestions().get(pageCursor - 1).getQuestionId());
                    intent.putExtra("linkHint", 1);
                    startActivity(intent);
                    break;
            }
        }
    };

    /**
     * rightCount and wrongCount also include the counts restored from a saved record, not only
     * answers given in this session.
     */
    private int rightCount = 0;// 正确数
    private int wrongCount = 0;// 错误数
    /**
     * Set by showTask to taskList.nums plus finishedCount, so it also counts questions answered
     * before this set.
     */
    private int totalCount;// 总共有多少题
    /**
     * Questions already done before the first question in this list; offsets each page's number
     * label.
     */
    private int finishedCount;
    /**
     * Created during construction on the main thread and used only for postDelayed, so the delayed
     * runnables run on the UI thread.
     */
    final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }

    };

    /**
     * Views are set up before the task is read, because loadTaskFromIntent toggles views that
     * initViews looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.guess_img_task);
        // Prepares SoundPlayer with this context ahead of the playSound calls made on each answer.
        SoundPlayer.getSoundPool(this);
        this.initViews();

        this.loadTaskFromIntent();
    }

    /**
     * 1-based number of the current page; setCurrentItem(pageCursor++) uses it as the next 0-based
     * index, and resuming adds the saved position to it. Example: on page index 0, pageCursor is
     * 1, so the next move goes to index 1 and pageCursor becomes 2.
     */
    private int pageCursor = 1;// 当前页面指针（从1开始）

    /**
     * Computes the question numbering, builds every page up front and attaches the pager adapter.
     * finishedCount and totalCount must be set before the loop, because createQuestionView reads
     * them for each page's label. A null question list leaves the pager without an adapter.
     */
    private void showTask(GuessTaskList taskList) {
        totalCount = taskList.nums;// 用总共题数初始化当前总共有多少题
        finishedCount = 0;
        final List<QuestionInfo> questions = taskList.getQuestions();
        if (questions != null) {
            // The server's finishNum wins; otherwise the first question's orderIndex minus one is
            // used. Example: no finishNum and a first orderIndex of "4" give finishedCount 3. A
            // non-numeric string makes Integer.valueOf throw.
            if (!TextUtils.isEmpty(taskList.finishNum)) {
                finishedCount = Integer.valueOf(taskList.finishNum);
            } else {
                if (questions.size() > 0) {
                    String orderIndex = questions.get(0).getOrderIndex();
                    if (!TextUtils.isEmpty(orderIndex)) {
                        finishedCount = Integer.valueOf(orderIndex) - 1;
                    }
                }
            }
            // Example: nums 5 and finishedCount 3 give totalCount 8, so the first page is labelled
            // 4/8.
            totalCount = taskList.nums + finishedCount;
            pageViews = new ArrayList<View>();

            for (int i = 0; i < questions.size(); i++) {
                View pageView = this.createQuestionView(i, questions.get(i));
                pageViews.add(pageView);
            }
            viewPager.setAdapter(new PagePagerAdapter());

            // Only page selection is handled: it shows the hint button just for questions whose
            // isHint is 1.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    if (questions.get(position).isHint == 1) {
                        rightView.setVisibility(View.VISIBLE);
                    } else {
                        rightView.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }

            });
        }

    }

    /**
     * Looks up the head bar, loading, failure and pager views, and starts in the loading state
     * with the pager and the failure layout hidden.
     */
    private void initViews() {
        headLayout = (RelativeLayout) findViewById(R.id.guess_task_head);
        titleView = (TextView) findViewById(R.id.m_head_title);
        leftView = findViewById(R.id.left_view);
        rightView = findViewById(R.id.right_view);
        titleView.setTextColor(ContextCompat.getColor(this, R.color.guess_finish_title_color));// 字体颜色
        headLayout.setBackgroundColor(ContextCompat.getColor(this, R.color.guess_view_loading_bg_color));// 背景色
        leftView.setOnClickListener(clickListener);
        rightView.setOnClickListener(clickListener);
        titleView.setVisibility(View.GONE);

        loadingView = (GuessLoadingView) findViewById(R.id.guess_loading_view_area);
        loadingNameText = (TextView) loadingView.findViewById(R.id.guess_loading_name_tv);
        loadingNameText.setTextSize(22);
        loadingNameText.setVisibility(View.VISIBLE);
        failedLayout = (RelativeLayout) findViewById(R.id.guess_task_failed);
        viewPager = (CustomViewPager) findViewById(R.id.guess_viewPager);
        viewPager.setScanScroll(false);
        // Replaces ViewPager's private mScroller by reflection with a CustomViewPagerScroll that
        // uses an accelerating interpolator; if the field cannot be found or set, the error is
        // printed and the pager keeps its default scroller.
        try {
            Field mScroller = null;
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            CustomViewPagerScroll scroller = new CustomViewPagerScroll(viewPager.getContext(), new AccelerateInterpolator());

            mScroller.set(viewPager, scroller);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        loadingView.setVisibility(View.VISIBLE);
        failedLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
    }

    /**
     * Inflates one question page, fills in its image, text and option list, and wires its help
     * button to share a help request for this question's id. The label shows the absolute question
     * number: position 0 with finishedCount 3 and totalCount 8 reads 4/8题.
     */
    private View createQuestionView(int position, final QuestionInfo question) {
        headLayout.setVisibility(View.VISIBLE);
        View pageView = this.getLayoutInflater().inflate(R.layout.guess_image_item, null);
        questionIcon = (ImageView) pageView.findViewById(R.id.caitu_question_icon);
        questionText = (TextView) pageView.findViewById(R.id.caitu_question_tv);
        questionNumText = (TextView) pageView.findViewById(R.id.caitu_question_num_tv);

        answerList = (DefinedListView) pageView.findViewById(R.id.caitu_answer_lv);
        answerList.setEnabled(true);
        helpView = (ImageView) pageView.findViewById(R.id.caitu_help_view);
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openHelpShare(question.getQuestionId());
            }
        });
        // An empty resource URL falls back to the local placeholder drawable; otherwise the image
        // loader shows that same drawable while it loads.
        if (TextUtils.isEmpty(question.getResourceUrl())) {
            questionIcon.setImageResource(R.drawable.caitu_top_bg);
        } else {
            ImageLoaderHelper.getInstance().displayImageWithResource(question.getResourceUrl(), questionIcon, R.drawable.caitu_top_bg, 0);
        }
        questionText.setText(question.getQuestionDesc());
        questionNumText.setText((position + 1 + finishedCount) + "/" + totalCount + "题");
        // Each page gets its own OptionAdapter; the answerAdapter field keeps only the most recent
        // one.
        this.answerAdapter = new OptionAdapter(question);
        answerList.setAdapter(answerAdapter);

        return pageView;
    }

    /**
     * 答案选项适配器
     */
    class OptionAdapter extends BaseAdapter {

        /** 选项数据 */
        private List<QuestionOptions> options = new ArrayList<QuestionOptions>();
        /**
         * Position of this question in the whole task, parsed from getOrderIndex; compared with
         * totalCount - finishedCount to detect the last question.
         */
        int orderIndex = -1;

        /**
         * 问题的相关信息
         */
        private QuestionInfo question;

        /** 是否还可以点击作答（默认是true，当点击一项后就立即置为false） */
        private boolean answerable = true;
        /** 选中的一项 */
        private int selectedIndex = -1;
        /** 选中的一项的答案（1为对；其他为错） */
        private String selectedAnswer = "-1";
        /**
         * Row views of the option whose answer is "1", captured in getView so that a wrong pick
         * can also highlight the correct row.
         */
        private LinearLayout selectedLayout = null;
        private ImageView selectedIcon = null;
        /**
         * Time of the last accepted tap; taps within 2000 ms of it are ignored. Starts at 0, so
         * the first tap always passes the time check.
         */
        private long lastClickTime = 0L;

        /**
         * Parses orderIndex, so an empty or non-numeric value throws NumberFormatException. It
         * then shuffles the held option list in place for a random display order; whether an
         * option is right is carried by the option itself, not by its position.
         */
        public OptionAdapter(QuestionInfo question) {
            this.question = question;
            this.options = question.getOptions();
            this.orderIndex = Integer.valueOf(this.question.getOrderIndex());
            // 将答案项打乱，显示一下
            Collections.shuffle(options);
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int i) {
            return options.get(i);
        }

        @Override
        public long getItemId(int i) {
            return options.size();
        }

        /**
         * Binds one option row: its text, a letter icon chosen by row position, and its answered
         * state. answerIcons has four entries, so at most four options can be shown. Each bind
         * also replaces the click listener so that it captures the current position and option.
         */
        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            ViewHolder itemHolder;
            if (convertView == null) {
                convertView = getLayoutInflater().inflate(R.layout.caitu_answer_item, null);
                itemHolder = new ViewHolder();
                itemHolder.layout = (LinearLayout) convertView.findViewById(R.id.caitu_answer_lyt);
                // The enabled state is set only when the row view is first inflated; after that,
                // answerability is enforced by the answerable flag in the click listener.
                itemHolder.layout.setEnabled(answerable);
                itemHolder.icon = (ImageView) convertView.findViewById(R.id.caitu_answer_iv);
                itemHolder.text = (TextView) convertView.findViewById(R.id.caitu_answer_tv);
                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ViewHolder) convertView.getTag();
            }
            final QuestionOptions option = options.get(position);
            itemHolder.text.setText(option.getOptionDesc().trim());
            itemHolder.icon.setBackgroundResource(answerIcons[position]);
            // Remembers the correct row each time it is bound, so that rebinds after a wrong pick
            // can reveal it.
            if (option.getAnswer().equals("1")) {
                this.selectedLayout = itemHolder.layout;
                this.selectedIcon = itemHolder.icon;
            }
            this.updateAnswerState(position, itemHolder.layout, this.selectedLayout, this.selectedIcon, itemHolder.icon);

            final ViewHolder finalItemHolder = itemHolder;
            itemHolder.layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Accepts a tap only once per question: answerable is cleared at once, the
                    // pages must exist, and a second tap within 2 seconds is dropped.
                    if (answerable && pageViews != null && (System.currentTimeMillis() - lastClickTime) > 2000) {
                        lastClickTime = System.currentTimeMillis();
                        answerable = false;
                        selectedIndex = position;
                        selectedAnswer = option.getAnswer();

                        // The page is found by the question's index in the task list, which
                        // matches pageViews order because showTask built the pages in that order.
                        View currView = pageViews.get(taskList.getQuestions().indexOf(question));
                        View answerResultView = currView.findViewById(R.id.caitu_answer_result_lyt);
                        answerResultView.setVisibility(View.VISIBLE);

                        if (option.getAnswer().equals("1")) {
                            // Sound 3 is played for a right answer and sound 4 for a wrong one.
                            SoundPlayer.playSound(CaituActivity.this, 3, 0);
                            rightCount++;
                            // A right answer adds the question's coin and its exp, which is parsed
                            // from a string.
                            coins = coins + question.getCoin();
                            exp = exp + Integer.valueOf(question.getExp());
                            ImageView resultIconView = (ImageView) currView.findViewById(R.id.caitu_answer_result_iv);
                            resultIconView.setImageResource(R.drawable.caitu_answer_result_text_right);
                        } else {
                            SoundPlayer.playSound(CaituActivity.this, 4, 0);
                            wrongCount++;
                            ImageView resultIconView = (ImageView) currView.findViewById(R.id.caitu_answer_result_iv);
                            resultIconView.setImageResource(R.drawable.caitu_answer_result_text_error);
                        }
                        finalItemHolder.layout.setClickable(false);
                        // Rebinding every row lets updateAnswerState mark the chosen row and,
                        // after a wrong pick, the correct one too.
                        notifyDataSetChanged();
                        notifyDataSetInvalidated();
                        // 最后一题提交结果，否则进入下一题
                        if (orderIndex == (totalCount - finishedCount)) {
                            // Last question: orderIndex equals totalCount - finishedCount, which
                            // by showTask's arithmetic is taskList.nums. The totals are sent on
                            // the network pool, and this activity gets the result through its
                            // CommitGuessCallback methods.
                            new CommitGuessTask(getAutoCancelController(), CaituActivity.this, false, taskList.taskId, 1, coins, exp, rightCount,
                                    wrongCount, CaituActivity.this).executeOnExecutor(AppApplication.instance.getNetworkPool());

                        } else {
                            // Any other question: after 1 second on the main thread, progress is
                            // saved for a logged-in user and the pager moves on. The record stores
                            // this question's orderIndex together with the running totals.
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (AppApplication.account != null && AppApplication.account.userId != null) {
                                        TaskRecordDao.getInstance().saveRecord(taskList.taskId, AppApplication.account.userId,
                                                orderIndex, coins, exp, rightCount, wrongCount);
                                    }
                                    // This already runs on the UI thread, because handler uses the
                                    // main looper. It resets this adapter's answer state, moves
                                    // the pager to index pageCursor and then increments
                                    // pageCursor.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            // 延时1秒切换到下一题
                                            answerable = true;
                                            selectedIndex = -1;
                                            selectedAnswer = "-1";
                                            lastClickTime = 0L;
                                            viewPager.setCurrentItem(pageCursor++);
                                        }

                                    });

                                }
                            }, 1000);

                        }

                    }
                }
            });
            return convertView;
        }

        /**
         * Sets a row's look from selectedIndex and selectedAnswer. The chosen row becomes selected
         * with a right icon if its answer is "1", or pressed with an error icon and an alpha
         * animation if it is "0"; other answer values change nothing. On a "0" pick the remembered
         * correct row is also marked right, so argSLayout must be non-null, which needs an option
         * whose answer is "1". Before any pick, selectedIndex is -1 and nothing changes.
         */
        private void updateAnswerState(int position, LinearLayout argLayout, LinearLayout argSLayout, ImageView argSIcon, ImageView argIcon) {
            if (selectedIndex == position) {
                if (selectedAnswer.equals("1")) {
                    argLayout.setSelected(true);
                    argIcon.setImageResource(R.drawable.caitu_answer_result_icon_right);
                } else if (selectedAnswer.equals("0")) {
                    argLayout.setPressed(true);
                    argIcon.setImageResource(R.drawable.caitu_answer_result_icon_error);
                    Animation errorAnim = AnimationUtils.loadAnimation(CaituActivity.this, R.anim.imageview_alpha_anim);
                    argIcon.startAnimation(errorAnim);
                }
            }
            if (selectedAnswer.equals("0")) {
                argSLayout.setSelected(true);
                argSIcon.setImageResource(R.drawable.caitu_answer_result_icon_right);
            }
        }

        /**
         * Holds a row's views in the convertView tag, so recycled rows skip findViewById.
         */
        class ViewHolder {
            LinearLayout layout;
            ImageView icon;
            TextView text;

        }
    }

    /**
     * Reads the task from the intent extra guessTaskList. When it is present, the screen switches
     * from loading to the pager, and the first question's isHint is read, so the question list
     * must not be empty. The saved record is read on a new thread to keep the database off the UI
     * thread. showTask and the resume step then run on the UI thread in that order, because the
     * pager needs its adapter before setCurrentItem.
     */
    private void loadTaskFromIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            taskList = (GuessTaskList) getIntent().getExtras().getSerializable("guessTaskList");
        }

        if (taskList != null) {
            loadingView.setVisibility(View.GONE);
            failedLayout.setVisibility(View.GONE);
            headLayout.setBackgroundColor(ContextCompat.getColor(CaituActivity.this, R.color.guess_top_bg));
            viewPager.setVisibility(View.VISIBLE);

            titleView.setVisibility(View.VISIBLE);
            titleView.setText(taskList.taskName);
            if (taskList.getQuestions().get(0).isHint == 1) {
                rightView.setVisibility(View.VISIBLE);
            }
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (AppApplication.account != null && AppApplication.account.userId != null) {
                        savedRecord = TaskRecordDao.getInstance().getRecord(taskList.taskId, AppApplication.account.userId);
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTask(taskList);
                            int taskCount = taskList.getQuestions().size();
                            // Resume: getTotal gives the page position, and getPercent, getLimit,
                            // getUsed and getRemain are added to wrongCount, rightCount, coins and
                            // exp. Example: a position of 2 with 5 questions makes pageCursor 3
                            // and opens page index 2. A position of 0, or one not below the page
                            // count, only shifts pageCursor; -1 opens page 0.
                            if (savedRecord != null && taskCount > 0) {
                                int pos = savedRecord.getTotal();
                                if (pos != -1) {
                                    pageCursor = pageCursor + pos;
                                    if (pos > 0 && pos < taskCount) {// viewPager的索引是从0开始的，所以当下一相的索引值要小于总数pos
                                        viewPager.setCurrentItem(pos);
                                    }
                                } else {
                                    viewPager.setCurrentItem(0);
                                }
                                wrongCount = wrongCount + savedRecord.getPercent();
                                rightCount = rightCount + savedRecord.getLimit();
                                coins = coins + savedRecord.getUsed();
                                exp = exp + savedRecord.getRemain();
                            } else {
                                viewPager.setCurrentItem(0);
                            }
                        }

                    });

                }
            }).start();

        }
    }

    /**
     * Deletes the saved progress on a background thread, and only when finished is set, which
     * happens after a successful commit; leaving early or a failed commit keeps the record. The
     * help screenshot bitmap is recycled here.
     */
    @Override
    public void onDestroy() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (finished && taskList != null && AppApplication.account != null && AppApplication.account.userId != null) {
                    // 做完删除记录
                    TaskRecordDao.getInstance().deleteRecord(taskList.taskId, AppApplication.account.userId);
                }
            }
        }).start();
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        super.onDestroy();
    }

    /**
     * Serves the prebuilt pageViews: instantiateItem adds the stored view and returns it as the
     * page key, and isViewFromObject compares by identity.
     */
    private class PagePagerAdapter extends PagerAdapter {

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }

        @Override
        public int getCount() {
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            return arg0 == arg1;
        }

    }

    /**
     * A successful commit (non-null info) sets CoinCampaignFragment.isShown. After 800 ms it marks
     * the task finished, opens GuessFinish with the task's logo, share, app and score extras, and
     * closes this activity. A null info is handled as a failure with the default message.
     */
    @Override
    public void onCommitted(CommitGuessTaskInfo info) {
        if (info != null) {
            CoinCampaignFragment.isShown = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    finished = true;
                    Intent intent = new Intent(CaituActivity.this, GuessFinish.class);
                    intent.putExtra("logoUrl", taskList.logoUrl);
                    intent.putExtra("logoLinkUrl", taskList.logoLinkUrl);
                    intent.putExtra("logoCoin", taskList.logoCoin);
                    intent.putExtra("shareCoin", taskList.shareCoin);
                    intent.putExtra("taskId", taskList.taskId);
                    intent.putExtra("supplierName", taskList.supplierName);
                    intent.putExtra("taskStatus", "1");
                    intent.putExtra("Coins", coins);
                    intent.putExtra("Exp", exp);
                    intent.putExtra("rightNum", rightCount);
                    intent.putExtra("errorNum", wrongCount);
                    intent.putExtra("taskName", taskList.taskName);
                    // 添加下载app相关参数
                    intent.putExtra("appId", taskList.appId);
                    intent.putExtra("appCoin", taskList.appCoin);
                    startActivity(intent);
                    answerAdapter.notifyDataSetInvalidated();
                    finish();
                }
            }, 800);
        } else {
            finishWithMessage("");
        }
    }

    /**
     * Commit errors and empty responses both close the activity through finishWithMessage, which
     * keeps the saved progress.
     */
    @Override
    public void onCommitError(String msg) {
        finishWithMessage(msg);
    }

    @Override
    public void onEmpty() {
        finishWithMessage("");
    }

    /**
     * Shows the server message, or a fixed retry message when it is empty, then clears finished so
     * that onDestroy keeps the saved record, and closes the activity.
     */
    private void finishWithMessage(String responseMsg) {
        if (!TextUtils.isEmpty(responseMsg)) {
            ToastUtils.showShort(this, responseMsg);
        } else {
            ToastUtils.showShort(this, "提交失败，请稍候重试");
        }
        finished = false;
        this.finish();
    }

    /**
     * 截取当前页面并返回保存后的图片路径
     */
    private String captureShareImage() {
        // Captures the caitu_ui layout into shareBitmap and saves it to a file; returns an empty
        // string when the capture yields null.
        captureLayout = (LinearLayout) this.findViewById(R.id.caitu_ui);
        shareBitmap = BitmapUtils.captureView(this, captureLayout, pageIndex);
        String imagePath = "";
        if (shareBitmap != null) {
            imagePath = BitmapUtils.saveBitmap(shareBitmap);
        }
        return imagePath;
    }

    /**
     * build share content to wechat or other channel
     */
    private String buildShareText() {
        // Help-request text, with the task name placed inside a fixed sentence.
        String shareContent = "求助！我正在流量宝玩" + taskList.taskName + "，需要你的帮忙！";
        return shareContent;
    }

    /**
     * 点击分享求助按钮
     */
    private void openHelpShare(String identityCart) {
        // Builds the help link from the server_url resource plus client/getHelp.do, with userId
        // and questionId parameters. AppApplication.account is dereferenced directly, so a user
        // must be logged in. The link, the screenshot path and the text are then passed to
        // CommonShareActivity.startCutImageShare.
        String url = AppApplication.instance.getResources().getString(R.string.server_url) + "client";
        helpUrl = url + "/getHelp.do";
        helpUrl = helpUrl + "?userId=" + AppApplication.account.userId;
        helpUrl = helpUrl + "&questionId=" + identityCart;// 因为求助中只要传问题id

        String imagePath = this.captureShareImage();
        String content = this.buildShareText();

        CommonShareActivity.startCutImageShare(this, imagePath, content, AppCommonUtils.getDefaultPlaceholder(), helpUrl);
    }

}
