package com.cyrovio.flowpay.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.cyrovio.flowpay.view.widget.LoadMoreListViewContainer;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PullAndLoadMoreTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void touch(View v, int action, float y) {
        long now = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 50, y, 0));
    }

    @Test
    public void pullingTheListDownStartsARefreshOnce() {
        final ListView list = new ListView(context);
        PtrFrameLayout frame = new PtrFrameLayout(context);
        View header = new View(context);
        header.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
        frame.setHeaderView(header);
        frame.addView(list);
        ReflectionHelpers.callInstanceMethod(frame, "onFinishInflate");
        final int[] refreshes = {0};
        frame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout f, View content, View h) {
                return PtrDefaultHandler.checkContentCanBePulledDown(f, list, h);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout f) {
                refreshes[0]++;
            }
        });
        frame.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 480, 800);

        touch(frame, MotionEvent.ACTION_DOWN, 10);
        for (int y = 50; y <= 450; y += 50) {
            touch(frame, MotionEvent.ACTION_MOVE, y);
        }
        touch(frame, MotionEvent.ACTION_UP, 450);
        ShadowLooper.idleMainLooper();
        assertEquals(1, refreshes[0]);
    }

    @Test
    public void loadMoreAsksForTheNextPageUntilThereIsNoMore() {
        LoadMoreListViewContainer container = new LoadMoreListViewContainer(context);
        ListView list = new ListView(context);
        container.addView(list);
        ReflectionHelpers.callInstanceMethod(container, "onFinishInflate");
        container.useDefaultHeader();
        list.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, new String[]{"a"}));
        final int[] page = {1};
        container.setLoadMoreHandler(new LoadMoreHandler() {
            @Override
            public void onLoadMore(LoadMoreContainer c) {
                page[0]++;
            }
        });
        View footer = ReflectionHelpers.getField(container, "mFooterView");

        footer.performClick();
        footer.performClick();
        assertEquals("a page loads once at a time", 2, page[0]);

        container.loadMoreError(0, "");
        footer.performClick();
        assertEquals("after an error the same page can be asked again", 3, page[0]);

        container.loadMoreFinish(false, false);
        footer.performClick();
        assertEquals(3, page[0]);
    }
}
