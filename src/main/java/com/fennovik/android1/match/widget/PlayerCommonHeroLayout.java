/*
 * Creates a title and a horizontal list once. Each bindData call retitles the view and gives the
 * list a new adapter chosen by game type: the weapon adapter with the weapon list for CS, or the
 * hero adapter with the hero list for any other code.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.match.model.PlayerDetailInfoData;
import com.fennovik.android1.match.ui.adapter.PlayerCommonHeroAdapter;
import com.fennovik.android1.match.ui.adapter.PlayerCommonWeaponAdapter;

import java.util.ArrayList;

/**
 * A player's most used heroes, or weapons for CS.
 */
public class PlayerCommonHeroLayout extends LinearLayout {

    private final TextView title;
    private final RecyclerView list;

    public PlayerCommonHeroLayout(Context context) {
        this(context, null);
    }

    public PlayerCommonHeroLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        title = new TextView(context);
        list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        addView(title);
        addView(list);
    }

    public void bindData(PlayerDetailInfoData data, int matchType) {
        // Any matchType other than the CS code, including an unknown one, takes the hero branch.
        // data must be non-null.
        if (matchType == MatchEnum.CS.code) {
            title.setText("常用武器");
            PlayerCommonWeaponAdapter adapter = new PlayerCommonWeaponAdapter();
            // A null list becomes an empty one, and the new adapter replaces the old one, so no
            // items from an earlier bind remain.
            adapter.setNewData(data.weaponList == null ? new ArrayList<>() : data.weaponList);
            list.setAdapter(adapter);
        } else {
            title.setText("常用英雄");
            PlayerCommonHeroAdapter adapter = new PlayerCommonHeroAdapter();
            adapter.setNewData(data.heroList == null ? new ArrayList<>() : data.heroList);
            list.setAdapter(adapter);
        }
    }
}
