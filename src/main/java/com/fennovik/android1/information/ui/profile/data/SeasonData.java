/*
 * Wraps a list of SeasonBean entries. The list stays null until it is assigned.
 */
package com.fennovik.android1.information.ui.profile.data;

import java.util.List;

public class SeasonData {
    public List<SeasonBean> seasons;
}
