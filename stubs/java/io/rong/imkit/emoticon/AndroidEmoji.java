// Stand-in for the RongCloud IM SDK (io.rong.imkit): emoji text; the system font draws emoji, so the text is returned as it is.
package io.rong.imkit.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(String input) {
        return input;
    }
}
