/*
 * Mutable set of values for one comment action: the circle and comment positions, whether it is
 * public or a reply, the user being replied to, and two ids.
 */
package com.sh.believe.module.discovery.comment;

import com.sh.believe.module.discovery.bean.User;

public class CommentConfig {
    public enum Type {
        PUBLIC("public"),REPLY("reply");
        private String value;
        Type(String value){
            this.value=value;
        }
    }

    public int circlePosition;
    public int commentPosition;
    public Type commentType;
    public User replyUser;
    public int hisid;
    public int phisid;


    /**
     * hisid and phisid are left out of this text, and a null replyUser prints as an empty name.
     */
    @Override
    public String toString() {
        String userName = "";
        if (replyUser != null) {
            userName=replyUser.toString();
        }
        return "circlePosition = "+circlePosition+"; commentPosition = " + commentPosition + "; commentType ＝ " + commentType + "; replyUser = " + userName;
    }
}
