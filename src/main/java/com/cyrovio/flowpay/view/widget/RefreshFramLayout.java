package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 下拉刷新容器：第一个子View为下拉时露出的刷新头(action view)，第二个子View为内容(列表)。
 * 内容滚动到顶部后继续下拉，超过刷新头高度即为拉出状态，松开后触发刷新动作。
 */
public class RefreshFramLayout extends FrameLayout {

	/** 下拉状态监听：超过/回到刷新头高度 */
	public interface PullStateListener {
		void onPullOut();

		void onPullIn();
	}

	/** 下拉动作监听：松开触发刷新、松开未达高度、刷新头收起 */
	public interface PullActionListener {
		void onActionPull();

		void onActionCancel();

		void onActionFinish();
	}

	private PullActionListener actionListener;
	private PullStateListener stateListener;
	private boolean enableStopInActionView = true;
	private boolean pullOut = false;
	private boolean dragging = false;
	private boolean actionViewShown = false;
	private float downY;
	private float lastY;
	private final int touchSlop;
	private final int defaultDistance;

	public RefreshFramLayout(Context context) {
		this(context, null);
	}

	public RefreshFramLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RefreshFramLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		defaultDistance = (int) (60 * context.getResources().getDisplayMetrics().density);
	}

	public void setOnActionPullListener(PullActionListener listener) {
		this.actionListener = listener;
	}

	public void setOnPullStateChangeListener(PullStateListener listener) {
		this.stateListener = listener;
	}

	/** 松开触发刷新后是否停留在露出刷新头的位置 */
	public void setEnableStopInActionView(boolean enable) {
		this.enableStopInActionView = enable;
	}

	public boolean isPullOut() {
		return pullOut;
	}

	/** 收起刷新头 */
	public void hideActionView() {
		boolean wasShown = actionViewShown || getScrollY() != 0;
		actionViewShown = false;
		if (!dragging) {
			scrollTo(0, 0);
			setPullOut(false);
		}
		if (wasShown && actionListener != null) {
			actionListener.onActionFinish();
		}
	}

	/** 直接回到初始位置 */
	public void initSrollTo() {
		dragging = false;
		actionViewShown = false;
		pullOut = false;
		scrollTo(0, 0);
	}

	private View getActionView() {
		return getChildCount() > 1 ? getChildAt(0) : null;
	}

	private View getContentView() {
		return getChildCount() > 0 ? getChildAt(getChildCount() - 1) : null;
	}

	private int getActionDistance() {
		View actionView = getActionView();
		if (actionView != null && actionView.getMeasuredHeight() > 0) {
			return actionView.getMeasuredHeight();
		}
		return defaultDistance;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		View actionView = getActionView();
		if (actionView != null) {
			int height = actionView.getMeasuredHeight();
			actionView.layout(actionView.getLeft(), -height, actionView.getRight(), 0);
		}
	}

	private boolean contentAtTop() {
		View content = getContentView();
		return content == null || !content.canScrollVertically(-1);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			dragging = false;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (dy > touchSlop && contentAtTop()) {
				dragging = true;
				lastY = ev.getY();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			lastY = downY;
			return contentAtTop();
		case MotionEvent.ACTION_MOVE:
			dragging = true;
			lastY = ev.getY();
			int offset = (int) Math.max(0, (lastY - downY) / 2);
			scrollTo(0, -offset);
			setPullOut(offset >= getActionDistance());
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				dragging = false;
				release();
			}
			return true;
		default:
			return super.onTouchEvent(ev);
		}
	}

	private void release() {
		if (pullOut) {
			enableStopInActionView = true;
			actionViewShown = true;
			if (actionListener != null) {
				actionListener.onActionPull();
			}
			if (enableStopInActionView && actionViewShown) {
				scrollTo(0, -getActionDistance());
			} else {
				scrollTo(0, 0);
				setPullOut(false);
			}
		} else {
			scrollTo(0, 0);
			if (actionListener != null) {
				actionListener.onActionCancel();
			}
		}
	}

	private void setPullOut(boolean out) {
		if (out == pullOut) {
			return;
		}
		pullOut = out;
		if (stateListener != null) {
			if (out) {
				stateListener.onPullOut();
			} else {
				stateListener.onPullIn();
			}
		}
	}
}
