/*
 * Starts SettingActivity, clicks each entry by view id and reads the resulting Intent from
 * Robolectric's ShadowActivity. getNextStartedActivity hands out recorded starts one at a time,
 * oldest first. Each click must therefore be followed by exactly one read, or later clicks are
 * paired with the wrong Intent.
 */
package com.sh.believe.module.me.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.sh.believe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The settings screen: each entry opens its screen, the two password entries with their type. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingActivityTest {

    @Test
    public void entriesStartTheirScreens() {
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);

        activity.findViewById(R.id.tv_setting_login_pwd).performClick();
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(ModifyPwdActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the types this screen sends: 1 for
        // the login password and 2 for the pay password.
        assertEquals(1, intent.getIntExtra("modify_type", -1));

        activity.findViewById(R.id.tv_setting_pay_pwd).performClick();
        assertEquals(2, shadow.getNextStartedActivity().getIntExtra("modify_type", -1));

        // ids and screens are parallel arrays: the entry at index i should open the screen at
        // index i. Adding an entry means extending both arrays at the same position.
        int[] ids = {R.id.tv_setting_notify, R.id.tv_setting_privacy, R.id.tv_setting_general,
                R.id.tv_setting_language, R.id.tv_setting_feedback, R.id.tv_setting_about};
        Class<?>[] screens = {NotifySettingActivity.class, PrivacySecurityActivity.class, GeneralActivity.class,
                LanguageActivity.class, FeedBackActivity.class, AboutActivity.class};
        for (int i = 0; i < ids.length; i++) {
            activity.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        }
    }
}
