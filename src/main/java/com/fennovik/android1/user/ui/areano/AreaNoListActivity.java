/*
 * Lists area entries under letter headers, lets a side index bar jump to a letter, and returns the
 * tapped entry's code and name to the calling screen. initData builds the display list in three
 * steps: it adds header rows, appends the sorted entries, then re-sorts the whole list so each
 * header lands just before its group. Jumps go through scrollToIndex. For targets below the
 * screen, a scroll listener finishes aligning the target to the top.
 */
package com.fennovik.android1.user.ui.areano;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fennovik.android1.common.base.SystemBarActivity;
import com.fennovik.android1.common.widget.CommonTitleBar;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.ui.account.activity.AccountSetPhoneActivityNew;
import com.fennovik.android1.user.ui.areacode.UserAreaCode;
import com.fennovik.android1.user.widget.IndexBar;

import java.util.ArrayList;
import java.util.List;

public class AreaNoListActivity extends SystemBarActivity {

    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    private TextView letterView;
    private PopupWindow popupWindow;
    private IndexBar indexBar;
    private AreaNoAdapter adapter;
    private List<UserAreaCode> displayList;
    private List<UserAreaCode> sourceList;
    /**
     * Set when a jump had to use scrollToPosition for an item below the screen. The next
     * onScrolled call clears it and aligns targetPosition to the top.
     */
    private boolean pendingScroll;
    /**
     * Row index of the last letter jump, which the deferred alignment in the scroll listener
     * reads.
     */
    private int targetPosition;


    @Override
    public int getLayoutId() {
        return R.layout.z_44;
    }

    @Override
    protected void bindEvent() {

    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void initData() {
        sourceList = new ArrayList<>();
        displayList = new ArrayList<>();
        sourceList = AreaNoSource.loadAreaCodes(this);
        // Header rows go into displayList first, each with item type 0 and a one-character name.
        SortListUtil.addLetterHeaders(displayList, sourceList);

        displayList.addAll(sourceList);

        // compareCodes puts each header before its group because the header's name is a prefix of
        // their pinyin. Header B against a name whose pinyin begins BEI matches on B, then the
        // header runs out and compares as smaller.
        SortListUtil.sortByLetter(displayList);

        indexBar.setLetterChangeListener(new IndexBar.OnLetterChangeListener() {
            @Override
            public void onLetterChanged(String letter) {
                for (int i = 0; i < displayList.size(); i++) {
                    // Only header rows have a one-letter name, so the match lands on that letter's
                    // header. The field is set before the call because the deferred step reads the
                    // field, not the parameter.
                    if (letter.equals(displayList.get(i).getName())) {
                        targetPosition = i;
                        scrollToIndex(targetPosition);
                        break;
                    }
                }
            }
        });

        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        // finish aligning the target item to the top after a long jump
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (pendingScroll) {
                    pendingScroll = false;
                    // n is the target's offset among the attached children. If it falls outside
                    // that range the target is not laid out and nothing is done.
                    int n = targetPosition - layoutManager.findFirstVisibleItemPosition();
                    if (0 <= n && n < recyclerView.getChildCount()) {
                        int top = recyclerView.getChildAt(n).getTop();
                        recyclerView.scrollBy(0, top);
                    }
                }
            }
        });
        popupWindow = new PopupWindow(getLayoutInflater().inflate(R.layout.z_by, null), 300, 100, true);
        popupWindow.setOutsideTouchable(true);
        adapter = new AreaNoAdapter(displayList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Returns the tapped row's code and name to the caller and closes. Header rows,
                // whose name is a single letter, are ignored.
                UserAreaCode data = displayList.get(position);
                if (data.getName().length() == 1) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra(AccountSetPhoneActivityNew.KEY_AREA_CODE, data.getAreaCode());
                intent.putExtra(AccountSetPhoneActivityNew.KEY_AREA_NAME, data.getName());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
    }


    /**
     * Three cases, with first visible 10 and last visible 20. Target 5 is above the screen, so
     * scrollToPosition brings it in at the top. Target 15 is on screen as child 5, so scrolling by
     * its top moves it to the top. Target 30 is below, so scrollToPosition only brings it in at
     * the bottom, and pendingScroll finishes the move.
     */
    private void scrollToIndex(int targetPosition) {
        int firstItem = layoutManager.findFirstVisibleItemPosition();
        int lastItem = layoutManager.findLastVisibleItemPosition();
        if (targetPosition <= firstItem) {
            recyclerView.scrollToPosition(targetPosition);
        } else if (targetPosition <= lastItem) {
            int top = recyclerView.getChildAt(targetPosition - firstItem).getTop();
            recyclerView.scrollBy(0, top);
        } else {
            recyclerView.scrollToPosition(targetPosition);
            pendingScroll = true;
        }
    }

    @Override
    protected void initView() {
        letterView = findViewById(R.id.tv_letter);
        indexBar = findViewById(R.id.v_index);
        recyclerView = findViewById(R.id.rv_contracts);
        indexBar.setLetterView(letterView);
        CommonTitleBar mTitleBar = findViewById(R.id.commonTitleBar);
        mTitleBar.setListener(new CommonTitleBar.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int position, String content) {
                switch (position) {
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }
}
