/*
 * Carries a chat peer's expert status and profile card inside the shared BaseResponse wrapper,
 * read through getters only. The flags and rates are plain ints, and majors is a list of label
 * strings.
 */
package com.sh.believe.module.chat.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of DaRen/GetChatDarenInfo: whether the chat peer is an expert, and his card.
 */
public class ConversationDarenInfoBean extends BaseResponse<ConversationDarenInfoBean.DataBean> {
    public static class DataBean {
        /**
         * isdaren is an int flag, not a boolean; this class gives no meaning to its values.
         */
        private int isdaren;
        private String nodename;
        private String appphoto;
        private String company;
        private List<String> majors;
        private String personalsign;
        private String position;
        /**
         * protectrate is kept as the raw int that was sent; no scaling is done here.
         */
        private int protectrate;
        private String welcome;

        public int getIsdaren() {
            return isdaren;
        }

        public String getNodename() {
            return nodename;
        }

        public String getAppphoto() {
            return appphoto;
        }

        public String getCompany() {
            return company;
        }

        public List<String> getMajors() {
            return majors;
        }

        public String getPersonalsign() {
            return personalsign;
        }

        public String getPosition() {
            return position;
        }

        public int getProtectrate() {
            return protectrate;
        }

        public String getWelcome() {
            return welcome;
        }
    }
}
