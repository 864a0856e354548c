/*
 * A paging horizontal scroll view whose single child ViewGroup holds one page per child. On each
 * measure, receiveChildInfo records a scroll target for each laid-out page. A finger lift that has
 * dragged more than half the width, or flung faster than SNAP_VELOCITY, moves one page back or
 * forward; anything else settles on the current page. Page moves update currentPage and notify the
 * listener at once, then a SmoothScrollAsyncTask steps the scroll position and reports arrival
 * when it ends.
 */
package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import com.cyrovio.flowpay.config.AppConstants;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;

import com.cyrovio.flowpay.R;
import com.cyrovio.flowpay.config.AppConfig;

import java.util.ArrayList;

/**
 * 启动页中自定义的左右滑动的ScrollView
 *
 */
public class IntroduceScrollView extends HorizontalScrollView {
	// 滑动的最小速度
	public static final int SNAP_VELOCITY = 380;
	/**
	 * Static, so it is shared by every instance; receiveChildInfo sets it to the child count minus
	 * one.
	 */
	public static int LAST_PAGE = 0;

	private int subChildCount = 0;// 子控件的总数
	private ViewGroup firstChild = null;
	private VelocityTracker mVelocityTracker;// 用于判断甩动手势
	private int downX = 0;
	private int currentPage = 0;// 当前的页面
	/**
	 * Scroll targets indexed by page; only children with positive width are added.
	 */
	private ArrayList<Integer> pointList = new ArrayList<Integer>();// 用于装载子view的位置
	private OnScrollViewListener mListener = null;// 监听器，监听页面改变
	/**
	 * Pixels by which the last page's target is pulled left, so that page stops short of its left
	 * edge.
	 */
	private float offset;

	// 是否可以滑动的标志，如果disabled，则不可以滑动
	public boolean canScroll = true;
	public int horizonMoveSize = 30;

	private SmoothScrollAsyncTask mSmoothScrollAsyncTask1;
	private SmoothScrollAsyncTask mSmoothScrollAsyncTask2;

	public IntroduceScrollView(Context context) {
		super(context);
		init();
	}

	public IntroduceScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public IntroduceScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		// Step size per animation tick, e.g. a 1920 px screen height gives 96 px every 10 ms.
		horizonMoveSize = AppConstants.screenHeight / 20;
		// 不需要滚动条
		setHorizontalScrollBarEnabled(false);
		offset = getResources().getDimension(R.dimen.introduce_third_bg_margin_right);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		receiveChildInfo();
	}

	/**
	 * The child at index 1 gets its target moved right by the introduce_first_person_left
	 * dimension; the other children use their own left edge.
	 */
	public void receiveChildInfo() {
		firstChild = (ViewGroup) this.getChildAt(0);
		if (null != firstChild) {
			// 子view的总数。
			subChildCount = firstChild.getChildCount();
			if (subChildCount > 0) {
				LAST_PAGE = subChildCount -1;
				for (int i = 0; i < subChildCount; i++) {
					View subView = firstChild.getChildAt(i);
					final int subViewWidth = subView.getWidth();
					if (subViewWidth > 0) {
						if(i != 1){
							pointList.add(subView.getLeft());
						}else{
							int left = (int) getResources().getDimension(R.dimen.introduce_first_person_left);
							pointList.add(subView.getLeft()+left);
						}
					}
				}
			}

		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returning false while scrolling is disabled swallows the gesture, so no page change
		// happens.
		if (!canScroll) {
			return false;
		}
		createVelocityTracker(ev);

		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downX = (int) ev.getX();
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// 获取左右移动的坐标，然后比较移动了多少，然后平滑地滑动到合适的位置。
			final boolean dragOffset = Math.abs(ev.getX() - downX) > getWidth() / 2;
			if (dragOffset || getScrollVelocity() > SNAP_VELOCITY) {
				if (ev.getX() - downX > 0) {
					smoothScrollToPrePage();
				} else {
					smoothScrollToNextPage();
				}
			} else {
				smoothScrollToCurrent();
			}

			recycleVelocityTracker();

			// 不要执行HorizontalScrollView的UP事件
			return true;
		}
		return super.onTouchEvent(ev);
	}

	private void smoothScrollToCurrent() {
		int increment = 0;
		if (currentPage == LAST_PAGE) {
			increment = (int) -offset;
		}
		if (pointList != null && pointList.size() > 0) {
			smoothScrollTo(pointList.get(currentPage) + increment, 0);
		}
	}

	/**
	 * 向右滑动一页，实际上是增加currentPage的值。
	 */
	private void smoothScrollToNextPage() {
		// The listener hears the change before the animation starts; onNextPageArrived comes only
		// when the task finishes.
		if (currentPage < subChildCount - 1) {
			currentPage++;
			int increment = 0;
			if (currentPage == LAST_PAGE) {
				increment = (int) -offset;
			}
			if (null != mListener) {
				mListener.onPageChanged(currentPage - 1, currentPage);
			}

			if (currentPage > 0 && currentPage < pointList.size()) {
				mSmoothScrollAsyncTask2 = new SmoothScrollAsyncTask(2);
				mSmoothScrollAsyncTask2.execute(getScrollX(), pointList.get(currentPage) + increment);
			}
		}
	}

	/**
	 * 向左滑动一页，实际上减少currentPage的值。
	 */
	private void smoothScrollToPrePage() {
		if (currentPage > 0 && currentPage < subChildCount) {
			currentPage--;
			if (null != mListener) {
				mListener.onPageChanged(currentPage + 1, currentPage);
			}

			if (currentPage >= 0 && currentPage < pointList.size() - 1) {
				mSmoothScrollAsyncTask1 = new SmoothScrollAsyncTask(1);
				mSmoothScrollAsyncTask1.execute(getScrollX(), pointList.get(currentPage));
			}
		}
	}

	/**
	 * mScrollTo 1 means a move to the previous page and 2 a move to the next; this picks which
	 * arrival callback fires.
	 */
	class SmoothScrollAsyncTask extends AsyncTask<Integer, Integer, Void> {

		private int mScrollTo = 1;

		public SmoothScrollAsyncTask(int scrollTo) {
			mScrollTo = scrollTo;
		}

		@Override
		protected Void doInBackground(Integer... params) {
			int i = params[0];
			if (params[1] > params[0]) {
				i += horizonMoveSize;
			} else {
				i -= horizonMoveSize;
			}
			while (true) {
				if (params[1] > params[0]) {
					if (params[1] <= i) {
						publishProgress(params[1]);
						return null;
					} else {
						publishProgress(i);
						i += horizonMoveSize;
					}
				} else {
					if (params[1] >= i) {
						publishProgress(params[1]);
						return null;
					} else {
						publishProgress(i);
						i -= horizonMoveSize;
					}
				}
				smoothSleep(10);
			}
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (mScrollTo == 1) {
				if (mListener != null) {
					mListener.onPrePageArrived(currentPage);
				}
			} else if (mScrollTo == 2) {
				if (mListener != null) {
					mListener.onNextPageArrived(currentPage);
				}
			}
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			// Called on the UI thread, so the view is scrolled from there and not from the
			// background loop.
			scrollTo(progress[0], 0);
			super.onProgressUpdate(progress);
		}
	}

	public void destroyAsyncTask() {
		// cancel(true) interrupts the background thread while it sleeps; a cancelled AsyncTask
		// skips onPostExecute, so no arrival callback fires.
		if (null != mSmoothScrollAsyncTask1 && !mSmoothScrollAsyncTask1.isCancelled()) {
			mSmoothScrollAsyncTask1.cancel(true);
		}
		if (null != mSmoothScrollAsyncTask2 && !mSmoothScrollAsyncTask2.isCancelled()) {
			mSmoothScrollAsyncTask2.cancel(true);
		}
	}

	/**
	 * 滚动到下一页面
	 */
	public void nextPage() {
		smoothScrollToNextPage();
	}

	public void prePage() {
		smoothScrollToPrePage();
	}

	/**
	 * 界面滚动直接到指定的位置
	 */
	public boolean gotoPage(int toScreen) {
		// Only inner pages are accepted; the first and last are refused, the listener is not
		// called and the last-page offset is not applied.
		if (toScreen > 0 && toScreen < subChildCount - 1) {
			smoothScrollTo(pointList.get(toScreen), 0);
			currentPage = toScreen;
			return true;
		}
		return false;
	}

	private void createVelocityTracker(MotionEvent e) {
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(e);
	}

	private int getScrollVelocity() {
		// The unit of 1000 gives pixels per second, which is the unit SNAP_VELOCITY is compared
		// in.
		mVelocityTracker.computeCurrentVelocity(1000);
		int velocity = (int) mVelocityTracker.getXVelocity();
		return Math.abs(velocity);
	}

	private void recycleVelocityTracker() {
		// Clearing the field makes the next touch event obtain a new tracker.
		mVelocityTracker.recycle();
		mVelocityTracker = null;
	}

	/**
	 * 设置监听器
	 */
	public void setOnScrollViewListener(OnScrollViewListener l) {
		this.mListener = l;
	}

	public interface OnScrollViewListener {
		/**
		 * Fired as soon as currentPage changes, before any scrolling has happened.
		 */
		void onPageChanged(int oldPage, int newPage);

		void onPrePageArrived(int currentPage);

		void onNextPageArrived(int currentPage);
	}

	private void smoothSleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
