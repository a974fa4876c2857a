/*
 * Reply of recharge: a return code and message, the payOrderId of the new order, payParams kept as
 * a String, and a DataBean with the pay link. Every field has only a getter.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;

public class RechargeEntity implements Serializable {
    private String retCode;
    private String retMsg;
    private String payOrderId;
    /**
     * A String here, unlike the typed payParams of OrderPayParamsEntity, so any fields inside it
     * must be parsed by the caller.
     */
    private String payParams;
    private DataBean data;

    public String getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getPayOrderId() {
        return payOrderId;
    }

    public String getPayParams() {
        return payParams;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String payUrl;
        /**
         * The link may sit in payUrl or pay_url; the two are read separately and either can be
         * null.
         */
        private String pay_url;

        public String getPayUrl() {
            return payUrl;
        }

        public String getPay_url() {
            return pay_url;
        }
    }

    /**
     * Same fields as OrderPayParamsEntity.PayParamsBean, but a separate class.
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
