/*
 * Shows a player's profile: a header with avatar, name, height, weight and nationality, and three
 * tabs. The player ID arrives as an intent extra. loadData fetches the Player through ProfileHttp.
 * A successful, non-null response fills the header, stores the Player and only then calls
 * setupPages. getFragments reads that stored Player, so it depends on this call order.
 */
package com.fennovik.android1.information.ui.profile.view;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.fennovik.android1.baselib.utils.AppUtils;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.callback.LifecycleCallback;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.MultTextView;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.ui.personal.view.InfoDynamicFragment;
import com.fennovik.android1.information.ui.profile.data.Player;
import com.fennovik.android1.information.ui.profile.http.ProfileHttp;
import com.fennovik.android1.information.ui.profile.view.fragments.DataFragment;
import com.fennovik.android1.information.ui.profile.view.fragments.PlayerDatumFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc : 个人中心 - 球员
 */
public class ProfilePlayerActivity extends ProfileBaseActivity {
    private String playerId;

    private Player player;
    private ProfileHttp http;

    private MultTextView titleView;
    private MultTextView infoView;

    private ImageView avatarView;
    private TextView nameView;

    public static void start(Context context, String playerId, String isFromEvent) {
        // An empty or null ID launches nothing; only playerId is put in the intent.
        if (TextUtils.isEmpty(playerId)) return;

        Intent intent = new Intent(context, ProfilePlayerActivity.class);
        intent.putExtra("playerId", playerId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.x_7;
    }

    @Override
    protected void initView() {
        super.initView();
        // Read here rather than in initData, so playerId and http are ready before loadData sends
        // the request.
        playerId = getIntent().getStringExtra("playerId");

        http = new ProfileHttp();

        titleView = findViewById(R.id.mtTitle);
        infoView = findViewById(R.id.mtInfo);
        avatarView = findViewById(R.id.ivPlayerAvatar);
        nameView = findViewById(R.id.tvPlayerName);
        titleView.setTexts(AppUtils.getString(R.string.o_8), AppUtils.getString(R.string.o_6), AppUtils.getString(R.string.o_q));
    }

    @Override
    protected void loadData() {
        showDialogLoading();
        // The request's only parameter is playerId.
        Map<String, String> map = new HashMap<>();
        map.put("playerId", playerId);
        http.getRequest(ProfileHttp.PLAYER_INFO_URL, map, Player.class, new LifecycleCallback<Player>(this) {
            @Override
            public void onSuccess(Player bean) {
                hideDialogLoading();
                if (null == bean) {
                    showPageEmpty(AppUtils.getString(R.string.a_6));
                } else {
                    // Stored before setupPages below, because getFragments dereferences player.
                    player = bean;

                    // Height 180 and weight 75 show as "180cm" and "75kg".
                    infoView.setTexts(bean.getHeight() + "cm", bean.getWeight() + "kg", bean.getNationality());
                    ImgLoadUtil.loadDefaultImage(getBaseContext(), bean.getPicUrl(), avatarView);
                    nameView.setText(bean.getCnName());

                    setupPages();
                }
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                hideDialogLoading();
                showPageError(AppUtils.getString(R.string.b_u));
            }
        });
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{AppUtils.getString(R.string.l_0), AppUtils.getString(R.string.o_e), AppUtils.getString(R.string.o_7)};
    }

    @Override
    protected List<BaseFragment> getFragments() {
        List<BaseFragment> fragmentList = new ArrayList<>();
        // Requires a non-null player, so it only runs correctly after a successful load; the three
        // fragments line up by position with getTabTitles.
        fragmentList.add(InfoDynamicFragment.newInstance(player.getCnAlias()));
        fragmentList.add(DataFragment.newInstance(playerId));
        fragmentList.add(PlayerDatumFragment.newInstance(player));
        return fragmentList;
    }
}
