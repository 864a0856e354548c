/*
 * Stand-in for the maker's PhotoView (com.cn21.comm.view.photoview, not in the tree, not served):
 * the tap listener of a PhotoView.
 */
package com.cn21.comm.view.photoview;

import android.view.View;

public final class PhotoViewAttacher {

    public interface OnViewTapListener {
        void onViewTap(View view, float x, float y);
    }
}
