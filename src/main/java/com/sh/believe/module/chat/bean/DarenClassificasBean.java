/*
 * Holds a flat list of sub-categories inside the shared BaseResponse wrapper, each with only an id
 * and a name. Unlike the tree in AllCategoriesBean, these entries have setters and no nested list.
 */
package com.sh.believe.module.chat.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of DaRen/GetClassificas: the sub-categories of one expert category.
 */
public class DarenClassificasBean extends BaseResponse<List<DarenClassificasBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String name;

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
    }
}
