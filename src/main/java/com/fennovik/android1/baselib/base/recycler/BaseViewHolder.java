package com.fennovik.android1.baselib.base.recycler;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of a BaseRecyclerAdapter, inflated from its layout: binds its item and passes taps on.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private final Context context;
    private T item;
    private int itemIndex;

    public BaseViewHolder(Context context, ViewGroup parent, int layoutId) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        itemView.setOnClickListener(v -> onItemClick(item));
        onInitView(context);
    }

    /** Called once the row's view is inflated: find its views and set them up here. */
    protected void onInitView(Context context) {
    }

    void bind(T item, int index) {
        this.item = item;
        this.itemIndex = index;
        bindData(item);
    }

    public abstract void bindData(T data);

    protected void onItemClick(T item) {
    }

    public Context getContext() {
        return context;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public View findView(int id) {
        return itemView.findViewById(id);
    }

    public void setText(int id, String text) {
        ((TextView) findView(id)).setText(text);
    }

    public void setImageResource(ImageView view, int resId) {
        view.setImageResource(resId);
    }

    /** Marks the view selected or not; answers the state set. */
    public boolean setViewSelected(int id, boolean selected) {
        findView(id).setSelected(selected);
        return selected;
    }

    public void setGone(int id) {
        findView(id).setVisibility(View.GONE);
    }

    public void setVisible(int id) {
        findView(id).setVisibility(View.VISIBLE);
    }

    /** Text size in sp. */
    public void setTitleSize(int id, float size) {
        ((TextView) findView(id)).setTextSize(size);
    }
}
