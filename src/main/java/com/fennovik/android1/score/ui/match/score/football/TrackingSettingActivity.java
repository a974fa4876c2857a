/*
 * Settings screen for football match data tracking. A checkbox turns the feature on or off, and a
 * list shows the items returned by DataTrackingProvider. The checkbox state is read from and
 * written to SpUtil under "FOOTBALL_DATA_TRACKING" (default on) and is also pushed into
 * Constants.ScoreSetConstant. A guide overlay, contentLayout, opens from the guide icon, or at
 * start when the "flag" extra is true, and setting it visible also changes the title text.
 */
package com.fennovik.android1.score.ui.match.score.football;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.gyf.immersionbar.ImmersionBar;
import com.fennovik.android1.baselib.api.data.DataTrackingBean;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.statusbar.StatusBarUtils;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.adapter.DatatrackingAdapter;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.DataTrackingProvider;
import com.fennovik.android1.score.utils.Constants;

import java.util.List;

public class TrackingSettingActivity extends SystemBarActivity {

    /**
     * Assigned in initView and read in initData, so initView has to run first.
     */
    RecyclerView recyclerView;

    private DatatrackingAdapter trackingAdapter;

    LinearLayout contentLayout;

    @Override
    protected void bindEvent() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tracking_setting;
    }

    @Override
    protected void initData() {
        // The adapter is built once, from the saved data that DataTrackingProvider returns.
        List<DataTrackingBean> list = DataTrackingProvider.INSTANCE.getSaveData();

        trackingAdapter = new DatatrackingAdapter(list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(trackingAdapter);
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this).i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false).H();
    }

    @Override
    protected void initView() {
        View statusbarView = findViewById(R.id.statusbar_new);
        findViewById(R.id.iv_shore_web).setVisibility(View.GONE);
        TextView titleNewTv = findViewById(R.id.titlebar_title);
        ViewGroup.LayoutParams layoutParams = statusbarView.getLayoutParams();
        // Sizes the placeholder view to the status bar height, so the content starts below the
        // transparent bar set up in initImmersionBar.
        layoutParams.height = StatusBarUtils.getStatusBarHeight(this);
        statusbarView.setVisibility(View.VISIBLE);

        recyclerView = (RecyclerView) findView(R.id.recycler_view);
        //是否开启比赛数据跟踪
        CheckBox trackingCb = (CheckBox) findView(R.id.data_tracking_cb);
        trackingCb.setChecked(SpUtil.getBoolean("FOOTBALL_DATA_TRACKING", true));
        trackingCb.setOnCheckedChangeListener((buttonView, isChecked) -> {
            // Each toggle vibrates, then updates the in-memory setting, then saves it, in that
            // order.
            VibratorManager.INSTANCE.vibrate();
            Constants.ScoreSetConstant.Companion.setDataTracking(isChecked);
            SpUtil.putBoolean("FOOTBALL_DATA_TRACKING", isChecked);
        });

        contentLayout = (LinearLayout) findView(R.id.ll_content);
        // A tap anywhere on the overlay hides it; the title is not changed back on close.
        contentLayout.setOnClickListener(v -> contentLayout.setVisibility(View.GONE));
        findView(R.id.iv_guide).setOnClickListener(v->{
            contentLayout.setVisibility(View.VISIBLE);
            titleNewTv.setText("数据跟踪");
        });
        // When the "flag" extra is true the overlay opens at once with the short title; otherwise
        // the settings title is used.
        if(getIntent().getBooleanExtra("flag",false)){
            contentLayout.setVisibility(View.VISIBLE);
            titleNewTv.setText("数据跟踪");
        }else{
            titleNewTv.setText("数据跟踪设置");
        }
    }
}
