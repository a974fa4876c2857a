/*
 * Serializable wrapper whose only content is a list of UserMessageListBeen records, exposed
 * through a getter with no setter.
 */
package com.fennovik.android1.user.data;

import java.io.Serializable;
import java.util.List;

public class UserMessagerBean implements Serializable {
    private List<UserMessageListBeen> records;

    public List<UserMessageListBeen> getRecords() {
        return records;
    }
}
