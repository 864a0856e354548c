package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;
import android.widget.TextView;

/**
 * 联系人列表右侧的字母索引栏，按下字母时把列表定位到该字母的分组
 */
public class ContactSideBar extends View {

    private static final char[] LETTERS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();

    private ListView listView;
    private TextView textView;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ContactSideBar(Context context) {
        super(context);
    }

    public ContactSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float itemHeight = (float) getHeight() / LETTERS.length;
        paint.setColor(Color.GRAY);
        paint.setTextSize(itemHeight * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < LETTERS.length; i++) {
            canvas.drawText(String.valueOf(LETTERS[i]), getWidth() / 2f, itemHeight * (i + 1) - itemHeight * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        index = Math.max(0, Math.min(LETTERS.length - 1, index));
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (textView != null) {
                textView.setVisibility(View.GONE);
            }
            return true;
        }
        if (textView != null) {
            textView.setText(String.valueOf(LETTERS[index]));
            textView.setVisibility(View.VISIBLE);
        }
        if (listView != null) {
            ListAdapter adapter = listView.getAdapter();
            SectionIndexer indexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
            if (indexer == null && listView.getAdapter() instanceof android.widget.HeaderViewListAdapter) {
                ListAdapter wrapped = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
                indexer = wrapped instanceof SectionIndexer ? (SectionIndexer) wrapped : null;
            }
            if (indexer != null) {
                int position = indexer.getPositionForSection(LETTERS[index]);
                if (position >= 0) {
                    listView.setSelection(position + listView.getHeaderViewsCount());
                }
            }
        }
        return true;
    }
}
