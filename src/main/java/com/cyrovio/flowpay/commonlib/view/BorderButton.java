/*
 * Button that paints its own rounded frame when it has no background drawable. After the normal
 * text drawing it paints a grey filled rounded rectangle when disabled. When enabled it strokes a
 * 1dp two-color gradient outline, and while pressed it also fills an inner rectangle and draws the
 * text again on top of it. dispatchSetPressed forces a redraw so that onDraw sees each change of
 * the pressed state.
 */
package com.cyrovio.flowpay.commonlib.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.Button;

import com.cyrovio.flowpay.toolkit.ActivityUtil;

/**
 * 带渐变圆角边框的按钮
 */
@SuppressLint("AppCompatCustomView")
public class BorderButton extends Button {
    String TAG= "BorderButton";
    Paint borderPaint;
    LinearGradient gradient;
    public BorderButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The default text is drawn first, so the fills below cover it; the pressed branch redraws
        // the text for that reason.
        super.onDraw(canvas);

        int w = this.getMeasuredWidth();
        int h = this.getMeasuredHeight();


        // Custom painting happens only when no background drawable is set.
        if (getBackground() == null){
            // The gradient runs diagonally from the top-left to the bottom-right corner of the
            // measured size and is clamped beyond it.
            gradient = new LinearGradient(0, 0, w, h,new int[] { 0xFFFFD170, 0xFFFFB344}, null, Shader.TileMode.CLAMP);
            Rect rect = canvas.getClipBounds();
            RectF borderRect = new RectF(rect);
            // Insets by 2.5px so the stroke is not clipped. Bottom and right shrink from the clip
            // bounds, while top and left are set outright, which assumes the clip starts at 0: a
            // 200x100 clip gives (2.5, 2.5, 197.5, 97.5).
            borderRect.bottom -= 2.5f;
            borderRect.top = 2.5f;
            borderRect.right -= 2.5f;
            borderRect.left = 2.5f;

            // The same 25dp radius is used for x and y in every rounded rectangle below.
            int rotundity = ActivityUtil.dp2px(getContext(),25.0f);
            if(!isEnabled()){
                Paint backgroundPaint = new Paint();
                backgroundPaint.setColor(0xFFDDDDDD);
                canvas.drawRoundRect(borderRect,rotundity,rotundity,backgroundPaint);
            }else{
                borderPaint = new Paint();
                borderPaint.setAntiAlias(true);//锯齿不显示
                borderPaint.setStyle(Paint.Style.STROKE);
                borderPaint.setStrokeWidth(ActivityUtil.dp2px(getContext(),1));
                borderPaint.setShader(gradient);
                canvas.drawRoundRect(borderRect,rotundity,rotundity,borderPaint);
                Log.e(TAG,"onDraw");
                if (isPressed()){
                    Paint mPaint = new Paint();
                    mPaint.setColor(0xFFFF9A08);
                    mPaint.setTextSize(getTextSize());
                    mPaint.setAntiAlias(true);
                    mPaint.setStyle(Paint.Style.FILL);
                    mPaint.setTextAlign(Paint.Align.CENTER);
                    Paint.FontMetrics fm = mPaint.getFontMetrics();
                    float mTxtT = fm.top;
                    float mTxtB = fm.bottom;
                    // The baseline is centerY minus half of top plus bottom; with centerY 50, top
                    // -20 and bottom 5, that is 50 + 10 - 2.5 = 57.5, truncated to 57, which
                    // centers the glyph box vertically. It is computed on the outer rectangle,
                    // before the shrink below.
                    int y = (int)(borderRect.centerY()-mTxtT/2-mTxtB/2);

                    Log.e(TAG,"onDraw,isPressed()=true");
                    Paint backgroundPaint = new Paint();
                    backgroundPaint.setColor(0xFFFCDCAE);
                    // Shrinks the fill inside the stroke: (2.5, 2.5, 197.5, 97.5) becomes (3.5,
                    // 3.5, 196, 96).
                    borderRect.bottom -= 1.5f;
                    borderRect.top = 3.5f;
                    borderRect.right -= 1.5f;
                    borderRect.left = 3.5f;

                    canvas.drawRoundRect(borderRect,rotundity,rotundity,backgroundPaint);


                    // Align.CENTER makes centerX the horizontal middle of the text.
                    canvas.drawText(getText().toString(), borderRect.centerX(),y, mPaint);
                }

            }



        }
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        // invalidate is needed because a change in press state alone would not otherwise reach
        // onDraw here.
        super.dispatchSetPressed(pressed);
        invalidate();
    }


}
