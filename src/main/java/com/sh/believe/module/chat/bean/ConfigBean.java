/*
 * Models the backend parameter configuration response: an outer envelope with an int result code,
 * a message string and a nested DataBean that holds the settings. Each setting in DataBean is a
 * String with a plain getter and setter, with no parsing, defaults or validation. Unset values
 * read as null, and numeric settings such as rates, versions or idle times must be converted by
 * callers. The outer result is a primitive int, so it reads as 0 rather than null when never set.
 * The class holds no logic beyond storing and returning values, so no call order is required.
 */
package com.sh.believe.module.chat.bean;

/**
 * <p>描述：后台参数配置bean</p>
 */
public class ConfigBean {

    /**
     * Nested settings payload, null until set, so callers must check it before calling any
     * DataBean getter.
     */
    private DataBean data;
    /**
     * Text returned alongside the result code; null when absent.
     */
    private String message;
    /**
     * Primitive status code that reads as 0 when never set; this class gives no meaning to any
     * value.
     */
    private int result;

    /**
     * Returns the stored reference itself, so changes made to the returned DataBean are seen
     * through this ConfigBean.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the reference as given, without copying; passing null clears the settings.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested class, so it can be created without an outer ConfigBean instance.
     */
    public static class DataBean {

        /**
         * Every setting is kept as a String, even versions, rates and flag-like values, so
         * comparisons and arithmetic need parsing by the caller.
         */
        private String androidclientid;
        private String androidcontent;
        private String androidurl;
        private String androidversion;
        private String bindueurl;
        /**
         * No field in DataBean derives from another, so setting one payunit value never updates
         * the others; each is read and written only through its own accessor pair.
         */
        private String emojipayunit;
        private String emoticonpayunit;
        private String inviteurl;
        private String iosclientid;
        private String ioscontent;
        private String iosurl;
        private String iosversion;
        /**
         * isneedregcode and isstartlogo use String accessors (getIsneedregcode, getIsstartlogo)
         * rather than boolean is-getters, so callers must interpret the text.
         */
        private String isneedregcode;
        private String isstartlogo;
        private String mappayunit;
        private String mypurse_menu;
        private String picpayunit;
        private String privacyprotocol;
        private String pursehis_logo;
        private String publiccode;
        /**
         * The three tip fields receiveratetip, receiveratetip1 and receiveratetip2 are
         * independent; none falls back to another when null.
         */
        private String receiveratetip;
        private String receiveratetip1;
        private String receiveratetip2;
        private String regprotocol1;
        private String vcallpayunit;
        private String voicepayunit;
        private String wordpayunit;
        /**
         * Its accessors are named getUeHasNoSecret and setUeHasNoSecret, not after the field, so
         * search for those names when tracing uses.
         */
        private String ue_has_nosecret;
        private String auto_recharge_v;
        private String rechargeable_code;
        private String chargerate;
        private String my_menu;
        private String home_menu;

        /**
         * Reads pxinmymenu, which is declared further down; Java resolves field names across the
         * whole class body, so declaration order does not matter.
         */
        public String getPxinmymenu() {
            return pxinmymenu;
        }

        public void setPxinmymenu(String pxinmymenu) {
            this.pxinmymenu = pxinmymenu;
        }

        public String getBindueurl() {
            return bindueurl;
        }

        public String getMypurse_menu() {
            return mypurse_menu;
        }

        public String getPursehis_logo() {
            return pursehis_logo;
        }

        public String getMy_menu() {
            return my_menu;
        }

        public String getHome_menu() {
            return home_menu;
        }

        /**
         * Declared after accessors that use it; moving these declarations changes no behaviour.
         */
        private String pxinmymenu;
        private String updatetime;
        private String videopayunit;

        /**
         * setStartad sits much further down; getter and setter pairs in this class are not always
         * adjacent.
         */
        public String getStartad() {
            return startad;
        }

        private String startad;
        private String svideopayunit;
        private String synopsis;/*视频介绍语*/

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }

        public String getWordpayunit() {
            return wordpayunit;
        }

        public void setWordpayunit(String wordpayunit) {
            this.wordpayunit = wordpayunit;
        }

        public String getPicpayunit() {
            return picpayunit;
        }

        public void setPicpayunit(String picpayunit) {
            this.picpayunit = picpayunit;
        }

        public String getVoicepayunit() {
            return voicepayunit;
        }

        public void setVoicepayunit(String voicepayunit) {
            this.voicepayunit = voicepayunit;
        }

        public String getEmojipayunit() {
            return emojipayunit;
        }

        public void setEmojipayunit(String emojipayunit) {
            this.emojipayunit = emojipayunit;
        }

        public String getMappayunit() {
            return mappayunit;
        }

        public void setMappayunit(String mappayunit) {
            this.mappayunit = mappayunit;
        }

        public String getSynopsis() {
            return synopsis;
        }

        public void setSynopsis(String synopsis) {
            this.synopsis = synopsis;
        }

        public String getRegprotocol1() {
            return regprotocol1;
        }

        public void setRegprotocol1(String regprotocol1) {
            this.regprotocol1 = regprotocol1;
        }

        public String getIoscontent() {
            return ioscontent;
        }

        public void setIoscontent(String ioscontent) {
            this.ioscontent = ioscontent;
        }

        public String getIosurl() {
            return iosurl;
        }

        public void setIosurl(String iosurl) {
            this.iosurl = iosurl;
        }

        public String getAndroidurl() {
            return androidurl;
        }

        public void setAndroidurl(String androidurl) {
            this.androidurl = androidurl;
        }

        public String getAndroidversion() {
            return androidversion;
        }

        public void setAndroidversion(String androidversion) {
            this.androidversion = androidversion;
        }

        public String getAndroidclientid() {
            return androidclientid;
        }

        public void setAndroidclientid(String androidclientid) {
            this.androidclientid = androidclientid;
        }

        public String getIosversion() {
            return iosversion;
        }

        public void setIosversion(String iosversion) {
            this.iosversion = iosversion;
        }

        public String getAndroidcontent() {
            return androidcontent;
        }

        public void setAndroidcontent(String androidcontent) {
            this.androidcontent = androidcontent;
        }

        public String getIosclientid() {
            return iosclientid;
        }

        public void setIosclientid(String iosclientid) {
            this.iosclientid = iosclientid;
        }

        public String getReceiveratetip() {
            return receiveratetip;
        }

        public void setReceiveratetip(String receiveratetip) {
            this.receiveratetip = receiveratetip;
        }

        public String getChargerate() {
            return chargerate;
        }

        public void setChargerate(String chargerate) {
            this.chargerate = chargerate;
        }

        /**
         * Setters for my_menu, home_menu, mypurse_menu, pursehis_logo and bindueurl are grouped
         * here, apart from their getters near the top.
         */
        public void setMy_menu(String my_menu) {
            this.my_menu = my_menu;
        }

        public void setHome_menu(String home_menu) {
            this.home_menu = home_menu;
        }

        public void setMypurse_menu(String mypurse_menu) {
            this.mypurse_menu = mypurse_menu;
        }

        public void setPursehis_logo(String pursehis_logo) {
            this.pursehis_logo = pursehis_logo;
        }

        public void setBindueurl(String bindueurl) {
            this.bindueurl = bindueurl;
        }

        public String getPubliccode() {
            return publiccode;
        }

        public void setPubliccode(String publiccode) {
            this.publiccode = publiccode;
        }

        public String getReceiveratetip1() {
            return receiveratetip1;
        }

        public void setReceiveratetip1(String receiveratetip1) {
            this.receiveratetip1 = receiveratetip1;
        }

        public String getReceiveratetip2() {
            return receiveratetip2;
        }

        public void setReceiveratetip2(String receiveratetip2) {
            this.receiveratetip2 = receiveratetip2;
        }

        public String getVcallpayunit() {
            return vcallpayunit;
        }

        public void setVcallpayunit(String vcallpayunit) {
            this.vcallpayunit = vcallpayunit;
        }

        public String getSvideopayunit() {
            return svideopayunit;
        }

        public void setSvideopayunit(String svideopayunit) {
            this.svideopayunit = svideopayunit;
        }

        public String getVideopayunit() {
            return videopayunit;
        }

        public void setVideopayunit(String videopayunit) {
            this.videopayunit = videopayunit;
        }

        public String getIsneedregcode() {
            return isneedregcode;
        }

        public void setIsneedregcode(String isneedregcode) {
            this.isneedregcode = isneedregcode;
        }

        public String getInviteurl() {
            return inviteurl;
        }

        public void setInviteurl(String inviteurl) {
            this.inviteurl = inviteurl;
        }

        public String getAuto_recharge_v() {
            return auto_recharge_v;
        }

        public void setAuto_recharge_v(String auto_recharge_v) {
            this.auto_recharge_v = auto_recharge_v;
        }

        public String getRechargeable_code() {
            return rechargeable_code;
        }

        public void setRechargeable_code(String rechargeable_code) {
            this.rechargeable_code = rechargeable_code;
        }

        public String getEmoticonpayunit() {
            return emoticonpayunit;
        }

        public void setEmoticonpayunit(String emoticonpayunit) {
            this.emoticonpayunit = emoticonpayunit;
        }

        /**
         * h5config is declared just below and, like the other fields, stays null until set.
         */
        public String getH5config() {
            return h5config;
        }

        public void setH5config(String h5config) {
            this.h5config = h5config;
        }

        private String h5config;

        public void setStartad(String startad) {
            this.startad = startad;
        }

        public String getPurseintr() {
            return purseintr;
        }

        public void setPurseintr(String purseintr) {
            this.purseintr = purseintr;
        }

        /**
         * purseintr has no default, so getPurseintr returns null until a value is stored.
         */
        private String purseintr;
        ///tcp心跳检测数值(单位：秒)
        private String tcpmaxidletime;

        public String getIsstartlogo() {
            return isstartlogo;
        }

        public void setIsstartlogo(String isstartlogo) {
            this.isstartlogo = isstartlogo;
        }

        /**
         * Returns the idle time as raw text; a caller that schedules heartbeats must parse it and
         * handle null or non-numeric values itself.
         */
        public String getTcpmaxidletime() {
            return tcpmaxidletime;
        }

        public void setTcpmaxidletime(String tcpmaxidletime) {
            this.tcpmaxidletime = tcpmaxidletime;
        }

        public String getPrivacyprotocol() {
            return privacyprotocol;
        }

        public void setPrivacyprotocol(String privacyprotocol) {
            this.privacyprotocol = privacyprotocol;
        }

        /**
         * Returns the ue_has_nosecret field as text, so a caller treating it as a flag must
         * compare strings.
         */
        public String getUeHasNoSecret() {
            return ue_has_nosecret;
        }

        public void setUeHasNoSecret(String ue_has_nosecret) {
            this.ue_has_nosecret = ue_has_nosecret;
        }
    }


}
