/*
 * Carries the result of joining a room: a visit id, plus a follow flag that reads false until
 * setIsconcern changes it.
 */
package com.sh.believe.live.bean;

public class JoinRoomModel {
    private String visitid;
   private  boolean isconcern=false;

    public boolean isIsconcern() {
        return isconcern;
    }

    public void setIsconcern(boolean isconcern) {
        this.isconcern = isconcern;
    }

    public String getVisitid() {
        return visitid;
    }

    public void setVisitid(String visitid) {
        this.visitid = visitid;
    }
}
