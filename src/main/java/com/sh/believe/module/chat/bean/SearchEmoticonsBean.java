/*
 * Holds two lists of EmoticonsBean, one named emoticon and one singleemoticon. Setters store the
 * given lists without copying, so changes through a getter affect the bean; both are null until
 * set.
 */
package com.sh.believe.module.chat.bean;

import java.util.List;

public class SearchEmoticonsBean {

    private List<EmoticonsBean> emoticon;
    private List<EmoticonsBean> singleemoticon;

    public List<EmoticonsBean> getEmoticon() {
        return emoticon;
    }

    public void setEmoticon(List<EmoticonsBean> emoticon) {
        this.emoticon = emoticon;
    }

    public List<EmoticonsBean> getSingleemoticon() {
        return singleemoticon;
    }

    public void setSingleemoticon(List<EmoticonsBean> singleemoticon) {
        this.singleemoticon = singleemoticon;
    }
}
