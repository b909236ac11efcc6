/*
 * Models an expert's full home page as a tree of Serializable beans. The outer object carries
 * result and data, DataBean holds the profile, and nested lists hold education, job and video
 * records. Every nested class also implements Serializable, which Java serialization needs for the
 * whole graph to go into a Bundle. Only voicebrowsenum, isvoice and ispraise on DataBean have
 * setters, along with the four counters and flags of VideoaddressBean, so these are the only
 * values that can change after parsing.
 */
package com.sh.believe.module.chat.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of DaRen/GetDaRenInfoSelf: an expert's home page. Serializable because the home screen
 * hands it to its introduce fragment in a Bundle.
 */
public class DaRenInfoSelfBean implements Serializable {
    /**
     * result is kept as sent; this class does not check it, so callers must test it before
     * trusting data.
     */
    private int result;
    private DataBean data;

    public int getResult() {
        return result;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Fields are strings, ints and lists; the list objects themselves must also be serializable,
     * or writing this bean into a Bundle fails.
     */
    public static class DataBean implements Serializable {
        private int nodeid;
        private String nodecode;
        private String name;
        private String appphoto;
        private String autograph;
        private String company;
        private String position;
        private String phone;
        private String greetings;
        /**
         * rate is text, not a number, and must be parsed before any arithmetic.
         */
        private String rate;
        private String selfintroduction;
        private String shareurl;
        private String voiceaddress;
        private int voicebrowsenum;
        /**
         * isvoice, isknowledge, isfriend, ispraise and isbrowse are int flags, not booleans; this
         * class gives no meaning to their values.
         */
        private int isvoice;
        private int isknowledge;
        private int isfriend;
        private int ispraise;
        private int isbrowse;
        /**
         * praisenum and browsenum are independent counters; nothing here keeps them consistent
         * with ispraise or isbrowse.
         */
        private int praisenum;
        private int browsenum;
        /**
         * browsepeople is a separate list of strings, so its size need not equal browsenum.
         */
        private List<String> browsepeople;
        private List<String> majors;
        private List<String> pic;
        /**
         * edu, occupation and videoaddress hold the nested records declared below; each is read as
         * one whole list.
         */
        private List<EduBean> edu;
        private List<OccupationBean> occupation;
        private List<VideoaddressBean> videoaddress;

        public int getNodeid() {
            return nodeid;
        }

        public String getNodecode() {
            return nodecode;
        }

        public String getName() {
            return name;
        }

        public String getAppphoto() {
            return appphoto;
        }

        public String getAutograph() {
            return autograph;
        }

        public String getCompany() {
            return company;
        }

        public String getPosition() {
            return position;
        }

        public String getPhone() {
            return phone;
        }

        public String getGreetings() {
            return greetings;
        }

        public String getRate() {
            return rate;
        }

        public String getSelfintroduction() {
            return selfintroduction;
        }

        public String getShareurl() {
            return shareurl;
        }

        public String getVoiceaddress() {
            return voiceaddress;
        }

        public int getVoicebrowsenum() {
            return voicebrowsenum;
        }

        /**
         * Changes only this in-memory copy; nothing here sends the new value anywhere.
         */
        public void setVoicebrowsenum(int voicebrowsenum) {
            this.voicebrowsenum = voicebrowsenum;
        }

        public int getIsvoice() {
            return isvoice;
        }

        public void setIsvoice(int isvoice) {
            this.isvoice = isvoice;
        }

        public int getIsknowledge() {
            return isknowledge;
        }

        public int getIsfriend() {
            return isfriend;
        }

        public int getIspraise() {
            return ispraise;
        }

        public void setIspraise(int ispraise) {
            this.ispraise = ispraise;
        }

        public int getIsbrowse() {
            return isbrowse;
        }

        public int getPraisenum() {
            return praisenum;
        }

        public int getBrowsenum() {
            return browsenum;
        }

        public List<String> getBrowsepeople() {
            return browsepeople;
        }

        public List<String> getMajors() {
            return majors;
        }

        public List<String> getPic() {
            return pic;
        }

        public List<EduBean> getEdu() {
            return edu;
        }

        public List<OccupationBean> getOccupation() {
            return occupation;
        }

        public List<VideoaddressBean> getVideoaddress() {
            return videoaddress;
        }

        public static class EduBean implements Serializable {
            private String schoolname;
            private String education;

            public String getSchoolname() {
                return schoolname;
            }

            public String getEducation() {
                return education;
            }
        }

        public static class OccupationBean implements Serializable {
            private String company;
            private String position;
            /**
             * fromtime and endtime stay raw text; no date format is enforced here.
             */
            private String fromtime;
            private String endtime;

            public String getCompany() {
                return company;
            }

            public String getPosition() {
                return position;
            }

            public String getFromtime() {
                return fromtime;
            }

            public String getEndtime() {
                return endtime;
            }
        }

        public static class VideoaddressBean implements Serializable {
            private int id;
            private String url;
            private String imageurl;
            /**
             * duration is a plain int; this class fixes no unit for it.
             */
            private int duration;
            private int browsenum;
            private int praisenum;
            private int isbrowse;
            private int ispraise;

            public int getId() {
                return id;
            }

            public String getUrl() {
                return url;
            }

            public String getImageurl() {
                return imageurl;
            }

            public int getDuration() {
                return duration;
            }

            public int getBrowsenum() {
                return browsenum;
            }

            /**
             * Counts and flags are set separately, so a caller that flips ispraise must also
             * adjust praisenum itself, for example 3 to 4 on a like.
             */
            public void setBrowsenum(int browsenum) {
                this.browsenum = browsenum;
            }

            public int getPraisenum() {
                return praisenum;
            }

            public void setPraisenum(int praisenum) {
                this.praisenum = praisenum;
            }

            public int getIsbrowse() {
                return isbrowse;
            }

            public void setIsbrowse(int isbrowse) {
                this.isbrowse = isbrowse;
            }

            public int getIspraise() {
                return ispraise;
            }

            public void setIspraise(int ispraise) {
                this.ispraise = ispraise;
            }
        }
    }
}
