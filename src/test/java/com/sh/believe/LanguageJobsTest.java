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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The language job, done as a person would from the start: me tab, settings, about, language; a choice
 * restarts the main screen in that language.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class LanguageJobsTest {

    private final StartHost host = new StartHost(null);

    /** English switches the restarted main screen's tabs and the screens opened next; 简体中文 brings Chinese back. */
    @Test
    public void languageChoiceSwitchesTheScreens() throws Exception {
        Activity main = host.start("13720000001", "secret1");
        assertEquals(Arrays.asList("聊天", "通讯录", "发现", "我的"), tabs(main));

        main = choose(language(main), "English");
        assertEquals(Arrays.asList("Chats", "Contacts", "Discover", "Me"), tabs(main));
        Activity language = language(main);   // settings and about, their titles and rows in English on the way
        assertTrue(shows("Language") && shows("简体中文") && shows("繁體中文"));

        main = choose(language, "简体中文");
        assertEquals(Arrays.asList("聊天", "通讯录", "发现", "我的"), tabs(main));
    }

    /** From the main screen: the me tab, settings, about, the language screen. */
    private Activity language(Activity main) throws Exception {
        boolean english = "Me".equals(tabs(main).get(3));
        host.click(((ViewGroup) main.findViewById(R.id.tabs)).getChildAt(3));
        Activity setting = host.tapOpen(main.findViewById(R.id.iv_setting), "settings");
        assertTrue(shows(english ? "Settings" : "设置") && shows(english ? "Log out" : "退出登录"));
        Activity about = host.tapOpen(setting.findViewById(R.id.tv_setting_about), "about");
        assertTrue(shows(english ? "Check for updates" : "检查更新"));
        return host.tapOpen(about.findViewById(R.id.rl_language), "language");
    }

    /** Taps a language's row; the screen stores it and restarts the main screen. */
    private Activity choose(Activity language, String name) throws Exception {
        host.click(StartHost.find(language.getWindow().getDecorView(), name));
        host.follow("language: the restarted main screen");
        assertTrue(host.current() instanceof MainActivity);
        return host.current();
    }

    private boolean shows(String text) {
        return StartHost.find(host.current().getWindow().getDecorView(), text) != null;
    }

    private static List<String> tabs(Activity main) {
        List<String> names = new ArrayList<>();
        StartHost.texts(main.findViewById(R.id.tabs), names);
        return names;
    }
}
