/*
 * One page of a paged record list: current page number, total page count and the QzRecordsBean
 * items on that page.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class WdListBean implements Serializable {
    private int pageNum;
    private int totalPage;
    /**
     * Has no initializer, so it stays null unless filled from outside.
     */
    private List<QzRecordsBean> records;

    public int getPageNum() {
        return pageNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public List<QzRecordsBean> getRecords() {
        return records;
    }

    public static class QzRecordsBean implements Serializable {
        private String orderNo;
        private String amount;
        private String status;
        private String createTime;
        /**
         * Public with no getter, unlike its neighbours, so readers use the field directly.
         */
        public String remark;

        public String getOrderNo() {
            return orderNo;
        }

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }
    }
}
