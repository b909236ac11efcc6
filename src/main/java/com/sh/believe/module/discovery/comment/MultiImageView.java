/*
 * Rebuilds its children on each setList call. The old rows are removed, then the pictures are laid
 * out row by row, each row a horizontal LinearLayout with a weight sum of 3, and each picture is
 * loaded with Glide. A click reports the picture's index to the listener set through
 * setOnItemClickListener; the listener is read at click time, so it can be set before or after
 * setList.
 */
package com.sh.believe.module.discovery.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sh.believe.R;
import com.sh.believe.module.discovery.bean.PhotoInfo;

import java.util.List;

/**
 * Picture grid of a post: one picture is shown at two thirds of the width, four as 2 x 2, any
 * other count three to a row. All cells are square.
 */
public class MultiImageView extends LinearLayout {

    private OnItemClickListener mOnItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setList(List<PhotoInfo> list) {
        removeAllViews();
        // Null or empty input leaves the view with no children.
        if (list == null || list.isEmpty()) return;
        // 4 dp converted to pixels, used both between rows and between cells.
        int gap = (int) (4 * getResources().getDisplayMetrics().density);
        // For example, 5 pictures give 3 columns, so rows start at i = 0 and i = 3, and the second
        // row has two cells with its last third left empty; 4 pictures give 2 columns, each cell a
        // third of the width.
        int columns = list.size() == 1 ? 1 : list.size() == 4 ? 2 : 3;
        RequestOptions options = new RequestOptions().centerCrop().placeholder(R.drawable.placeholder);
        LinearLayout row = null;
        for (int i = 0; i < list.size(); i++) {
            if (i % columns == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                // One picture takes 2 of 3 parts, otherwise each cell is one third.
                row.setWeightSum(3);
                LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                if (i > 0) rowParams.topMargin = gap;
                addView(row, rowParams);
            }
            ImageView imageView = new ImageView(getContext()) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Measures with the width spec for both sides, so each cell is as tall as its
                    // weighted width.
                    super.onMeasure(widthMeasureSpec, widthMeasureSpec);
                }
            };
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Weight 2 of 3 makes a lone picture two thirds wide; every other cell gets weight 1,
            // which is one third.
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, columns == 1 ? 2 : 1);
            // Only cells after the first in a row get the left gap, so rows start flush.
            if (i % columns > 0) params.leftMargin = gap;
            row.addView(imageView, params);
            // Copied into a final local so that each listener keeps its own index.
            final int position = i;
            imageView.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(v, position);
            });
            // The placeholder shows until Glide finishes, and centerCrop fills the square cell.
            Glide.with(getContext()).load(list.get(i).url).apply(options).into(imageView);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
