/*
 * Shows the sorted area list beside a letter index and scrolls so the first entry of a chosen
 * letter sits at the top. initView loads the entries once and feeds the same sorted list to both
 * the index builder and the item builder, so index letters and row letters line up. bindEvent
 * connects index selections to scrollToLetter.
 */
package com.fennovik.android1.user.ui.areacode;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.baselib.data.UserAreaNo;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.widget.IndexView;

import java.util.List;

public class AreaCodeSelectActivity extends SystemBarActivity {
    private List<AreaCodeItem> items;
    private RecyclerView recyclerView;
    private IndexView indexView;

    @Override
    public int getLayoutId() {
        return R.layout.z_4v;
    }

    @Override
    protected void initView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        indexView = (IndexView) findViewById(R.id.index_view);
        // This manager turns smoothScrollToPosition into a scroll that snaps to the top, and it
        // ignores instant jumps.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        List<UserAreaNo> areaNos = AreaNoSource.loadAreaNos(this);
        indexView.setIndexList(AreaNoSource.buildLetterIndex(areaNos));
        items = AreaNoSource.buildIndexItems(areaNos);
        AreaCodeAdapter adapter = new AreaCodeAdapter(items);
        recyclerView.setAdapter(adapter);
    }


    /**
     * Searches in order for the first row whose letter matches, and a letter with no rows leaves
     * the list where it is. items is set in initView, so that must run before any selection
     * arrives.
     */
    private void scrollToLetter(String letter) {
        int pos = -1;
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getLetter().equals(letter)) {
                pos = i;
                break;
            }
        }
        if (-1 == pos) {
            return;
        }
        recyclerView.smoothScrollToPosition(pos);
    }


    @Override
    protected void bindEvent() {
        indexView.setOnSelectedListener(new IndexView.OnSelectedListener() {
            @Override
            public void onSelected(String letter) {
                scrollToLetter(letter);
            }
        });
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {

    }
}
