/*
 * Holds the data of one live room as a mutable bean with thirteen private fields. Each field has a
 * plain getter and setter pair that stores and returns the value unchanged, with no checks,
 * copying or conversion. Fields that are never set read as 0 for the int fields and null for the
 * String fields, so a caller cannot tell a real zero count or state from a value that was never
 * filled in.
 */
package com.sh.believe.live.bean;

/**
 * 创建直播间返回数据
 *
 */
public class CreateLiveRoomModel {
    private String roomid;//直播间id
    private String roomname;//直播间名称
    private String roompic;//封面
    private String remarks;//直播间描述
    private int creater;//创建人
    /**
     * Times are kept as text, so no format is checked or parsed here, and any ordering or time
     * comparison has to happen in the caller.
     */
    private String createtime;//创建时间
    /**
     * The state is a bare int and this class defines no constants for it, so the setter accepts
     * any value.
     */
    private int roomstate;//直播间状态
    private int periodnum;//当前直播期号
    private String roomlocation;//直播间位置：地址
    /**
     * livehbtime and pushurl appear only in this bean; the details and list beans have neither and
     * carry playurl instead.
     */
    private String livehbtime;//最后一次心跳时间
    private  int livewatchcount;//直播观看人数
    private  int liveadmirecount;//直播点赞量
    /**
     * The URL is stored exactly as given, and nothing here checks that it is well formed.
     */
    private String pushurl;//流地址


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

    public String getLivehbtime() {
        return livehbtime;
    }

    public void setLivehbtime(String livehbtime) {
        this.livehbtime = livehbtime;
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

    public String getPushurl() {
        return pushurl;
    }

    public void setPushurl(String pushurl) {
        this.pushurl = pushurl;
    }
}
