/*
 * Shows managerial inspections in a RecyclerView, one row per model in the list passed to the
 * constructor. onCreateViewHolder inflates item_managerial_inspection, and the ViewHolder binds
 * its views through ButterKnife. onBindViewHolder fills owner, date, hour and local id, picks a
 * state icon and installs a click handler. A click forwards the model to the
 * OnInspectionItemListListener only when its state is one of four accepted states; any other state
 * shows a toast instead. The list is held by reference, so getItemCount and every bind read its
 * current contents.
 */
package com.norletor.safetyhoc.view.adapter;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionsAdapter extends RecyclerView.Adapter<ManagerialInspectionsAdapter.ViewHolder>{
    private String TAG = getClass().getSimpleName();

    //region Variables
    private ArrayList<ManagerialInspectionModel> inspections;
    /**
     * Receives clicks on rows whose state allows opening; it must be non-null, because the click
     * handler calls it without a check.
     */
    private OnInspectionItemListListener listener;


    public interface OnInspectionItemListListener {
        void onClickInspectionItem(ManagerialInspectionModel inspectionItemModel);
    }
    //endregion


    //region Constructor
    public ManagerialInspectionsAdapter(ArrayList<ManagerialInspectionModel> inspections, OnInspectionItemListListener listener){
        this.inspections = inspections;
        this.listener = listener;
    }
    //endregion


    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row to the parent itself.
        View itemRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_managerial_inspection, parent, false);
        return new ViewHolder(itemRow);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Every text field is set on each bind, because holders are reused across positions and
        // would otherwise keep another row's values.
        holder.tvInspectionOwner.setText(inspections.get(position).getInspectionOwnerFullName());
        holder.tvInspectionDate.setText(inspections.get(position).getInspectionDate());
        holder.tvInspectionHour.setText(inspections.get(position).getInspectionHour());
        holder.tvInspectionCode.setText(inspections.get(position).getLocalId());

        // The listener is replaced on each bind, so a recycled holder never keeps the previous
        // row's handler; the handler reads the list at the position captured when the row was
        // bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only the SAVED, READY_TO_SEND_INSPECTION, READY_TO_SEND_AP_IMAGES and SENT
                // states open the item. A model in any other state shows a short toast that
                // includes its state, and the handler returns without calling the listener.
                if(!inspections.get(position).getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED) &&
                        !inspections.get(position).getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION) &&
                        !inspections.get(position).getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES) &&
                        !inspections.get(position).getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT))
                {
                    Toast.makeText(NorletorApp.CONTEXT, "No se puede ver porque tiene estado: "+ inspections.get(position).getState(), Toast.LENGTH_SHORT).show();
                    return;
                }
                listener.onClickInspectionItem(inspections.get(position));
            }
        });

        // SAVED gets the pending icon and the three other accepted states share the reported icon.
        // Any other state clears the image, so a recycled row does not keep the previous row's
        // icon.
        switch (inspections.get(position).getState()){
            case ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED:
                holder.ivInspectionState.setImageResource(R.drawable.ico_pending);
                break;
            case ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION:
                holder.ivInspectionState.setImageResource(R.drawable.ico_reported);
                break;
            case ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES:
                holder.ivInspectionState.setImageResource(R.drawable.ico_reported);
                break;
            case ManagerialInspectionModel.STATE.INSPECTION_STATE_SENT:
                holder.ivInspectionState.setImageResource(R.drawable.ico_reported);
                break;
            default:
                holder.ivInspectionState.setImageDrawable(null);
                break;
        }

        // The inspection image is hidden on every row, whatever the model holds.
        holder.ivInspectionImage.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        return inspections.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder{

        //region ViewBindings
        @BindView(R.id.tvInspectionOwner)
        TextView tvInspectionOwner;
        @BindView(R.id.tvInspectionCode)
        TextView tvInspectionCode;
        @BindView(R.id.tvInspectionDate)
        TextView tvInspectionDate;
        @BindView(R.id.tvInspectionHour)
        TextView tvInspectionHour;
        @BindView(R.id.ivInspectionState)
        ImageView ivInspectionState;
        @BindView(R.id.ivInspectionImage)
        ImageView ivInspectionImage;
        //endregion

        public ViewHolder(View v){
            super(v);
            ButterKnife.bind(this, v);
        }

    }

}
