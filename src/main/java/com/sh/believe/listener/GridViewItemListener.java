package com.sh.believe.listener;

/**
 * Reports the index of the tapped grid item.
 */
public interface GridViewItemListener {
    /**
     * 获取用户点击的item position
     * @param position position
     */
    void onItemClick(int position);
}
