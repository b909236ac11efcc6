/*
 * Declares a two-button callback, one method for the positive choice and one for the negative.
 */
package com.sh.believe.listener;

public interface DialogListener {
    void positiveListener();
    void negativeListener();
}
