/*
 * A LinearLayoutManager whose vertical scrolling can be switched off and on at runtime through
 * setScrollEnabled, while layout follows the parent class.
 */
package com.sh.believe.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;

public class StopScrollLayoutManager extends LinearLayoutManager {
    /**
     * Starts true, so a new manager scrolls like a plain LinearLayoutManager until
     * setScrollEnabled(false) is called.
     */
    private boolean isScrollEnabled = true;

    public StopScrollLayoutManager( Context context ) {
        super(context);
    }

    public StopScrollLayoutManager( Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, boolean bl ) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }

    public StopScrollLayoutManager( Context context, int orientation, boolean reverseLayout, boolean bl ) {
        super(context, orientation, reverseLayout);
    }

    public StopScrollLayoutManager( Context context, boolean bl ) {
        super(context);
    }

    public void setScrollEnabled( boolean flag ) {
        this.isScrollEnabled = flag;
    }

    /**
     * Both conditions must hold: a false flag blocks vertical scrolling, and a horizontal
     * orientation still reports false from the parent.
     */
    @Override
    public boolean canScrollVertically() {
        //Similarly you can customize "canScrollHorizontally()" for managing horizontal scroll
        return isScrollEnabled && super.canScrollVertically();
    }


}
