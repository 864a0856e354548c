/*
 * Builds a vertical list row from the view_item_big layout with an icon, title, intro, right text
 * flag, right image, status text and a left dot, plus up to four optional divider views. initAttrs
 * reads six boolean flags from XML attributes, and initView must run after it because those flags
 * decide which right text and dot start visible and which dividers are inflated and inserted at
 * all. A divider that was not inflated stays null, so its visibility setter does nothing later.
 * The other public setters fill content and toggle visibility after construction.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.dialog.ImageLoaderHelper;
import com.cyrovio.flowpay.R;

public class FVItemBig extends FVBaseView {
    /* 上方分割线 */
    private View topLine;
    /* 图标 */
    private ImageView icon;
    /* 左小红点 */
    private ImageView leftDot;
    /* 名称 */
    private TextView name;
    /* 介绍 */
    private TextView intro;
    /* 右文字标签 */
    private TextView textFlag;
    /*右图片*/
    private ImageView Imgicon;
    /* 上方外边距分割线 */
    private View marginTopLine;
    /* 下方封闭分割线 */
    private View closeBottomLine;
    /* 下方外边距marginBottomLine */
    private View marginBottomLine;
    /**
     * Kept from initView so the add*Line helpers can reuse it; it is null until initView runs.
     */
    private LayoutInflater inflater;
    /* 是否有右文字标签 */
    private boolean hasRightText = false;
    /* 是否有上方分割线 */
    private boolean hasTopLine = false;
    /* 是否有上外边距 */
    private boolean hasMarginTopLine = false;
    /* 是否有下封口边距 */
    private boolean hasCloseBottomLine = false;
    /* 是否有下外边距 */
    private boolean hasMarginBottomLine = false;
    // 任务状态
    private TextView taskStatus;
    // 旁边是否有红点(静态资源)
    private boolean hasLeftRedDot = false;

    public FVItemBig(Context context) {
        super(context);
    }

    public FVItemBig(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FVItemBig(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        // Reads by raw index into the FVItemBig styleable array rather than by named constant, so
        // each number depends on the attribute's position in that array; every flag defaults to
        // false when its attribute is absent.
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.FVItemBig);
        // 是否显示旁边静态红点
        hasLeftRedDot = typedArray.getBoolean(1, false);
        // 是否有右文字标签
        hasRightText = typedArray.getBoolean(4, false);
        // 是否有上方分割线
        hasTopLine = typedArray.getBoolean(5, false);
        // 是否有上外边距
        hasMarginTopLine = typedArray.getBoolean(3, false);
        // 是否有下封口边距
        hasCloseBottomLine = typedArray.getBoolean(0, false);
        // 是否有下外边距
        hasMarginBottomLine = typedArray.getBoolean(2, false);
        // Recycles the TypedArray once all six flags are read; it must not be read after this.
        typedArray.recycle();
    }

    @Override
    protected void initView() {
        setOrientation(LinearLayout.VERTICAL);
        inflater = LayoutInflater.from(mContext);

        // attachToRoot is true, so the layout's content becomes a child of this view before any
        // divider is inserted.
        View root = inflater.inflate(R.layout.view_item_big, this, true);

        icon = (ImageView) root.findViewById(R.id.view_item_big_icon);
        name = (TextView) root.findViewById(R.id.view_item_big_name);
        intro = (TextView) root.findViewById(R.id.view_item_big_intro);
        textFlag = (TextView) root.findViewById(R.id.view_item_big_text_flag);
        Imgicon = (ImageView) root.findViewById(R.id.view_item_big_img);
        leftDot = (ImageView) root.findViewById(R.id.view_item_big_leftreddot);
        taskStatus = (TextView) root.findViewById(R.id.view_item_big_status);

        // These setters use the views looked up just above, so they cannot run any earlier.
        setRightTextVisible(hasRightText);
        setLeftRedDotVisible(hasLeftRedDot);

        // Each divider is inflated only when its flag is set; the set*Visible calls that follow
        // then make the created ones VISIBLE and skip any still null.
        addTopLine();
        addMarginTopLine();
        addCloseBottomLine();
        addMarginBottomLine();
        setTopLineVisible(hasTopLine);
        setMarginTopLineVisible(hasMarginTopLine);
        setCloseBottomLineVisible(hasCloseBottomLine);
        setMarginBottomLineVisible(hasMarginBottomLine);
    }

    /**
     * 添加分割线
     */
    private void addTopLine() {
        if (hasTopLine) {
            topLine = inflater.inflate(R.layout.divider_closed, this, false);
            // Index 0 puts the divider before the already inflated item content.
            addView(topLine, 0);
        }
    }

    /**
     * 添加外边距
     */
    private void addMarginTopLine() {
        if (hasMarginTopLine) {
            marginTopLine = inflater.inflate(R.layout.divider_margin, this, false);
            // Index 1 places it right after whatever child is first, which is the top divider when
            // one exists.
            addView(marginTopLine, 1);
        }
    }

    private void addCloseBottomLine() {
        if (hasCloseBottomLine) {
            closeBottomLine = inflater.inflate(R.layout.divider_closed, this, false);
            // Appended with no index, so it follows the item content; addMarginBottomLine runs
            // afterwards and so lands below it.
            addView(closeBottomLine);
        }
    }

    private void addMarginBottomLine() {
        if (hasMarginBottomLine) {
            marginBottomLine = inflater.inflate(R.layout.divider_margin, this, false);
            addView(marginBottomLine);
        }
    }

    /**
     * Only toggles a divider inflated during initView; when hasTopLine was false, topLine is null
     * and the call has no effect, so a top line cannot be added later this way.
     */
    public void setTopLineVisible(boolean visible) {
        if (topLine != null) {
            if (visible)
                topLine.setVisibility(View.VISIBLE);
            else
                topLine.setVisibility(View.GONE);
        }
    }

    public void setMarginTopLineVisible(boolean visible) {
        if (marginTopLine != null) {
            if (visible)
                marginTopLine.setVisibility(View.VISIBLE);
            else
                marginTopLine.setVisibility(View.GONE);
        }
    }


    public void setCloseBottomLineVisible(boolean visible) {
        if (closeBottomLine != null) {
            if (visible)
                closeBottomLine.setVisibility(View.VISIBLE);
            else
                closeBottomLine.setVisibility(View.GONE);
        }
    }

    public void setMarginBottomLineVisible(boolean visible) {
        if (marginBottomLine != null) {
            if (visible)
                marginBottomLine.setVisibility(View.VISIBLE);
            else
                marginBottomLine.setVisibility(View.GONE);
        }
    }

    /**
     * Hides with GONE, so the flag's space is released and the row lays out without it.
     */
    public void setRightTextVisible(boolean visible) {
        if (visible)
            textFlag.setVisibility(View.VISIBLE);
        else
            textFlag.setVisibility(View.GONE);
    }

    public void setRightImgVisible(boolean visible) {
        if (visible)
            Imgicon.setVisibility(View.VISIBLE);
        else
            Imgicon.setVisibility(View.GONE);
    }

    public void setLeftIcon(int resid) {
        icon.setImageResource(resid);
    }

    /**
     * A null or empty url skips the loader and shows app_default_icon at once; otherwise the url,
     * target view, the same default drawable and the corner value are passed to ImageLoaderHelper.
     */
    public void setLeftIcon(String url, int corner) {
        if (!TextUtils.isEmpty(url)) {
            ImageLoaderHelper.getInstance().displayImageWithResource(url, icon, R.drawable.app_default_icon, corner);
        } else {
            icon.setImageResource(R.drawable.app_default_icon);
        }

    }

    public void setCenterTitle(String text) {
        name.setText(text);
    }

    public void setCenterIntro(String text) {
        intro.setText(text);
    }

    /**
     * Setting text always forces the flag visible, whatever the hasRightText attribute said.
     */
    public void setTextFlag(String text) {
        textFlag.setText(text);
        setRightTextVisible(true);
    }

    /**
     * Hides with INVISIBLE rather than GONE, so the dot keeps its space and the row does not shift
     * when it toggles.
     */
    public void setLeftRedDotVisible(boolean visible) {
        if (visible)
            leftDot.setVisibility(View.VISIBLE);
        else
            leftDot.setVisibility(INVISIBLE);
    }

    /**
     * Also makes the status view visible; setTaskStatusVisible is the way to hide it again.
     */
    public void setTaskStatus(String text) {
        taskStatus.setText(text);
        taskStatus.setVisibility(View.VISIBLE);
    }

    /**
     * Takes a View visibility constant (VISIBLE, INVISIBLE or GONE) and applies it unchanged.
     */
    public void setTaskStatusVisible(int visibility) {
        this.taskStatus.setVisibility(visibility);
    }


}
