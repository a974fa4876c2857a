/*
 * Shows a player's profile as one formatted line. The Player implements neither Parcelable nor
 * Serializable, so newInstance stores it as Gson JSON in the arguments, and initView rebuilds it
 * from there.
 */
package com.fennovik.android1.information.ui.profile.view.fragments;

import android.os.Bundle;
import android.widget.TextView;

import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.profile.data.Player;
import com.google.gson.Gson;

/**
 * A player's details: name, alias, height, weight and nationality.
 */
public class PlayerDatumFragment extends BaseFragment {

    public static PlayerDatumFragment newInstance(Player player) {
        PlayerDatumFragment fragment = new PlayerDatumFragment();
        Bundle args = new Bundle();
        // Gson writes a null player as the JSON text null, which fromJson turns back into null.
        args.putString("player", new Gson().toJson(player));
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.info_fragment_datum;
    }

    @Override
    protected void initView() {
        // Each view creation parses a new Player copy from the stored JSON, so the argument is
        // never shared with the caller's object.
        Player player = new Gson().fromJson(getArguments().getString("player"), Player.class);
        ((TextView) findView(R.id.tv_datum)).setText(getString(R.string.info_player_datum, player.getCnName(), player.getCnAlias(),
                player.getHeight(), player.getWeight(), player.getNationality()));
    }
}
