/*
 * Draws text line by line with its own wrapping, justification and truncation, instead of relying
 * on TextView's own text drawing. Each onDraw call recomputes the metrics, rebuilds the shared
 * lines and tailLines lists through alinePain for each newline-separated paragraph, and then
 * paints each character separately. Lines that do not end a paragraph are stretched to the full
 * inner width. The last line of each paragraph is placed according to the Aline setting. Text that
 * needs more rows than fit gets an ellipsis on the last visible row.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class AlineTextView extends TextView {

    private int width;
    private int height;
    private float textHeight;
    /**
     * Wrapped rows for the current draw, rebuilt on every onDraw call.
     */
    private List<String> lines = new ArrayList<String>();
    /**
     * Indexes into lines of each paragraph's final row; these rows are aligned rather than
     * stretched.
     */
    private List<Integer> tailLines = new ArrayList<Integer>();
    private Aline aline = Aline.ALINE_LEFT;

    public enum Aline {
        ALINE_LEFT, ALINE_CENTER, ALINE_RIGHT;

    }

    public AlineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        textPaint.drawableState = getDrawableState();
        width = getMeasuredWidth();
        height = getMeasuredHeight();
        String text = getText().toString();
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        Layout layout = getLayout();
        if (layout == null)
            return;
        // Row pitch is the font height scaled by the layout's spacing multiplier plus its extra
        // spacing, so rows follow the TextView's line-spacing attributes.
        textHeight = fm.descent - fm.ascent;
        textHeight = (textHeight * layout.getSpacingMultiplier() + layout.getSpacingAdd());
        float textSize = getTextSize();
        float gobay_y_leave = 0;
        // When this gravity bit is clear, the baseline is pushed down by half the gap between row
        // pitch and text size, which centres the glyphs in each row.
        if ((getGravity() & 0x1000) == 0) {
            gobay_y_leave = (textHeight - textSize) / 2;
            textSize += gobay_y_leave;
        }
        int padding_left = getPaddingLeft();
        int padding_right = getPaddingRight();
        // From here on, width and height mean the inner area inside padding, which alinePain
        // depends on for wrapping.
        width = width - padding_left - padding_right;
        int padding_top = getPaddingTop();
        int padding_bottom = getPaddingBottom();
        height = height - padding_top - padding_bottom;
        lines.clear();
        tailLines.clear();
        String[] txt_paragraph = text.split("\\n");
        for (String str : txt_paragraph) {
            alinePain(textPaint, str);
        }
        float measureText = 0;
        int lines_size = lines.size();
        // Rows that fit come from truncating the division, e.g. an inner height of 100 and a pitch
        // of 24 give 4 rows.
        int lines_draw_size = (int) (height / textHeight);
        if (lines_draw_size <= 0)
            return;
        if (lines_size > lines_draw_size) {
            // The last visible row loses its final character and gains "...", and this copy is
            // inserted at that row's index so it is the one drawn there.
            String str = lines.get(lines_draw_size - 1);
            StringBuilder sb = new StringBuilder();
            sb.append(str.substring(0, str.length() - 1));
            sb.append("...");
            lines.add(lines_draw_size - 1, sb.toString());
        } else {
            lines_draw_size = lines_size;
        }
        for (int i = 0; i < lines_draw_size; i++) {
            float y = i * textHeight + textSize;
            String str = lines.get(i);
            float x = padding_left;
            measureText = width - textPaint.measureText(str);
            // Leftover width is spread over the gaps between characters, e.g. width 100, a row
            // measuring 88 and 5 characters give 12/4 = 3, so character j moves right by 3j.
            float averageTextWidth = measureText / (str.length() - 1);
            if (tailLines.contains(i)) {
                averageTextWidth = 0;
                if (aline == Aline.ALINE_CENTER) {
                    x += measureText / 2;
                } else if (aline == Aline.ALINE_RIGHT) {
                    x += measureText;
                }
            }
            for (int j = 0; j < str.length(); j++) {
                // Each character is placed at the measured width of the preceding prefix plus its
                // share of the extra spacing.
                canvas.drawText(str.substring(j, j + 1), j * averageTextWidth
                        + textPaint.measureText(str.substring(0, j)) + x, y,
                        textPaint);
            }
        }
    }

    public void setAline(Aline aline) {
        this.aline = aline;
        invalidate();
    }

    /**
     * Greedy wrap: a row ends as soon as adding character i would exceed the inner width, and that
     * character starts the next row. An empty paragraph becomes a single "\n" row and is not
     * recorded in tailLines.
     */
    private void alinePain(Paint paint, String str) {
        if (str.length() == 0) {
            lines.add("\n");
        } else {

            StringBuffer line = new StringBuffer("");
            int j = 0;
            for (int i = 0; i < str.length(); i++) {
                if (paint.measureText(str.substring(j, i + 1)) > width) {
                    lines.add(line.toString());
                    line = new StringBuffer();
                    j = i;
                }
                line.append(str.charAt(i));
            }
            if (line.length() > 0) {
                lines.add(line.toString());
            }
            tailLines.add(lines.size() - 1);
        }
    }
}
