/*
 * An order answer that wraps its details in result: pay order id, channel, amount, body, status,
 * creation time, param1 and qpLogo.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class OrderEntity implements Serializable {
    /**
     * Starts null and has no setter, so getResult can return null.
     */
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private String payOrderId;
        private String channelId;
        /**
         * amount and status are strings here. Nothing in this class parses them into numbers.
         */
        private String amount;
        private String body;
        private String status;
        private String createTime;
        private String param1;
        private String qpLogo;

        public String getPayOrderId() {
            return payOrderId;
        }

        public String getChannelId() {
            return channelId;
        }

        public String getAmount() {
            return amount;
        }

        public String getBody() {
            return body;
        }

        public String getStatus() {
            return status;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getParam1() {
            return param1;
        }

        public String getQpLogo() {
            return qpLogo;
        }
    }
}
