/*
 * Shows ReportOtoModel items in a RecyclerView with the item_report_oto layout. onCreateViewHolder
 * inflates a row and sends clicks to the listener with the holder's position at click time.
 * onBindViewHolder sets the status icon from the model's state, fills four text fields, and
 * colours the row's inner LinearLayout by the model's OTO type. The constructor's list is kept by
 * reference and read directly by getItemCount, binding and getReportOto.
 */
package com.norletor.safetyhoc.view.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class ListReportsOtoAdapter extends BaseRecyclerAdapter<ListReportsOtoAdapter.ItemReportViewHolder> {

    /**
     * Must be non-null; it is not copied, so later changes to the caller's list appear here once
     * the adapter is notified.
     */
    private ArrayList<ReportOtoModel> mListReportsOto;
    private OnItemClickListener mListener;
    private static final String STATE_OK = "ok";

    public ListReportsOtoAdapter(Context mContext, OnItemClickListener mListener, ArrayList<ReportOtoModel> mReportsOto) {
        super(mContext, mListener);
        this.mListener = mListener;
        this.mListReportsOto = mReportsOto;
    }

    @Override
    public ItemReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_oto, parent, false);
        final ItemReportViewHolder holder = new ItemReportViewHolder(view);

        // Reads the adapter position when tapped, not when created, since the holder is reused; it
        // may be RecyclerView.NO_POSITION (-1) for a row that is no longer bound.
        view.setOnClickListener(view1 -> {

            if (mListener != null) {
                mListener.onItemClick(holder.getAdapterPosition());
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemReportViewHolder holder, int position) {

        if (holder != null) {

            ReportOtoModel mReportOto = mListReportsOto.get(position);
            if (mReportOto != null) {

                // Only a state equal to STATE.FINALLY gets ico_reported; every other state gets
                // ico_pending, and both branches set the icon so recycled rows are overwritten.
                if (mReportOto.getmState().equals(ReportOtoModel.STATE.FINALLY)) {
                    holder.mStatusReportItem.setImageDrawable(CONTEXT.getResources().getDrawable(R.drawable.ico_reported));
                } else {
                    holder.mStatusReportItem.setImageDrawable(CONTEXT.getResources().getDrawable(R.drawable.ico_pending));
                }
                holder.mPersonReportItem.setText(mReportOto.getmReporter());
                holder.mCodeReportItem.setText(mReportOto.getmCode());
                holder.mDateReportItem.setText(mReportOto.getmDateRegister());
                holder.mHourReportItem.setText(mReportOto.getmHourRegister());

                // Background colour depends on the OTO type
                switch (mReportOto.getmTypeOto()) {
                    // TYPE_OTO_MINE and TYPE_OTO_SURFACE each get their own colour and any other
                    // type falls to the default; because every branch sets the background, a
                    // recycled row never keeps the colour of the row it showed before.
                    case ReportQuestionModel.TYPE_OTO_MINE:
                        holder.mainViewReportOto.setBackgroundColor(CONTEXT.getResources().getColor(R.color.report_oto_type_mine_item_color));
                        break;
                    case ReportQuestionModel.TYPE_OTO_SURFACE:
                        holder.mainViewReportOto.setBackgroundColor(CONTEXT.getResources().getColor(R.color.report_oto_type_surface_background_color_50shade));
                        break;
                    default:
                        holder.mainViewReportOto.setBackgroundColor(CONTEXT.getResources().getColor(R.color.report_oto_type_default_background_color));
                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        return mListReportsOto.size();
    }

    /**
     * Returns the model at a position such as one given to the click listener; -1 or an
     * out-of-range position throws IndexOutOfBoundsException.
     */
    public ReportOtoModel getReportOto(int posicion) {
        return mListReportsOto.get(posicion);
    }


    public static class ItemReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_status_report)
        ImageView mStatusReportItem;
        @BindView(R.id.item_report_person)
        TextView mPersonReportItem;
        @BindView(R.id.item_report_code)
        TextView mCodeReportItem;
        @BindView(R.id.item_report_date)
        TextView mDateReportItem;
        @BindView(R.id.item_report_hour)
        TextView mHourReportItem;

        @BindView(R.id.viewReportOto)
        CardView viewReportOto;

        @BindView(R.id.mainViewReportOto)
        LinearLayout mainViewReportOto;

        public ItemReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
