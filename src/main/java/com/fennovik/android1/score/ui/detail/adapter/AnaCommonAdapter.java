/*
 * Base class for analysis tables that always show a header row above their data rows. Subclasses
 * supply the two layout ids and bind each view; this class handles inflation, view reuse and the
 * backing list. setData stores the list, substituting an empty one for null, and triggers a
 * redraw. getCount, getItem and getView all read that same list. formatDate is a helper subclasses
 * use for match times.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fennovik.android1.common.widget.BaseTableAdapter;
import com.fennovik.android1.score.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * <p>
 *     分析页面表格，通用Adapter
 *     包含表头，数据行两种样式
 *     子类只需要操作数据和绑定View即可
 * </p>
 */

public abstract class AnaCommonAdapter<T>  extends BaseTableAdapter {

    /**
     * Held by reference. It stays null until setData is first called.
     */
    protected List<T> data;

    //日期格式化
    protected String formatDate(String timeStampStr){
        // Expects epoch milliseconds as a decimal string. Null or non-numeric input throws inside
        // the try and yields an empty string. The output uses a two-digit year and the device's
        // default time zone.
        try {
            Date date = new Date(Long.valueOf(timeStampStr));
            SimpleDateFormat sdf = new SimpleDateFormat("yy/MM/dd");
            return sdf.format(date);
        }catch (Exception e){
            e.printStackTrace();
            return "";
        }
    }

    public void setData(List<T> data) {
        if(data == null){
            this.data = new ArrayList<>();
        } else {
            this.data = data;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public List<T> getData() {
        // Returns a fresh empty list when unset, so writes to that list are lost.
        return data == null? new ArrayList<>() : data;
    }

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(R.layout.table_empty_view, parent, false);
    }

    @Override
    public boolean hasHeadView() {
        return true;
    }

    @Override
    public View getHeadView(View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates only when there is no view to recycle. bindHeadView runs on every call, so
            // recycled headers are refreshed.
            convertView = LayoutInflater.from(parent.getContext()).inflate(getHeadLayoutId(), parent, false);
        }
        bindHeadView(convertView, parent);
        return convertView;
    }

    @Override
    public T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(),parent, false);
        }
        // The item comes from data.get(position), so position must stay below getCount().
        // Subclasses may cap getCount below the list size.
        bindItemView(position,convertView, parent, data.get(position));
        return convertView;
    }

    protected abstract int getItemLayoutId();
    protected abstract int getHeadLayoutId();

    /**
     * 绑定表头
     */
    protected abstract void bindHeadView(View headView, ViewGroup parent);
    /**
     * 绑定item
     */
    protected abstract void bindItemView(int position, View itemView, ViewGroup parent, T item);
}
