/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), written from the app's callers:
 * receives the chosen index of each of the three option columns.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
