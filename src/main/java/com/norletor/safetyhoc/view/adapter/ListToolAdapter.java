/*
 * Shows a list of Tool items in a RecyclerView, one item_tool row per item, with the tool's name
 * as its only text. Row clicks go to the listener with the holder's position at click time, and
 * getPdf maps that position back to the Tool.
 */
package com.norletor.safetyhoc.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.domain.Tool;

import java.util.ArrayList;

public class ListToolAdapter extends BaseRecyclerAdapter<ListToolAdapter.ItemToolViewHolder> {

    /**
     * Held by reference and must be non-null; getmListPdf returns this same list, so edits made
     * through it change what the adapter shows once it is notified.
     */
    private ArrayList<Tool> mListPdf;
    private OnItemClickListener mListener;

    public ListToolAdapter(Context mContext, OnItemClickListener mListener, ArrayList<Tool> mListPdf) {
        super(mContext, mListener);
        this.mListener = mListener;
        this.mListPdf = mListPdf;
    }

    @Override
    public ItemToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_tool, parent, false);
        final ItemToolViewHolder holder = new ItemToolViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The position may be RecyclerView.NO_POSITION (-1) if the row was removed before
                // the click, and getPdf would throw for it.
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemToolViewHolder holder, int position) {
        if (holder != null) {
            Tool tool = mListPdf.get(position);
            if (tool != null) {
                // A null Tool leaves the row's previous text in place, since the text is set only
                // for non-null items.
                holder.mTextViewTool.setText(tool.getName());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListPdf.size();
    }

    public Tool getPdf(int posicion) {
        return mListPdf.get(posicion);
    }

    public ArrayList<Tool> getmListPdf() {
        return mListPdf;
    }

    public static class ItemToolViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tool_person)
        TextView mTextViewTool;

        public ItemToolViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
