/*
 * Supplies comment rows to a RecyclerView: each row inflates item_comment, binding sets nothing,
 * and the row count is fixed rather than read from data.
 */
package com.fennovik.android1.micro_video.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.fennovik.android1.information.R;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.MyViewHolder> {
    private LayoutInflater inflater;
    public OnItemClickListener listener;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //创建itemview设置给viewholder
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // The inflater comes from the first parent's context and is reused for later rows; the row
        // is not attached here, because RecyclerView adds it itself.
        View view = inflater.inflate(R.layout.item_comment, parent, false);
        MyViewHolder viewHolder = new MyViewHolder(view);


        return viewHolder;
    }


    public void setmOnItemClickListerer(OnItemClickListener listener) {
        this.listener=listener;

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // Always reports 15 rows, whatever data exists.
        return 15;
    }

    public interface OnItemClickListener{
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
