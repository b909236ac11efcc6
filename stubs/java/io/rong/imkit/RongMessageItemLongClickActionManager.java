// Stand-in for the RongCloud IM SDK (io.rong.imkit): the long-press menu of a message; it starts with copy (text only) and delete.
package io.rong.imkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.RongStore;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * Offers only copy and delete; the SDK's manager also adds a recall action.
 */
public class RongMessageItemLongClickActionManager {
    private static RongMessageItemLongClickActionManager instance;
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    private RongMessageItemLongClickActionManager() {
        actions.add(new MessageItemLongClickAction.Builder().titleResId(RongIM.res("string", "rc_copy"))
                .showFilter(m -> m.getContent() instanceof TextMessage)
                .actionListener((context, m) -> {
                    ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE))
                            .setPrimaryClip(ClipData.newPlainText(null, ((TextMessage) m.getContent()).getContent()));
                    return true;
                }).build());
        actions.add(new MessageItemLongClickAction.Builder().titleResId(RongIM.res("string", "rc_delete"))
                .actionListener((context, m) -> {
                    Message message = m.getMessage();
                    // Deletes from RongStore alone, where the SDK deletes through RongIM's
                    // delete-messages call.
                    Conversation c = RongStore.find(message.getConversationType(), message.getTargetId());
                    if (c != null) {
                        synchronized (RongStore.class) {
                            c.messages().remove(message);
                        }
                        RongStore.changed();
                    }
                    return true;
                }).build());
    }

    public static synchronized RongMessageItemLongClickActionManager getInstance() {
        if (instance == null) instance = new RongMessageItemLongClickActionManager();
        return instance;
    }

    public List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return actions;
    }
}
