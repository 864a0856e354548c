package com.cyrovio.flowpay.redpackage.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;

public class NumInputView extends LinearLayout {


    private EditText editText;


    private TextView leftView;
    private TextView rightView;

    private Context context;

    public NumInputView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public NumInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public NumInputView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initAttrs(attrs);
        initView();
    }

    private void initAttrs(AttributeSet attrs) {

    }

    private void initView() {
        this.setOrientation(VERTICAL);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View view = layoutInflater.inflate(R.layout.view_red_pkg_num_input, this, true);
        leftView = (TextView)view.findViewById(R.id.view_red_pkg_num_input_left);
        rightView = (TextView)view.findViewById(R.id.view_red_pkg_num_input_right);
        editText = (EditText)view.findViewById(R.id.view_red_pkg_num_input_middle);
        editText.addTextChangedListener(textWatcher);
    }

    /**
     * 设置最大输入长度
     * @param len
     */
    public void setMaxLength(int len) {
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(len)});
    }

    /**
     * 设置左侧的说明文字
     * @param content
     */
    public void setLeftContent(String content) {
        leftView.setText(content);
    }

    /**
     * 设置右侧的说明文字
     * @param content
     */
    public void setRightContent(String content) {
        rightView.setText(content);
    }

    /**
     * 设置输入框的提示
     * @param content
     */
    public void setNumInputHint(String content) {
        editText.setHint(content);
    }

    /**
     * 设置提示文字的颜色
     * @param color
     */
    public void setNumInputHintColor(int color) {
        editText.setHintTextColor(color);
    }

    /**
     * 设置输入框的内容
     * @param content
     */
    public void setNumInputContent(String content) {
        editText.setText(content);
    }

    public String getNumInputContent() {
        return editText.getText().toString();
    }

    /**
     * 设置错误提示信息
     * @param error
     */
    public void setError(String error) {
        editText.setError(error);
    }

    /**
     * 移除原有字符输入监听,并使用新的监听器
     * @param watcher
     */
    public void replaceTextWatcher(TextWatcher watcher){
        editText.removeTextChangedListener(textWatcher);
        editText.addTextChangedListener(watcher);
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    // 获得焦点时弹出软键盘,失去焦点时收起
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            InputMethodManager inputMethodManager = (InputMethodManager) context.getSystemService("input_method");
            if (hasFocus) {
                inputMethodManager.showSoftInput(view, 1);
            } else {
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 1);
            }
        }
    };


    public void setEditFocusListener(OnFocusChangeListener listener){
        editText.setOnFocusChangeListener(listener);
    }

}
