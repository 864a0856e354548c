package android.support.v7.widget.helper;

import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Applies the visual changes to an item view while it is active.
 * <p>
 * Default implementations are available in {@link ItemTouchUIUtils}.
 */
public interface ItemTouchUIUtil {

    /**
     * Resets the changes made to the view while it was active.
     */
    public void clearView(View view);

    /**
     * Called when an item becomes active.
     *
     * @param view The active view.
     */
    public void onSelected(View view);

    /**
     * Draws the view at the given offsets.
     */
    public void onDraw(Canvas c, RecyclerView recyclerView, View view,
            float dX, float dY, int actionState, boolean isCurrentlyActive);

    /**
     * Called to draw over the view at the given offsets.
     */
    public void onDrawOver(Canvas c, RecyclerView recyclerView, View view,
            float dX, float dY, int actionState, boolean isCurrentlyActive);
}
