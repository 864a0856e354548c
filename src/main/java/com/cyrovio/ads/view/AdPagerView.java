/*
 * Shows ad images in a ViewPager that loops. For n ads it builds n+2 pages: page 0 repeats the
 * last ad and page n+1 repeats the first, and a jump without animation from either end page to its
 * real twin makes swiping look endless. setPageImage stores each URL and loads the pages around
 * it, while the adapter creates and caches AdImageView pages on demand. Page-change callbacks move
 * the dot indicators, report changes to the listener and re-arm auto scroll. A weakly held Handler
 * drives auto scroll with message 1, which window attach, visibility changes and user drags start
 * or cancel.
 */
package com.cyrovio.ads.view;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.cyrovio.ads.listener.AdEventListener;
import com.cyrovio.ads.log.LogUtil;
import com.cyrovio.ads.util.NetUtil;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class AdPagerView extends RelativeLayout implements ViewPager.OnPageChangeListener {
	/**
	 * 主VIEW
	 */
	private LockableViewPager viewPager;
	/**
	 * Gap in dip, converted to pixels, used both between indicator dots and below the dot row.
	 */
	private final int spacing = 3;
	/**
	 * Holds n+2 pages; slots 0 and n+1 are the looping end pages, and slots 1..n show ads 0..n-1.
	 */
	private AdImageView[] pageViews;
	private AdEventListener pageListener;
	private ImageView[] indicators;
	private int pageStyle = 6;
	/**
	 * One URL per ad, indexed by ad number (0..n-1), not by page.
	 */
	private String[] urls;
	//定位符
	private Bitmap focusedBitmap = null;
	private Bitmap unfocusedBitmap = null;
	/**
	 * Ad index (0-based) of the shown page; the real page number is currentIndex + 1.
	 */
	private int currentIndex = 0;
	private int autoScrollInterval = 0;
	private boolean userScrolling = false;
	private int scrollState = ViewPager.SCROLL_STATE_IDLE;
	/**
	 * Real page to jump to once scrolling goes idle after an end page was selected; pendingScroll
	 * says a jump is due.
	 */
	private int pendingIndex = 0;
	private boolean pendingScroll = false;
	private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
	private Handler handler;

	public AdPagerView(Context context, int style, int adLength) {
		super(context);
		pageStyle = style;
		initViews(context, adLength);
	}

	private void initViews(Context context, int adLength) {
		// With fewer than two ads nothing is built, so pager, handler and arrays stay null, and
		// the public methods and lifecycle callbacks check for that before use.
		if (adLength < 2) {
			return;
		}
		int i, space1;
		handler = new PagerHandler(this);
		indicators = new ImageView[adLength];
		pageViews = new AdImageView[adLength + 2];
		urls = new String[adLength];
		viewPager = new LockableViewPager(context);
		viewPager.setAdapter(new PagerImageAdapter());
		RelativeLayout.LayoutParams viewLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(viewPager, viewLp);
		//加载指示器图片
		loadIndicatorBitmaps();
		space1 = NetUtil.dip2px(context, spacing);
		LinearLayout pointLayout = new LinearLayout(context);
		pointLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams layoutP = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutP.addRule(ALIGN_PARENT_BOTTOM);
		layoutP.addRule(CENTER_HORIZONTAL);
		layoutP.setMargins(0, 0, 0, space1);
		addView(pointLayout, layoutP);
		int p = NetUtil.dip2px(context, 10);
		LinearLayout.LayoutParams layoutStar = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		layoutStar.leftMargin = space1;
		layoutStar.rightMargin = space1;
		for (i = 0; i < adLength; i++) {
			ImageView star = new ImageView(context);
			star.setLayoutParams(new ViewGroup.LayoutParams(p, p));
			indicators[i] = star;
			// Dot 0 starts focused to match currentIndex 0; if asset loading failed, the dots stay
			// empty.
			if (i == 0) {
				if (focusedBitmap != null) {
					star.setImageBitmap(focusedBitmap);
				}
			} else {
				if (unfocusedBitmap != null) {
					star.setImageBitmap(unfocusedBitmap);
				}
			}
			pointLayout.addView(star, layoutStar);
		}
	}

	private void loadIndicatorBitmaps() {
		Context context = this.getContext();
		// Any failure is only logged, leaving one or both bitmaps null.
		try {
			//需要的图片已经添加在广告组件的assert下
			AssetManager manager = context.getAssets();
			InputStream ins_1 = manager.open("com.cyrovio.ads/ad_viewpager_indicator_focused.png");
			focusedBitmap = BitmapFactory.decodeStream(ins_1);
			InputStream ins_2 = manager.open("com.cyrovio.ads/ad_viewpager_indicator_unfocused.png");
			unfocusedBitmap = BitmapFactory.decodeStream(ins_2);
			ins_1.close();
			ins_2.close();
		} catch (Exception e) {
			LogUtil.log("init indicator error:" + e.getMessage());
		}
	}

	private void updateIndicator(int newIndex) {
		// Unfocuses the dot at currentIndex, so callers must call this before they change
		// currentIndex.
		if (newIndex != currentIndex) {
			indicators[currentIndex].setImageBitmap(unfocusedBitmap);
			indicators[newIndex].setImageBitmap(focusedBitmap);
		}
	}

	public void setScaleType(ImageView.ScaleType type) {
		scaleType = type;
	}

	public AdPagerView setAutoScrollInterval(int interval) {
		autoScrollInterval = interval;
		return this;
	}

	/**
	 * pageIndex is an ad index in 0..n-1; the first URL given for an ad is kept and later ones are
	 * ignored. For ad 0 it loads real page 1 and its twin at the end, then shows page 1. For the
	 * last ad it loads twin page 0 and real page n; otherwise it loads page pageIndex+1, which
	 * shows this ad.
	 */
	public void setPageImage(int pageIndex, String url) {
		if (pageViews == null) {
			return;
		}
		if (urls[pageIndex] == null) {
			urls[pageIndex] = url;
		}
		//预加载前、后图片
		if (pageIndex == 0) {
			getPageView(1);
			getPageView(pageViews.length - 1);
			if (viewPager != null) {
				viewPager.setCurrentItem(1);
			}
		} else if (pageIndex == urls.length - 1) {
			//末尾广告,预加载首尾两个广告
			getPageView(0);
			getPageView(pageViews.length - 2);
		} else {
			//普通情况预加载下一个广告
			getPageView(pageIndex + 1);
		}
	}

	/**
	 * Returns the cached page, creating it on first use with the scale type, style and listener
	 * current at that moment, and reloads its URL on every call if the URL is known. With 3 ads,
	 * page 0 loads urls[2], pages 1..3 load urls[0..2] and page 4 loads urls[0].
	 */
	private AdImageView getPageView(int index) {
		AdImageView entity = pageViews[index];
		if (entity == null) {
			//如果为空需要新建一个广告
			entity = new AdImageView(getContext(), pageStyle);
			entity.setLayoutParams(new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			entity.setScaleType(scaleType);
			entity.setListener(pageListener);
			pageViews[index] = entity;
		}
		int mapIndex = index > 0 ? index - 1 : 0;
		if (index == 0) {
			//首部广告,map中需要加载末尾广告
			mapIndex = urls.length - 1;
		}
		if (index == pageViews.length - 1) {
			//末尾广告，map中需要加载首部广告
			mapIndex = 0;
		}
		String url = urls[mapIndex];
		if (url != null) {
			entity.load(url);
		}
		return entity;
	}

	public AdPagerView setPageListener(AdEventListener listener) {
		pageListener = listener;
		return this;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		LogUtil.log("广告滑动状态：" + state);
		// A drag start marks the change as user driven and cancels the queued auto-scroll step;
		// only a settling-to-idle transition clears the flag again.
		if (scrollState != ViewPager.SCROLL_STATE_DRAGGING && state == ViewPager.SCROLL_STATE_DRAGGING) {
			//用户手动切换广告
			LogUtil.log("用户手动滑动");
			userScrolling = true;
			handler.removeMessages(1);
		} else if (scrollState == ViewPager.SCROLL_STATE_SETTLING && state == ViewPager.SCROLL_STATE_IDLE) {
			//滚轮动画结束后才认为用户手动切换广告结束
			userScrolling = false;
		}
		// The jump without animation fires onPageSelected again with the real page, which clears
		// pendingScroll and takes the normal path.
		if (state == ViewPager.SCROLL_STATE_IDLE && pendingScroll) {
			//取消动画滚动到实际位置
			viewPager.setCurrentItem(pendingIndex, false);
		}
		// Stored last so the checks above compare against the previous state.
		scrollState = state;
	}

	@Override
	public void onPageSelected(int selected) {
		pendingScroll = false;
		LogUtil.log("广告选择：" + selected);
		//设置定位符位置
		int index = selected == 0 ? indicators.length : (selected == indicators.length + 1 ? 1 : selected);
		if (index != selected) {
			//滑到首尾的占位页，等到scrollState变为IDLE后无动画跳到对应的实际页
			pendingIndex = index;
			pendingScroll = true;
			// currentIndex is not changed here, so the listener hears this move now and again,
			// with the same previous index, when the jump lands.
			updateIndicator(pendingIndex - 1);
			if (pageListener != null) {
				pageListener.onPageChanged(userScrolling, currentIndex, pendingIndex - 1);
			}
			return;
		}
		updateIndicator(selected - 1);
		int previousIndex = currentIndex;
		//实际指向的广告位置
		currentIndex = selected - 1;
		//通知监听器
		if (pageListener != null) {
			pageListener.onPageChanged(userScrolling, previousIndex, currentIndex);
		}
		//自动滚动时，延时发送下一次滚动消息
		if (autoScrollInterval > 0) {
			// Each settled selection schedules the next step, so auto scroll runs as a chain of
			// one-shot messages.
			handler.sendEmptyMessageDelayed(1, autoScrollInterval);
		}
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (viewPager != null) {
			//使用了VIEW PAGER需要动态注册OnPageChangeListener
			viewPager.addOnPageChangeListener(this);
			if (autoScrollInterval > 0) {
				//使用了自动滚动，发送启动滚动消息
				handler.sendEmptyMessageDelayed(1, autoScrollInterval);
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (viewPager != null) {
			viewPager.removeOnPageChangeListener(this);
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onVisibilityChanged(View changedView, int visibility) {
		super.onVisibilityChanged(changedView, visibility);
		if (viewPager != null) {
			if (visibility == View.VISIBLE) {
				// Removing first leaves only one pending step when the view turns visible again.
				handler.removeMessages(1);
				if (autoScrollInterval > 0) {
					handler.sendEmptyMessageDelayed(1, autoScrollInterval);
				}
			} else {
				handler.removeMessages(1);
			}
		}
	}

	private class PagerImageAdapter extends PagerAdapter {
		@Override
		public int getCount() {
			// Returns 0 when no pages were built.
			return pageViews == null ? 0 : pageViews.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup view, int position) {
			//当新建PageView时加载图片
			LogUtil.log("pager view instantiate:" + position);
			AdImageView entity = getPageView(position);
			view.addView(entity);
			return entity;
		}

		@Override
		public void destroyItem(ViewGroup view, int position, Object obj) {
			// The page stays cached in pageViews, so instantiateItem re-adds the same view and
			// reloads its URL.
			view.removeView(pageViews[position]);
		}
	}

	private static class LockableViewPager extends ViewPager {
		private boolean touchEnabled = true;

		public LockableViewPager(Context context) {
			super(context);
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			// When touch is disabled, the pager ignores touches and the handler skips auto-scroll
			// steps.
			return !touchEnabled ? false : super.onTouchEvent(event);
		}

		@Override
		public boolean onInterceptTouchEvent(MotionEvent event) {
			return !touchEnabled ? false : super.onInterceptTouchEvent(event);
		}

		public boolean isTouchEnabled() {
			return touchEnabled;
		}
	}

	private static class PagerHandler extends Handler {
		/**
		 * The weak reference lets the view be collected while delayed messages are queued;
		 * messages that arrive after that are dropped.
		 */
		private WeakReference<AdPagerView> outerRef;

		public PagerHandler(AdPagerView outer) {
			outerRef = new WeakReference<AdPagerView>(outer);
		}

		@Override
		public void handleMessage(Message message) {
			super.handleMessage(message);
			AdPagerView outer = outerRef.get();
			if (outer == null) {
				return;
			}
			switch (message.what) {
				case 1:
					//自动滚动：用户没有手动滑动，并且没有锁定滑动功能
					if (!outer.userScrolling && outer.viewPager.isTouchEnabled()) {
						// currentIndex + 1 is the current page, so +2 is the next one; from the
						// last ad this reaches the end page, which then jumps back to page 1.
						outer.viewPager.setCurrentItem(outer.currentIndex + 2, true);
					}
					break;
				case 2:
					//停止自动滚动
					outer.handler.removeMessages(1);
					break;
				default:
					break;
			}
		}
	}
}
