/*
 * A horizontal progress bar that paints its own green fill and a seconds label. setProgress sets
 * the label text and target fraction, then starts a short animation that grows the shared radio
 * fraction from zero toward that target and redraws each frame. onDraw reads radio for the fill
 * width and progressWidth to choose where and in what color the label goes. initText must run
 * before drawing, since it creates both paints.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ProgressBar;

public class TextProgressBar extends ProgressBar
{
    private String text;
    private Paint mPaint;
    private Paint mPaintPro;
    private int color;
    private Context context;
    private Rect rect;
    
    private int progressWidth = 0;      // 当前进度
    private int textPadding = 0;        // 进度条文字上下的padding
    private float radio;
    
    @Override
    public synchronized void setProgress(int progress)
    {
        // setText runs before the clamp, so the label shows the raw value even when it exceeds the
        // maximum, while the bar itself stops at full.
        setText(progress);
        if (progress > getMax()) {
            progress = getMax();
        }
        // A zero progress starts no animation, so radio keeps the zero that setText just stored
        // and no fill is drawn.
        if (progress != 0) {
            MyAnimation myAnimation = new MyAnimation(progress);
            myAnimation.setDuration(500);
            myAnimation.setFillAfter(true);
            startAnimation(myAnimation);
        }
        super.setProgress(progress);
    }
    
    public void setProgressColor(int progressColor)
    {
        // The fill paint takes the color passed in; the color field is only reset to the default
        // green here.
        color = Color.parseColor("#62C10F");
        mPaintPro.setColor(progressColor);
        invalidate();
    }
    
    class MyAnimation extends Animation
    {
        private int progress;
        public MyAnimation(int progress)
        {
            this.progress = progress;
        }
        
        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t)
        {
            // Over the 500 ms, radio rises from 0 to progress/max, e.g. 30 of 60 at halfway time
            // gives 0.25.
            radio = (progress * interpolatedTime) / getMax();
            invalidate();
            super.applyTransformation(interpolatedTime, t);
        }
    }
    
    
    public TextProgressBar(Context context)
    {
        super(context);
        initText(context);
    }
    
    public TextProgressBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initText(context);
    }
    
    public TextProgressBar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        initText(context);
    }
    
    //显示的文本
    @Override
    protected synchronized void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (rect == null)
        {
            rect = new Rect();
        }
        // Filled width in pixels, e.g. width 200 and radio 0.1 gives 20.
        float x = Math.round(getWidth() * radio);
        int height = getHeight();
        // The label is sized to the bar height minus the dp padding computed in initText.
        mPaint.setTextSize(height - textPadding);
        mPaint.getTextBounds(text, 0, text.length(), rect);
        
        int extra = 0;
        // Right-aligns the label against the fill edge, clamped to 0 when the text is wider than
        // the fill.
        int textX = (int) (x - (rect.width() - extra));
        if (textX < 0) {
            textX = 0;
        }
        // Subtracting the text bounds' center from half the height centers the glyphs vertically.
        int textY = (height / 2) - rect.centerY();
        
        if (x > getWidth() - extra) {
            x = getWidth() - extra;
        }
        if (radio != 0) {
            canvas.drawRect(0, 0, x, height - extra, mPaintPro);
        }
        
        int w = Math.round(getWidth() * progressWidth * 1.0f / getMax());
        // If the label would not fit inside the final filled width, it is drawn gray and shifted
        // right by x past the fill; otherwise it is drawn white within the fill. With fill 20 and
        // text 30 wide, textX clamps to 0 and the gray label starts at 20.
        if (mPaint.measureText(text) >= w) {
            mPaint.setColor(Color.GRAY);
            canvas.drawText(text, textX + x, textY, mPaint);
        } else {
            mPaint.setColor(Color.WHITE);
            canvas.drawText(text, textX, textY, mPaint);
        }
    }

    private void initText(Context context)
    {
        this.context = context;
        color = Color.parseColor("#62C10F");
        
        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        
        mPaintPro = new Paint();
        mPaintPro.setColor(color);
        mPaintPro.setStyle(Style.FILL);
        
        textPadding = dip2px(context, 2.5f);
    }

    private void setText(int progress)
    {
        text = progress + "秒";
        if (progress > getMax()) {
            progress = getMax();
        }
        progressWidth = progress;
        radio = progress * 1.0f / getMax();
    }
    
    private int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, e.g. 2.5 dp at density 3 gives
        // 7.5 + 0.5 = 8.
        return (int) (dpValue * scale + 0.5f);
    }

}
