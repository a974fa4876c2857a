/*
 * Attaches one adapter, created along with the view, to a vertical list in the constructor, and
 * refills that adapter from player data through setData.
 */
package com.fennovik.android1.match.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapternew.base.entity.node.BaseNode;
import com.fennovik.android1.match.model.PlayerDetailInfoData;
import com.fennovik.android1.match.ui.adapter.PlayerMatchRecordAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A player's match record, as grouped by the view model (header rows with their games).
 */
public class PlayerMatchHistoryLayout extends LinearLayout {

    /**
     * The same adapter instance lives as long as the view, and setData only passes it new nodes.
     */
    private final PlayerMatchRecordAdapter adapter = new PlayerMatchRecordAdapter();

    public PlayerMatchHistoryLayout(Context context) {
        this(context, null);
    }

    public PlayerMatchHistoryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        TextView title = new TextView(context);
        title.setText("比赛记录");
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        addView(title);
        addView(list);
    }

    public void setData(PlayerDetailInfoData data) {
        List<BaseNode> nodes = new ArrayList<>();
        // The grouped records are copied into a new node list; a null record list gives an empty
        // one. data itself must be non-null.
        if (data.matchRecord != null) {
            nodes.addAll(data.matchRecord);
        }
        adapter.S(nodes);
    }
}
