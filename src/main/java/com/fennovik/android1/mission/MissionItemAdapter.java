/*
 * Backs a table of mission rows. setData replaces the rows, and getView fills each row from its
 * mission. A "go" tap is passed to every listener registered with addGoToListener, in the order
 * they were added.
 */
package com.fennovik.android1.mission;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of missions, one row a mission group: its name, steps done of all, reward, and a "go"
 * button for a mission not yet done.
 */
public class MissionItemAdapter extends BaseTableAdapter {
    /**
     * Never null. setData turns null into an empty list. A non-null list is kept as given, not
     * copied.
     */
    private List<MissionAdapterUseDataBean> data = new ArrayList<>();
    /**
     * Listeners can only be added, never removed.
     */
    private final List<OnGoToListener> goToListeners = new ArrayList<>();

    public interface OnGoToListener {
        void onGoTo(MissionAdapterUseDataBean item);
    }

    public void setData(List<MissionAdapterUseDataBean> data) {
        this.data = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void addGoToListener(OnGoToListener listener) {
        goToListeners.add(listener);
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean hasHeadView() {
        return false;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        // The table gets this view when there are no rows.
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.t_z, parent, false);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, and every field is set again below so that no value from an
        // earlier mission remains.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.user_item_mission, parent, false);
        }
        MissionAdapterUseDataBean item = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_mission_name)).setText(item.getGroupName());
        ((TextView) convertView.findViewById(R.id.tv_mission_step)).setText(item.getStep() + "/" + item.getStepSum());
        ((TextView) convertView.findViewById(R.id.tv_mission_reward)).setText("+" + item.getRewardAmount());
        TextView goView = convertView.findViewById(R.id.tv_mission_go);
        // A mission is done once its steps reach the total. For example, 3/3 is done and its
        // button is disabled, while 2/3 shows "go".
        boolean done = item.getStep() >= item.getStepSum();
        goView.setText(done ? R.string.user_task_done : R.string.user_mission_go);
        goView.setEnabled(!done);
        // The listener is set again on each bind so that it captures this row's mission rather
        // than the one the recycled view last showed.
        goView.setOnClickListener(v -> {
            for (OnGoToListener listener : goToListeners) {
                listener.onGoTo(item);
            }
        });
        return convertView;
    }
}
