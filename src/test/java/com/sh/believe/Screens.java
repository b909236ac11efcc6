package com.sh.believe;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

/** For the screen tests of each area: starts screens as the app starts them and reports every one that fails. */
public final class Screens {

    private Screens() {
    }

    /**
     * Starts each intent's activity (create, start, resume) and checks that its layout is inflated and each of its
     * {@code @BindView} fields holds the view of its id; fails once, naming every screen that doesn't.
     */
    public static void assertEachStarts(List<Intent> intents) {
        List<String> failed = new ArrayList<>();
        for (Intent intent : intents) {
            String name = intent.getComponent().getShortClassName();
            try {
                Activity activity = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
                ViewGroup content = activity.findViewById(android.R.id.content);
                if (content.getChildCount() == 0) failed.add(name + ": no content view");
                for (Class<?> c = activity.getClass(); c != Activity.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        BindView bind = field.getAnnotation(BindView.class);
                        if (bind == null) continue;
                        field.setAccessible(true);
                        View view = (View) field.get(activity);
                        if (view == null || view.getId() != bind.value()) failed.add(name + "." + field.getName() + " not bound");
                    }
                }
            } catch (Throwable e) {
                failed.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
    }
}
