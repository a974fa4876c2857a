/*
 * No-op ICompanyController that CompanyListFragment falls back to without a CompanyActivity host:
 * it reports unchecked, returns null data, and ignores add, remove and clear calls.
 */
package com.fennovik.android1.score.ui.detail.fragment;

import com.fennovik.android1.baselib.api.entity.CusDataBean;

import java.util.List;

public class DefaultCompanyController implements ICompanyController {
    @Override
    public boolean isChecked() {
        return false;
    }

    @Override
    public List<CusDataBean> getData() {
        return null;
    }

    @Override
    public void addItem(CusDataBean bean) {

    }

    @Override
    public void removeItem(CusDataBean bean) {

    }

    @Override
    public void clearData() {

    }
}
