/*
 * Holds the state of a logged-in account: a token, profile fields, node data and a set of int and
 * boolean flags. Most fields have both a getter and a setter. Four int flags have only getters.
 */
package com.sh.believe.module.me.bean;

public class LoginInfo {

    /**
     * The token is a plain String with a public setter; nothing here checks or clears it.
     */
    private String token;
    /**
     * driverlicensestatus, isvalidfriend, isnoticedetail and issysnotice have no setters. They can
     * only get values by direct field writes, such as reflection-based deserialisation, and read
     * as 0 when unset.
     */
    private int driverlicensestatus;
    private int isvalidfriend;
    private int isnoticedetail;
    private int issysnotice;
    private int maxnotpwd;
    /**
     * Primitive fields default to false or 0 when never set, and String fields default to null.
     * Callers therefore can't tell an absent int flag from a real zero.
     */
    private boolean ispaypwdnull;
    private String pic;
    private String nickname;
    private String mobileno;
    private int nodeid;
    private String email;
    private int isconfrmed;
    private String nodecode;
    private int newmailnum;
    private String nodename;
    private String notpwdpaytype;
    private String roomid;
    private String personalsign;

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public int getDriverlicensestatus() {
        return driverlicensestatus;
    }

    public int getIsvalidfriend() {
        return isvalidfriend;
    }

    public int getIssysnotice() {
        return issysnotice;
    }

    public int getIsnoticedetail() {
        return isnoticedetail;
    }

    public int getNodeid() {
        return nodeid;
    }

    public void setNodeid(int nodeid) {
        this.nodeid = nodeid;
    }

    public String getNodecode() {
        return nodecode;
    }

    public void setNodecode(String nodecode) {
        this.nodecode = nodecode;
    }

    public String getNodename() {
        return nodename;
    }

    public void setNodename(String nodename) {
        this.nodename = nodename;
    }

    public String getMobileno() {
        return mobileno;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public int getIsconfrmed() {
        return isconfrmed;
    }

    public void setIsconfrmed(int isconfrmed) {
        this.isconfrmed = isconfrmed;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public int getMaxnotpwd() {
        return maxnotpwd;
    }

    public void setMaxnotpwd(int maxnotpwd) {
        this.maxnotpwd = maxnotpwd;
    }

    /**
     * The boolean getter adds the is prefix to a field already named is..., which gives
     * isIspaypwdnull.
     */
    public boolean isIspaypwdnull() {
        return ispaypwdnull;
    }

    public void setIspaypwdnull(boolean ispaypwdnull) {
        this.ispaypwdnull = ispaypwdnull;
    }

    public int getNewmailnum() {
        return newmailnum;
    }

    public void setNewmailnum(int newmailnum) {
        this.newmailnum = newmailnum;
    }

    public String getNotpwdpaytype() {
        return notpwdpaytype;
    }

    public void setNotpwdpaytype(String notpwdpaytype) {
        this.notpwdpaytype = notpwdpaytype;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPersonalsign() {
        return personalsign;
    }

    public void setPersonalsign(String personalsign) {
        this.personalsign = personalsign;
    }
}
