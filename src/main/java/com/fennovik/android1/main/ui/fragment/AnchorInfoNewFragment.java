/*
 * Shows a live room's anchor details and drives the follow button. The two ids come from the
 * arguments and are handed to AnchorInfoNewVM, which loads the anchor's V4 detail. Each successful
 * V4 result with data is bound into the views and sets the followed flag. Results of the other two
 * view-model calls are not read; they only start a fresh V4 load, so the screen reflects the
 * server after each action.
 */
package com.fennovik.android1.main.ui.fragment;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fennovik.android1.baselib.data.live.data.entity.LiveDetailEntityV4;
import com.fennovik.android1.baselib.utils.StringParser;
import com.fennovik.android1.common.base.BaseFragment;
import com.fennovik.android1.common.manager.LoginManager;
import com.fennovik.android1.common.utils.NavigationUtils;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.vm.AnchorInfoNewVM;

/**
 * The live room's anchor tab: the anchor's picture, name, fans and room description from the
 * anchor's live detail, and the follow button (following or unfollowing, then reloading).
 */
public class AnchorInfoNewFragment extends BaseFragment {

    private AnchorInfoNewVM viewModel;
    private String anchorUserId;
    private String anchorId;
    /**
     * Set from the last bound detail (fans type 1) and false until one arrives; it decides which
     * call a tap on the button makes.
     */
    private boolean followed;
    private ImageView headView;
    private TextView nameView;
    private TextView fansView;
    private TextView descView;
    private Button followButton;

    /**
     * getIntentData reads both ids back from the arguments bundle under these same keys.
     */
    public static AnchorInfoNewFragment newInstance(String anchorUserId, String anchorId) {
        Bundle args = new Bundle();
        args.putString("anchorUserId", anchorUserId);
        args.putString("anchorId", anchorId);
        AnchorInfoNewFragment fragment = new AnchorInfoNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_anchor_info_new;
    }

    @Override
    protected void getIntentData() {
        anchorUserId = requireArguments().getString("anchorUserId");
        anchorId = requireArguments().getString("anchorId");
    }

    @Override
    protected void initVM() {
        viewModel = getViewModel(AnchorInfoNewVM.class);
        viewModel.setAnchorId(anchorId);
        viewModel.setAnchorUserId(anchorUserId);
    }

    @Override
    protected void initView() {
        headView = findView(R.id.iv_anchor_info_head);
        nameView = findView(R.id.tv_anchor_info_name);
        fansView = findView(R.id.tv_anchor_info_fans);
        descView = findView(R.id.tv_anchor_info_desc);
        followButton = findView(R.id.btn_anchor_info_follow);
        followButton.setOnClickListener(v -> onFollowClick());
    }

    @Override
    protected void observeEvent() {
        // Failed results and successes without data leave the views as they were.
        viewModel.getAnchorDetailV4Data().observe(getViewLifecycleOwner(), result -> {
            if (result.isSuccessed() && result.getData() != null) {
                bindDetail(result.getData());
            }
        });
        // Neither result is inspected; each one only reloads the V4 detail, which rebinds the
        // views and the followed flag.
        viewModel.getAnchorDetailData().observe(getViewLifecycleOwner(), result -> viewModel.loadAnchorDetailV4());
        viewModel.getFollowResultData().observe(getViewLifecycleOwner(), result -> viewModel.loadAnchorDetailV4());
    }

    @Override
    protected void initData() {
        viewModel.loadAnchorDetailV4();
    }

    private void bindDetail(LiveDetailEntityV4 detail) {
        LiveDetailEntityV4.AnchorDetailBean anchor = detail.getAnchorDetail();
        // The description is set before the null check, so a detail without anchor data still
        // updates it while the other views keep their older values.
        descView.setText(detail.getRoomDesc());
        if (anchor == null) {
            return;
        }
        Glide.with(this).load(anchor.getHeadImageUrl()).placeholder(R.drawable.e_er).into(headView);
        nameView.setText(anchor.getNickname());
        // The fans count is parsed to a long and turned back into text before it goes into the
        // format string.
        fansView.setText(getString(R.string.live_anchor_fans, StringParser.parseLong(anchor.getFans()) + ""));
        followed = StringParser.parseInt(anchor.getFansType()) == 1;
        followButton.setText(followed ? R.string.live_unfollow : R.string.live_follow);
    }

    private void onFollowClick() {
        // A logged-out tap goes to the login screen and sends nothing.
        if (!LoginManager.isLoggedIn()) {
            NavigationUtils.navigateToLogin(requireActivity());
            return;
        }
        String uid = String.valueOf(LoginManager.getUid2());
        // When followed, toggleFollow is called; otherwise loadLiveDetail is called, and its
        // result triggers a reload through the observer above.
        if (followed) {
            viewModel.toggleFollow(uid, anchorUserId);
        } else {
            viewModel.loadLiveDetail(uid, anchorUserId);
        }
    }
}
