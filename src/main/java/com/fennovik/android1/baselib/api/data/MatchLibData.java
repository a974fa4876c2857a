/*
 * A ranking row that Gson reads from JSON and a multi-type adapter shows, with itemType choosing
 * the layout. Beside the mapped fields it carries unannotated state and order values.
 */
package com.fennovik.android1.baselib.api.data;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.annotations.SerializedName;
import com.fennovik.android1.baselib.utils.DefaultV;

import java.util.ArrayList;
import java.util.List;

public class MatchLibData implements MultiItemEntity {

    @Override
    public int getItemType() {
        return itemType;
    }

    int itemType;
    /**
     * Stays 1 after Gson parsing unless the JSON has a state key, because Gson builds the object
     * through the implicit no-argument constructor, where this initializer runs.
     */
    int state = 1;

    @SerializedName("list")
    private List<MatchLibDataTab2> list;
    float order = 0;
    @SerializedName("name")
    private String name;
    /**
     * Boxed and possibly null; assigning it to an int unboxes it and throws NullPointerException.
     */
    @SerializedName("rank")
    private Integer rank;
    @SerializedName("teamId")
    private String teamId;
    @SerializedName("total")
    private List<String> total;

    public List<MatchLibDataTab2> getList() {
        return list;
    }

    public String getName() {
        return DefaultV.orEmpty(name);
    }

    public float getOrder() {
        return order;
    }

    public Integer getRank() {
        return rank;
    }

    public int getState() {
        return state;
    }

    public String getTeamId() {
        return DefaultV.orEmpty(teamId);
    }

    /**
     * Creates and stores an empty list on first call when none was parsed, so it never returns
     * null and later calls hand back that same list.
     */
    public List<String> getTotal() {
        if (total == null) {
            total = new ArrayList<>();
        }
        return total;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setList(List<MatchLibDataTab2> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(float order) {
        this.order = order;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTotal(List<String> total) {
        this.total = total;
    }
}
