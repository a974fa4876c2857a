/*
 * Feeds the member gallery an item count far larger than the real level list, so the list scrolls
 * almost without end. Each adapter position is mapped back onto the real levels by taking it
 * modulo their number. Each bound card shows the level text, the experience it needs, a progress
 * bar and a state line.
 */
package com.fennovik.android1.user.ui.member.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.member.bean.GallyBean;

import java.util.List;

/**
 * The level cards of the member gallery, repeated without end (position modulo the levels):
 * the level, the experience it needs, and the progress to it (reached, current, not reached).
 */
public class MemberGllayLoopAdapter extends RecyclerView.Adapter<MemberGllayLoopAdapter.Holder> {
    private final Context context;
    /**
     * The real levels; every adapter position is folded onto this list.
     */
    private final List<GallyBean> levels;

    public MemberGllayLoopAdapter(Context context, List<GallyBean> levels) {
        this.context = context;
        this.levels = levels;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView levelText;
        final TextView needText;
        final TextView stateText;
        final ProgressBar progressBar;

        Holder(View itemView) {
            super(itemView);
            levelText = itemView.findViewById(R.id.tv_gally_level);
            needText = itemView.findViewById(R.id.tv_gally_need);
            stateText = itemView.findViewById(R.id.tv_gally_state);
            progressBar = itemView.findViewById(R.id.pb_gally_progress);
        }
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the parent but does not attach it, so the card gets the RecyclerView's
        // layout params.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.user_item_member_gally, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        // With three levels, position 7 gives 7 % 3 = 1, which binds the second level.
        GallyBean bean = levels.get(position % levels.size());
        holder.levelText.setText(bean.getLevel());
        // The need value is formatted into the user_member_need string resource.
        holder.needText.setText(context.getString(R.string.user_member_need, bean.getNeedValue()));
        holder.progressBar.setProgress(bean.getCurrentProgress());
        // A state of 0 shows the bean's own text, 2 shows "reached", and any other value shows
        // "not reached".
        if (bean.getGetThisLevel() == 0) {
            holder.stateText.setText(bean.getDwonString());
        } else {
            holder.stateText.setText(bean.getGetThisLevel() == 2 ? R.string.user_member_reached : R.string.user_member_not_reached);
        }
    }

    @Override
    public int getItemCount() {
        // An empty list reports no items, so onBindViewHolder never takes a modulo by zero;
        // otherwise the count is Integer.MAX_VALUE, so the list seems endless.
        return levels.isEmpty() ? 0 : Integer.MAX_VALUE;
    }
}
