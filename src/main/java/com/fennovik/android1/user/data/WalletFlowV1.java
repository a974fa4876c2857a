/*
 * Serializable page of WalletRecordDetail entries with an int totalPage count, where both fields
 * have getters and no setters.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class WalletFlowV1 implements Serializable {
    private List<WalletRecordDetail> list;
    private int totalPage;

    public List<WalletRecordDetail> getList() {
        return list;
    }

    public int getTotalPage() {
        return totalPage;
    }
}
