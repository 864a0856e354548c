/*
 * Compound layout that shows one or two buttons configured from XML attributes. The three-argument
 * constructor copies the attributes into fields. initView then inflates a container, empties it
 * and creates the first button, and, by visibleType, places it centered with side margins or full
 * width, or adds a second button beside it or below it. bordType decides which buttons are
 * BorderButtons that paint a gradient frame and which get a background resource.
 * setOnClickListener is redirected to the first button, while the second forwards clicks through a
 * stored listener that can be set at any time.
 */
package com.cyrovio.flowpay.commonlib.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.toolkit.ActivityUtil;

import com.cyrovio.flowpay.R;

/**
 * 按钮：
 * 1 支持2个按钮显示
 * 2 支持按钮选择显示：显示一个或两个按钮
 * 3 可设置各按钮边框
 */
public class CustomButton extends LinearLayout {

    /** 线性布局*/
    private LinearLayout buttonContainer;

    /** 线性布局背景色，默认为透明*/
    private int backgroundColor;

    /** 上内边距 */
    private int paddingTop;

    /** 下内边距 */
    private int paddingBottom;

    /** 左内边距 */
    private int paddingLeft;

    /** 右内边距 */
    private int paddingRight;

    /** 按钮高度*/
    private int btnHeight;

    /** 显示类型：ONE_CENTER：ONE按钮居中(左右留边),ONE_FULL：ONE按钮铺满 ,TWO_HORIZONTAL：两个按钮横排, TWO_VERTICAL：两个按钮竖排*/
    private static final int ONE_CENTER = 0,ONE_FULL = 1,TWO_HORIZONTAL = 2,TWO_VERTICAL = 3;
    /**
     * Holds one of ONE_CENTER to TWO_VERTICAL; any other value leaves the container empty, because
     * the first button is created but never added.
     */
    private int visibleType;

    /** 边框类型：ALL_BORDER：两个按钮都有边框,ONE：ONE按钮有边框 ,TWO：TWO按钮有边框,0：无边框*/
    private static final int ONE = 1,TWO = 2,ALL_BORDER = 3;
    /**
     * 0 or any value other than ONE, TWO and ALL_BORDER means neither button gets a border.
     */
    private int bordType;

    /** 内间距*/
    private int betweenMargin;

    /** ONE按钮及属性*/
    private Button oneBtn;
    private int oneTxtSize;
    ColorStateList oneTxtColor;
    private String oneTxt;
    private boolean oneEnabled;
    private int oneBackground;

    /** TWO按钮及属性*/
    private Button twoBtn;
    /**
     * The constructor overwrites this with the attribute value, which is null when the attribute
     * is absent.
     */
    private String twoTxt = "";
    private int twoTxtSize;
    ColorStateList twoTxtColor;
    private boolean twoEnabled;
    private int twoBackground;
    /**
     * Read at click time by the listener installed in createTwoBtn; while null, clicks on the
     * second button do nothing.
     */
    private OnClickListener twoClickListener;

    public CustomButton(Context context) {
        this(context, null);
    }

    public CustomButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //取得该布局文件的所有属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomButton);

        //读出某个属性
        backgroundColor = typedArray.getColor(R.styleable.CustomButton_layout_background, context.getResources().getColor(R.color.transparent));
        // getDimension returns pixels as a float, and the cast truncates; each default is
        // converted from dp first.
        paddingTop = (int) typedArray.getDimension(R.styleable.CustomButton_layout_paddingTop, ActivityUtil.dp2px(context,10));
        paddingBottom = (int) typedArray.getDimension(R.styleable.CustomButton_layout_paddingBottom, ActivityUtil.dp2px(context,10));
        paddingLeft = (int) typedArray.getDimension(R.styleable.CustomButton_layout_paddingLeft, ActivityUtil.dp2px(context,15));
        paddingRight = (int) typedArray.getDimension(R.styleable.CustomButton_layout_paddingRight, ActivityUtil.dp2px(context,15));
        btnHeight =  (int) typedArray.getDimension(R.styleable.CustomButton_btn_height, ActivityUtil.dp2px(context,44));
        // Without the attribute, one full-width button is shown.
        visibleType = typedArray.getInt(R.styleable.CustomButton_btn_visible_type,ONE_FULL);
        bordType = typedArray.getInt(R.styleable.CustomButton_btn_bord_type,0);
        betweenMargin = (int)typedArray.getDimension(R.styleable.CustomButton_btn_between_margin,0);
        // The default is 19sp converted to pixels; the buttons later apply it with
        // COMPLEX_UNIT_PX, so it is not scaled a second time.
        oneTxtSize = typedArray.getDimensionPixelSize(R.styleable.CustomButton_btn_one_txtSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, context.getResources().getDisplayMetrics()));
        twoTxtSize = typedArray.getDimensionPixelSize(R.styleable.CustomButton_btn_two_txtSize, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 19, context.getResources().getDisplayMetrics()));
        // These are null when the attributes are unset, and the create methods then keep the
        // button's own text color.
        oneTxtColor = typedArray.getColorStateList(R.styleable.CustomButton_btn_one_txtColor);
        twoTxtColor = typedArray.getColorStateList(R.styleable.CustomButton_btn_two_txtColor);
        oneTxt = typedArray.getString(R.styleable.CustomButton_btn_one_text);
        twoTxt = typedArray.getString(R.styleable.CustomButton_btn_two_text);
        oneEnabled = typedArray.getBoolean(R.styleable.CustomButton_btn_one_enabled,true);
        // Both buttons default to the same selector drawable.
        oneBackground = typedArray.getResourceId(R.styleable.CustomButton_btn_one_background,R.drawable.custombtn_one_selector);
        twoBackground = typedArray.getResourceId(R.styleable.CustomButton_btn_two_background,R.drawable.custombtn_one_selector);
        // Recycled before initView; every value it needs has already been copied into fields.
        typedArray.recycle();

        initView(context);
    }

    /**
     * This constructor reads no attributes and does not call initView, so no layout is inflated
     * and no buttons exist.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public CustomButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 初始化View
     * @param context
     */
    private void initView(Context context){
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view lets findViewById below find the container.
        inflater.inflate(R.layout.custombtn_layout,this,true);

        buttonContainer = (LinearLayout) findViewById(R.id.custom_linelayout);
        buttonContainer.setBackgroundColor(backgroundColor);
        buttonContainer.setPadding(paddingLeft,paddingTop,paddingRight,paddingBottom);
        // Removes any children the layout file placed in the container, so it holds only the
        // buttons created here.
        buttonContainer.removeAllViews();
        createOneBtn(context);
        switch (visibleType){
            case ONE_CENTER:
                // The cast holds because createOneBtn assigned LinearLayout.LayoutParams; 80dp
                // margins on each side narrow the full-width button.
                LayoutParams layoutParams =(LayoutParams)oneBtn.getLayoutParams();
                layoutParams.width = LayoutParams.MATCH_PARENT;
                layoutParams.gravity= Gravity.CENTER;
                layoutParams.rightMargin = ActivityUtil.dp2px(context,80);
                layoutParams.leftMargin = ActivityUtil.dp2px(context,80);
                oneBtn.setLayoutParams(layoutParams);
                buttonContainer.addView(oneBtn);

                break;
            case ONE_FULL:
                LayoutParams lllayoutParams=(LayoutParams)oneBtn.getLayoutParams();
                lllayoutParams.width = LayoutParams.MATCH_PARENT;
                oneBtn.setLayoutParams(lllayoutParams);
                buttonContainer.addView(oneBtn);
                break;
            case TWO_HORIZONTAL:
                createTwoBtn(context);
                buttonContainer.setOrientation(LinearLayout.HORIZONTAL);
                // Both buttons get weight 1 and share the row equally, each taking half of
                // betweenMargin as its inner margin; an odd margin loses a pixel, so 15 becomes 7
                // + 7.
                LayoutParams params =(LayoutParams)oneBtn.getLayoutParams();
                params.width = LayoutParams.MATCH_PARENT;
                params.weight = 1.0f;
                params.rightMargin = betweenMargin/2;
                oneBtn.setLayoutParams(params);
                buttonContainer.addView(oneBtn);
                // The second button fills the row's height rather than using btnHeight.
                LayoutParams paramsTwo =new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, 1.0f);
                paramsTwo.leftMargin = betweenMargin/2;
                twoBtn.setLayoutParams(paramsTwo);
                twoBtn.setGravity(Gravity.CENTER);
                buttonContainer.addView(twoBtn);
                break;
            case TWO_VERTICAL:
                createTwoBtn(context);
                buttonContainer.setOrientation(LinearLayout.VERTICAL);

                LayoutParams vparams =(LayoutParams)oneBtn.getLayoutParams();
                vparams.width = LayoutParams.MATCH_PARENT;
                // In the vertical layout the full betweenMargin separates the buttons, and the
                // second button gets an explicit btnHeight.
                vparams.weight = 0.0f;
                vparams.bottomMargin = betweenMargin;
                oneBtn.setLayoutParams(vparams);

                buttonContainer.addView(oneBtn);

                LayoutParams paramstwo =new LayoutParams(LayoutParams.MATCH_PARENT, btnHeight);
                twoBtn.setLayoutParams(paramstwo);
                twoBtn.setGravity(Gravity.CENTER);

                buttonContainer.addView(twoBtn);
                break;
        }
    }

    /**
     * 初始化ONE按钮
     * @param context
     */
    private void createOneBtn(Context context){
        // A BorderButton paints its frame only when it has no background, so the background
        // resource is applied only to the plain button.
        if (bordType == ALL_BORDER || bordType == ONE){
            oneBtn = new BorderButton(context, null, R.attr.borderlessButtonStyle);
        }else {
            oneBtn = new Button(context, null, R.attr.borderlessButtonStyle);
            oneBtn.setBackgroundResource(oneBackground);
        }

        oneBtn.setText(oneTxt);
        oneBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, oneTxtSize);
        // Any exception from setTextColor is swallowed, leaving the default color.
        try {
            if(oneTxtColor != null){
                oneBtn.setTextColor(oneTxtColor);
            }
        }catch (Exception e){

        }
        // The height is WRAP_CONTENT, but setHeight below fixes it at btnHeight pixels.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        oneBtn.setLayoutParams(layoutParams);
        oneBtn.setGravity(Gravity.CENTER);
        oneBtn.setHeight(btnHeight);

        oneBtn.setEnabled(oneEnabled);

    }

    /**
     * 初始化另一个按钮
     * @param context
     */
    private void createTwoBtn(Context context){
        // Layout params for the second button are assigned by initView, not here.
        if (bordType == ALL_BORDER || bordType == TWO){
            twoBtn = new BorderButton(context, null, R.attr.borderlessButtonStyle);
        }else {
            twoBtn = new Button(context, null, R.attr.borderlessButtonStyle);
            twoBtn.setBackgroundResource(twoBackground);
        }

        twoBtn.setText(twoTxt);

        twoBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, twoTxtSize);
        try {
            if(twoTxtColor != null){
                twoBtn.setTextColor(twoTxtColor);
            }
        }catch (Exception e){

        }

        twoBtn.setHeight(btnHeight);

        // Installed once; it reads twoClickListener on each click, so setTwoClickListener works
        // before or after creation.
        twoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(twoClickListener != null){
                    twoClickListener.onClick(view);
                }
            }
        });
    }

    public Button getOneBtn(){
        return oneBtn;
    }

    public Button getTwoBtn(){
        return twoBtn;
    }

    /**
     * 按钮点击事件
     * @param l
     */
    @Override
    public void setOnClickListener(@Nullable OnClickListener l){
        // The container itself gets no listener; this needs oneBtn, so it works only after the
        // attribute constructors have run.
        oneBtn.setOnClickListener(l);
    }

    /**
     * 按钮点击事件
     * @param l
     */
    public void setTwoClickListener(OnClickListener l){
        this.twoClickListener = l;
    }

    /**
     * 设置Oen文字
     * @param text
     */
    public void setOneTxt(String text){
        this.oneTxt = text;
        oneBtn.setText(text);
    }

    /**
     * 设置one文字颜色
     * @param color
     */
    public void setOneTxtColor(ColorStateList color){
        oneBtn.setTextColor(color);
    }

    public void setOneEnable(boolean enabled){
        this.oneEnabled = enabled;
        oneBtn.setEnabled(enabled);
    }

    public void setTwoEnable(boolean enabled){
        this.twoEnabled = enabled;
        twoBtn.setEnabled(enabled);
    }

    public void setOneBackgroundResource(int resid){
        oneBackground = resid;
        oneBtn.setBackgroundResource(resid);
    }

    public boolean getOneEnable(){
        // Reads the button's live state rather than the oneEnabled field.
        return oneBtn.isEnabled();
    }

    /**
     * 设置one显示属性
     * @param visibility
     */
    public void setOneVisible(int visibility){
        oneBtn.setVisibility(visibility);
    }

    /**
     * 设置two显示属性
     * @param visibility
     */
    public void setTwoVisible(int visibility){
        // Usable only in the two-button layouts, because twoBtn is created only there; setTwoTxt
        // is the only second-button setter that checks for null.
        twoBtn.setVisibility(visibility);
    }

    public void setTwoTxt(String text){
        if(twoBtn != null){
            this.twoTxt = text;
            twoBtn.setText(text);
        }
    }

}
