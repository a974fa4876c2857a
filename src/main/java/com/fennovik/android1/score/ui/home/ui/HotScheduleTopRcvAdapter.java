/*
 * Binds HotSchedule items into an editable list whose rows can be deleted and reordered by
 * dragging. While dragEnabled is true, rows not flagged as uneditable show a delete icon, and a
 * per-row touch listener hands the holder to the OnDragAdapterListener once a finger has been down
 * longer than 200 ms and then moves. The drag side then calls onItemMove, which reorders the
 * adapter data in place and reports through the inner OnItemMoveListener. Rows at or below
 * minMovablePosition stay fixed: they neither start a drag nor accept a drop.
 */
package com.fennovik.android1.score.ui.home.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.entity.HotSchedule;
import com.fennovik.android1.baselib.widget.drag.OnDragAdapterListener;
import com.fennovik.android1.score.R;
import com.scorenet.sncomponent.loglib.Logan;

import java.util.List;

public class HotScheduleTopRcvAdapter extends BaseQuickAdapter<HotSchedule, BaseViewHolder>
        implements com.fennovik.android1.baselib.widget.drag.OnItemMoveListener {


    private OnClickDeleteListener deleteListener;

    /**
     * Read on every bind and on every touch event; after changing it the rows must be rebound
     * before the delete icons show or hide.
     */
    public boolean dragEnabled;

    /**
     * Time of the last ACTION_DOWN on any row, shared by all rows and compared against the clock
     * on each move.
     */
    private long pressTime;

    private OnItemMoveListener moveListener;
    private OnDragAdapterListener dragListener;


    private List<HotSchedule> dataList;
    private int minMovablePosition;//此位置及之前的条目不可移动

    protected HotScheduleTopRcvAdapter() {
        super(0);
    }

    public interface OnClickDeleteListener {
        void onDelete(int position);

    }


    @Override
    protected void convert(BaseViewHolder helper, HotSchedule item, int position) {
        if (item == null) return;

        TextView hotName = helper.getView(R.id.tv_score_personal_hot_name);
        ImageView hotDelete = helper.getView(R.id.iv_score_hot_delete);
        ImageView hotFlag = helper.getView(R.id.iv_score_personal_flag);
        hotName.setText(item.getName());
        // An unEditableFlag of 1 disables the name view and, below, hides the delete icon even
        // while dragging is enabled.
        hotName.setEnabled(item.getUnEditableFlag() != 1);
        if (dragEnabled && item.getUnEditableFlag() != 1) {
            hotDelete.setVisibility(View.VISIBLE);
        } else {
            hotDelete.setVisibility(View.INVISIBLE);
        }
        hotDelete.setOnClickListener(v -> onDeleteClicked(helper, v));
        // sportId is a string parsed to an int with 0 as the fallback; only 3, 5 and 2 get a flag
        // image, and every other value hides the flag.
        switch (com.fennovik.android1.baselib.utils.StringParser.parseInt(item.getSportId(), 0)) {
            case 3:
                hotFlag.setVisibility(View.VISIBLE);
                hotFlag.setImageResource(R.drawable.t_x2);
                break;

            case 5:
                hotFlag.setVisibility(View.VISIBLE);
                hotFlag.setImageResource(R.drawable.t_x3);
                break;

            case 2:
                hotFlag.setVisibility(View.VISIBLE);
                hotFlag.setImageResource(R.drawable.t_x4);
                break;
            default:
                hotFlag.setVisibility(View.INVISIBLE);

                break;

        }


        helper.itemView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every branch returns false, so the event is never consumed here and still
                // reaches the row's own touch handling.
                if (!dragEnabled) return false;
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    int adapterPosition = helper.getAdapterPosition();
                    if (adapterPosition <= minMovablePosition) return false;
                    // Each move event after the 200 ms mark calls onPress again. For example, a
                    // down at t=1000 followed by a move at t=1150 does nothing, while a move at
                    // t=1250 starts the drag.
                    if (dragListener != null && System.currentTimeMillis() - pressTime > 200) {
                        dragListener.onPress(helper, adapterPosition);
                    }

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {//down
                    pressTime = System.currentTimeMillis();

                } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    pressTime = 0;
                }


                return false;
            }
        });


    }


    private void onDeleteClicked(BaseViewHolder helper, View view) {
        if (deleteListener != null) {
            // Reads the holder's position at click time rather than at bind time, so the index
            // stays right after rows have been moved.
            deleteListener.onDelete(helper.getAdapterPosition());
        }

    }


    public void setDragAdapterListener(OnDragAdapterListener listener) {
        this.dragListener = listener;
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        try {
            // A drag that starts on an item in the locked range is ignored entirely.
            if (fromPosition <= minMovablePosition) return;

            // A drop into the locked range is pushed to the first free slot: with
            // minMovablePosition 0, moving from 3 to 0 lands at 1.
            if (toPosition <= minMovablePosition && minMovablePosition >= 0) {
                toPosition = minMovablePosition + 1;
            }

            // Removing first shifts later items down, so inserting at toPosition leaves the item
            // at exactly that final index in the list getData() returns.
            dataList = getData();
            HotSchedule movedData = dataList.get(fromPosition);
            dataList.remove(fromPosition);
            dataList.add(toPosition, movedData);


            notifyItemMoved(fromPosition, toPosition);

            notifyItemChanged(fromPosition, false);
            notifyItemChanged(toPosition, false);


            Logan.debug("fromPosition", fromPosition);
            Logan.debug("toPosition", toPosition);
            Logan.debug("dataList", dataList);

            if (moveListener != null) {
                moveListener.onMoved();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Separate from the drag-library OnItemMoveListener this class implements; this one only tells
     * the owner that a move has finished.
     */
    public interface OnItemMoveListener {
        void onMoved();
    }

    public void setOnDeleteClickListener(OnClickDeleteListener listener) {

        this.deleteListener = listener;
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        this.moveListener = listener;

    }
}
