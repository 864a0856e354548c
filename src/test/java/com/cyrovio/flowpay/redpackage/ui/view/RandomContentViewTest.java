package com.cyrovio.flowpay.redpackage.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.cyrovio.flowpay.R;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RandomContentViewTest {

    @Test
    public void greetingIsTheTypedTextOrElseAPreset() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RandomContentView view = new RandomContentView(activity);
        List<String> presets = Arrays.asList(activity.getResources().getString(R.string.redpkg_bless_tips0),
                activity.getResources().getString(R.string.redpkg_bless_tips1),
                activity.getResources().getString(R.string.redpkg_bless_tips2),
                activity.getResources().getString(R.string.redpkg_bless_tips3),
                activity.getResources().getString(R.string.redpkg_bless_tips4));
        assertTrue(presets.contains(view.getContent()));

        view.setEditContent("新年快乐");
        assertEquals("新年快乐", view.getContent());

        view.findViewById(R.id.view_random_content_btn).performClick();
        assertTrue(presets.contains(view.getContent()));
    }
}
