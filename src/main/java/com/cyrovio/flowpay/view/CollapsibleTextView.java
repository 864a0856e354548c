package com.cyrovio.flowpay.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 可展开/收起的文本
 */
public class CollapsibleTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;
    private TextView contentText;
    private TextView toggleText;
    private boolean expanded = false;

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        contentText = new TextView(context);
        toggleText = new TextView(context);
        toggleText.setVisibility(GONE);
        toggleText.setOnClickListener(this);
        addView(contentText);
        addView(toggleText);
    }

    public void setTxtColor(int colorRes) {
        contentText.setTextColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setCollapsibleText(CharSequence text, TextView.BufferType type) {
        contentText.setText(text, type);
        expanded = false;
        contentText.setMaxLines(COLLAPSED_LINES);
        contentText.post(new Runnable() {
            @Override
            public void run() {
                if (contentText.getLineCount() > COLLAPSED_LINES) {
                    toggleText.setText("展开");
                    toggleText.setVisibility(VISIBLE);
                } else {
                    toggleText.setVisibility(GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        expanded = !expanded;
        contentText.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggleText.setText(expanded ? "收起" : "展开");
    }
}
