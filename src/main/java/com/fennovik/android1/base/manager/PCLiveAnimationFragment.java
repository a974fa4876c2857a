/*
 * Creates the room's animation layer on the fragment's layout and subscribes it to seven per-room
 * event channels, one handler method each. The room's live UUID, read from the arguments, is
 * appended to every channel key, so posts for other rooms never reach this fragment. getIntentData
 * must run before observeEvent, which reads roomParams. initView must also run before it, since
 * the handler references are taken from animManager. onDestroyView stops the running animations.
 */
package com.fennovik.android1.base.manager;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.baselib.data.Gift;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.launcher.entity.LiveRoomParams;
import com.fennovik.android1.main.R;

/**
 * The PC live room's animation layer over the player: shows what the room's chat posts for this
 * room (its live UUID) — gifts, broadcasts, noble notices, wealth upgrades, mounts — through
 * LiveAnimManager.
 */
public class PCLiveAnimationFragment extends BaseFragment {

    /**
     * Passed to LiveAnimManager in this order: room gifts, marquee lines, notices.
     */
    private static final int MAX_ROOM_GIFT = 2;
    private static final int MAX_MARQUEE = 2;
    private static final int MAX_NOTICE = 1;

    private LiveRoomParams roomParams;
    private LiveAnimManager animManager;

    public static PCLiveAnimationFragment newInstance(LiveRoomParams params) {
        Bundle args = new Bundle();
        // Requires LiveRoomParams to be Serializable, and the key must match the one getIntentData
        // reads.
        args.putSerializable("params", params);
        PCLiveAnimationFragment fragment = new PCLiveAnimationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_pc_live_animation;
    }

    @Override
    protected void getIntentData() {
        roomParams = (LiveRoomParams) requireArguments().getSerializable("params");
    }

    @Override
    protected void initView() {
        RelativeLayout layout = findView(R.id.layout_live_anim);
        animManager = new LiveAnimManager(layout, MAX_ROOM_GIFT, MAX_MARQUEE, MAX_NOTICE);
    }

    @Override
    protected void observeEvent() {
        int uuid = roomParams.getLiveUUID();
        // Observers are tied to this fragment's lifecycle, so LiveEventBus drops them when the
        // fragment is destroyed.
        LiveEventBus.get("KEY_LIVE_GIFT_FEED_BACK_CHANGE_" + uuid, Gift.class).observe(this, animManager::showGiftBanner);
        LiveEventBus.get("KEY_LIVE_BROADCAST_" + uuid, Gift.class).observe(this, animManager::showMarqueeMessage);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_NOBLE_" + uuid, Gift.class).observe(this, animManager::showNobleMessage);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_PRO_" + uuid, Gift.class).observe(this, animManager::showGiftAnimation);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_GIFT_LITE_" + uuid, Gift.class).observe(this, animManager::showGiftBannerLight);
        LiveEventBus.get("KEY_LIVE_WEALTH_LEVEL_CHANGE_" + uuid, Gift.class).observe(this, animManager::showWealthAnimation);
        LiveEventBus.get("KEY_LIVE_ANIMATIONI_MOUNT_ENTER_" + uuid, Gift.class).observe(this, animManager::showLaunchAnimation);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where initView never assigned the manager.
        if (animManager != null) {
            animManager.stopAnimations();
        }
    }
}
