/*
 * One page of the records getRemittanceRecord fetches: the page count as the string pages and a
 * list of RecordsBean entries, each with account, money, status and createTime.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class RemittanceRecord implements Serializable {
    private String pages;
    private List<RecordsBean> records;

    public String getPages() {
        return pages;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public static class RecordsBean implements Serializable {
        private String account;
        /**
         * money and status are ints, so they read 0 whenever nothing set them.
         */
        private int money;
        private int status;
        private String createTime;

        public String getAccount() {
            return account;
        }

        public int getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
