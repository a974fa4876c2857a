/*
 * Expandable adapter for hot matches. Each AnchorHotInfoItem is a group row showing league, teams,
 * score and the current anchor's head image. Its child anchors become either a title row counting
 * live anchors or a row holding a nested four-column anchor grid. setDatas swaps in the list and
 * refreshes everything. The count methods tolerate a null list, but the bind and child-type
 * methods index into it directly, so they assume setDatas has run. View types chosen in
 * getGroupType and getChildType decide which holder the create methods inflate.
 */
package com.fennovik.android1.main.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.anchor.AnchorHotInfoItem;
import com.fennovik.android1.anchor.ChildAnchor;
import com.fennovik.android1.common.utils.ImgLoadUtil;
import com.fennovik.android1.common.widget.STCircleImageView;
import com.fennovik.android1.main.R;
import com.fennovik.android1.main.widget.expand.ExpandableAdapter;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HotTeamAdapter extends ExpandableAdapter<ExpandableAdapter.ViewHolder> {
    /**
     * Null until setDatas runs; getGroupCount and getChildCount report zero until then.
     */
    private List<AnchorHotInfoItem> teams;
    /**
     * Holds only the grid adapter from the most recent grid bind; each such bind replaces it with
     * a new instance.
     */
    private OnlineAnchorAdapter childAdapter = null;

    /**
     * Group row holder; rootView is the inflated group layout that binding and the arrow update
     * search with findViewById.
     */
    class GroupVH extends ViewHolder {
        public final View rootView;

        GroupVH(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }

    /**
     * Holder for a child row that hosts the nested anchor grid.
     */
    class ChildVH extends ViewHolder {
        public final View rootView;

        ChildVH(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }

    /**
     * Holder for a child row that shows only the live anchor count.
     */
    class ChildTitleVH extends ViewHolder {
        public final View rootView;

        ChildTitleVH(View itemView) {
            super(itemView);
            rootView = itemView;
        }
    }

    @Override
    protected void updateGroupArrow(@NonNull ViewHolder holder, int groupPosition, long groupId, boolean expanded) {
        // 更改箭头的朝向
        if (holder instanceof GroupVH) {
            // The rotation animates from the arrow's current angle to an absolute target, so
            // repeated calls with the same state leave it at 180 or 0 degrees.
            View view = ((GroupVH) holder).rootView.findViewById(R.id.iv_down);
            if (expanded) {
                view.animate().rotation(180.0f).start();
            } else {
                view.animate().rotation(0.0f).start();
            }
        }
    }

    /**
     * Group 0 returns false and stays collapsed; any later group, such as 1, returns true.
     */
    @Override
    public boolean canExpandGroup(int groupPosition) {
        // 第一项不能展开
        return groupPosition > 0;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // Every group shares this one type, and onCreateGroupViewHolder ignores viewType and
        // always inflates the same layout.
        return 11111;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        // The child's title flag picks the type. onCreateChildViewHolder inflates the grid row for
        // -22222 and the title row for any other value.
        ChildAnchor childAnchor = teams.get(groupPosition).getChildAnchors().get(childPosition);
        if (childAnchor.isTitle()) {
            // 标题 正在直播的主播
            return -11111;
        } else {
            // 一组主播头像
            return -22222;
        }
    }

    @Override
    public int getGroupCount() {
        if (teams == null) {
            return 0;
        } else {
            return teams.size();
        }
    }

    @Override
    public int getChildCount(int groupPosition) {
        // A null list, null group or null child list all count as zero children. An out-of-range
        // groupPosition is not checked here.
        if (teams == null || teams.get(groupPosition) == null || teams.get(groupPosition).getChildAnchors() == null) {
            return 0;
        } else {
            return teams.get(groupPosition).getChildAnchors().size();
        }
    }

    @Override
    protected void onBindChildViewHolder(@NonNull ViewHolder holder, int groupPosition, int childPosition, @NonNull List<?> payloads) {
        ChildAnchor childAnchor = teams.get(groupPosition).getChildAnchors().get(childPosition);

        // A non-empty payload list is a partial update, which this adapter ignores, leaving the
        // row as already bound.
        if (payloads.isEmpty()) {
            if (holder instanceof ChildTitleVH) {
                TextView textView = ((ChildTitleVH) holder).rootView.findViewById(R.id.tv_title);
                // The count comes from this title child's own anchor list; for example, three
                // anchors give "3位主播在播".
                textView.setText(childAnchor.getAnchorList().size() + "位主播在播");
            }
            if (holder instanceof ChildVH) {
                ChildVH itemVH = (ChildVH) holder;
                RecyclerView recyclerView = ((ChildVH) holder).rootView.findViewById(R.id.item_rv);
                // Each bind sets a new layout manager and a new adapter, so a recycled row gets a
                // fresh four-column grid for the current child's anchors.
                recyclerView.setLayoutManager(new GridLayoutManager(itemVH.itemView.getContext(), 4));
                childAdapter = new OnlineAnchorAdapter();
                childAdapter.setNewData(childAnchor.getAnchorList());
                recyclerView.setAdapter(childAdapter);
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == -22222) {
            View itemView = inflater.inflate(R.layout.y_y, parent, false);
            return new ChildVH(itemView);
        }
        View itemView = inflater.inflate(R.layout.y_b, parent, false);
        return new ChildTitleVH(itemView);

    }

    /**
     * Keeps the caller's list reference instead of copying it, then redraws all groups and
     * children.
     */
    public void setDatas(@NotNull List<AnchorHotInfoItem> data) {
        this.teams = data;
        notifyDataSetChanged();
    }

    @Override
    protected void onBindGroupViewHolder(@NonNull ViewHolder holder, int groupPosition, boolean expanded, @NonNull List<?> payloads) {
        AnchorHotInfoItem hotInfoItem = teams.get(groupPosition);
        Context context = holder.itemView.getContext();
        if (payloads.isEmpty()) {
            if (holder instanceof GroupVH) {
                GroupVH groupVH = (GroupVH) holder;
                // 联赛
                STCircleImageView teamLogoView = groupVH.rootView.findViewById(R.id.iv_team_head);
                // 主队
                STCircleImageView team1LogoView = groupVH.rootView.findViewById(R.id.iv_team1_head);
                // 客队
                STCircleImageView team2LogoView = groupVH.rootView.findViewById(R.id.iv_team2_head);
                // 主播头像
                STCircleImageView anchorHeadView = groupVH.rootView.findViewById(R.id.iv_head);

                TextView teamNameView = groupVH.rootView.findViewById(R.id.tv_team_name);
                TextView team1NameView = groupVH.rootView.findViewById(R.id.tv_team1);
                TextView scoreView = groupVH.rootView.findViewById(R.id.tv_score);
                TextView team2NameView = groupVH.rootView.findViewById(R.id.tv_team2);

                ImgLoadUtil.loadDefaultImage(context, hotInfoItem.getLeagueLogo(), teamLogoView);
                ImgLoadUtil.loadDefaultImage(context, hotInfoItem.getHostTeamLogo(), team1LogoView);
                ImgLoadUtil.loadDefaultImage(context, hotInfoItem.getGuestTeamLogo(), team2LogoView);

                teamNameView.setText(hotInfoItem.getLeagueName());
                team1NameView.setText(hotInfoItem.getHostTeamName());
                team2NameView.setText(hotInfoItem.getGuestTeamName());
                // Joins host and guest scores with a dash; for example, 2 and 1 show "2-1".
                scoreView.setText(hotInfoItem.getHostTeamScore() + "-" + hotInfoItem.getGuestTeamScore());
                if (hotInfoItem.getCurrentAnchor() != null) {
                    ImgLoadUtil.loadDefaultImage(context, hotInfoItem.getCurrentAnchor().getHeadImageUrl(), anchorHeadView);
                } else {
                    // Clearing the drawable stops a recycled row from keeping a previous group's
                    // anchor image.
                    anchorHeadView.setImageDrawable(null);
                }
            }
        }
    }

    @NonNull
    @Override
    protected ViewHolder onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.y_6, parent, false);
        return new GroupVH(itemView);
    }
}
