package com.cn21.flow800.ui;

import android.view.View;

public interface PageStateView {
    void dismissLoading(Object data);

    void showReloadStub(View.OnClickListener listener);
}
