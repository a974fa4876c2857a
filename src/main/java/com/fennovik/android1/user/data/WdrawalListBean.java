/*
 * Describes one list response whose records are WdItemBean objects, with string fields that Gson
 * fills from JSON keys of the same names. Holding the list itself is left to ResponseListBean,
 * typed here by WdItemBean, so this class adds only the record shape. Reads go through getters
 * that pass each field through DefaultV.orEmpty, while setters and Gson write the raw values, so
 * what a field holds and what its getter returns may differ.
 */
package com.fennovik.android1.user.data;

import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;
import com.fennovik.android1.common.data.bean.ResponseListBean;

/**
 * The type argument binds ResponseListBean's element type to WdItemBean, so inherited members
 * typed by that parameter work with these records.
 */
public class WdrawalListBean extends ResponseListBean<WdrawalListBean.WdItemBean> {

    /**
     * Declared without static, so each WdItemBean is tied to an enclosing WdrawalListBean;
     * creating one in code needs an outer instance, as in list.new WdItemBean().
     */
    public class WdItemBean {
        /**
         * Each SerializedName repeats the field's own name, so renaming a Java field leaves the
         * JSON key it maps to unchanged.
         */
        @SerializedName("account")
        private String account;
        /**
         * Both amount and actualAmount are kept as text and never parsed here, so any numeric
         * comparison or formatting is left to the caller.
         */
        @SerializedName("actualAmount")
        private String actualAmount;
        @SerializedName("amount")
        private String amount;
        @SerializedName("anchorId")
        private String anchorId;
        @SerializedName("approvalBy")
        private String approvalBy;
        /**
         * approvalTime and createTime are plain strings with no date parsing, kept in whatever
         * format the response carries.
         */
        @SerializedName("approvalTime")
        private String approvalTime;
        @SerializedName("bankName")
        private String bankName;
        @SerializedName("bankType")
        private String bankType;
        @SerializedName("createTime")
        private String createTime;
        @SerializedName("memo")
        private String memo;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("name")
        private String name;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("orderId")
        private String orderId;
        /**
         * status is a string rather than an enum, so every value the response sends is stored
         * as-is with no check against a known set.
         */
        @SerializedName("status")
        private String status;
        @SerializedName("userId")
        private String userId;

        /**
         * Every getter passes the raw field through DefaultV.orEmpty, so callers see its result rather
         * than the stored value, a null field included.
         */
        public String getAccount() {
            return DefaultV.orEmpty(account);
        }

        public String getActualAmount() {
            return DefaultV.orEmpty(actualAmount);
        }

        public String getAmount() {
            return DefaultV.orEmpty(amount);
        }

        public String getAnchorId() {
            return DefaultV.orEmpty(anchorId);
        }

        public String getApprovalBy() {
            return DefaultV.orEmpty(approvalBy);
        }

        public String getApprovalTime() {
            return DefaultV.orEmpty(approvalTime);
        }

        public String getBankName() {
            return DefaultV.orEmpty(bankName);
        }

        public String getBankType() {
            return DefaultV.orEmpty(bankType);
        }

        public String getCreateTime() {
            return DefaultV.orEmpty(createTime);
        }

        public String getMemo() {
            return DefaultV.orEmpty(memo);
        }

        public String getMobile() {
            return DefaultV.orEmpty(mobile);
        }

        public String getName() {
            return DefaultV.orEmpty(name);
        }

        public String getNickname() {
            return DefaultV.orEmpty(nickname);
        }

        public String getOrderId() {
            return DefaultV.orEmpty(orderId);
        }

        public String getStatus() {
            return DefaultV.orEmpty(status);
        }

        public String getUserId() {
            return DefaultV.orEmpty(userId);
        }

        /**
         * Setters store values as given, null included. Only the getters apply DefaultV.orEmpty, so code
         * that reads the fields directly bypasses it.
         */
        public void setAccount(String account) {
            this.account = account;
        }

        public void setActualAmount(String actualAmount) {
            this.actualAmount = actualAmount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setAnchorId(String anchorId) {
            this.anchorId = anchorId;
        }

        public void setApprovalBy(String approvalBy) {
            this.approvalBy = approvalBy;
        }

        public void setApprovalTime(String approvalTime) {
            this.approvalTime = approvalTime;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public void setBankType(String bankType) {
            this.bankType = bankType;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setMemo(String memo) {
            this.memo = memo;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
