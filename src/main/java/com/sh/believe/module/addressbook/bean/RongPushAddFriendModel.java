/*
 * Plain data holder for a friend-invitation push, describing the sender's profile: node id, code
 * and name, account and device identifiers, grade, region, contact details and a few int switches.
 * Several fields are typed Object, so they keep whatever value is supplied and callers must check
 * the type before use. The getters and setters copy values in and out with no checks, conversion
 * or defaults; unset ints read 0 and unset references read null.
 */
package com.sh.believe.module.addressbook.bean;

/**
 * Description: 其好友邀请push
 */

public class RongPushAddFriendModel {

    /**
     * Numeric node id; reads 0 when unset, while the string NodeCode reads null.
     */
    private int NodeId;
    private String NodeCode;
    private String NodeName;
    /**
     * Typed Object, so any value is kept as given; callers must check its type before treating it
     * as a name.
     */
    private Object Nickname;
    /**
     * Token, GtClientid and DeviceToken are stored unchanged; this class never reads or validates
     * them.
     */
    private String Token;
    private String GtClientid;
    private String DeviceToken;
    /**
     * GradeId and GradeName are stored separately, and nothing here keeps them in step.
     */
    private int GradeId;
    private String GradeName;
    private String AppPhoto;
    /**
     * TeamName and Sex are typed Object like Nickname, so they need a type check before use.
     */
    private Object TeamName;
    private Object Sex;
    /**
     * Region comes as an int id plus a name typed Object; an unset id reads 0.
     */
    private int Provinceid;
    private Object Provincename;
    private int Cityid;
    private Object Cityname;
    /**
     * Email is typed Object as well, unlike Mobileno below, which is a String.
     */
    private Object Email;
    /**
     * Kept as a string, so leading zeros or a leading plus sign stay intact.
     */
    private String Mobileno;
    private String Personalsign;
    /**
     * An int switch rather than a boolean; the class accepts any int value.
     */
    private int Showrealname;
    /**
     * Typed Object, so remarks may arrive as any type or as null.
     */
    private Object Remarks;
    /**
     * Allowviewmedynamic and Viewhedynamic are int switches too, with no range enforced here.
     */
    private int Allowviewmedynamic;
    private int Viewhedynamic;
    /**
     * TxUserSig and Config are typed Object and stored as given.
     */
    private Object TxUserSig;
    private Object Config;

    /**
     * Returns the int node id, 0 if never set.
     */
    public int getNodeId() {
        return NodeId;
    }

    public void setNodeId(int NodeId) {
        this.NodeId = NodeId;
    }

    public String getNodeCode() {
        return NodeCode;
    }

    public void setNodeCode(String NodeCode) {
        this.NodeCode = NodeCode;
    }

    public String getNodeName() {
        return NodeName;
    }

    public void setNodeName(String NodeName) {
        this.NodeName = NodeName;
    }

    /**
     * Returns the raw Object; the caller must cast it or convert it with toString.
     */
    public Object getNickname() {
        return Nickname;
    }

    public void setNickname(Object Nickname) {
        this.Nickname = Nickname;
    }

    public String getToken() {
        return Token;
    }

    public void setToken(String Token) {
        this.Token = Token;
    }

    public String getGtClientid() {
        return GtClientid;
    }

    public void setGtClientid(String GtClientid) {
        this.GtClientid = GtClientid;
    }

    public String getDeviceToken() {
        return DeviceToken;
    }

    public void setDeviceToken(String DeviceToken) {
        this.DeviceToken = DeviceToken;
    }

    public int getGradeId() {
        return GradeId;
    }

    public void setGradeId(int GradeId) {
        this.GradeId = GradeId;
    }

    public String getGradeName() {
        return GradeName;
    }

    public void setGradeName(String GradeName) {
        this.GradeName = GradeName;
    }

    public String getAppPhoto() {
        return AppPhoto;
    }

    public void setAppPhoto(String AppPhoto) {
        this.AppPhoto = AppPhoto;
    }

    public Object getTeamName() {
        return TeamName;
    }

    public void setTeamName(Object TeamName) {
        this.TeamName = TeamName;
    }

    public Object getSex() {
        return Sex;
    }

    public void setSex(Object Sex) {
        this.Sex = Sex;
    }

    public int getProvinceid() {
        return Provinceid;
    }

    public void setProvinceid(int Provinceid) {
        this.Provinceid = Provinceid;
    }

    public Object getProvincename() {
        return Provincename;
    }

    public void setProvincename(Object Provincename) {
        this.Provincename = Provincename;
    }

    public int getCityid() {
        return Cityid;
    }

    public void setCityid(int Cityid) {
        this.Cityid = Cityid;
    }

    public Object getCityname() {
        return Cityname;
    }

    public void setCityname(Object Cityname) {
        this.Cityname = Cityname;
    }

    public Object getEmail() {
        return Email;
    }

    public void setEmail(Object Email) {
        this.Email = Email;
    }

    public String getMobileno() {
        return Mobileno;
    }

    public void setMobileno(String Mobileno) {
        this.Mobileno = Mobileno;
    }

    public String getPersonalsign() {
        return Personalsign;
    }

    public void setPersonalsign(String Personalsign) {
        this.Personalsign = Personalsign;
    }

    public int getShowrealname() {
        return Showrealname;
    }

    public void setShowrealname(int Showrealname) {
        this.Showrealname = Showrealname;
    }

    /**
     * Returns the raw Object, which may be null or any type.
     */
    public Object getRemarks() {
        return Remarks;
    }

    public void setRemarks(Object Remarks) {
        this.Remarks = Remarks;
    }

    public int getAllowviewmedynamic() {
        return Allowviewmedynamic;
    }

    public void setAllowviewmedynamic(int Allowviewmedynamic) {
        this.Allowviewmedynamic = Allowviewmedynamic;
    }

    public int getViewhedynamic() {
        return Viewhedynamic;
    }

    public void setViewhedynamic(int Viewhedynamic) {
        this.Viewhedynamic = Viewhedynamic;
    }

    public Object getTxUserSig() {
        return TxUserSig;
    }

    public void setTxUserSig(Object TxUserSig) {
        this.TxUserSig = TxUserSig;
    }

    public Object getConfig() {
        return Config;
    }

    public void setConfig(Object Config) {
        this.Config = Config;
    }
}
