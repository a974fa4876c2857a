/*
 * A multi-type list adapter that hands each hot-match row to a handler. It creates one handler per
 * sport class and registers their view types plus a time row layout. convertByType picks the
 * handler from the item's view type. Full binds pass newData as true and payload binds pass false.
 * The only difference is for the animated-football type, which runs bindAnimation on a full bind
 * and bindMatchInfo on a payload bind. Items of ITEM_TYPE_TIME match no branch, so nothing is
 * bound into their layout here.
 */
package com.fennovik.android1.score.ui.match.scorelist.ui.hotmatch;

import android.content.Context;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.data.HotMatchScoreBean;

import java.util.List;

public class ScoreHotMatchAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    /**
     * The same list reference that was handed to the base adapter. Payload binds read rows from it
     * by position.
     */
    private List<MultiItemEntity> items;
    private HotMatchDataFootballAniHandler footballAniHandler;
    private HotMatchDataFootballHandler footballHandler;
    private HotMatchDataBasketballHandler basketballHandler;
    private HotMatchDataTennisHandler tennisHandler;
    private HotMatchDataBaseballHandler baseballHandler;

    public ScoreHotMatchAdapter(Context context, List<MultiItemEntity> data) {
        super(data);
        this.items = data;
        footballAniHandler = new HotMatchDataFootballAniHandler(context);
        footballHandler = new HotMatchDataFootballHandler(context);
        basketballHandler = new HotMatchDataBasketballHandler(context);
        tennisHandler = new HotMatchDataTennisHandler(context);
        baseballHandler = new HotMatchDataBaseballHandler(context);
        // Every view type must be registered here, before any bind, so the base adapter can
        // inflate the right layout for each type.
        addItemTypes(footballAniHandler.getItemTypes());
        addItemTypes(footballHandler.getItemTypes());
        addItemTypes(basketballHandler.getItemTypes());
        addItemTypes(tennisHandler.getItemTypes());
        addItemTypes(baseballHandler.getItemTypes());
        addItemType(HotMatchScoreBean.ITEM_TYPE_TIME, R.layout.z_34);
    }

    /**
     * A null list registers nothing. Otherwise each handler's type is mapped to its layout.
     */
    private void addItemTypes(List<HotMatchDataHandler.ItemType> itemTypes) {
        if (itemTypes == null) return;
        for (HotMatchDataHandler.ItemType itemType : itemTypes) {
            this.addItemType(itemType.type, itemType.layoutRes);
        }
    }

    /**
     * An item is bound only when both its type code and its class match. Types 1, 2, 3 and 5 and
     * the animated-football type each go to one handler. Any other combination leaves the holder
     * untouched.
     */
    private void convertByType(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity, int pos, boolean newData) {
        if (multiItemEntity.getItemType() == 1 && multiItemEntity instanceof HotMatchScoreBean) {
            footballHandler.bindMatch(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
        } else if (multiItemEntity.getItemType() == HotMatchScoreBean.ITEM_TYPE_FOOTBALL_ANIM && multiItemEntity instanceof HotMatchScoreBean) {
            if(newData){
                footballAniHandler.bindAnimation(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
            }else{
                footballAniHandler.bindMatchInfo(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
            }
        } else if (multiItemEntity.getItemType() == 2 && multiItemEntity instanceof HotMatchScoreBean) {
            basketballHandler.bindMatchItem(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
        } else if (multiItemEntity.getItemType() == 5 && multiItemEntity instanceof HotMatchScoreBean) {
            tennisHandler.bindMatch(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
        } else if (multiItemEntity.getItemType() == 3 && multiItemEntity instanceof HotMatchScoreBean) {
            baseballHandler.bindMatchItem(baseViewHolder, (HotMatchScoreBean) multiItemEntity, pos);
        }
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, MultiItemEntity multiItemEntity, int pos) {
        convertByType(baseViewHolder, multiItemEntity, pos, true);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position);
        }else if(this.items.size() > position) {
            convertByType(holder, this.items.get(position), position, false);
        }else{
            super.onBindViewHolder(holder, position);
        }
    }

}
