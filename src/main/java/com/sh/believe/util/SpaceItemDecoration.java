/*
 * Adds the same pixel inset on all four sides of every RecyclerView item.
 */
package com.sh.believe.util;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;

/**
 * 列表项四周留出相同的间距（单位 dp）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int spaceDp) {
        // dp is converted once here, e.g. 8 dp at density 3 gives 24 px; two neighbouring items
        // therefore sit twice that apart.
        this.space = ConvertUtils.dp2px(spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.set(space, space, space, space);
    }
}
