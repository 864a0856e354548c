package com.cyrovio.flowpay.view.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.Random;

/**
 * 拼图：图片切成 column×column 块打乱，把一块拖到另一块上两块互换，全部归位即完成。
 * 每个位置上的块以其原本的序号为 tag。
 */
public class JigsawView extends ViewGroup {

    public interface GameListener {
        /** 换了一次块 */
        void onStep();

        /** 全部归位 */
        void onComplete();
    }

    private int column = 2;
    private Bitmap[] pieces = new Bitmap[0];
    private int[] order = new int[0];
    private GameListener listener;
    private int downPosition = -1;
    private final Random random = new Random();

    public JigsawView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumn(int column) {
        this.column = Math.max(2, column);
    }

    public void setmGameListener(GameListener listener) {
        this.listener = listener;
    }

    /** 把图片切块 */
    public void setBitmap(Bitmap bitmap) {
        removeAllViews();
        int count = column * column, w = bitmap.getWidth() / column, h = bitmap.getHeight() / column;
        pieces = new Bitmap[count];
        order = new int[count];
        for (int i = 0; i < count; i++) {
            pieces[i] = Bitmap.createBitmap(bitmap, i % column * w, i / column * h, w, h);
            order[i] = i;
            ImageView piece = new ImageView(getContext());
            piece.setScaleType(ImageView.ScaleType.FIT_XY);
            addView(piece);
        }
        showPieces();
    }

    /** 重新打乱 */
    public void reSetData() {
        if (order.length < 2) {
            return;
        }
        do {
            for (int i = order.length - 1; i > 0; i--) {
                int j = random.nextInt(i + 1), t = order[i];
                order[i] = order[j];
                order[j] = t;
            }
        } while (solved());
        showPieces();
    }

    private void showPieces() {
        for (int i = 0; i < order.length; i++) {
            ImageView piece = (ImageView) getChildAt(i);
            piece.setImageBitmap(pieces[order[i]]);
            piece.setTag(order[i]);
        }
    }

    private boolean solved() {
        for (int i = 0; i < order.length; i++) {
            if (order[i] != i) {
                return false;
            }
        }
        return true;
    }

    private int positionAt(float x, float y) {
        int size = getWidth() / column;
        if (size <= 0 || x < 0 || y < 0 || x >= size * column || y >= size * column) {
            return -1;
        }
        return (int) (y / size) * column + (int) (x / size);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downPosition = positionAt(event.getX(), event.getY());
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int up = positionAt(event.getX(), event.getY());
            if (downPosition >= 0 && up >= 0 && up != downPosition) {
                int t = order[up];
                order[up] = order[downPosition];
                order[downPosition] = t;
                showPieces();
                if (listener != null) {
                    listener.onStep();
                    if (solved()) {
                        listener.onComplete();
                    }
                }
            }
            downPosition = -1;
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(size, size);
        int piece = MeasureSpec.makeMeasureSpec(size / column, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(piece, piece);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int size = (r - l) / column;
        for (int i = 0; i < getChildCount(); i++) {
            View piece = getChildAt(i);
            piece.layout(i % column * size, i / column * size, (i % column + 1) * size, (i / column + 1) * size);
        }
    }
}
