/*
 * Initialises the RongIM client, connects with a token and hosts ChatFragment in a bare
 * FragmentActivity. It then injects an incoming private text message through RongStore and checks
 * the conversation row the fragment's list shows. The main looper is idled after the message
 * arrives so that posted UI work runs before the adapter is read.
 */
package com.sh.believe.module.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.sh.believe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The chat tab lists the conversation of a message the IM store received, with its text and the group marker off. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatFragmentTest {

    @Test
    public void receivedMessageShowsAsConversationRow() {
        RongIM.init(RuntimeEnvironment.getApplication(), "key");
        RongIM.connect("1001|token", null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ChatFragment fragment = new ChatFragment();
        // commitNow attaches the fragment and creates its view before the message is injected, so
        // the list already exists when the store delivers it.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        RongStore.receive("1002", Message.obtain("1002", Conversation.ConversationType.PRIVATE, TextMessage.obtain("你好")));
        // Without idling the main looper, work posted by the delivery may not have run, and the
        // adapter may not hold the conversation yet.
        shadowOf(Looper.getMainLooper()).idle();

        // The conversation list is taken as the view of the first child fragment that ChatFragment
        // added.
        ListView list = (ListView) fragment.getChildFragmentManager().getFragments().get(0).getView();
        View row = null;
        // Each row is built fresh with a null convertView. The row whose title equals the sender
        // id "1002" is kept, and a later match overwrites an earlier one. If no row matches, row
        // stays null and the next assertion throws a NullPointerException.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if ("1002".equals(((TextView) v.findViewById(R.id.rc_conversation_title)).getText().toString())) row = v;
        }
        assertEquals("你好", ((TextView) row.findViewById(R.id.rc_conversation_content)).getText().toString());
        // GONE means the group marker is hidden for this private conversation.
        assertEquals(View.GONE, row.findViewById(R.id.rc_group_mark).getVisibility());
    }
}
