/*
 * Serializable page of visitor entries, with the page count stored as a string plus a list of
 * nested RecordsBean items, each carrying a mobile string, an int commiss value and a creation
 * time string.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class VisitorRecord implements Serializable {
    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    /**
     * Declared static so entries can be created without an outer VisitorRecord instance.
     */
    public static class RecordsBean implements Serializable {
        private String mobile;
        private int commiss;
        private String createTsStr;

        public String getMobile() {
            return mobile;
        }

        public int getCommiss() {
            return commiss;
        }

        public String getCreateTsStr() {
            return createTsStr;
        }
    }
}
