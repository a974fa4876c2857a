/*
 * Row model for a player's weapon list. As a MultiItemEntity it reports itemType, 1 by default, so
 * a multi-type adapter can choose the layout.
 */
package com.fennovik.android1.match.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

//武器数据
public class PlayerDetailWeaponData implements MultiItemEntity {

    public String weaponLogo;
    public String weaponName;
    public String weaponId;
    public String killCount;
    public String killRate;

    public int itemType = 1;//头布局等其他布局


    @Override
    public int getItemType() {
        return itemType;
    }

    public PlayerDetailWeaponData(int itemType) {
        this.itemType = itemType;
    }

    public PlayerDetailWeaponData() {
    }
}
