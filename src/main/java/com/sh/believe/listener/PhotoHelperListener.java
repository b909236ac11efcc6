/*
 * Declares a single callback fired when a photo-opening click happens.
 */
package com.sh.believe.listener;

public interface PhotoHelperListener {
    /**
     * 点击事件
     */
    void openPhoto();
}
