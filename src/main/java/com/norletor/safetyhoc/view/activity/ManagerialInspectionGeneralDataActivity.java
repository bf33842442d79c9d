/*
 * Hosts the first step of the managerial inspection flow. setupView styles the toolbar and adds
 * ManagerialInspectionGeneralDataOneFragment, built from the User and the
 * ManagerialInspectionModel taken as Serializable extras from the launch intent. After a restore
 * only the toolbar is set up again, since the fragment manager restores the fragment itself. The
 * toolbar's home button finishes the activity.
 */
package com.norletor.safetyhoc.view.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.norletor.safetyhoc.Constants;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.util.ActivityUtils;
import com.norletor.safetyhoc.view.fragment.ManagerialInspectionGeneralDataOneFragment;

import cylator.cp.pe.com.domain.model.ManagerialInspectionModel;

/**
 * Contenedor del flujo de inspección gerencial (datos generales, fortalezas y hallazgos)
 */
public class ManagerialInspectionGeneralDataActivity extends BaseActivity {

    @Override
    protected int getLayout() {
        // Reuses the report-detail layout, which must provide the toolbar and container ids used
        // below.
        return R.layout.activity_report_detail;
    }

    @Override
    protected void setupView(Intent intent) {
        initToolbar();
        // A missing extra arrives as null, and the fragment receives it as it is.
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(),
                ManagerialInspectionGeneralDataOneFragment.newInstance(
                        (User) intent.getSerializableExtra(Constants.KEY_USER_OBJECT),
                        (ManagerialInspectionModel) intent.getSerializableExtra(Constants.KEY_MANAGERIAL_INSPECTION_OBJECT)),
                R.id.container);
    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {
        initToolbar();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns this toolbar only after the setSupportActionBar call above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.managerial_inspection_accent)));
        // Status and navigation bar colors need API 21; older devices get only the colored action
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.managerial_inspection_accent));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.managerial_inspection_accent));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up acts as Back: it closes this screen rather than opening a parent screen.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }
}
