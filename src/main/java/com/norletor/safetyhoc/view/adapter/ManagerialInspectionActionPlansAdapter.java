/*
 * RecyclerView adapter that shows ActionPlanModel rows from item_action_plan and forwards row,
 * delete and view taps to one listener. The list is held by reference, not copied, so whoever
 * changes it must also notify the adapter; positions index straight into it.
 */
package com.norletor.safetyhoc.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norletor.safetyhoc.R;

import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ActionPlanModel;

public class ManagerialInspectionActionPlansAdapter extends RecyclerView.Adapter<ManagerialInspectionActionPlansAdapter.ViewHolder> {

    //region Variables
    private ArrayList<ActionPlanModel> actionPlans;
    /**
     * Must not be null: every tap calls it without a check.
     */
    private OnActionPlanItemListListener listener;

    /**
     * Row taps pass no model; the delete and view callbacks receive the model of the row that was
     * tapped.
     */
    public interface OnActionPlanItemListListener {
        void onClickActionPlanItem();

        void onClickDeleteActionPlan(ActionPlanModel actionPlan);

        void onClickVisualizeActionPlan(ActionPlanModel actionPlan);
    }
    //endregion

    //region Constructor
    public ManagerialInspectionActionPlansAdapter(ArrayList<ActionPlanModel> actionPlans, OnActionPlanItemListListener listener) {
        this.actionPlans = actionPlans;
        this.listener = listener;
    }
    //endregion

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemRow = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_action_plan, parent, false);
        return new ViewHolder(itemRow);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Listeners are set again on every bind because holders are recycled; each lambda captures
        // this position's model, so a reused holder never reports the row it showed before.
        final ActionPlanModel actionPlan = actionPlans.get(position);
        holder.tvActionPlanProblem.setText(actionPlan.getProblem());
        holder.tvActionPlanWhat.setText(actionPlan.getWhat());
        holder.tvActionPlanWho.setText(actionPlan.getWhoFullname());
        holder.tvActionPlanWhen.setText(actionPlan.getWhen());

        holder.itemView.setOnClickListener(v -> listener.onClickActionPlanItem());
        holder.ivDeleteActionPlan.setOnClickListener(v -> listener.onClickDeleteActionPlan(actionPlan));
        holder.ivViewActionPlan.setOnClickListener(v -> listener.onClickVisualizeActionPlan(actionPlan));
    }

    @Override
    public int getItemCount() {
        // An empty list shows no rows.
        return actionPlans.size();
    }

    /**
     * Its fields are package-private because the generated binding assigns them directly.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        //region ViewBindings
        @BindView(R.id.tvActionPlanProblem)
        TextView tvActionPlanProblem;
        @BindView(R.id.tvActionPlanWhat)
        TextView tvActionPlanWhat;
        @BindView(R.id.tvActionPlanWho)
        TextView tvActionPlanWho;
        @BindView(R.id.tvActionPlanWhen)
        TextView tvActionPlanWhen;
        @BindView(R.id.ivDeleteActionPlan)
        ImageView ivDeleteActionPlan;
        @BindView(R.id.ivViewActionPlan)
        ImageView ivViewActionPlan;
        //endregion

        public ViewHolder(View v) {
            super(v);
            // Views are looked up once per holder, not on every bind, so scrolling repeats no
            // lookups.
            ButterKnife.bind(this, v);
        }
    }
}
