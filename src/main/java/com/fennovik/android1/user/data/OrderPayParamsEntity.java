/*
 * Read-only wrapper around the payment parameters of an order: one nested PayParamsBean of string
 * fields. There are getters but no setters, so values come only from deserialization or
 * reflection.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class OrderPayParamsEntity implements Serializable {
    private PayParamsBean payParams;

    public PayParamsBean getPayParams() {
        return payParams;
    }

    /**
     * Has the same seven fields as RechargeEntity.PayParamsBean but is a separate class, so a
     * change to one is not seen by the other.
     */
    public static class PayParamsBean implements Serializable {
        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
