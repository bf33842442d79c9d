/*
 * Base RecyclerView adapter that keeps its construction context for subclasses. It also defines
 * the item click callback, which receives the clicked position.
 */
package com.norletor.safetyhoc.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected Context CONTEXT;

    public BaseRecyclerAdapter(Context context, OnItemClickListener listener) {
        CONTEXT = context;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
