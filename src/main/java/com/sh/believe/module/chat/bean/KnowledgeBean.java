/*
 * Holds a list of one expert's articles under data, with no result field. Each entry has a text
 * price, an int payment type and view count, a bought flag and a link to open. num and isshow have
 * setters, so an entry's count and bought state can change in place after parsing.
 */
package com.sh.believe.module.chat.bean;

import java.util.List;

/**
 * Reply of DaRen/GetDaRenKnowledgesByOne: an expert's paid articles. paytype 0 is free, isshow 1
 * means bought, num is the view count.
 */
public class KnowledgeBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * Price stays text; per the class note, paytype rather than this field marks a free
         * article.
         */
        private String price;
        private int paytype;
        private int num;
        private int isshow;
        private String clickurl;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public int getPaytype() {
            return paytype;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getIsshow() {
            return isshow;
        }

        public void setIsshow(int isshow) {
            this.isshow = isshow;
        }

        public String getClickurl() {
            return clickurl;
        }
    }
}
