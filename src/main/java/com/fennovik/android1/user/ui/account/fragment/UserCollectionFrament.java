/*
 * Loads one kind of collected or recorded content through CollectionVM and shows it as a paged
 * list, with news and posts grouped under a day row. load calls the loader for this fragment's
 * kind, and every LiveData of the view model feeds onPage. onPage turns the page into rows, adds a
 * day row whenever the day changes, then replaces or appends them. pageNum is set before each
 * request and rolled back when a later page fails, and lastDay carries the last day seen across
 * pages.
 */
package com.fennovik.android1.user.ui.account.fragment;

import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.common.base.BaseRcvFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.livedata.LiveDataWrap;
import com.fennovik.android1.user.R;
import com.fennovik.android1.user.entity.CollectionNews;
import com.fennovik.android1.user.entity.CollectionNewsList;
import com.fennovik.android1.user.entity.CommunityPost;
import com.fennovik.android1.user.entity.CommunityPostList;
import com.fennovik.android1.user.entity.MicroVideo;
import com.fennovik.android1.user.entity.MicroVideoList;
import com.fennovik.android1.user.ui.account.activity.vm.CollectionVM;
import com.fennovik.android1.user.ui.account.adapter.CollectionAdapter;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the collections screen, by kind: 1 news, 2 posts, 3 micro videos collected;
 * 4 news read, 5 posts written. News and posts are grouped under a row for each day.
 */
public class UserCollectionFrament extends BaseRcvFragment {
    private CollectionVM viewModel;
    private CollectionAdapter adapter;
    private int kind;
    private long userId;
    private int pageNum = 1;
    /**
     * The day of the last row added, kept across pages so that a day going on into the next page
     * gets no second day row.
     */
    private String lastDay;

    public static Fragment newInstance(int kind, long userId) {
        UserCollectionFrament fragment = new UserCollectionFrament();
        Bundle args = new Bundle();
        args.putInt("kind", kind);
        args.putLong("userId", userId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initVM() {
        Application app = requireActivity().getApplication();
        // The factory is used only when this fragment has no CollectionVM yet; it passes in the
        // fragment and its child fragment manager.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new CollectionVM(app, UserCollectionFrament.this, getChildFragmentManager());
            }
        }).get(CollectionVM.class);
    }

    @Override
    protected BaseQuickAdapter createAdapter() {
        adapter = new CollectionAdapter(new ArrayList<>(), requireActivity());
        // Un-collecting asks the view model to remove the entry and at once drops the first
        // matching row here. Day rows (type 0) are skipped because they are copies that carry the
        // same id.
        adapter.starClickListener = (id, itemType) -> {
            viewModel.removeConcern(id, itemType);
            List<MultiItemEntity> data = adapter.getData();
            for (int i = 0; i < data.size(); i++) {
                if (data.get(i).getItemType() != 0 && id.equals(idOf(data.get(i)))) {
                    adapter.remove(i);
                    break;
                }
            }
            return 0;
        };
        return adapter;
    }

    @Override
    protected void initView() {
        if (getArguments() != null) {
            kind = getArguments().getInt("kind");
            userId = getArguments().getLong("userId");
        }
        super.initView();
        // Micro videos are laid out in two staggered columns; other kinds keep the list's default
        // layout.
        if (kind == 3) {
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        }
        setLoadMoreEnabled(true);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // All five streams are observed, but load asks only for this kind, so onPage sees this
        // kind's pages.
        observe(viewModel.favoriteNews);
        observe(viewModel.footprintNews);
        observe(viewModel.favoritePosts);
        observe(viewModel.postRecords);
        observe(viewModel.videos);
    }

    private <T> void observe(LiveDataWrap<T> liveData) {
        liveData.observe(this, result -> onPage(result));
    }

    @Override
    protected void loadInitialData() {
        load(1);
    }

    @Override
    protected void onLoadMoreRequested() {
        load(pageNum + 1);
    }

    private void load(int page) {
        // Set before the request so onPage knows which page the result belongs to.
        pageNum = page;
        switch (kind) {
            case 1:
                viewModel.loadFavoriteNews(page, userId);
                break;
            case 2:
                viewModel.loadFavoritePosts(page, userId);
                break;
            case 3:
                viewModel.loadVideos(page, userId);
                break;
            case 4:
                viewModel.loadFootprints(page, userId);
                break;
            // Kind 5, and any kind outside 1 to 4, loads the post records.
            default:
                viewModel.loadPostRecords(page, userId);
                break;
        }
    }

    private void onPage(LiveDataResult<?> result) {
        refreshLayout.p();
        refreshLayout.l();
        if (!result.isSuccessed()) {
            // A failed first page shows the error page. A failed later page rolls pageNum back, so
            // 3 returns to 2 and the next load-more asks for 3 again.
            if (pageNum == 1) {
                showPageError(result.getErrorMsg());
            } else {
                pageNum--;
            }
            return;
        }
        List<? extends MultiItemEntity> items;
        int pages;
        Object data = result.getData();
        if (data instanceof CollectionNews) {
            items = ((CollectionNews) data).getList();
            pages = ((CollectionNews) data).getPages();
        } else if (data instanceof CommunityPost) {
            items = ((CommunityPost) data).getList();
            pages = ((CommunityPost) data).getPages();
        } else {
            items = ((MicroVideo) data).getList();
            pages = ((MicroVideo) data).getPages();
        }
        List<MultiItemEntity> rows = new ArrayList<>();
        // A refresh forgets the last day, so its first dated row gets a day row.
        if (pageNum == 1) {
            lastDay = null;
        }
        if (items != null) {
            for (MultiItemEntity item : items) {
                addRow(rows, item);
            }
        }
        if (pageNum == 1) {
            adapter.setNewData(rows);
        } else {
            adapter.addData(rows);
        }
        // More pages remain while the current page is below the page count: page 2 of 5 keeps
        // paging, page 5 of 5 stops.
        refreshLayout.F(pageNum < pages);
        if (adapter.getData().isEmpty()) {
            showPageEmpty(getString(R.string.z_2));
        } else {
            hidePageLoading();
        }
    }

    /** Adds item as a row of this kind, after a day row when it starts a new day. */
    private void addRow(List<MultiItemEntity> rows, MultiItemEntity item) {
        String date = null;
        if (item instanceof CollectionNewsList) {
            CollectionNewsList news = (CollectionNewsList) item;
            // A footprint date, when not empty, wins over the creation date.
            date = TextUtils.isEmpty(news.getFootprintDate()) ? news.getCreatedDate() : news.getFootprintDate();
            // The row type follows the kind. News gets type 4 in kind 4 and 1 otherwise; posts get
            // 5 in kind 5 and 2 otherwise; videos get 3.
            news.setItemType(kind == 4 ? 4 : 1);
        } else if (item instanceof CommunityPostList) {
            date = ((CommunityPostList) item).getCreatedDate();
            ((CommunityPostList) item).setItemType(kind == 5 ? 5 : 2);
        } else {
            ((MicroVideoList) item).setItemType(3);
        }
        // Only the first ten characters of the date make the day, so rows that differ only after
        // that share one day row. Shorter dates are used whole, and videos have no date, so they
        // never get a day row.
        String day = date == null || date.length() < 10 ? date : date.substring(0, 10);
        if (day != null && !day.equals(lastDay)) {
            lastDay = day;
            Gson gson = new Gson();
            // The day row is a deep copy made by a Gson round trip, so setting type 0 on it leaves
            // the item's own type alone.
            MultiItemEntity header = gson.fromJson(gson.toJson(item), item.getClass());
            if (header instanceof CollectionNewsList) {
                ((CollectionNewsList) header).setItemType(0);
            } else {
                ((CommunityPostList) header).setItemType(0);
            }
            rows.add(header);
        }
        rows.add(item);
    }

    private static String idOf(MultiItemEntity item) {
        if (item instanceof CollectionNewsList) {
            return ((CollectionNewsList) item).getId();
        }
        if (item instanceof CommunityPostList) {
            return ((CommunityPostList) item).getId();
        }
        return ((MicroVideoList) item).getId();
    }
}
