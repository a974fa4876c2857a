/*
 * Holds one page of exchange records, with the total page count and a list of entries, each with a
 * time, an amount exchanged, an amount gained and a status.
 */
package com.fennovik.android1.user.ui.member.bean;

import java.io.Serializable;
import java.util.List;

public class MemberQiupiaoChangeQiuzuanHistoryiBean implements Serializable {
    /**
     * The total number of pages, for deciding whether more can be loaded.
     */
    private int totalPage;
    private List<ListBean> list;

    public int getTotalPage() {
        return totalPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String createTime;
        private int exchangeAmount;
        /**
         * The gained amount is a double, while the exchanged amount is an int.
         */
        private double gainAmount;
        private int status;

        public String getCreateTime() {
            return createTime;
        }

        public int getExchangeAmount() {
            return exchangeAmount;
        }

        public double getGainAmount() {
            return gainAmount;
        }

        public int getStatus() {
            return status;
        }
    }
}
