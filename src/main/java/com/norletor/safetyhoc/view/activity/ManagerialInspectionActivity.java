/*
 * Lists locally stored managerial inspections and uploads the ones ready to send, one at a time.
 * The presenter does the storage and network work and answers through the ManagerialInspectionView
 * callbacks. The sync menu action asks for the inspections to sync, queues them in
 * inspectionsInQueue, and syncAndSendInspections starts one per round. onRoutineSuccess and
 * onRoutineError each start the next round until the queue is empty, after which the collected
 * errors are shown together and the list is reloaded.
 */
package com.norletor.safetyhoc.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.view.ManagerialInspectionView;
import com.norletor.safetyhoc.view.adapter.ManagerialInspectionsAdapter;
import com.norletor.safetyhoc.view.presenter.ManagerialInspectionPresenter;

import java.io.Serializable;
import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.ActionPlanModel;
import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

public class ManagerialInspectionActivity extends BaseActivity implements ManagerialInspectionsAdapter.OnInspectionItemListListener, ManagerialInspectionView
{
    /**
     * Backing list given to the adapter in initAdapter; the list callback clears and refills this
     * same instance rather than replacing it.
     */
    ArrayList<ManagerialInspectionModel> inspections;
    /**
     * Inspections still to upload in the current sync run, consumed from the front; created on the
     * first non-empty sync result.
     */
    ArrayList<ManagerialInspectionModel> inspectionsInQueue;

    ManagerialInspectionsAdapter adapter;

    ManagerialInspectionPresenter presenter;

    boolean syncHasErrors = false;
    /**
     * Newline-joined error messages from failed upload rounds of the current run, reset once
     * shown.
     */
    String syncErrorMessages = "";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rvInspections)
    RecyclerView rvInspections;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from local storage whenever the screen returns to the foreground, so the list
        // reflects changes saved while another screen was on top; presenter must already exist.
        refreshInspectionList();
    }

    @OnClick(R.id.fabAdd)
    public void onClickAddInspection()
    {
        Intent intent = new Intent(this, ManagerialInspectionGeneralDataActivity.class);
        // The cast requires the stored user object to implement Serializable, or putExtra cannot
        // be reached.
        intent.putExtra(Constants.KEY_USER_OBJECT, (Serializable) getCurrentUser());
        startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_managerial_inspection;
    }

    @Override
    protected void setupView(Intent intent) {
        // Order matters: the adapter must exist before initRecyclerView attaches it.
        initToolbar();
        initAdapter();
        initRecyclerView();
        initPresenter();
    }

    private void initToolbar()
    {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        //Title
        getSupportActionBar().setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.managerial_inspection_accent)));

        //Status and navigation bar
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
        {
            // Bar colours are only set on Lollipop and later, where these Window methods exist.
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.managerial_inspection_accent));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.managerial_inspection_accent));
        }
    }

    private void initAdapter()
    {
        inspections = new ArrayList<>();
        adapter = new ManagerialInspectionsAdapter(inspections, this);
    }

    private void initRecyclerView()
    {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvInspections.setLayoutManager(linearLayoutManager);
        rvInspections.setAdapter(adapter);
    }

    private void initPresenter()
    {
        presenter = new ManagerialInspectionPresenter();
        presenter.setView(this);
        presenter.initialize();
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        // Rebuilds the same toolbar, adapter, list and presenter as setupView; the sync queue and
        // collected errors are not restored.
        initToolbar();
        initAdapter();
        initRecyclerView();
        initPresenter();
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    @Override
    public void onClickInspectionItem(ManagerialInspectionModel inspectionItem) {
        Intent inspectionGeneralDataIntent = new Intent(this, ManagerialInspectionGeneralDataActivity.class);
        inspectionGeneralDataIntent.putExtra(Constants.KEY_USER_OBJECT, (Serializable) getCurrentUser());
        // Same as onClickAddInspection, plus the tapped inspection under
        // KEY_MANAGERIAL_INSPECTION_OBJECT.
        inspectionGeneralDataIntent.putExtra(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT, inspectionItem);
        startActivity(inspectionGeneralDataIntent);
    }

    public User getCurrentUser()
    {
        // Read under BUNDLE_ARG_USER from the launching intent; the sync path needs this non-null
        // for its token.
        return (User) getIntent().getSerializableExtra(Constants.BUNDLE_ARG_USER);
    }

    @Override
    public void getManagerialInspectionListSuccess(ArrayList<ManagerialInspectionModel> managerialInspections)
    {
        // Contents are replaced in place, keeping the list instance the adapter was built with.
        inspections.clear();
        inspections.addAll(managerialInspections);

        boolean hasInspectionsToSync = false;

        // Scans every inspection; one in either ready-to-send state is enough for a single
        // reminder, e.g. three inspections with one in INSPECTION_STATE_READY_TO_SEND_AP_IMAGES
        // still give one alert.
        for(int i = 0; i < inspections.size(); i++)
        {
            if(inspections.get(i).getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_INSPECTION)
                || inspections.get(i).getState().contentEquals(ManagerialInspectionModel.STATE.INSPECTION_STATE_READY_TO_SEND_AP_IMAGES))
            {
                hasInspectionsToSync = true;
            }
        }

        if(hasInspectionsToSync)
        {
            showAlertMessage("Tienes inspecciones gerenciales por sincronizar y enviar.");
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void getManagerialInspectionListError(String errorMessage)
    {
        showToastLongMessage(errorMessage);
    }

    @Override
    public void getAllInspectionsToSyncSuccess(ArrayList<ManagerialInspectionModel> inspectionsToSync)
    {
        // An empty result ends the run at once with an alert and leaves the queue untouched.
        if(inspectionsToSync.size() > 0)
        {
            if(inspectionsInQueue == null)
            {
                inspectionsInQueue = new ArrayList<>();
            }

            // Refilled from scratch, so anything left from an earlier run is replaced by the
            // presenter's current list.
            inspectionsInQueue.clear();
            inspectionsInQueue.addAll(inspectionsToSync);

            //Start final data sync and inspection send accross the net
            syncAndSendInspections();
        }
        else
        {
            showAlertMessage("No cuentas con inspecciones pendientes por sincronizar y enviar");
        }
    }

    @Override
    public void getAllInspectionsToSyncError(String errorMsg)
    {
        showAlertMessage(errorMsg);
    }

    @Override
    public void onRoutineSuccess()
    {
        // After each uploaded inspection the list is reloaded to show its new state, then the next
        // queued one is started.
        showToastShortMessage("Nueva inspección gerencial sincronizada.");
        presenter.getManagerialInspectionListFromLocal();
        syncAndSendInspections();
    }

    @Override
    public void onRoutineError(String errorMessage)
    {
        // Errors are joined with newlines, e.g. failures "A" then "B" give "A\nB"; the run goes on
        // with the next inspection instead of stopping.
        if(syncErrorMessages.isEmpty())
        {
            syncErrorMessages = errorMessage;
        }
        else
        {
            syncErrorMessages = syncErrorMessages + "\n" + errorMessage;
        }

        showToastShortMessage(errorMessage);
        syncAndSendInspections();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Handle item selection
        switch (item.getItemId())
        {
            case android.R.id.home:
                finish();
                break;
            case R.id.action_sync:
                initSyncAndSendInspections();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    private void initSyncAndSendInspections()
    {
        // Only asks the presenter; the queue is filled in getAllInspectionsToSyncSuccess.
        presenter.getAllInspectionsToSync();
    }

    private void finishSyncAndSendInspections()
    {
        // Collected errors appear as one alert and are then reset, so the next run starts with
        // none.
        if(!syncErrorMessages.isEmpty())
        {
            showAlertMessage(syncErrorMessages);
            syncErrorMessages = "";
        }

        refreshInspectionList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_managerial_inspection, menu);
        return true;
    }

    private void syncAndSendInspections()
    {
        // Removes the head of the queue and starts its upload; the presenter's reply calls back
        // here, so uploads run strictly one after another. An empty queue closes the run.
        // inspectionsInQueue must already exist, which getAllInspectionsToSyncSuccess ensures
        // before the first call.
        boolean needToSync = false;

        if(!inspectionsInQueue.isEmpty())
        {
            presenter.startRoutineToSendInspectionToServer(getCurrentUser().getmToken(), inspectionsInQueue.remove(0));
            needToSync = true;
        }

        if(!needToSync)
        {
            finishSyncAndSendInspections();
        }
    }

    private void testSendInspection()
    {
        ManagerialInspectionModel managerialInspectionModel = new ManagerialInspectionModel();
        managerialInspectionModel.setUnitCode("P130");
        managerialInspectionModel.setInspectionSection("PRUEBA");
        managerialInspectionModel.setInspectionAreaId("P219");
        managerialInspectionModel.setInspectionDate("22/05/2018");
        managerialInspectionModel.setInspectionAboutId(2);
        managerialInspectionModel.setInspectionHour("11:59");
        managerialInspectionModel.setInspectionOwner(getCurrentUser().getmUser());
        managerialInspectionModel.setInspectionObjetive("Esto es una prueba");
        managerialInspectionModel.setInspectionFortressIdentified("Esto es una prueba");

        ArrayList<ActionPlanModel> actionPlanModels = new ArrayList<>();
        ActionPlanModel actionPlanModel = new ActionPlanModel();
        actionPlanModel.setProblem("Problema, prueba");
        actionPlanModel.setWhere("Donde, prueba");
        actionPlanModel.setRiskId(1);
        actionPlanModel.setCauseId(1);
        actionPlanModel.setWhat("Que, prueba");
        actionPlanModel.setWho("Quien, prueba");
        actionPlanModel.setWhen("21/05/2018");
        actionPlanModels.add(actionPlanModel);

        managerialInspectionModel.setActionPlans(actionPlanModels);
    }

    public void refreshInspectionList()
    {
        // Results come back through getManagerialInspectionListSuccess or
        // getManagerialInspectionListError.
        presenter.getManagerialInspectionListFromLocal();
    }
}
