/*
 * Builds a search header from an inflated layout holding a back button, a length-limited text
 * field, a delete button and a right-hand button, and forwards user events to one
 * SearchBarListener. Every callback checks the listener for null, so events are dropped until
 * setSearchBarViewLister is called. A search can start from the right-hand button or from the
 * keyboard's search action, and both fall back to the hint text when the field is empty. A
 * TextWatcher shows the delete button only while the trimmed text is non-empty. Focus changes set
 * the right-hand label, log an analytics event or hide the keyboard.
 */
package com.cyrovio.flowpay.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.commonlib.analytics.PageTracker;
import com.cyrovio.flowpay.R;

/**
 * search_bar view
 */
public class SearchBarView extends LinearLayout implements View.OnClickListener {

    // 左上角-返回按钮
    private ImageView headLeft;

    // 搜索框图标
    private ImageView searchIcon;

    // 搜索输入框
    private WordLimitedEditText searchView;

    // 搜索输入框里的删除按钮
    private ImageView deleteBtn;

    // 右上角-取消或搜索按钮
    private TextView headRight;

    // 上下文对象
    private Context context;

    // SearchBarView 点击事件的回调监听
    private SearchBarListener listener;

    /**
     * Kept as a field so the same watcher is registered once in initView after the views are
     * looked up; it reads searchView, deleteBtn and listener, so it must not fire before initView
     * has set them.
     */
    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Trimmed, so text of only spaces counts as empty here: the delete button hides and
            // onTextCleared fires. This is also the path that reports clearing when the delete
            // button empties the field in onClick.
            String content = searchView.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                deleteBtn.setVisibility(View.GONE);
                if (null != listener) {
                    listener.onTextCleared();
                }
            } else {
                deleteBtn.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Delegates straight to the inner field, so this must be called after construction, once
     * initView has assigned searchView.
     */
    public void setOnSelectionChangedListener(WordLimitedEditText.SelectionChangedListener listener) {
        searchView.setOnSelectionChangedListener(listener);
    }

    public void setSearchBarViewLister(SearchBarListener pListener) {
        listener = pListener;
    }

    public SearchBarView(Context context) {
        super(context);
        initView(context);
    }

    public SearchBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public SearchBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * Shared by all three constructors; inflating into this view adds the layout's children to
     * this LinearLayout, and every findViewById below depends on that layout containing those ids.
     */
    private void initView(Context context) {
        this.context = context;

        LayoutInflater.from(context).inflate(R.layout.commonlib_searchbar_view,
                this);

        headLeft = (ImageView) findViewById(R.id.head_left);
        headLeft.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (null != listener) {
                    listener.onBackClick();
                }
            }
        });

        searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchView = (WordLimitedEditText) findViewById(R.id.search_content);
        // The limit is in width units, not characters: characters for which ActivityUtil.isChinese
        // returns true count 2 and all others count 1. So 20 allows 20 such narrow characters, or
        // 10 wide ones.
        searchView.setLimitedLen(20);
        deleteBtn = (ImageView) findViewById(R.id.delete);
        headRight = (TextView) findViewById(R.id.head_right);
        headRight.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The label is compared with the same string the focus listener writes. When it
                // matches, the button acts as search; any other label makes it act as cancel.
                if ("\u641c\u7d22".equals(headRight.getText())) {
                    // 搜索按钮
                    String searchContent = searchView.getText().toString();

                    // Untrimmed text is sent, so "  " is passed on as it is. Only a truly empty
                    // field falls back to the hint, and nothing is sent if the hint is empty too.
                    if (TextUtils.isEmpty(searchContent)) {
                        searchContent = searchView.getHint().toString();
                    }

                    if (!TextUtils.isEmpty(searchContent) && (null != listener)) {
                        listener.onSearch(searchContent);
                    }

                    // Dropping focus runs the focus listener's else branch, which hides the soft
                    // keyboard.
                    searchView.clearFocus();
                } else {
                    // 取消按钮
                    if (null != listener) {
                        listener.onTextCleared();
                    }

                    // Cancel reports clearing and refocuses the field, which sets the right-hand
                    // label to the search text again through the focus listener.
                    searchView.requestFocus();
                }
            }
        });

        // Sets the delete button's starting visibility from any text already in the layout, since
        // the watcher only reacts to later changes.
        if (TextUtils.isEmpty(searchView.getText().toString().trim())) {
            deleteBtn.setVisibility(View.GONE);
        } else {
            deleteBtn.setVisibility(View.VISIBLE);
        }

        searchView.addTextChangedListener(textWatcher);

        searchView.setFocusable(true);
        // Requested after the watcher is added but before the focus listener below is set, so this
        // first focus does not log the analytics event or set the label.
        searchView.requestFocus();

        searchView.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    headRight.setText("\u641c\u7d22");
                    String content = searchView.getText().toString().trim();

                    if (!TextUtils.isEmpty(content)) {
                        deleteBtn.setVisibility(View.VISIBLE);
                        headRight.setEnabled(true);
                    }

                    // Logged on every focus gain, including the refocus done by the cancel branch.
                    PageTracker.trackEvent(SearchBarView.this.context,
                            "search_editing", null);
                } else {
                    headRight.setText("\u641c\u7d22");

                    String content = searchView.getText().toString().trim();

                    if (!TextUtils.isEmpty(content)) {
                        deleteBtn.setVisibility(View.VISIBLE);
                        headRight.setEnabled(true);
                    }

                    hideSoftInput();
                }
            }
        });

        deleteBtn.setOnClickListener(this);

        searchView
                .setOnEditorActionListener(new TextView.OnEditorActionListener() {

                    public boolean onEditorAction(TextView v, int actionId,
                                                  KeyEvent event) {
                        // Only the IME search action is handled; other editor actions pass through
                        // untouched.
                        if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                            String searchContent = searchView.getText()
                                    .toString();

                            if (TextUtils.isEmpty(searchContent)) {
                                searchContent = searchView.getHint().toString();
                            }

                            if (!TextUtils.isEmpty(searchContent)
                                    && (null != listener)) {
                                listener.onSearch(searchContent);
                            }
                        }
                        // Returning false leaves the action unconsumed, so the system's default
                        // handling for the editor action still runs after onSearch.
                        return false;
                    }

                });
    }

    // 隐藏键盘
    private void hideSoftInput() {
        // Uses the context saved in initView and the field's window token; hiding has an effect
        // only while the field is attached to a window.
        InputMethodManager im = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
    }

    /**
     * 获取搜索词语输入框句柄
     *
     * @return 搜索词语输入框句柄
     */
    public WordLimitedEditText getSearchView() {
        return searchView;
    }

    /**
     * 设置选择的位置
     */
    public void setSelection(int position) {
        // Negative positions are ignored; a position past the text length is not checked here.
        if (position >= 0) {
            searchView.setSelection(position);
        }
    }

    /**
     * 设置搜索框的内容
     *
     * @param searchContent search content
     */
    public void setSearchContent(Object searchContent) {
        // Anything that is not a CharSequence, including null, is ignored without changing the
        // field. For "abc" the text is set and the cursor is placed at 3, the end.
        if (searchContent instanceof CharSequence) {
            searchView.setText((CharSequence) searchContent);
            setSelection(((CharSequence) searchContent).length());
        }
    }

    /**
     * 获取搜索框的内容
     */
    public String getSearchContent() {
        return searchView.getText().toString();
    }

    /**
     * 设置搜索框的Hint值
     */
    public void setSearchContentHint(String hint) {
        searchView.setHint(hint);
        // The hint color is fixed to R.color.text_gray2 each time a hint is set, so a hint color
        // applied earlier is overwritten.
        searchView.setHintTextColor(ContextCompat.getColor(context,
                R.color.text_gray2));
    }

    /**
     * 获取搜索框的Hint值
     */
    public String getSearchContentHint() {
        return searchView.getHint().toString();
    }

    /**
     * 设置搜索框的文字颜色
     */
    public void setSearchContentColor(int color) {
        searchView.setTextColor(color);
    }

    /**
     * 获取Head Right
     */
    public View getHeadRight() {
        return headRight;
    }

    /**
     * 获取左上角－返回按钮
     *
     * @return 左上角－返回按钮句柄
     */
    public View getHeadLeft() {
        return headLeft;
    }

    /**
     * 获取删除按钮
     */
    public View getDeleteBtn() {
        return deleteBtn;
    }

    /**
     * Only the delete button is registered with this listener. Clearing the text goes through the
     * watcher, which hides the button and calls onTextCleared.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.delete) {
            searchView.setText("");
        }
    }

    /**
     * Interface that we can invoke when occurs some events
     */
    public interface SearchBarListener {

        /* 点击搜索按钮 */
        void onSearch(String searchContent);

        /* 点击取消按钮 */
        void onTextCleared();

        /* 点击返回按钮 */
        void onBackClick();
    }
}
