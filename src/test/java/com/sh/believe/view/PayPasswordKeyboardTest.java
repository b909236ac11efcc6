/*
 * Shows SimplePayPopWindow over a bare Activity and registers a listener that records each
 * finished password and counts cancels. Keys are pressed by their child index in the keypad, using
 * the mapping documented on press. The tests check that the listener fires only on the sixth
 * digit, with deletes applied, and that cancel dismisses the popup without delivering the partial
 * input.
 */
package com.sh.believe.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.view.Gravity;
import android.view.ViewGroup;

import com.sh.believe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The pay-password popup: keypad digits, delete, the sixth digit and cancel (BasePayPop). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PayPasswordKeyboardTest {

    private SimplePayPopWindow pop;
    private ViewGroup keyboard;
    /**
     * onInputFinished adds one entry each time it fires, so the list's size shows how many times
     * the popup finished.
     */
    private final List<String> passwords = new ArrayList<>();
    private int cancels;

    @Before
    public void showPop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        pop = new SimplePayPopWindow(activity);
        pop.setOnPayListener(new BasePayPop.PayEnterPassWordListener() {
            @Override
            public void onInputFinished(String pwd) {
                passwords.add(pwd);
            }

            @Override
            public void onCancel() {
                cancels++;
            }
        });
        // Shown at the bottom of the decor view so that isShowing starts out true and a later
        // dismissal can be seen.
        pop.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        keyboard = pop.getContentView().findViewById(R.id.keyboardView);
    }

    /** Positions 0..8 = "1".."9", 9 = cancel, 10 = "0", 11 = delete. */
    private void press(int... positions) {
        // getChildAt indexes the direct children of keyboardView, so the index-to-key mapping
        // depends on the layout's child order.
        for (int position : positions) keyboard.getChildAt(position).performClick();
    }

    @Test
    public void sixthDigitGivesTheEnteredPasswordAfterOneDelete() {
        // Five digits remain after the delete, so nothing is delivered and the popup stays open.
        press(0, 1, 2, 11, 3, 4, 5); // 1 2 3 <del> 4 5 6 -> "12456"
        assertTrue(passwords.isEmpty());
        assertTrue(pop.isShowing());

        press(10); // "0" is the sixth digit
        assertEquals(1, passwords.size());
        assertEquals("124560", passwords.get(0));
        // Finishing the sixth digit dismisses the popup without calling onCancel.
        assertFalse(pop.isShowing());
        assertEquals(0, cancels);
    }

    @Test
    public void cancelDismissesAndCallsOnCancel() {
        // One digit, then cancel: the partial input is never passed to onInputFinished.
        press(0, 9);
        assertFalse(pop.isShowing());
        assertEquals(1, cancels);
        assertTrue(passwords.isEmpty());
    }
}
