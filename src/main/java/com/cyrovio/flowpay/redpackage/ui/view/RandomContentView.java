package com.cyrovio.flowpay.redpackage.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.widget.CustomEditView;

import java.util.Random;

public class RandomContentView extends LinearLayout {

    private Context context;

    private CustomEditView editView;

    private Button confirmButton;

    private int lastIndex = -1;

    private SparseArray contents = new SparseArray();

    public RandomContentView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public RandomContentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initAttrs(attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public RandomContentView(Context context, AttributeSet attrs, int defStyle) {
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
        View view = layoutInflater.inflate(R.layout.view_random_content, this, true);

        editView = (CustomEditView)view.findViewById(R.id.view_random_content_tv);
        editView.setContextColor(ContextCompat.getColor(context, R.color.text_hint_default_color));
        editView.getEditView().setLimitedLen(60);
        editView.setViewBackground(Color.argb(0, 0, 0, 0));
        editView.setDeleteBtnVisibility(false);

        confirmButton = (Button)view.findViewById(R.id.view_random_content_btn);
        confirmButton.setOnClickListener(clickListener);

        setContents(new SparseArray());

        refreshHint();

    }

    /**
     * 设置自定义内容,并以键0到4写入5条默认祝福语提示
     * @param array
     */
    public void setContents(SparseArray array) {
        if(null != array && array.size() > 0) {
            contents = array;
        }
        contents.append(0,context.getResources().getString(R.string.redpkg_bless_tips0));
        contents.append(1,context.getResources().getString(R.string.redpkg_bless_tips1));
        contents.append(2,context.getResources().getString(R.string.redpkg_bless_tips2));
        contents.append(3,context.getResources().getString(R.string.redpkg_bless_tips3));
        contents.append(4,context.getResources().getString(R.string.redpkg_bless_tips4));
    }

    /**
     * 获取当前用户的输入提示或者自定义输入框内容
     * @return
     */
    public String getContent() {
        String hint = editView.getEditViewHint();
        return TextUtils.isEmpty(editView.getEditViewContent()) ? hint : editView.getEditViewContent();
    }

    /**
     * 设置输入框的内容
     * @param content
     */
    public void setEditContent(String content) {
        editView.setEditViewContent(content);
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            refreshHint();
        }
    };

    private void refreshHint() {
        int index = pickRandomIndex(contents);
        if(-1 != index) {
            editView.setEditViewContent("");
            editView.setEditViewHint(contents.get(index).toString());
        }
    }

    private int pickRandomIndex(SparseArray contents) {
        int index = -1;
        if(null != contents && contents.size() > 0) {
            Random random =  new Random();
            int size = contents.size();
            for(int i = 0; i < size; i++){
                index = random.nextInt(size);
                if(index != lastIndex) {
                    lastIndex = index;
                    return index;
                }
            }
        }
        return index;
    }
}
