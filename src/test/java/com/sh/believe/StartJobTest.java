package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/**
 * The start job: a first open goes from the launcher through the agreement and the guide to the login
 * screen; logging in there with a phone the server doesn't know registers it through the register panel and shows
 * the four tabs. One run, since the app keeps its settings in static caches (SPUtils) across the tests of a sandbox.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class StartJobTest {

    @Test
    public void firstOpenReachesLoginThroughGuideAndLoginShowsFourTabs() throws Exception {
        StartHost host = new StartHost(null);
        Activity main = host.start("13900000001", "secret1");
        assertEquals(Arrays.asList("agreement", "guide-1", "guide-2", "guide-3", "guide-4", "guide-5", "login", "register",
                "registered", "main-chat", "main-addressbook", "main-discovery", "main-me"), host.shown.subList(0, 13));
        assertTrue(main instanceof MainActivity);
        assertEquals(4, ((ViewGroup) main.findViewById(R.id.tabs)).getChildCount());
    }
}
