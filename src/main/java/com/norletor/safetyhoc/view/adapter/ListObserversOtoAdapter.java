/*
 * Lists observers from a list the caller supplies, and removes an entry when its row icon is
 * tapped. The adapter keeps that list reference, so removals change the caller's list, and
 * getmListObserversOto returns the same object. getResultObservers flattens the current list into
 * one string of observer and company pairs.
 */
package com.norletor.safetyhoc.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.domain.Observers;

import java.util.ArrayList;

/**
 * Adapter for the list of observers
 * <p>
 */
public class ListObserversOtoAdapter extends BaseRecyclerAdapter<ListObserversOtoAdapter.ItemReportViewHolder> {

    private ArrayList<Observers> mListObserversOto;
    private static final String STATE_OK = "ok";
    private OnItemClickListener mListener;

    public ListObserversOtoAdapter(Context mContext, OnItemClickListener listener,
                                   ArrayList<Observers> listObserversOto) {
        super(mContext, listener);
        mListener = listener;
        mListObserversOto = listObserversOto;
    }

    @Override
    public ItemReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.item_observer_oto, parent, false);
        return new ItemReportViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ItemReportViewHolder holder, final int position) {
        if (holder != null) {

            Observers observer = mListObserversOto.get(position);
            if (observer != null) {
                holder.mTitleObserver.setText(observer.getObserver());
                holder.mCompanyObserver.setText(observer.getCompany());
                holder.mIconObserver.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read when the tap happens and checked against
                        // NO_POSITION, because the bind-time position can be out of date after
                        // earlier removals, or the row may be leaving the list.
                        int current = holder.getAdapterPosition();
                        if (current != RecyclerView.NO_POSITION) {
                            mListObserversOto.remove(current);
                            // Rebinding every row after a removal keeps the item count and row
                            // contents in step with the shortened list.
                            notifyDataSetChanged();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListObserversOto.size();
    }

    public ArrayList<Observers> getmListObserversOto() {
        return mListObserversOto;
    }

    /**
     * Each entry becomes observer|company followed by ",;", and the trailing two characters are
     * cut off. Example: entries (a, x) and (b, y) build "a|x,;b|y,;" and return "a|x,;b|y".
     */
    public String getResultObservers() {
        String resultObservers = "";
        for (Observers observers : mListObserversOto) {
            resultObservers += observers.getObserver() + "|" + observers.getCompany() + ",;";
        }
        // One entry always adds at least three characters ("|,;"), so only an empty list reaches
        // the else branch and returns "".
        if (resultObservers.length() > 2) {
            return resultObservers.substring(0, resultObservers.length() - 2);
        } else return "";
    }

    public static class ItemReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_observer)
        TextView mTitleObserver;
        @BindView(R.id.company_observer)
        TextView mCompanyObserver;
        @BindView(R.id.icon_observer)
        ImageView mIconObserver;

        public ItemReportViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

}
