// Stand-in for the RongCloud IM SDK (io.rong.imkit): the @-mention hook: typing '@' in a group conversation's input asks
// the listener (see RongExtension, which also names that input here); mentionMember(user) writes the picked member's
// name after the '@' in that input.
package io.rong.imkit.mention;

import android.widget.EditText;

import java.lang.ref.WeakReference;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;
    private WeakReference<EditText> input;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return listener;
    }

    /** The input where '@' was just typed (RongExtension). */
    public void setMentionInput(EditText input) {
        this.input = new WeakReference<>(input);
    }

    public void mentionMember(UserInfo userInfo) {
        EditText e = input == null ? null : input.get();
        if (e == null || userInfo == null) return;
        e.getText().insert(Math.max(e.getSelectionStart(), 0), userInfo.getName() + " ");
    }

    public interface IMentionedInputListener {
        boolean onMentionedInput(Conversation.ConversationType type, String targetId);
    }
}
