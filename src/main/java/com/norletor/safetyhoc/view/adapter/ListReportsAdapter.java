/*
 * Shows Incidence items in a RecyclerView using the item_report layout, where each row has a
 * thumbnail, a status icon and four text fields. onCreateViewHolder inflates a row and forwards
 * clicks to the listener with the holder's position at click time. onBindViewHolder resets the
 * row's image state, starts a Picasso load of the first photo URL when there is one, and fills the
 * icon and texts. A ProgressWheel in the row spins while a load runs, and both outcomes of the
 * load callback stop it.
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

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseRecyclerAdapter;
import com.norletor.safetyhoc.domain.Incidence;
import com.pnikosis.materialishprogress.ProgressWheel;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class ListReportsAdapter extends BaseRecyclerAdapter<ListReportsAdapter.ItemReportViewHolder> {

    private ArrayList<Incidence> mIncidences;
    private OnItemClickListener mListener;
    private static final String STATE_OK = "ok";

    public ListReportsAdapter(Context mContext, OnItemClickListener mListener, ArrayList<Incidence> mIncidences) {
        super(mContext, mListener);
        this.mListener = mListener;

        // The list must be non-null: its size is logged here and getItemCount and binding read it
        // directly, without a copy.
        NorletorApp.log(" size incidences ->" + mIncidences.size());
        this.mIncidences = mIncidences;
    }

    @Override
    public ItemReportViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_report, parent, false);
        final ItemReportViewHolder holder = new ItemReportViewHolder(view);

        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    // Read when the click happens, because the holder may since have been rebound
                    // to another row; the value can be RecyclerView.NO_POSITION (-1).
                    mListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });

        return holder;
    }

    @Override
    public void onBindViewHolder(ItemReportViewHolder holder, int position) {
        if (holder != null) {
            NorletorApp.log(" position " + position);
            Incidence report = mIncidences.get(position);
            if (report != null) {

                // Holders are recycled, so a load started for an earlier row could still finish
                // into this ImageView; cancelling it and clearing the image and wheel first keeps
                // a stale photo or spinner off this row.
                Picasso.get().cancelRequest(holder.mImageReportItem);
                holder.mImageReportItem.setImageDrawable(null);
                holder.mProgressWhell.stopSpinning();
                // Only the first photo is shown; a null or empty photo list leaves the thumbnail
                // blank and the wheel stopped.
                if (report.getmListPhotos() != null && report.getmListPhotos().size() > 0) {
                    NorletorApp.log(" photo holder ->" + report.getmListPhotos().get(0));
                    String URLPhoto = report.getmListPhotos().get(0);
                    // An empty URL is skipped the same way, so the wheel spins only while a real
                    // request is pending.
                    if (!URLPhoto.isEmpty()) {
                        holder.mProgressWhell.spin();
                        // The photo is scaled to 320 by 160 pixels before display; success and
                        // error both stop the wheel, so it never keeps spinning after the request
                        // ends.
                        Picasso.get()
                                .load(URLPhoto)
                                .resize(320, 160)
                                .into(holder.mImageReportItem, new Callback() {
                                    @Override
                                    public void onSuccess() {
                                        holder.mProgressWhell.stopSpinning();
                                    }

                                    @Override
                                    public void onError(Exception e) {
                                        holder.mProgressWhell.stopSpinning();
                                    }
                                });
                    }
                }

                // State "ok" (STATE_OK, compared case-sensitively) shows ico_reported and any
                // other state ico_pending; setting the icon in both branches replaces what a
                // recycled row showed before.
                if (report.getmState().equals(STATE_OK)) {
                    holder.mStatusReportItem.setImageDrawable(CONTEXT.getResources().getDrawable(R.drawable.ico_reported));
                } else {
                    holder.mStatusReportItem.setImageDrawable(CONTEXT.getResources().getDrawable(R.drawable.ico_pending));
                }
                holder.mPersonReportItem.setText(report.getmReporter());
                holder.mCodeReportItem.setText(report.getmCode());
                holder.mDateReportItem.setText(report.getmDateRegister());
                holder.mHourReportItem.setText(report.getmHourRegister());
            }
        }
    }

    @Override
    public int getItemCount() {
        return mIncidences.size();
    }

    /**
     * Returns the Incidence at a position such as the one given to the click listener; -1 or an
     * out-of-range position throws IndexOutOfBoundsException.
     */
    public Incidence getIncidence(int posicion) {
        return mIncidences.get(posicion);
    }


    public static class ItemReportViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_report_image)
        ImageView mImageReportItem;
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

        @BindView(R.id.progress_image_load)
        ProgressWheel mProgressWhell;

        public ItemReportViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }
}
