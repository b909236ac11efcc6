package com.sh.believe;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (not part of the default test run, see README "Start the app"): runs the app from its
 * launcher against the replacement server. -Dstart.phone and -Dstart.password log in (registering the phone first when
 * the server doesn't know it); with no phone it stops at the login screen. Screens go to -Dstart.screens
 * (default target/screens).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        String phone = System.getProperty("start.phone", "").trim();
        String password = System.getProperty("start.password", "").trim();
        if (!phone.isEmpty() && password.isEmpty()) throw new IllegalArgumentException("-Dstart.phone needs -Dstart.password");
        new StartHost(new File(System.getProperty("start.screens", "target/screens")))
                .start(phone.isEmpty() ? null : phone, password);
    }
}
