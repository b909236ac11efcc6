/*
 * An event object carrying the local paths of a downloaded emoticon pack image and its tab icon,
 * plus two flags. It is built empty by the no-argument constructor and filled by setters, so unset
 * paths stay null and both flags stay false.
 */
package com.sh.believe.module.chat.bean;

public class EmoticonsDownloadFinishEvent {
    private String emoticonsPath;//表情包图片本地路径
    private String emotionsTabDrawablePath;//表情包 tab 图标本地路径
    private boolean remove;
    /**
     * Its accessors are isEmoSingle and setEmoSingle; the setter drops the field's is prefix.
     */
    private boolean isEmoSingle;

    public boolean isEmoSingle() {
        return isEmoSingle;
    }

    public void setEmoSingle(boolean emoSingle) {
        isEmoSingle = emoSingle;
    }

    public boolean isRemove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }
    public EmoticonsDownloadFinishEvent() {
    }

    public String getEmoticonsPath() {
        return emoticonsPath;
    }

    public void setEmoticonsPath(String emoticonsPath) {
        this.emoticonsPath = emoticonsPath;
    }

    public String getEmotionsTabDrawablePath() {
        return emotionsTabDrawablePath;
    }

    public void setEmotionsTabDrawablePath(String emotionsTabDrawablePath) {
        this.emotionsTabDrawablePath = emotionsTabDrawablePath;
    }
}
