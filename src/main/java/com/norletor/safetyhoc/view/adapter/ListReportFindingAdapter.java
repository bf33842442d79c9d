/*
 * Connects an ItemReportViewHolder to the views of one inflated row. The constructor finds five
 * views by id in the source view and stores each in the holder's fields. unbind later sets those
 * fields back to null. The held target doubles as the bound-or-cleared flag, so unbind may succeed
 * only once per binding.
 */
package com.norletor.safetyhoc.view.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportFindingModel;

public class ListReportFindingAdapter extends BaseRecyclerAdapter<ListReportFindingAdapter.ItemReportViewHolder> {

    /**
     * Held by reference, not copied, and must be non-null because getItemCount and binding read it
     * directly.
     */
    private ArrayList<ReportFindingModel> mListReportsFinding;
    private OnItemClickListener mListener;
    private static final String STATE_OK = "ok";

    public ListReportFindingAdapter(Context mContext, OnItemClickListener mListener, ArrayList<ReportFindingModel> mReportsFinding) {
        super(mContext, mListener);
        this.mListener = mListener;
        this.mListReportsFinding = mReportsFinding;
    }

    @Override
    public ItemReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_finding, parent, false);
        final ItemReportViewHolder holder = new ItemReportViewHolder(view);

        // The position is read at click time, not captured here, because the holder is reused for
        // other rows; it can be RecyclerView.NO_POSITION (-1) if the row is no longer bound.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemReportViewHolder holder, int position) {

        if (holder != null) {

            ReportFindingModel mReportFinding = mListReportsFinding.get(position);
            // A null model leaves whatever a recycled row showed before, since nothing is set for
            // it.
            if (mReportFinding != null) {

                // Reports whose state equals Constants.REPORT_STATE_FINALLY, ignoring case, get
                // ico_reported and every other state gets ico_pending; both branches set the icon
                // so a recycled row never keeps the previous row's icon.
                if (mReportFinding.getState().equalsIgnoreCase(Constants.REPORT_STATE_FINALLY)) {
                    holder.mStatusReportItem.setImageDrawable(ContextCompat.getDrawable(CONTEXT, R.drawable.ico_reported));
                } else {
                    holder.mStatusReportItem.setImageDrawable(ContextCompat.getDrawable(CONTEXT, R.drawable.ico_pending));
                }
                holder.mPersonReportItem.setText(mReportFinding.getReporter());
                holder.mCodeReportItem.setText(mReportFinding.getCode());
                holder.mDateReportItem.setText(mReportFinding.getDateRegister());
                holder.mHourReportItem.setText(mReportFinding.getHourRegister());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListReportsFinding.size();
    }

    /**
     * Returns the model at a position such as the one sent to the click listener; -1 or any
     * out-of-range position throws IndexOutOfBoundsException.
     */
    public ReportFindingModel getmReportsFinding(int posicion) {
        return mListReportsFinding.get(posicion);
    }


    public static class ItemReportViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_report_person)
        TextView mPersonReportItem;
        @BindView(R.id.item_report_code)
        TextView mCodeReportItem;
        @BindView(R.id.item_report_date)
        TextView mDateReportItem;
        @BindView(R.id.item_report_hour)
        TextView mHourReportItem;
        @BindView(R.id.item_status_report)
        ImageView mStatusReportItem;

        public ItemReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
