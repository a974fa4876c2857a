/*
 * Activity shown as a full-width sheet at the bottom of the window. It lists the matches handed
 * over as JSON through TempDataHolder, with a league name and logo above them. Tapping a row
 * closes the sheet and opens the detail screen for that match's game type. Tapping the star asks
 * CommonMatchVM to follow or unfollow the match. The view model reports success with the match id,
 * and updateFollowState then flips that row's follow flag and posts a change event on
 * LiveEventBus. On destroy, the current list is posted back out as JSON on another event key.
 */
package com.fennovik.android1.match.ui.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.MatchEnum;
import com.fennovik.android1.baselib.data.MatchItem;
import com.fennovik.android1.common.base.BaseActivity;
import com.fennovik.android1.common.data.bean.MatchInfo;
import com.fennovik.android1.common.livedata.LiveDataObserver;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.utils.JsonUtil;
import com.fennovik.android1.common.vm.CommonMatchVM;
import com.fennovik.android1.match.R;
import com.fennovik.android1.match.ui.activity.CsDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.DotaDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.KogDetailESportsActivity;
import com.fennovik.android1.match.ui.activity.LolDetailESportsActivity;
import com.fennovik.android1.match.ui.adapter.MatchListRcvAdapter;
import com.pelrorex.android1.match.vm.MatchListVM;
import com.fennovik.android1.utils.TempDataHolder;
import com.fennovik.android1.utils.ViewUtil;
import com.player.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 电竞赛事(赛事数据时) 点击赛事弹窗
 */
public class ESportMatchRelateActivityDialog extends BaseActivity {

    private MatchListVM matchListVM;
    private CommonMatchVM commonMatchVM;
    private MatchListRcvAdapter adapter;
    /**
     * Starts as an empty list, is replaced in initView by the parsed JSON, and is set to null in
     * onDestroy.
     */
    private List<MatchItem> matchItems = new ArrayList<>();
    private MatchInfo matchInfo;
    private TextView matchNameView;
    private ImageView matchIconView;
    /**
     * Logo shown in the header, resolved once in initView.
     */
    private String tournamentLogo;

    /**
     * Finds the first row whose match id equals matchId, sets its follow flag to 1 or 0, redraws
     * that row and posts true on MATCH_COLLECTION_ADD_CHANGE.
     */
    private void updateFollowState(String matchId, boolean follow) {
        if (adapter == null) {
            return;
        }
        List<MatchItem> data = adapter.getData();
        int size = data.size();
        int position = -1;
        for (int i = 0; i < size; i++) {
            MatchItem matchItem = data.get(i);
            // An empty matchId matches no row, so every iteration is skipped and position stays
            // -1.
            if (TextUtils.isEmpty(matchId)) {
                continue;
            }
            if (matchId.equals(matchItem.getMatchId())) {
                position = i;
                matchItem.setHasFollow(follow ? 1 : 0);
                break;
            }
        }
        adapter.notifyItemChanged(position);
        // Posted after the row update, whether or not a row matched.
        LiveEventBus.get("MATCH_COLLECTION_ADD_CHANGE", Boolean.class).post(true);

    }


    /**
     * Rows of item type 2 do nothing. Any other row closes this sheet first and then opens the
     * detail screen for its match id and type.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MatchItem matchItem = (MatchItem) adapter.getData().get(position);
        if (matchItem.getItemType() == 2) return;
        finish();
        openMatchDetail(matchItem.getMatchId(), matchItem.getMatchType());
    }

    /**
     * Only taps on the star view act. A match with follow flag 0 goes to loadStatusOne, and any
     * other value goes to loadStatusTwo. The row itself is not changed here; it changes only when
     * the matching LiveData reports success.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        MatchItem matchItem = (MatchItem) adapter.getItem(position);
        int id = view.getId();
        if (id == R.id.hisfrStarIv) {
            if (matchItem.getHasFollow() == 0) {
                commonMatchVM.loadStatusOne(matchItem.getMatchType(), matchItem.getMatchId());
            } else {
                commonMatchVM.loadStatusTwo(matchItem.getMatchType(), matchItem.getMatchId());
            }
        }
    }

    /**
     * Returns at once when ViewUtil.isFastClick reports true. CS and DOTA open through launch, KOG
     * and LOL through startMatch. A match type equal to none of these four opens nothing.
     */
    private void openMatchDetail(String matchId, int matchType) {
        if (ViewUtil.isFastClick()) return;
        if (matchType == MatchEnum.CS.code) {
            CsDetailESportsActivity.launch(this, matchId);
        } else if (matchType == MatchEnum.DOTA.code) {
            DotaDetailESportsActivity.launch(this, matchId);
        } else if (matchType == MatchEnum.KOG.code) {
            KogDetailESportsActivity.startMatch(this, matchId);
        } else if (matchType == MatchEnum.LOL.code) {
            LolDetailESportsActivity.startMatch(this, matchId);
        }
    }

    @Override
    protected void initVM() {
        matchListVM = getViewModel(MatchListVM.class);
        commonMatchVM = getViewModel(CommonMatchVM.class);
    }

    @Override
    protected void bindEvent() {
        // adapter is built in initView, so this method relies on initView having run first.
        adapter.setOnItemClickListener((adapter, view, position) -> onItemClick(adapter, view, position));
        adapter.setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(adapter, view, position));
        // statusOne answers the follow request and statusTwo the unfollow request. On success,
        // each passes the match id back to updateFollowState with true or false.
        commonMatchVM.statusOne.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                ToastUtils.f("收藏失败");
            }

            @Override
            public void onSuccess(String matchId) {
                ToastUtils.f("收藏成功");
                updateFollowState(matchId, true);
            }
        });
        commonMatchVM.statusTwo.observe(this, new LiveDataObserver<String>() {
            @Override
            public void onError(int code, @Nullable String errorMsg) {
                ToastUtils.f("取消失败");
            }

            @Override
            public void onSuccess(String matchId) {
                showToastMsgShort("取消成功");
                updateFollowState(matchId, false);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.e_b;
    }

    @Override
    public void initData() {
        if (matchInfo == null) return;
        if (matchNameView != null) {
            String leagueName = "" + matchInfo.getLeagueName();
            matchNameView.setText(leagueName);
        }
    }

    @Override
    public void initView() {
        // Pins the window to the bottom edge at full width.
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(attributes);
        matchInfo = getIntent().getParcelableExtra("matchInfo");
        // The match list is read from the JSON string held in TempDataHolder rather than from the
        // intent, and parseList turns it into MatchItem objects.
        matchItems = JsonUtil.parseList(TempDataHolder.getData(), MatchItem.class);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The tx_match_data and img_arrow views are hidden in this sheet.
        findViewById(R.id.tx_match_data).setVisibility(View.GONE);
        findViewById(R.id.img_arrow).setVisibility(View.GONE);
        matchNameView = findViewById(R.id.tx_match_name);
        matchIconView = findViewById(R.id.img_match_icon);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MatchListRcvAdapter(this);
        adapter.setInDialog(true);
        adapter.addData(matchItems);
        recyclerView.setAdapter(adapter);

        // The first match's logo wins. The logo in matchInfo is used only when the list is empty
        // or that logo is empty.
        if (matchItems != null && matchItems.size() > 0) {
            tournamentLogo = matchItems.get(0).getTournamentLogo();
        }
        if (TextUtils.isEmpty(tournamentLogo) && matchInfo != null) {
            tournamentLogo = matchInfo.getTournamentLogo();
        }
        ImgLoadUtil.loadIconImage(this, tournamentLogo, matchIconView);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posted before the list is cleared, so the JSON still carries every item, including
        // follow flags changed in this sheet.
        LiveEventBus.get("KEY_KEY_MATCH_DIALOG_DISMISS", String.class).post(JsonUtil.toJson(matchItems));
        this.matchItems.clear();
        this.matchItems = null;
    }
}
