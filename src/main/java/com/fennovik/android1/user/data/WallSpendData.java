/*
 * Serializable container whose only member is the nested WallSpendListData, a flow entry with
 * string amount, status, time, type image and type name.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class WallSpendData implements Serializable {

    public static class WallSpendListData implements Serializable {
        private String amount;
        private String status;
        private String createTime;
        private String flowTypeImg;
        private String flowTypeName;

        public String getAmount() {
            return amount;
        }

        public String getStatus() {
            return status;
        }

        /**
         * status is the only field with a setter, so it is the one value callers can change
         * afterwards.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getFlowTypeImg() {
            return flowTypeImg;
        }

        public String getFlowTypeName() {
            return flowTypeName;
        }
    }
}
