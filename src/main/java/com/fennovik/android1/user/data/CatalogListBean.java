/*
 * Wraps a list of catalog entries, each with an id, a name and a status flag. The flag is the one
 * field a caller can change.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class CatalogListBean implements Serializable {
    /**
     * Starts null and has no setter here, so callers must handle a null list.
     */
    private List<CatalogListItemBean> catalogList;

    public List<CatalogListItemBean> getCatalogList() {
        return catalogList;
    }

    public static class CatalogListItemBean implements Serializable {
        private String catalogId;
        private String catalogName;
        private boolean status;

        public String getCatalogId() {
            return catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public boolean isStatus() {
            return status;
        }

        public void setStatus(boolean status) {
            this.status = status;
        }
    }
}
