// Stand-in for the RongCloud IM SDK (io.rong.imkit): one entry of the menu a long press on a message opens.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

/**
 * Lacks the SDK builder's priority setting, so entries cannot be ordered by priority.
 */
public class MessageItemLongClickAction {
    private final int titleResId;
    private final Filter filter;
    private final MessageItemLongClickListener listener;

    private MessageItemLongClickAction(int titleResId, Filter filter, MessageItemLongClickListener listener) {
        this.titleResId = titleResId;
        this.filter = filter;
        this.listener = listener;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public boolean shows(UIMessage message) {
        return filter == null || filter.filter(message);
    }

    public boolean onClick(Context context, UIMessage message) {
        return listener != null && listener.onMessageItemLongClick(context, message);
    }

    public interface Filter {
        boolean filter(UIMessage message);
    }

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    public static class Builder {
        private int titleResId;
        private Filter filter;
        private MessageItemLongClickListener listener;

        public Builder titleResId(int titleResId) {
            this.titleResId = titleResId;
            return this;
        }

        public Builder showFilter(Filter filter) {
            this.filter = filter;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(titleResId, filter, listener);
        }
    }
}
