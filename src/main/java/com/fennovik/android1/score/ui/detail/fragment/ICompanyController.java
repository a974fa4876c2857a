/*
 * Contract for a checkable holder of CusDataBean items that callers can read, clear, add to and
 * remove from.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import com.fennovik.android1.baselib.api.entity.CusDataBean;

import java.util.List;

public interface ICompanyController {
    boolean isChecked();
    List<CusDataBean> getData();
    void clearData();
    void addItem(CusDataBean data);
    void removeItem(CusDataBean data);
}
