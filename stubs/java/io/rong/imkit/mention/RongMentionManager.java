// Stand-in for the RongCloud IM SDK (io.rong.imkit): the @-mention hook: typing '@' in a group conversation's input asks the listener (see RongExtension).
package io.rong.imkit.mention;

import io.rong.imlib.model.Conversation;

public class RongMentionManager {
    private static final RongMentionManager INSTANCE = new RongMentionManager();
    private IMentionedInputListener listener;

    public static RongMentionManager getInstance() {
        return INSTANCE;
    }

    public void setMentionedInputListener(IMentionedInputListener listener) {
        this.listener = listener;
    }

    public IMentionedInputListener getMentionedInputListener() {
        return listener;
    }

    public interface IMentionedInputListener {
        boolean onMentionedInput(Conversation.ConversationType type, String targetId);
    }
}
