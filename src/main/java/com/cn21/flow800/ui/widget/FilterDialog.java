package com.cn21.flow800.ui.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.cyrovio.flowpay.R;

/**
 * 显示筛选面板的对话框，点完成或关闭时通知面板
 */
public class FilterDialog extends Dialog {

    public FilterDialog(Activity activity, final FilterPanel panel) {
        super(activity, R.style.myDialog);
        setContentView(panel);
        setCanceledOnTouchOutside(true);
        panel.findViewById(R.id.filter_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                panel.close();
            }
        });
    }
}
