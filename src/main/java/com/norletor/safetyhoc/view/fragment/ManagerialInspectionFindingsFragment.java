/*
 * Third step of a managerial inspection: shows the inspection's action plans in a RecyclerView,
 * lets the user add, view or delete them, and then save or send the inspection. The user and
 * inspection come from the arguments bundle in onCreate. The view setup in initViewFragment builds
 * the adapter, the list and then the presenter, whose load callback fills the list. The
 * actionPlans list is the same object the adapter shows. Every change is made in place and
 * followed by notifyDataSetChanged. A successful save or send closes the host activity.
 */
package com.norletor.safetyhoc.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.view.ManagerialInspectionFindingsView;
import com.norletor.safetyhoc.view.activity.ManagerialInspectionAddActionPlanActivity;
import com.norletor.safetyhoc.view.adapter.ManagerialInspectionActionPlansAdapter;
import com.norletor.safetyhoc.view.presenter.ManagerialInspectionFindingsPresenter;

import java.io.Serializable;
import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Fragment listing the action plans (findings) of a managerial inspection.
 */
public class ManagerialInspectionFindingsFragment extends BaseFragment implements ManagerialInspectionActionPlansAdapter.OnActionPlanItemListListener,
        ManagerialInspectionFindingsView {

    /**
     * Bound in onCreateView and null before then.
     */
    @BindView(R.id.rvActionPlans)
    RecyclerView rvActionPlans;
    private OnFragmentInteractionListener mListener;
    ManagerialInspectionFindingsPresenter presenter;
    ManagerialInspectionActionPlansAdapter adapter;

    private User currentUser;
    ManagerialInspectionModel currentInspection;

    /**
     * Shared with the adapter, so it must never be reassigned. Replacing the reference would leave
     * the adapter showing the old list.
     */
    ArrayList<ActionPlanModel> actionPlans;

    /**
     * The new plan comes back through onActivityResult with REQUEST_CODE_ADD_ACTION_PLAN.
     */
    @OnClick(R.id.fabAdd)
    public void onClickAddActionPlan(){
        Intent intent = new Intent(getActivity(), ManagerialInspectionAddActionPlanActivity.class);
        // The cast selects the Serializable overload of putExtra.
        intent.putExtra(Constants.KEY_USER_OBJECT, (Serializable) currentUser);
        intent.putExtra(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT, currentInspection);
        startActivityForResult(intent, Constants.REQUEST_CODE_ADD_ACTION_PLAN);
    }

    @OnClick(R.id.bSave)
    public void onClickTryToSave(){
        toSave();
    }

    @OnClick(R.id.bSend)
    public void onClickTryToSend(){
        // Sending needs at least one plan in the in-memory list. With zero plans, only the alert
        // is shown.
        if(actionPlans.size()>0){
            toSend();
        }else {
            showAlertMessage("Debes tener almenos un plan de acción registrado");
        }
    }

    /**
     * Marks the inspection SAVED before it is persisted. The fortress step reads this state and
     * disables its field when the saved inspection is reopened. On success,
     * saveManagerialInspectionToLocalSuccess closes the activity.
     */
    private void toSave(){
        currentInspection.setActionPlans(actionPlans);
        currentInspection.setState(ManagerialInspectionModel.STATE.INSPECTION_STATE_SAVED);
        presenter.saveManagerialInspectionToLocal(currentInspection);
    }

    /**
     * The state is left unchanged here. The presenter's send routine reports back through
     * routineToSendInspectionComplete or routineToSendInspectionError, and both of them end by
     * finishing the activity.
     */
    private void toSend(){
        currentInspection.setActionPlans(actionPlans);
        presenter.startRoutineToSendInspectionToServer(currentUser.getmToken(),currentInspection);
    }

    /**
     * The framework recreates fragments through this no-argument constructor. The list is created
     * here so it is never null, even before the local load returns.
     */
    public ManagerialInspectionFindingsFragment() {
        // Required empty public constructor
        this.actionPlans = new ArrayList<>();
    }

    /**
     * Values go in the arguments bundle so they survive recreation. onCreate reads them back.
     */
    public static ManagerialInspectionFindingsFragment newInstance(User currentUser,
                                                                   ManagerialInspectionModel currentManagerialInspection) {
        ManagerialInspectionFindingsFragment fragment = new ManagerialInspectionFindingsFragment();
        Bundle args = new Bundle();
        args.putSerializable(Constants.KEY_USER_OBJECT, currentUser);
        args.putSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT, currentManagerialInspection);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, both currentUser and currentInspection stay null.
        if (getArguments() != null) {
            currentUser = (User) getArguments().getSerializable(Constants.KEY_USER_OBJECT);
            if (getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT) != null) {
                currentInspection = (ManagerialInspectionModel) getArguments().getSerializable(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT);
            } else currentInspection = null;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_managerial_insopection_findings;
    }

    @Override
    public void initViewFragment(Bundle savedInstanceState) {
        super.initViewFragment(savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().setTitle("III. Hallazgos");
        // The order matters. The adapter must exist before the RecyclerView gets it. The presenter
        // comes last because its load success callback calls adapter.notifyDataSetChanged.
        initAdapter();
        initRecyclerView();
        initPresenter();
    }

    private void initAdapter() {
        adapter = new ManagerialInspectionActionPlansAdapter(actionPlans, this);
    }

    private void initRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        rvActionPlans.setLayoutManager(linearLayoutManager);
        rvActionPlans.setAdapter(adapter);
    }

    private void initPresenter() {
        presenter = new ManagerialInspectionFindingsPresenter();
        presenter.setView(this);
        presenter.initialize();
        // Loads the plans stored under this inspection's local id, so currentInspection must be
        // set by this point.
        presenter.getActionPlanListFromLocal(currentInspection.getLocalId());
    }


    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Left empty on purpose: the presenter is built in initPresenter.
     */
    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    @Override
    public void getActionPlanListFromLocalSuccess(ArrayList<ActionPlanModel> actionPlanList) {
        // Clear and addAll keep the same list object, which the adapter is still holding.
        actionPlans.clear();
        actionPlans.addAll(actionPlanList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void getActionPlanListFromLocalError(String errorMessage) {
        showAlertMessage(errorMessage);
    }

    /**
     * The plan was already added to the list in onActivityResult, so only a toast is needed here.
     */
    @Override
    public void saveActionPlanToLocalSuccess(ActionPlanModel actionPlan) {
        showToastShortMessage("Plan de acción agregado exitosamente");
    }

    @Override
    public void saveActionPlanToLocalError(String errorMessage) {
        showAlertMessage(errorMessage);
    }

    @Override
    public void deleteActionPlanFromLocalSuccess(ActionPlanModel actionPlan) {
       showToastShortMessage("Plan de acción eliminado exitosamente");
    }

    @Override
    public void deleteActionPlanFromLocalError(String errorMessage) {
        showAlertMessage(errorMessage);
    }

    @Override
    public void routineToSendInspectionComplete() {
        showToastLongMessage("Inspección gerencial enviada exitosamente");
        getActivity().finish();
    }

    /**
     * The dialog cannot be cancelled. Pressing Aceptar finishes the host activity, so the user
     * leaves this flow after both success and failure.
     */
    @Override
    public void routineToSendInspectionError(String errorMessage) {
        new android.support.v7.app.AlertDialog.Builder(getActivity())
                .setTitle("Minera Ejemplo")
                .setMessage(errorMessage)
                .setCancelable(false)
                .setPositiveButton("Aceptar", (dialog, which) -> ManagerialInspectionFindingsFragment.this.getActivity().finish())
                .show();
    }

    @Override
    public void saveManagerialInspectionToLocalSuccess(ManagerialInspectionModel managerialInspectionModel) {
        showToastLongMessage("Inspección gerencial guardada exitosamente");
        getActivity().finish();
    }

    @Override
    public void saveManagerialInspectionToLocalError(String errorMessage) {
        showAlertMessage(errorMessage);
    }

    @Override
    public void onClickActionPlanItem() {

    }

    @Override
    public void onClickDeleteActionPlan(ActionPlanModel actionPlan) {
        // Removes the first element equal to actionPlan. The row disappears right away, and the
        // result of the local delete shows only as a toast or an alert.
        actionPlans.remove(actionPlan);
        adapter.notifyDataSetChanged();
        presenter.deleteActionPlanFromLocal(actionPlan);
    }

    /**
     * Opens the same screen in ACTION_PLAN_VIEW mode with startActivity, so no result comes back.
     */
    @Override
    public void onClickVisualizeActionPlan(ActionPlanModel actionPlan) {
        Intent intent = new Intent(getActivity(), ManagerialInspectionAddActionPlanActivity.class);
        intent.putExtra(Constants.KEY_ACTION_ACTION_PLAN, Constants.ACTION_PLAN_VIEW);
        intent.putExtra(Constants.KEY_USER_OBJECT, (Serializable) currentUser);
        intent.putExtra(Constants.KEY_ACTION_PLAN_OBJECT, actionPlan);
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the add request with RESULT_OK are handled. A cancelled add leaves the
        // list unchanged.
        if(requestCode== Constants.REQUEST_CODE_ADD_ACTION_PLAN){
            if(resultCode== Activity.RESULT_OK){
                ActionPlanModel actionPlan = (ActionPlanModel) data.getSerializableExtra(Constants.KEY_ACTION_PLAN_OBJECT);
                // Stamping the inspection's local id is what lets
                // getActionPlanListFromLocal(localId) find this plan again later.
                actionPlan.setInspectionId(currentInspection.getLocalId());
                // The plan is shown before it is persisted. saveActionPlanToLocal then reports
                // success or failure.
                addActionPlan(actionPlan);
                presenter.saveActionPlanToLocal(actionPlan);
            }
        }
    }

    private void addActionPlan(ActionPlanModel actionPlan) {
        actionPlans.add(actionPlan);
        adapter.notifyDataSetChanged();
    }

    /**
     * Optional callback for the hosting activity; it is used only if the
     * activity implements it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
