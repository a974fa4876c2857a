/*
 * Abstract RecyclerView adapter base, generic over its view holder type, adding no members.
 */
package com.fennovik.android1.score.ui.detail.adapter;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseIndexDetailAdapter <VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> {
}
