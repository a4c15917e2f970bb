/*
 * Read-only through getters, with no setters, and the level-1 classes nested as DataBean, their
 * sub-classes as SubClassBean. Only getSub_class guards against a missing value; data and the
 * strings come back as stored, possibly null.
 */
package com.welbetec.shoppingguide.page.index.category.bean;

import java.util.Collections;
import java.util.List;

/**
 * The answer of route home/agg-class: its status and the level-1 classes.
 */
public class ResponseCategoryPro {

    /**
     * Only stored here; this class gives its values no meaning.
     */
    private int status;
    private List<DataBean> data;

    public int getStatus() {
        return status;
    }

    public List<DataBean> getData() {
        return data;
    }

    /** A level-1 class: its id, name, banner, where its title and banner jump, its sub-classes. */
    public static class DataBean {

        private int cid;
        private String name;
        private String banner;
        private int jump_type;
        private String jump_value;
        private List<SubClassBean> sub_class;

        public int getCid() {
            return cid;
        }

        public String getName() {
            return name;
        }

        public String getBanner() {
            return banner;
        }

        public int getJump_type() {
            return jump_type;
        }

        public String getJump_value() {
            return jump_value;
        }

        /** The sub-classes; none is an empty list. */
        public List<SubClassBean> getSub_class() {
            // A missing sub_class becomes the shared, unmodifiable empty list, so callers can loop
            // without a null test but must not add to it.
            return sub_class != null ? sub_class : Collections.<SubClassBean>emptyList();
        }

        /** A sub-class: its name, icon and where it jumps. */
        public static class SubClassBean {

            private String name;
            private String icon;
            private int jump_type;
            private String jump_value;

            public String getName() {
                return name;
            }

            public String getIcon() {
                return icon;
            }

            public int getJump_type() {
                return jump_type;
            }

            public String getJump_value() {
                return jump_value;
            }
        }
    }
}
