/*
 * One topic of the list getProblemList returns: a title plus its ItemData entries, each a title
 * and desc. There are getters only, so itemData is null unless deserialization fills it.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class ProblemData implements Serializable {
    private String problemTitle;
    private List<ItemData> itemData;

    public String getProblemTitle() {
        return problemTitle;
    }

    public List<ItemData> getItemData() {
        return itemData;
    }

    public static class ItemData implements Serializable {
        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
