/*
 * Lets the user pick one of six goal sounds for either the home or the away team. The "type"
 * intent extra chooses the side and also serves as the SpUtil key. doAfterSetcontentView reads
 * type, and initView uses it for the title and shows the check mark of the stored index. A click
 * on a row goes through processClick to handleVoiceSelectChange, which moves the visible check
 * mark, saves the index, posts a MatchSettingEvent on "key_setting_event_football" and plays a
 * preview. lastCheckVoiceViewType holds the visible check mark between these calls.
 */
package com.fennovik.android1.score.ui.match.score.football;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.utils.SpUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.common.event.MatchSettingEvent;

public class ScoreFootballSetVoiceActivity extends SystemBarActivity {

    /**
     * Works as both preference key and side selector: "f_hostTeamVoice" means the home team, and
     * any other value is treated as the away team for the title and the default sound.
     */
    private String type;

    @Override
    protected void bindEvent() {
        findView(R.id.titlebar_back).setOnClickListener(this);
        findView(R.id.voice1Layout).setOnClickListener(this);
        findView(R.id.voice2Layout).setOnClickListener(this);
        findView(R.id.voice3Layout).setOnClickListener(this);
        findView(R.id.voice4Layout).setOnClickListener(this);
        findView(R.id.voice5Layout).setOnClickListener(this);
        findView(R.id.voice6Layout).setOnClickListener(this);
    }

    @Override
    protected void doAfterSetcontentView() {
        super.doAfterSetcontentView();
        Intent intent = getIntent();
        if (intent != null) {
            this.type = intent.getStringExtra("type");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_football_voice_setting;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.q0(this).i0(R.color.transparent)
                .Q(getNavigationBarColor())
                .k0(false).H();
    }

    @Override
    protected void initView() {
        TextView titleNewTv = (TextView) findView(R.id.titlebar_title);
        if ("f_hostTeamVoice".equals(this.type)) {
            titleNewTv.setText(getString(R.string.host_team_voice));
        } else {
            titleNewTv.setText(getString(R.string.guest_team_voice));
        }
        // The stored index maps to views offset by one: index 3 selects voice4, while 0 or any
        // value outside 1..5 selects voice1.
        int checkType = SpUtil.getInt(this.type, 0);
        switch (checkType) {
            case 1:
                this.lastCheckVoiceViewType = findView(R.id.voice2);
                break;
            case 2:
                this.lastCheckVoiceViewType = findView(R.id.voice3);
                break;
            case 3:
                this.lastCheckVoiceViewType = findView(R.id.voice4);
                break;
            case 4:
                this.lastCheckVoiceViewType = findView(R.id.voice5);
                break;
            case 5:
                this.lastCheckVoiceViewType = findView(R.id.voice6);
                break;
            default:
                this.lastCheckVoiceViewType = findView(R.id.voice1);
                break;
        }
        // Only the stored choice's check mark is made visible here; the other five keep the
        // visibility set in the layout.
        this.lastCheckVoiceViewType.setVisibility(View.VISIBLE);
    }

    @Override
    protected void processClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.voice1Layout) {
            // The index passed is the row number minus one, matching the mapping in initView, so
            // voice1Layout saves 0 and voice6Layout saves 5.
            this.handleVoiceSelectChange(0, this.lastCheckVoiceViewType, findView(R.id.voice1));
        } else if (viewId == R.id.voice2Layout) {
            this.handleVoiceSelectChange(1, this.lastCheckVoiceViewType, findView(R.id.voice2));
        } else if (viewId == R.id.voice3Layout) {
            this.handleVoiceSelectChange(2, this.lastCheckVoiceViewType, findView(R.id.voice3));
        } else if (viewId == R.id.voice4Layout) {
            this.handleVoiceSelectChange(3, this.lastCheckVoiceViewType, findView(R.id.voice4));
        } else if (viewId == R.id.voice5Layout) {
            this.handleVoiceSelectChange(4, this.lastCheckVoiceViewType, findView(R.id.voice5));
        } else if (viewId == R.id.voice6Layout) {
            this.handleVoiceSelectChange(5, this.lastCheckVoiceViewType, findView(R.id.voice6));
        } else {
            if (view.getId() == R.id.titlebar_back) {
                finish();
            }
        }
    }

    private void handleVoiceSelectChange(int dex, View lastCheckVoiceViewType, View nextCheckVoiceViewType) {
        // A click on the row that is already selected does nothing: no save, no event and no
        // preview sound.
        if (nextCheckVoiceViewType != lastCheckVoiceViewType) {
            lastCheckVoiceViewType.setVisibility(View.GONE);
            nextCheckVoiceViewType.setVisibility(View.VISIBLE);
            // The index is saved under the side-specific key, so the host and guest choices are
            // stored independently.
            SpUtil.putInt(type, dex);

            LiveEventBus.get("key_setting_event_football").post(new MatchSettingEvent(type, 1));

            // The field is updated after the parameter copy has been used, so it points at the
            // visible check mark for the next click.
            this.lastCheckVoiceViewType = nextCheckVoiceViewType;
            playVoice(dex);
        }
    }

    /**
     * Index 0 plays the side's own default sound, host or guest. Indexes 1 to 5 map to the same
     * five optional sounds on both sides; for example, dex 3 plays f_goal_opt3 for either team.
     */
    private void playVoice(int dex) {
        int resId;
        if ("f_hostTeamVoice".equals(this.type)) {
            if (dex == 1) {
                resId = R.raw.f_goal_opt1;
            } else if (dex == 2) {
                resId = R.raw.f_goal_opt2;
            } else if (dex == 3) {
                resId = R.raw.f_goal_opt3;
            } else if (dex == 4) {
                resId = R.raw.f_goal_opt4;
            } else if (dex == 5) {
                resId = R.raw.f_goal_opt5;
            } else {
                resId = R.raw.f_goal_host;
            }
        } else {
            if (dex == 1) {
                resId = R.raw.f_goal_opt1;
            } else if (dex == 2) {
                resId = R.raw.f_goal_opt2;
            } else if (dex == 3) {
                resId = R.raw.f_goal_opt3;
            } else if (dex == 4) {
                resId = R.raw.f_goal_opt4;
            } else if (dex == 5) {
                resId = R.raw.f_goal_opt5;
            } else {
                resId = R.raw.f_goal_guest;
            }
        }
        // Each preview creates a new player, which releases itself in its completion listener once
        // playback ends.
        MediaPlayer mediaPlayer = MediaPlayer.create(this, resId);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
            }
        });
        mediaPlayer.start();
    }

    /**
     * Set in initView before any click is processed, so handleVoiceSelectChange receives a
     * non-null previous view.
     */
    private View lastCheckVoiceViewType = null;
}
