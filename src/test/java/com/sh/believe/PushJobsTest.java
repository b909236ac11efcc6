package com.sh.believe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.widget.TextView;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.sh.believe.getui.GeTuiReceiverIntentService;
import com.sh.believe.module.chat.activity.ConversationActivity;

import io.rong.push.notification.PushMessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * A GeTui pass-through push (its notification and the tap) and a RongCloud push notification's tap, each
 * delivered to the logged-in app the way the SDK stand-in's service or receiver gets it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-mdpi")
public class PushJobsTest {

    /**
     * A fresh StartHost per test. Each test logs in its own phone number first.
     */
    private final StartHost host = new StartHost(null);

    /** An internal push ("Type") posts a notification with its title and content; the tap opens its page. */
    @Test
    public void geTuiPushNotifiesAndItsTapOpensThePage() throws Exception {
        Activity main = host.start("13900000051", "secret1");
        Application app = RuntimeEnvironment.getApplication();
        // The page address is built on the replacement server's base URL, so the WebActivity check
        // compares against exactly this string.
        String url = StartHost.server().baseUrl + "/h5/notice";
        // The payload is UTF-8 JSON with an upper-case Type, Title, Content and Url. Type "1" is
        // what makes it an internal push that posts a notification.
        byte[] payload = ("{\"Type\":\"1\",\"Title\":\"活动\",\"Content\":\"新春红包\",\"Url\":\"" + url + "\"}").getBytes(StandardCharsets.UTF_8);
        // The message goes in under the SDK's transmit-message extra, as the SDK would send it.
        app.startService(new Intent(app, GeTuiReceiverIntentService.class).putExtra(GTIntentService.EXTRA_TRANSMIT_MESSAGE,
                new GTTransmitMessage("appid", "task1", "msg1", "payload1", payload, app.getPackageName(), "cid")));
        host.idle();
        List<Notification> shown = shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications();
        // Exactly one notification is expected, so the push must post one and only one.
        assertEquals(1, shown.size());
        // The notification title is the app name. The push's Title and Content are joined with a
        // colon into the text.
        assertEquals(app.getString(R.string.app_name), shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("活动:新春红包", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        shown.get(0).contentIntent.send();
        // The tap's intent brings the existing main screen forward rather than creating one, which
        // the identity check below confirms.
        host.bring("push tap: the main screen");
        assertTrue(host.current() == main);
        host.follow("main: the push's page");
        assertTrue(host.current() instanceof WebActivity);
        assertEquals(url, StartHost.loadedUrl(host.current()));
    }

    /** A chat push's tap opens that conversation; a second tap closes the open conversation for the new one. */
    @Test
    public void imPushTapOpensTheConversationInPlaceOfTheOpenOne() throws Exception {
        host.start("13900000052", "secret1");
        Activity first = tap("10001", "李明");
        tap("10002", "王芳");
        assertTrue(first.isFinishing());
    }

    private Activity tap(String targetId, String name) throws Exception {
        // The click broadcast is limited to the app's package, so only the app's receiver gets it.
        // It carries a private conversation's type, target id and user name.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(PushMessageReceiver.ACTION_CLICKED)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("conversationType", "PRIVATE").putExtra("targetId", targetId).putExtra("targetUserName", name));
        host.follow("push tap: the conversation");
        Activity chat = host.current();
        assertTrue(chat instanceof ConversationActivity);
        // The conversation screen gets its target id as a query parameter of its intent data.
        assertEquals(targetId, chat.getIntent().getData().getQueryParameter("targetId"));
        // The title starts with the user's name; only the prefix is checked.
        assertTrue(((TextView) chat.findViewById(R.id.tv_title)).getText().toString().startsWith(name));
        return chat;
    }
}
