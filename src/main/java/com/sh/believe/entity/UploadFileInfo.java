package com.sh.believe.entity;

/**
 * Data of Sys/UploadFile: the stored file's URL, and for an ID card upload the name and number
 * read from the card.
 */
public class UploadFileInfo {
    private String fullurl;
    private IdentcardBean identcard;

    public String getFullurl() {
        return fullurl;
    }

    public IdentcardBean getIdentcard() {
        return identcard;
    }

    public static class IdentcardBean {
        private String name;
        private String id_card_number;

        public String getName() {
            return name;
        }

        public String getId_card_number() {
            return id_card_number;
        }
    }
}
