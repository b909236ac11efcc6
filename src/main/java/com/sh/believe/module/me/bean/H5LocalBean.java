/*
 * Plain mutable record of an H5 package entry: an int id plus seven string fields. Each field is
 * read and written through a matching getter and setter, with no checks.
 */
package com.sh.believe.module.me.bean;

/**
 * H5包本地
 */

public class H5LocalBean {

    /**
     * Fields start with a capital letter while their accessors do not, so tools matching on field
     * names see Id and Name, while bean-style tools see id and name.
     */
    private int Id;
    private String Name;
    private String Version;
    private String Downurl;
    private String Onlineurl;
    /**
     * Times and Version stay raw strings; nothing here parses or compares them.
     */
    private String Createtime;
    private String Remarks;
    private String Updatetime;

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getVersion() {
        return Version;
    }

    public void setVersion(String version) {
        Version = version;
    }

    public String getDownurl() {
        return Downurl;
    }

    public void setDownurl(String downurl) {
        Downurl = downurl;
    }

    public String getOnlineurl() {
        return Onlineurl;
    }

    public void setOnlineurl(String onlineurl) {
        Onlineurl = onlineurl;
    }

    public String getCreatetime() {
        return Createtime;
    }

    public void setCreatetime(String createtime) {
        Createtime = createtime;
    }

    public String getRemarks() {
        return Remarks;
    }

    public void setRemarks(String remarks) {
        Remarks = remarks;
    }

    public String getUpdatetime() {
        return Updatetime;
    }

    public void setUpdatetime(String updatetime) {
        Updatetime = updatetime;
    }
}
