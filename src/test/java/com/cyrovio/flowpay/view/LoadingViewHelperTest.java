package com.cyrovio.flowpay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.loading.LoadingViewHelper;
import com.cyrovio.flowpay.view.widget.LoadingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoadingViewHelperTest {

    @Test
    public void contentIsSwappedForLoadingAndMessageAndBackInPlace() {
        LinearLayout parent = new LinearLayout(RuntimeEnvironment.getApplication());
        parent.addView(new View(parent.getContext()));
        View content = new FrameLayout(parent.getContext());
        ViewGroup.LayoutParams params = new LinearLayout.LayoutParams(10, 20);
        parent.addView(content, params);
        LoadingViewHelper helper = new LoadingViewHelper(content);

        helper.showLoading();
        assertTrue(parent.getChildAt(1) instanceof LoadingView);
        assertEquals(2, parent.getChildCount());

        final int[] clicks = {0};
        helper.showMessage(R.drawable.pintu_null, "加载失败，点击重试", R.color.text_gray, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks[0]++;
            }
        });
        View message = parent.getChildAt(1);
        assertTrue(message instanceof ExceptionView);
        assertEquals("加载失败，点击重试", ((ExceptionView) message).getExceptionText());
        message.performClick();
        assertEquals(1, clicks[0]);

        helper.hideLoading();
        assertSame(content, parent.getChildAt(1));
        assertSame(params, content.getLayoutParams());
        assertEquals(2, parent.getChildCount());
    }
}
