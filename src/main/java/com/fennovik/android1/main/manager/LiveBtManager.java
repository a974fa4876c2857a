/*
 * Drives the room's bet entry from PCLiveVM's bet list. init stores the views and parameters,
 * observes the list with the activity's lifecycle and asks for the room's and match's bets. Each
 * result rebuilds the title bar, and the title's tap adds or removes BtWRateFragment under a fixed
 * tag inside the bet layout. release stops that observation.
 */
package com.fennovik.android1.main.manager;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;

import com.fennovik.android1.baselib.data.live.data.entity.BtInfo;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.liveroom.vm.PCLiveVM;
import com.fennovik.android1.main.ui.fragment.BtWRateFragment;

import java.util.List;

/**
 * The live room's bet widget: loads the room's open bets; when there are any, a title shows in the
 * title bar and a tap on it opens or closes the bet panel (BtWRateFragment) in the bet layout.
 */
public class LiveBtManager {

    private static final String TAG_BT = "Live_Bt";

    private FragmentActivity activity;
    private PCLiveVM viewModel;
    private LiveRoomParams roomParams;
    private LinearLayout titleLayout;
    private FrameLayout btLayout;

    /**
     * Kept as one instance, so release can remove exactly the observer that init added.
     */
    private final Observer<LiveDataResult<List<BtInfo>>> btInfoObserver = this::onBtInfos;

    public void init(FragmentActivity activity, PCLiveVM viewModel, LiveRoomParams roomParams,
                     LinearLayout titleLayout, FrameLayout btLayout) {
        this.activity = activity;
        this.viewModel = viewModel;
        this.roomParams = roomParams;
        this.titleLayout = titleLayout;
        this.btLayout = btLayout;
        viewModel.btInfoList.observe(activity, btInfoObserver);
        viewModel.loadBtInfo(roomParams.getRoomId(), roomParams.getMatchId());
    }

    private void onBtInfos(LiveDataResult<List<BtInfo>> result) {
        // Cleared first, so each result leaves at most one title.
        titleLayout.removeAllViews();
        List<BtInfo> infos = result.getData();
        if (!result.isSuccessed() || infos == null || infos.isEmpty()) {
            titleLayout.setVisibility(View.GONE);
            return;
        }
        // Only the first bet is tied to the tap, while the title text is formatted with the count:
        // with three bets, the panel opens for the first of them.
        BtInfo info = infos.get(0);
        TextView title = new TextView(activity);
        title.setText(activity.getString(R.string.live_bt_title, infos.size()));
        title.setTextColor(0xFFE8541E);
        // Eight density-independent pixels; at density 1.33 this is 10.64, which the cast cuts to
        // 10 px.
        int padding = (int) (8 * activity.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);
        title.setOnClickListener(v -> toggleBtPanel(info));
        titleLayout.addView(title);
        titleLayout.setVisibility(View.VISIBLE);
    }

    private void toggleBtPanel(BtInfo info) {
        // The tag marks the open panel. A tap while one is present closes it, and a tap without
        // one opens a fresh panel for the room and match.
        Fragment shown = activity.getSupportFragmentManager().findFragmentByTag(TAG_BT);
        if (shown != null) {
            activity.getSupportFragmentManager().beginTransaction().remove(shown).commitAllowingStateLoss();
            return;
        }
        Fragment fragment = BtWRateFragment.newInstance(info.getType(), roomParams.getRoomId(), roomParams.getMatchId());
        activity.getSupportFragmentManager().beginTransaction().add(btLayout.getId(), fragment, TAG_BT)
                .commitAllowingStateLoss();
    }

    /** The side with more coins staked is marked selected, so its colour stands out. */
    public static void updateMoneyViews(TextView leftNum, TextView rightNum, int leftMoney, int rightMoney) {
        // Equal stakes leave neither side selected; 300 against 200 selects only the left.
        leftNum.setSelected(leftMoney > rightMoney);
        rightNum.setSelected(rightMoney > leftMoney);
    }

    public void release() {
        if (viewModel != null) {
            viewModel.btInfoList.removeObserver(btInfoObserver);
        }
        activity = null;
    }
}
