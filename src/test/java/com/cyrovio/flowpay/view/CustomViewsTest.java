package com.cyrovio.flowpay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.view.View;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.view.TextBeating.TextBeatingView;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.FVExchangeRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void styleableAttributesReachTheViewsThatReadThemByIndex() {
        ExceptionView empty = new ExceptionView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.noDataString, "暂无数据")
                .addAttribute(R.attr.noDataDrawable, "@drawable/pintu_null").build());
        assertEquals("暂无数据", empty.getExceptionText());

        TextBeatingView beating = new TextBeatingView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.start, "3").addAttribute(R.attr.end, "6").build());
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(beating);
        beating.startBeating(0);
        assertEquals("3", beating.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("6", beating.getText().toString());

        FVExchangeRecord record = new FVExchangeRecord(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.hasTopLine, "true")
                .addAttribute(R.attr.hasMarginBottomLine, "true").build());
        int[] expected = {View.GONE, View.VISIBLE, View.VISIBLE, View.GONE, View.VISIBLE};
        assertEquals(expected.length, record.getChildCount());
        for (int i = 0; i < expected.length; i++) {
            assertEquals("child " + i, expected[i], record.getChildAt(i).getVisibility());
        }
    }

    @Test
    public void editViewTellsTypedTextFromAutoCompletionAndClearsWithItsDeleteButton() {
        CustomEditView edit = new CustomEditView(context);
        final List<Boolean> byUser = new ArrayList<Boolean>();
        edit.setCustomEditViewLister(new CustomEditView.CustomEditViewListener() {
            @Override
            public void onTextChanged(Editable s, boolean changedByUser) {
                byUser.add(changedByUser);
            }
        });
        edit.setDeleteBtnVisibility(true);
        View delete = edit.findViewById(R.id.custom_edit_delete);
        assertFalse(delete.getVisibility() == View.VISIBLE);

        edit.setEditViewContent("138");
        edit.setIsAutoComplete(true);
        edit.setEditViewContent("13800138000");
        assertTrue(delete.getVisibility() == View.VISIBLE);

        delete.performClick();
        assertEquals("", edit.getEditViewContent());
        assertFalse(delete.getVisibility() == View.VISIBLE);
        assertEquals("[true, false, true]", byUser.toString());
    }
}
