/*
 * Shows a block of text clipped to three lines, an image list, and a toggle label that expands or
 * collapses both together. setText waits until the text has been laid out. It then hides the
 * toggle when the text fits and no images are flagged, and otherwise restores the stored expanded
 * or collapsed state. setRyValue and setExpand should be called before the next draw after
 * setText, because the pre-draw check reads both flags only once.
 */
package com.sh.believe.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.sh.believe.R;
import com.sh.believe.module.discovery.comment.CircleMovementMethod;

public class ExpandLayout extends LinearLayout {
    private TextView mTvContent;
    private TextView mTvExPand;

    /**
     * The line limit used when collapsed, and also the threshold that the pre-draw check compares
     * getLineCount against.
     */
    private int showLines = 3;
    private boolean isExpand;
    /**
     * When true, the toggle stays visible even if the text fits, so that the images can still be
     * revealed.
     */
    private boolean ryHaveValue;

    private RecyclerView mRyPic;

    public ExpandLayout(Context context) {
        super(context);
        initView();
    }

    public ExpandLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public ExpandLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        LayoutInflater.from(getContext()).inflate(R.layout.layout_expand_container, this);
        mTvContent = findViewById(R.id.tv_content);
        mRyPic = findViewById(R.id.ry_img);
        mTvExPand = findViewById(R.id.tv_expand);

        mTvContent.setMaxLines(showLines);
        mTvExPand.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String s = mTvExPand.getText().toString().trim();
                // The label's current text decides the direction: the look-more string expands and
                // any other text collapses. isExpand is updated so that a later setText restores
                // the same state.
                if (getResources().getString(R.string.str_look_more).equals(s)) {
                    mTvContent.setMaxLines(Integer.MAX_VALUE);
                    mTvExPand.setText(getResources().getString(R.string.str_collapse));
                    mRyPic.setVisibility(VISIBLE);
                    setExpand(true);
                } else {
                    mTvContent.setMaxLines(showLines);
                    mTvExPand.setText(getResources().getString(R.string.str_look_more));
                    mRyPic.setVisibility(GONE);
                    setExpand(false);
                }
            }
        });
    }

    public void setText(CharSequence textContent) {
        //设置是否展开
        mTvContent.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The listener removes itself on its first call, so the check runs once per
                // setText instead of reapplying the state on every redraw.
                mTvContent.getViewTreeObserver().removeOnPreDrawListener(this);
                // getLineCount is only valid after layout, which is why this check runs in
                // onPreDraw. For example, five lines with a limit of three keep the toggle, while
                // two lines with no images hide it.
                if (mTvContent.getLineCount() <= showLines && !ryHaveValue) {
                    mTvExPand.setVisibility(GONE);
                } else {//超过显示行数或有图片
                    if (isExpand) {//已展开
                        mTvContent.setMaxLines(Integer.MAX_VALUE);
                        mTvExPand.setText(getResources().getString(R.string.str_collapse));
                        mRyPic.setVisibility(VISIBLE);
                    } else {
                        mTvContent.setMaxLines(showLines);
                        mTvExPand.setText(getResources().getString(R.string.str_look_more));
                        mRyPic.setVisibility(GONE);
                    }
                    mTvExPand.setVisibility(VISIBLE);
                }
                return true;
            }
        });

        mTvContent.setText(textContent);

        /**
         * 设置@的人和话题可点击
         */
        mTvContent.setMovementMethod(new CircleMovementMethod(getResources().getColor(R.color.name_selector_color)));
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setRyValue(boolean value) {
        ryHaveValue = value;
    }

    /**
     * Exposes the image list whose visibility this layout toggles, so whoever fills it should also
     * call setRyValue.
     */
    public RecyclerView getRy() {
        return mRyPic;
    }
}
