// Stand-in for the RongCloud IM SDK (io.rong.imlib): a peer's typing state (object name of what is being typed).
package io.rong.imlib.typingmessage;

public class TypingStatus {
    private final String typingContentType;

    public TypingStatus(String typingContentType) {
        this.typingContentType = typingContentType;
    }

    public String getTypingContentType() {
        return typingContentType;
    }
}
