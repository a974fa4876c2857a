/*
 * Maps flat RecyclerView positions onto groups and their children. locate walks the groups in
 * order to turn a position into a group index and a child index. Item count, view type, holder
 * creation and binding all go through that mapping. Expanded state is a set of group indexes, so
 * it follows positions, not data. Group view types are recorded in getItemViewType, and
 * onCreateViewHolder uses that record to tell group holders from child holders.
 */
package com.fennovik.android1.main.widget.expand;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows are groups, each followed by its children while expanded. A tap on a group row expands or
 * collapses it when {@link #canExpandGroup} allows. Group view types must differ from child types.
 */
public abstract class ExpandableAdapter<VH extends ExpandableAdapter.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Holds group indexes; after groups are inserted or removed, the saved indexes point at
     * whichever groups now occupy those positions.
     */
    private final Set<Integer> expandedGroups = new HashSet<>();
    /**
     * Filled as getItemViewType meets group rows; RecyclerView asks for a row's type before it
     * creates the row's holder, so the group type is known by then.
     */
    private final Set<Integer> groupTypes = new HashSet<>();

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public abstract int getGroupCount();

    public abstract int getChildCount(int groupPosition);

    public int getGroupType(int groupPosition) {
        return 1;
    }

    public int getChildType(int groupPosition, int childPosition) {
        return -1;
    }

    public boolean canExpandGroup(int groupPosition) {
        return true;
    }

    protected void updateGroupArrow(@NonNull VH holder, int groupPosition, long groupId, boolean expanded) {
    }

    @NonNull
    protected abstract VH onCreateGroupViewHolder(@NonNull ViewGroup parent, int viewType);

    @NonNull
    protected abstract VH onCreateChildViewHolder(@NonNull ViewGroup parent, int viewType);

    protected abstract void onBindGroupViewHolder(@NonNull VH holder, int groupPosition, boolean expanded, @NonNull List<?> payloads);

    protected abstract void onBindChildViewHolder(@NonNull VH holder, int groupPosition, int childPosition, @NonNull List<?> payloads);

    public boolean isGroupExpanded(int groupPosition) {
        return expandedGroups.contains(groupPosition);
    }

    public void setGroupExpanded(int groupPosition, boolean expanded) {
        // Asking to expand a group that canExpandGroup refuses collapses it instead. Every change
        // redraws the whole list.
        if (expanded && canExpandGroup(groupPosition)) {
            expandedGroups.add(groupPosition);
        } else {
            expandedGroups.remove(groupPosition);
        }
        notifyDataSetChanged();
    }

    /** {group, child} of a row; child is -1 for the group row itself. */
    private int[] locate(int position) {
        // Example: group 0 expanded with two children, group 1 collapsed. Position 0 gives {0,-1},
        // positions 1 and 2 give {0,0} and {0,1}, position 3 gives {1,-1}, and position 4 throws.
        for (int group = 0; group < getGroupCount(); group++) {
            if (position == 0) {
                return new int[]{group, -1};
            }
            position--;
            int children = isGroupExpanded(group) ? getChildCount(group) : 0;
            if (position < children) {
                return new int[]{group, position};
            }
            position -= children;
        }
        throw new IndexOutOfBoundsException("no row " + position);
    }

    @Override
    public int getItemCount() {
        int count = getGroupCount();
        // The count is the groups plus the children of expanded groups; in the example above that
        // is 4.
        for (int group = 0; group < getGroupCount(); group++) {
            if (isGroupExpanded(group)) {
                count += getChildCount(group);
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int[] at = locate(position);
        if (at[1] < 0) {
            int type = getGroupType(at[0]);
            groupTypes.add(type);
            return type;
        }
        return getChildType(at[0], at[1]);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // A child type equal to a recorded group type would get a group holder, which is why the
        // types must differ.
        return groupTypes.contains(viewType) ? onCreateGroupViewHolder(parent, viewType) : onCreateChildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        int[] at = locate(position);
        if (at[1] >= 0) {
            onBindChildViewHolder(holder, at[0], at[1], payloads);
            return;
        }
        int group = at[0];
        boolean expanded = isGroupExpanded(group);
        onBindGroupViewHolder(holder, group, expanded, payloads);
        // The group position is also passed as the group id.
        updateGroupArrow(holder, group, group, expanded);
        // A new listener is set on each bind and keeps that bind's group index; it reads the
        // current state, so repeated taps alternate between expanded and collapsed.
        holder.itemView.setOnClickListener(v -> setGroupExpanded(group, !isGroupExpanded(group)));
    }
}
