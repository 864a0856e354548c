package com.cn21.flow800.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.cyrovio.flowpay.R;
import com.cn21.utils.LogUtil;

/**
 * 带文字的ProgressBar
 * 可以直接调用setText方法设置内容 默认显示"下载"
 */

public class TextProgressBar extends ProgressBar {

    private int textColor;       // 字体颜色
    private int textColorOverlap;       // 覆盖字体颜色
    private float textSize;       // 字体大小

    private Paint paint = null;
    private String text = null;

    public TextProgressBar(Context context) {
        super(context);
        initAttrs(context, null);
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.TextProgressBar);
        textColor = array.getColor(R.styleable.TextProgressBar_tpb_TextColor, Color.BLACK);
        textColorOverlap = array.getColor(R.styleable.TextProgressBar_tpb_TextColorOverlap, Color.BLACK);
        textSize = array.getDimension(R.styleable.TextProgressBar_tpb_textSize, 20);
        paint = new Paint();
        paint.setAntiAlias(true);
        setText("下载");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Rect r = new Rect();
        canvas.drawRect(r,paint);
        paint.setTextSize(textSize);
        paint.getTextBounds(text, 0, text.length(), r);
        int x = getWidth() / 2 - r.centerX();
        int y = getHeight() / 2 - r.centerY();
        float progress= getProgress() * 1.0f * getWidth()/100;
        int textWidth=(int) paint.measureText(text);
        float gradientOffset =(progress-x)/textWidth;
        if(gradientOffset<0){
            gradientOffset=0;
        }else if(gradientOffset>1){
            gradientOffset=1;
        }
        Shader shader=new LinearGradient(x, 0,x+textWidth , 0,new int[]{textColorOverlap,textColor}
                                        ,new float[]{gradientOffset,gradientOffset}, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        try {
            canvas.drawText(text, x, y, paint);
        }catch (Exception e){
            LogUtil.log(e);
        }
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextNormalColor(int color) {
        textColor = color;
    }
}
