/*
 * A RecyclerView decoration that pads only the ends of a thumbnail strip, giving space to the left
 * of the first item and to the right of the last, with no gap between items.
 */
package com.sh.believe.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class VideoThumbSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int mSpace;
    private int mThumbnailsCount;

    public VideoThumbSpacingItemDecoration( int mSpace, int mThumbnailsCount ) {
        this.mSpace = mSpace;
        this.mThumbnailsCount = mThumbnailsCount;
    }

    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
        int position = parent.getChildAdapterPosition(view);
        // 向左增加间距
        if (position == 0) {
            outRect.left = mSpace;
            outRect.right = 0;
        }
        // 向右增加间距
        else if (mThumbnailsCount > 10 && position == mThumbnailsCount - 1) {
            outRect.left = 0;
            outRect.right = mSpace;
        } else {
            outRect.left = 0;
            outRect.right = 0;
        }
    }
}
