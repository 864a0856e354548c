package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.R;

/**
 * 输入框：带删除、下拉和自定义按钮
 */
public class CustomEditView extends LinearLayout implements View.OnClickListener {

    public interface CustomEditViewListener {
        void onTextChanged(Editable s, boolean changedByUser);

        default void onDownClick() {
        }

        default void onDeleteClick() {
        }

        default void onOtherButtonClick() {
        }
    }

    private WordLimitedEditText editView;
    private ImageView deleteBtn;
    private ImageView downBtn;
    private ImageView otherBtn;
    private CustomEditViewListener listener;
    private boolean deleteBtnVisible;
    private boolean isAutoComplete;

    public CustomEditView(Context context) {
        super(context);
        initView(context);
    }

    public CustomEditView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.custom_edit_view, this, true);
        editView = (WordLimitedEditText) findViewById(R.id.custom_edit_content);
        deleteBtn = (ImageView) findViewById(R.id.custom_edit_delete);
        downBtn = (ImageView) findViewById(R.id.custom_edit_down);
        otherBtn = (ImageView) findViewById(R.id.custom_edit_other);
        deleteBtn.setOnClickListener(this);
        downBtn.setOnClickListener(this);
        otherBtn.setOnClickListener(this);
        editView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDeleteBtn();
                boolean changedByUser = !isAutoComplete;
                isAutoComplete = false;
                if (listener != null) {
                    listener.onTextChanged(s, changedByUser);
                }
            }
        });
    }

    private void updateDeleteBtn() {
        deleteBtn.setVisibility(deleteBtnVisible && !TextUtils.isEmpty(editView.getText()) ? VISIBLE : GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == deleteBtn) {
            editView.setText("");
            if (listener != null) {
                listener.onDeleteClick();
            }
        } else if (listener != null) {
            if (v == downBtn) {
                listener.onDownClick();
            } else {
                listener.onOtherButtonClick();
            }
        }
    }

    public void setCustomEditViewLister(CustomEditViewListener listener) {
        this.listener = listener;
    }

    public WordLimitedEditText getEditView() {
        return editView;
    }

    public Editable getEditViewText() {
        return editView.getText();
    }

    public String getEditViewContent() {
        return editView.getText().toString();
    }

    public void setEditViewContent(String content) {
        editView.setText(content);
    }

    public String getEditViewHint() {
        CharSequence hint = editView.getHint();
        return hint == null ? "" : hint.toString();
    }

    public void setEditViewHint(String hint) {
        editView.setHint(hint);
    }

    public void setIsAutoComplete(boolean isAutoComplete) {
        this.isAutoComplete = isAutoComplete;
    }

    public void setSingleLine(boolean singleLine) {
        editView.setSingleLine(singleLine);
    }

    public void setNumberInput() {
        editView.setInputType(InputType.TYPE_CLASS_NUMBER);
    }

    public void setStringLength(int length, int type) {
        editView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }

    public void setFocus() {
        editView.requestFocus();
        editView.setSelection(editView.getText().length());
    }

    public void setSelection(int index) {
        editView.setSelection(index);
    }

    public void setError(CharSequence error) {
        editView.setError(error);
    }

    public void setContextColor(int color) {
        editView.setTextColor(color);
    }

    public void setViewBackground(int color) {
        setBackgroundColor(color);
    }

    public void setEditTextEnable(boolean enable) {
        editView.setEnabled(enable);
    }

    public void setOnSelectionChangedListener(WordLimitedEditText.SelectionChangedListener l) {
        editView.setOnSelectionChangedListener(l);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        editView.addTextChangedListener(watcher);
    }

    public void setDeleteBtnVisibility(boolean visible) {
        deleteBtnVisible = visible;
        updateDeleteBtn();
    }

    public void setDownBtnVisibility(boolean visible) {
        downBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOtherBtnVisibility(boolean visible) {
        otherBtn.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setOtherBtnImg(int resId) {
        otherBtn.setImageResource(resId);
    }

    public void setOtherEnable(boolean enable) {
        otherBtn.setEnabled(enable);
    }
}
