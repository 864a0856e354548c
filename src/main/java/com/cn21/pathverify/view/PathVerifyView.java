package com.cn21.pathverify.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * 轨迹验证图控件：图片按深度 depth 分成 depth×depth 的格子，手势经过的格子序号（行×depth+列）
 * 按顺序以逗号连接，手势结束时作为 "path" 交给监听器
 */
public class PathVerifyView extends RelativeLayout {

	public interface OnGestureEventListener {
		void onGestureStart();

		void onGestureEnd(Map<String, String> map);
	}

	private OnGestureEventListener listener;
	private Bitmap image;
	private int depth = 3;
	private boolean touchable = true;
	private final Path path = new Path();
	private final StringBuilder cells = new StringBuilder();
	private int lastCell = -1;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public PathVerifyView(Context context) {
		this(context, null);
	}

	public PathVerifyView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(8);
	}

	public void setOnGestureEventListener(OnGestureEventListener listener) {
		this.listener = listener;
	}

	public void setImage(Bitmap bitmap) {
		image = bitmap;
		clear();
	}

	public void setDepth(int depth) {
		this.depth = depth;
	}

	public void setTouchable(boolean touchable) {
		this.touchable = touchable;
	}

	public void clear() {
		path.reset();
		cells.setLength(0);
		lastCell = -1;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (image != null) {
			canvas.drawBitmap(image, null, new Rect(0, 0, getWidth(), getHeight()), null);
		}
		canvas.drawPath(path, paint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!touchable || image == null || getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		float x = event.getX(), y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				clear();
				path.moveTo(x, y);
				if (listener != null) {
					listener.onGestureStart();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				path.lineTo(x, y);
				break;
			case MotionEvent.ACTION_UP:
				if (listener != null && cells.length() > 0) {
					Map<String, String> map = new HashMap<String, String>();
					map.put("path", cells.toString());
					listener.onGestureEnd(map);
				}
				return true;
			default:
				return true;
		}
		int col = Math.min(depth - 1, Math.max(0, (int) (x * depth / getWidth())));
		int row = Math.min(depth - 1, Math.max(0, (int) (y * depth / getHeight())));
		int cell = row * depth + col;
		if (cell != lastCell) {
			cells.append(cells.length() > 0 ? "," : "").append(cell);
			lastCell = cell;
		}
		invalidate();
		return true;
	}
}
