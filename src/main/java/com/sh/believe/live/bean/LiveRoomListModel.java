/*
 * Holds one entry of a live room list as a plain mutable bean with sixteen fields, each reached
 * through a getter and setter that only store and return the value. It has the same fields as
 * LiveRoomDetailsModel except the concern and fans counts, so code that turns a list entry into a
 * details view has to fill those two from elsewhere. Unset ints read as 0 and unset Strings as
 * null.
 */
package com.sh.believe.live.bean;

public class LiveRoomListModel {
    private String roomid;//直播间id
    private String roomname;//直播间名称
    private String roompic;//封面
    private String remarks;//直播间描述
    /**
     * As in the details bean, the creator appears both as this int and as the String
     * createnodecode, and the two are not linked here.
     */
    private int creater;//创建人
    private String createtime;//创建时间
    private int roomstate;//直播间状态
    private int periodnum;//当前直播期号
    private String roomlocation;//直播间位置：地址
    /**
     * Watch and like counts are plain ints with no range check, so any value passed to their
     * setters is kept.
     */
    private  int livewatchcount;//直播观看人数
    private  int liveadmirecount;//直播点赞量
    private String createnodecode;   //创建主播节点相信id
    private String createnodename;    //创建主播节点名称
    private String createnickname;   //创建主播节点昵称
    private String introduce;  //简介
    /**
     * The stream address uses the playurl name shared with the details bean, not the pushurl name
     * of CreateLiveRoomModel.
     */
    private String playurl;//流地址

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public String getRoomname() {
        return roomname;
    }

    public void setRoomname(String roomname) {
        this.roomname = roomname;
    }

    public String getRoompic() {
        return roompic;
    }

    public void setRoompic(String roompic) {
        this.roompic = roompic;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getCreater() {
        return creater;
    }

    public void setCreater(int creater) {
        this.creater = creater;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public int getRoomstate() {
        return roomstate;
    }

    public void setRoomstate(int roomstate) {
        this.roomstate = roomstate;
    }

    public int getPeriodnum() {
        return periodnum;
    }

    public void setPeriodnum(int periodnum) {
        this.periodnum = periodnum;
    }

    public String getRoomlocation() {
        return roomlocation;
    }

    public void setRoomlocation(String roomlocation) {
        this.roomlocation = roomlocation;
    }

    public int getLivewatchcount() {
        return livewatchcount;
    }

    public void setLivewatchcount(int livewatchcount) {
        this.livewatchcount = livewatchcount;
    }

    public int getLiveadmirecount() {
        return liveadmirecount;
    }

    public void setLiveadmirecount(int liveadmirecount) {
        this.liveadmirecount = liveadmirecount;
    }

    public String getCreatenodecode() {
        return createnodecode;
    }

    public void setCreatenodecode(String createnodecode) {
        this.createnodecode = createnodecode;
    }

    public String getCreatenodename() {
        return createnodename;
    }

    public void setCreatenodename(String createnodename) {
        this.createnodename = createnodename;
    }

    public String getCreatenickname() {
        return createnickname;
    }

    public void setCreatenickname(String createnickname) {
        this.createnickname = createnickname;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getPlayurl() {
        return playurl;
    }

    public void setPlayurl(String playurl) {
        this.playurl = playurl;
    }
}
