/*
 * Models the expert home page reply as a plain object holding only data, with no result field, so
 * this class carries no status. data splits into two independent lists: category tiles with id,
 * name and picture, and expert cards. Tile fields have setters, while card fields are read-only
 * here. GetDefaultDarensBean and SearchDarenBean reuse ListBean as their element type, so changing
 * it affects those replies too.
 */
package com.sh.believe.module.chat.bean;

import java.util.List;

/**
 * Reply of DaRen/GetDarenHomeInfo: the category tiles (classific) and the expert cards (list).
 */
public class DarenHomeInfoBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ClassificBean> classific;
        private List<ListBean> list;

        public List<ClassificBean> getClassific() {
            return classific;
        }

        public List<ListBean> getList() {
            return list;
        }

        public static class ClassificBean {
            private int id;
            private String name;
            private String pic;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPic() {
                return pic;
            }

            public void setPic(String pic) {
                this.pic = pic;
            }
        }

        /**
         * One expert card. rate is a decimal number sent as text; greetings is comma-separated.
         */
        public static class ListBean {
            private int nodeid;
            private String name;
            private String appphoto;
            private String autograph;
            private String company;
            private String position;
            /**
             * Split on commas to get single greetings; for example, "hi,hello" gives two entries.
             */
            private String greetings;
            private List<String> majors;
            /**
             * Parse as a decimal before comparing or sorting; "4.5" as text sorts differently from
             * the number 4.5.
             */
            private String rate;

            public int getNodeid() {
                return nodeid;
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

            public String getGreetings() {
                return greetings;
            }

            public List<String> getMajors() {
                return majors;
            }

            public String getRate() {
                return rate;
            }
        }
    }
}
