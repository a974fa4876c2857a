/*
 * Serializable shape for a paged list of payment records. The outer object holds one page bean,
 * which holds a total count and the records list. Each record keeps every value as a string, the
 * amount included, and exposes it only through a getter.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class WallRechargeData implements Serializable {
    private WalletFlowVOIPageBean walletFlowVOIPage;

    public WalletFlowVOIPageBean getWalletFlowVOIPage() {
        return walletFlowVOIPage;
    }

    /**
     * Static nested type, so it exists without an outer instance. total is stored apart from
     * records, so nothing here makes it equal records.size().
     */
    public static class WalletFlowVOIPageBean implements Serializable {
        private int total;
        private List<RecordsBean> records;

        public int getTotal() {
            return total;
        }

        public List<RecordsBean> getRecords() {
            return records;
        }
    }

    public static class RecordsBean implements Serializable {
        private String payOrderId;
        private String businessName;
        private String payType;
        private String amount;
        private String status;
        private String createTime;

        public String getPayOrderId() {
            return payOrderId;
        }

        public String getBusinessName() {
            return businessName;
        }

        public String getPayType() {
            return payType;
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
