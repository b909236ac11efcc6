/*
 * Holds a category tree two levels deep inside the shared BaseResponse wrapper. Each top-level
 * entry carries an id, a name, a picture and its own list of sub-entries, and each sub-entry has
 * only an id and a name; all fields are read through getters.
 */
package com.sh.believe.module.chat.bean;

import com.sh.believe.network.normal.BaseResponse;

import java.util.List;

/**
 * Reply of DaRen/GetClassifications: the expert categories, each with its sub-categories.
 */
public class AllCategoriesBean extends BaseResponse<List<AllCategoriesBean.DataBean>> {
    public static class DataBean {
        private int id;
        private String name;
        private String pic;
        private List<ListBean> list;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * A sub-category has an id and a name but no picture, unlike its parent.
         */
        public static class ListBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
