/*
 * Read-only view of one action plan. The plan and the user arrive as Serializable extras, and the
 * text fields are filled straight from the plan. The risk level and immediate cause are shown by
 * matching the plan's ids against the user's lists. The photo area shows the decoded photo file
 * when the plan has one and is hidden otherwise, and the close button finishes the screen.
 */
package com.norletor.safetyhoc.view.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.User;

import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.InmediateCauseModel;
import cylator.cp.pe.com.domain.model.RiskLevelModel;

/**
 * Muestra un plan de acción (solo lectura)
 */
public class ManagerialInspectionViewActionPlanActivity extends BaseActivity {

    @BindView(R.id.tvActionProblem)
    TextView tvActionProblem;
    @BindView(R.id.tvActionWhere)
    TextView tvActionWhere;
    @BindView(R.id.tvActionRisk)
    TextView tvActionRisk;
    @BindView(R.id.tvActionCause)
    TextView tvActionCause;
    @BindView(R.id.tvActionWhat)
    TextView tvActionWhat;
    @BindView(R.id.tvActionWho)
    TextView tvActionWho;
    @BindView(R.id.tvActionWhen)
    TextView tvActionWhen;
    /**
     * Container around the photo, hidden as a whole when the plan has no photo.
     */
    @BindView(R.id.imageView)
    ConstraintLayout imageView;
    @BindView(R.id.ivActionImage)
    ImageView ivActionImage;

    @OnClick(R.id.bClose)
    void onClickClose() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_managerial_inspection_view_action_plan;
    }

    @Override
    protected void setupView(Intent intent) {
        ActionPlanModel actionPlan = (ActionPlanModel) intent.getSerializableExtra(Constants.KEY_ACTION_PLAN_OBJECT);
        User user = (User) intent.getSerializableExtra(Constants.KEY_USER_OBJECT);

        tvActionProblem.setText(actionPlan.getProblem());
        tvActionWhere.setText(actionPlan.getWhere());
        tvActionWhat.setText(actionPlan.getWhat());
        tvActionWho.setText(actionPlan.getWhoFullname());
        tvActionWhen.setText(actionPlan.getWhen());
        // Linear search by id: every match overwrites the text, so among duplicate ids the last
        // one wins, and with no match the field keeps its layout text.
        for (RiskLevelModel risk : user.getRiskLevels()) {
            if (risk.getId() == actionPlan.getRiskId()) tvActionRisk.setText(risk.toString());
        }
        for (InmediateCauseModel cause : user.getInmediateCauses()) {
            if (cause.getId() == actionPlan.getCauseId()) tvActionCause.setText(cause.toString());
        }
        if (actionPlan.getPhoto() != null) {
            // Decoded at full size from the file path; a missing or unreadable file gives null,
            // which leaves the image view empty.
            ivActionImage.setImageBitmap(BitmapFactory.decodeFile(actionPlan.getPhoto().getPath()));
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // Rebuilds every field from the launching intent, which is kept across recreation.
        setupView(getIntent());
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }
}
