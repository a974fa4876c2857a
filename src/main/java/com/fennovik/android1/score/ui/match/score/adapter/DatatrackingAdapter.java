/*
 * Binds data-tracking rows, each with a master switch and three filter checkboxes backed by
 * entries 0 to 2 of the bean's filter list. Turning the switch on checks all three filters;
 * turning it off clears their flags and hides the group. Unchecking the last selected filter turns
 * the switch off. Every change writes the adapter's entire list through
 * DataTrackingProvider.saveData. Listeners are removed before each setChecked during binding, so
 * restoring a recycled row's state does not run a stale listener that would change another bean or
 * save.
 */
package com.fennovik.android1.score.ui.match.score.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fennovik.android1.baselib.api.data.DataTrackingBean;
import com.fennovik.android1.baselib.api.data.DataTrackingFilterBean;
import com.fennovik.android1.manager.VibratorManager;
import com.fennovik.android1.score.R;
import com.fennovik.android1.score.ui.match.scorelist.ui.football.DataTrackingProvider;

import java.util.List;

public class DatatrackingAdapter extends BaseQuickAdapter<DataTrackingBean, BaseViewHolder> {
    public DatatrackingAdapter(List<DataTrackingBean> list) {
        super(R.layout.z_mh, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataTrackingBean item, int position) {
        helper.setText(R.id.tv_title,item.getFilterTitle());
        ((CheckBox) helper.getView(R.id.redYellowSwitch)).setOnCheckedChangeListener(null);
        helper.setChecked(R.id.redYellowSwitch,item.isOpen());
        View group = helper.getView(R.id.ll_group);
        if (item.isOpen()){
            group.setVisibility(View.VISIBLE);
        }else {
            group.setVisibility(View.GONE);
        }

        CheckBox checkBox = helper.getView(R.id.redYellowSwitch);
        // When the switch turns on, checking the boxes also fires their listeners, which save as
        // well. When it turns off, only the flags are cleared; the checkboxes in the hidden group
        // show the new state on the next bind.
        checkBox.setOnCheckedChangeListener((compoundButton, b) -> {
            VibratorManager.INSTANCE.vibrate();
            item.setOpen(b);
            if (b){
                group.setVisibility(View.VISIBLE);
            }else {
                group.setVisibility(View.GONE);
            }
            if (b) {
                // Requires at least three filter entries; a shorter list throws
                // IndexOutOfBoundsException inside the listener.
                item.getFilterList().get(0).setSelect(Boolean.TRUE);
                item.getFilterList().get(1).setSelect(Boolean.TRUE);
                item.getFilterList().get(2).setSelect(Boolean.TRUE);
                helper.setChecked(R.id.ck_1,item.getFilterList().get(0).isSelect());
                helper.setChecked(R.id.ck_2,item.getFilterList().get(1).isSelect());
                helper.setChecked(R.id.ck_3,item.getFilterList().get(2).isSelect());
            }else {
                item.getFilterList().get(0).setSelect(Boolean.FALSE);
                item.getFilterList().get(1).setSelect(Boolean.FALSE);
                item.getFilterList().get(2).setSelect(Boolean.FALSE);
            }
            // Saves the whole adapter list, not just this bean.
            DataTrackingProvider.INSTANCE.saveData(getData());
        });

        helper.setText(R.id.ck_1,item.getFilterList().get(0).getFilterDesc());
        helper.setText(R.id.ck_2,item.getFilterList().get(1).getFilterDesc());
        helper.setText(R.id.ck_3,item.getFilterList().get(2).getFilterDesc());
        ((CheckBox) helper.getView(R.id.ck_1)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.ck_2)).setOnCheckedChangeListener(null);
        ((CheckBox) helper.getView(R.id.ck_3)).setOnCheckedChangeListener(null);
        helper.setChecked(R.id.ck_1,item.getFilterList().get(0).isSelect());
        helper.setChecked(R.id.ck_2,item.getFilterList().get(1).isSelect());
        helper.setChecked(R.id.ck_3,item.getFilterList().get(2).isSelect());

        CheckBox checkBox1 = helper.getView(R.id.ck_1);
        checkBox1.setOnCheckedChangeListener((compoundButton, b) -> {
            item.getFilterList().get(0).setSelect(b);
            // Example: only ck_2 is selected and the user unchecks it, so all three are false. The
            // switch is then unchecked, and its listener vibrates, clears the flags again and
            // saves, before this listener saves once more.
            if (!item.getFilterList().get(0).isSelect() && !item.getFilterList().get(1).isSelect() && !item.getFilterList().get(2).isSelect()){
                helper.setChecked(R.id.redYellowSwitch,false);
                group.setVisibility(View.GONE);
            }
            DataTrackingProvider.INSTANCE.saveData(getData());
        });

        CheckBox checkBox2 = helper.getView(R.id.ck_2);
        checkBox2.setOnCheckedChangeListener((compoundButton, b) -> {
            item.getFilterList().get(1).setSelect(b);
            // Same rule as ck_1; any filter can be the last one unchecked.
            if (!item.getFilterList().get(0).isSelect() && !item.getFilterList().get(1).isSelect() && !item.getFilterList().get(2).isSelect()){
                helper.setChecked(R.id.redYellowSwitch,false);
                group.setVisibility(View.GONE);
            }
            DataTrackingProvider.INSTANCE.saveData(getData());
        });

        CheckBox checkBox3 = helper.getView(R.id.ck_3);
        checkBox3.setOnCheckedChangeListener((compoundButton, b) -> {
            item.getFilterList().get(2).setSelect(b);
            // Same rule for the third filter.
            if (!item.getFilterList().get(0).isSelect() && !item.getFilterList().get(1).isSelect() && !item.getFilterList().get(2).isSelect()){
                helper.setChecked(R.id.redYellowSwitch,false);
                group.setVisibility(View.GONE);
            }
            DataTrackingProvider.INSTANCE.saveData(getData());
        });
    }
}
