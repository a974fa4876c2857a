/*
 * Base for paged material lists. A subclass supplies the LoadMoreVM through getListVM, and creates
 * the adapter and refresh layout before bindEvent runs. bindEvent sends the VM's refresh and
 * load-more results to onRefreshResult and onLoadMoreResult. It also sends taps to the user page
 * or the detail page, and routes purchase and publish bus events to the onDataChanged hook. initVM
 * reads MaterialParams from the "params" argument, so params is never null afterwards.
 */
package com.fennovik.android1.material.view.ui.home;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fennovik.android1.common.base.BaseRefreshFragment;
import com.fennovik.android1.common.livedata.LiveDataResult;
import com.fennovik.android1.common.presenter.LoadMoreVM;
import com.fennovik.android1.common.utils.StringUtils;
import com.fennovik.android1.information.R;
import com.fennovik.android1.information.data.MaterialParams;
import com.fennovik.android1.information.ui.home.utils.NavigateToDetailUtil;
import com.fennovik.android1.information.ui.personal.view.InformationPersonalActivityNew;
import com.fennovik.android1.material.model.entity.EventMtlBuyBean;
import com.fennovik.android1.material.model.entity.MaterialData;
import com.fennovik.android1.material.model.entity.MaterialPublishSuccessEvent;
import com.fennovik.android1.material.view.ui.adapter.MaterialAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 资料列表基类
 */
public abstract class BaseMaterialListFragment extends BaseRefreshFragment {

    protected MaterialParams params;
    /**
     * Stays empty unless params has a non-empty anchor user id.
     */
    protected String anchorUserId = "";
    protected MaterialAdapter adapter;


    @Override
    protected void onLoadMoreRequested() {
        // If getListVM returns null, the request is ignored.
        if (getListVM() != null) {
            getListVM().loadMore();
        }
    }

    @Override
    protected void onRefreshRequested() {
        if (getListVM() != null) {
            getListVM().refresh();
        }
    }

    /**
     * 空数据状态下显示的提示文案，子类可重写
     */
    protected String getEmptyText(){
        return getString(R.string.a_6);
    }

    protected void onLoadMoreResult(LiveDataResult<List<MaterialData>> listLiveDataResult) {
        // The loading and refresh-layout calls come before the null checks, so they run even when
        // the result or adapter is missing.
        hidePageLoading();
        getRefreshLayout().l();
        getRefreshLayout().p();
        if (listLiveDataResult == null || adapter == null) {
            return;
        }
        if (listLiveDataResult.isSuccessed()) {
            // A null data list is replaced by the result. Otherwise the items are appended: 20
            // shown plus 10 loaded gives 30, and the whole list is redrawn.
            if (adapter.getData() == null) {
                adapter.setNewData(listLiveDataResult.getData());
            } else {
                adapter.getData().addAll(listLiveDataResult.getData());
                adapter.notifyDataSetChanged();
            }
        } else {
            //没有更多数据
            if (listLiveDataResult.getErrorCode() == Integer.MAX_VALUE) {
                getRefreshLayout().o();
            }
        }
    }

    /**
     * A refresh replaces the list. Empty results show a toast when the adapter has a header view,
     * or the empty page when it does not.
     */
    protected void onRefreshResult(LiveDataResult<List<MaterialData>> listLiveDataResult) {
        hidePageLoading();
        hideDialogLoading();
        getRefreshLayout().l();
        getRefreshLayout().p();
        getRefreshLayout().C();

        if (listLiveDataResult == null || adapter == null) {
            return;
        }
        if (listLiveDataResult.isSuccessed()) {
            // The adapter's own list is cleared and refilled in place. With 10 items shown and 5
            // returned, the list goes 10, then 0, then 5.
            List<MaterialData> datas = adapter.getData();
            if (datas != null) {
                adapter.getData().clear();
                adapter.notifyDataSetChanged();
            } else {
                datas = new ArrayList<>();
            }
            datas.addAll(listLiveDataResult.getData());
            if (!datas.isEmpty()) {
                adapter.notifyDataSetChanged();
            } else {
                //有头部时用toast提示
                if(adapter.getHeaderLayoutCount() > 0){
                    showToastMsgShort("暂无数据");
                }else{
                    showPageEmpty(getEmptyText());
                }
            }
            // F gets whether the refreshed list has any items.
            getRefreshLayout().F(!datas.isEmpty());
        } else {
            // Any failure empties the list before the page state is chosen.
            adapter.setNewData(new ArrayList<>());
            getRefreshLayout().F(false);
            // An error code of Integer.MIN_VALUE is handled like an empty result; any other code
            // shows the error page.
            if (listLiveDataResult.getErrorCode() == Integer.MIN_VALUE) {
                if(adapter.getHeaderLayoutCount() > 0){
                    showToastMsgShort("暂无数据");
                }else{
                    showPageEmpty(getEmptyText());
                }
            } else {
                showPageError(getString(R.string.i_c));
            }
        }
    }

    protected void onUserInfoClick(MaterialAdapter adapter, View view, int position) {
        MaterialData item = null;
        // A position outside the data throws, and the catch leaves item null so the tap is
        // dropped.
        try {
            item = adapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == item) {
            return;
        }
        // Only taps on view_user_info open the user page; the user id is passed as a string.
        if (view.getId() == R.id.view_user_info) {
            InformationPersonalActivityNew.launch(getContext(), item.getUserId() + "", 3);
        }
    }

    protected void onItemDetailClick(MaterialAdapter adapter, View view, int position) {
        MaterialData item = null;
        try {
            item = adapter.getData().get(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (null == item) {
            return;
        }
        // mContext is cast to Activity, and the id is passed as a string.
        NavigateToDetailUtil.toMaterialDetail((Activity) mContext,
                String.valueOf(item.getId()));
    }

    @Override
    protected void processClick(View v) {

    }

    @Override
    protected void bindEvent() {
        if (getListVM() != null) {
            // The VM observers are attached only if getListVM already returns a VM when bindEvent
            // runs.
            getListVM().refreshData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MaterialData>> listLiveDataResult) {
                    onRefreshResult(listLiveDataResult);
                }
            });

            getListVM().loadMoreData.observe(this, new Observer<LiveDataResult<List<MaterialData>>>() {
                @Override
                public void onChanged(LiveDataResult<List<MaterialData>> listLiveDataResult) {
                    onLoadMoreResult(listLiveDataResult);
                }
            });

        }

        if (adapter != null) {
            // The listeners ignore the adapter passed to the callback and pass the field adapter
            // to the handlers.
            adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onUserInfoClick(BaseMaterialListFragment.this.adapter, view, position);
                }
            });

            adapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    onItemDetailClick(BaseMaterialListFragment.this.adapter, view, position);
                }
            });
        }

        LiveEventBus.get("KEY_MATERIAL_BUY_SUCCESS", EventMtlBuyBean.class)
                .observe(this, new Observer<EventMtlBuyBean>() {
                    @Override
                    public void onChanged(EventMtlBuyBean eventMtlBuyBean) {
                        // A null event still calls onDataChanged, with an empty product id and
                        // type 1.
                        String proId = eventMtlBuyBean != null ? eventMtlBuyBean.getProId() : "";
                        onDataChanged(proId, 1);
                    }
                });
        LiveEventBus.get("KEY_MATERIAL_PUBLISH_SUCCESS", MaterialPublishSuccessEvent.class)
                .observe(this, new Observer<MaterialPublishSuccessEvent>() {
                    @Override
                    public void onChanged(MaterialPublishSuccessEvent materialPublishSuccessEvent) {
                        // A publish event carries no product id, so an empty one is passed with
                        // type 0.
                        onDataChanged("",0);
                    }
                });
    }

    /**
     *
     * @param proId 商品id
     * @param type 1表示购买成功，0表示发布成功
     */
    protected void onDataChanged(String proId,int type) {

    }

    @Override
    public void initVM() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            Serializable serializable = bundle.getSerializable("params");

            // The instanceof check also rejects null, so params is set only from a real
            // MaterialParams.
            if (serializable != null && serializable instanceof MaterialParams) {
                this.params = (MaterialParams) serializable;
            }
        }

        if (params == null) {
            params = new MaterialParams();
        }
        // anchorUserId keeps its empty default when params has no anchor user id.
        if (!StringUtils.isEmpty(params.getAnchorUserId())) {
            anchorUserId = params.getAnchorUserId();
        }
    }


    /**
     * 提供一个统一的获取vm方法，复用基类逻辑
     */
    public abstract LoadMoreVM<MaterialData> getListVM();
}
