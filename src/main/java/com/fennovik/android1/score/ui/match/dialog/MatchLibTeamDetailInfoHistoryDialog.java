/*
 * Dialog that lists a team's historical honours in a vertical list and shows the team logo. The
 * honours come through the constructor. initView binds an empty adapter, then initData replaces
 * its data with the stored list. The logo URL is read from the host MatchLibTeamDetailActivity's
 * view model, so the dialog must be shown from that activity after its base info has data.
 */
package com.fennovik.android1.score.ui.match.dialog;

import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.api.data.HistoryHonor;
import com.fennovik.android1.common.base.BaseDialogFragment;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.score.activity.MatchLibTeamDetailActivity;
import com.fennovik.android1.score.ui.match.score.adapter.MatchLibTeamDetailInfoHisteryDialogAdapter;

import java.util.ArrayList;
import java.util.List;

/**历史荣誉dialog
 */
public class MatchLibTeamDetailInfoHistoryDialog extends BaseDialogFragment {

    MatchLibTeamDetailInfoHisteryDialogAdapter  adapter;
    RecyclerView  recyclerView;
    List<HistoryHonor> honors;

    /**
     * Used by the system when the fragment is recreated.
     */
    public MatchLibTeamDetailInfoHistoryDialog(){
        // A recreated dialog starts with an empty list, so it shows no honours.
        this(new ArrayList<>());
    }

    public MatchLibTeamDetailInfoHistoryDialog(List<HistoryHonor> histories){
        this.honors=histories;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.z_pf;
    }

    @Override
    protected void initData() {
        // Needs the adapter that initView created.
        adapter.setNewData(honors);

    }

    @Override
    protected void initView() {
      adapter= new MatchLibTeamDetailInfoHisteryDialogAdapter(new ArrayList<>());
      recyclerView=findView(R.id.rc_history);
      LinearLayoutManager manager=new LinearLayoutManager(getContext());
      manager.setOrientation(RecyclerView.VERTICAL);
      recyclerView.setLayoutManager(manager);
      recyclerView.setAdapter(adapter);
        // The cast requires the host to be MatchLibTeamDetailActivity, and baseInfo.getData() must
        // be non-null for the logo lookup.
        MatchLibTeamDetailActivity activity= (MatchLibTeamDetailActivity) getActivity();
      ImgLoadUtil.loadImage(getContext(),activity.getViewModel().baseInfo.getData().getLogoUrl(),(ImageView) findView(R.id.tv_logo));
    }

    @Override
    protected void bindEvent() {

    }
}
