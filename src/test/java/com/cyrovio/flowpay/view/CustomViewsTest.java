package com.cyrovio.flowpay.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.api.data.AppRule;
import com.cyrovio.flowpay.view.widget.CustomEditView;
import com.cyrovio.flowpay.view.widget.ObservableWebView;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void personalCenterLayoutShowsTheRowPartsItsAttributesAskFor() {
        View root = LayoutInflater.from(context).inflate(R.layout.activity_personelcenter, null);
        assertEquals("0101001", parts(root, R.id.personnel_center_nickname_area));
        assertEquals("0101101", parts(root, R.id.personnel_center_icon_area));
        assertEquals("0111001", parts(root, R.id.personnel_center_exit_area));
    }

    private static String parts(View root, int item) {
        View row = root.findViewById(item);
        int[] ids = {R.id.view_pc_item_left_red_dot, R.id.view_pc_item_left_tv, R.id.view_pc_item_mid_tv,
                R.id.view_pc_item_right_arrow, R.id.view_pc_item_right_img, R.id.view_right_toggle, R.id.view_pc_item_right_tv};
        StringBuilder sb = new StringBuilder();
        for (int id : ids) {
            sb.append(row.findViewById(id).getVisibility() == View.VISIBLE ? 1 : 0);
        }
        return sb.toString();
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

    @Test
    public void appRuleListShowsARuleAfterOneWithoutStatus() {
        Gson gson = new Gson();
        AppRuleAdapter adapter = new AppRuleAdapter(context);
        adapter.setRules(Arrays.asList(gson.fromJson("{ruleType:'4',msg:'下载安装'}", AppRule.class),
                gson.fromJson("{ruleType:'4',msg:'打开试玩3分钟',coin:'10牛',taskStatus:'0'}", AppRule.class)));
        View row = adapter.getView(1, null, new FrameLayout(context));
        assertEquals("打开试玩3分钟", ((TextView) row.findViewById(R.id.rule_name)).getText().toString());
    }

    @Test
    public void aDownloadThatNoInstalledAppOpensLeavesThePageOpen() {
        shadowOf((Application) context).checkActivities(true);
        new ObservableWebView(context).download("http://down.flowpay.example:18080/data.bin", 10, "application/x-flowpay-data");
        assertEquals(null, shadowOf((Application) context).getNextStartedActivity());
    }
}
