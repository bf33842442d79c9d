/*
 * Shows an information screen from activity_automatic_report_info whose Accept button only closes
 * it. No presenter is used: setupView, onRestoreView and setPresenter do nothing, and views are
 * bound through ButterKnife annotations.
 */
package com.norletor.safetyhoc.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.widget.Button;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.base.BaseActivity;
import com.norletor.safetyhoc.base.BasePresenter;

public class AutomaticReportInfoActivity extends BaseActivity {

    @BindView(R.id.cbDontShowAgain)
    CheckBox cbDontShowAgain;
    @BindView(R.id.bAccept)
    Button bAccept;

    @Override
    protected int getLayout() {
        return R.layout.activity_automatic_report_info;
    }

    @Override
    protected void setupView(Intent intent) {

    }

    @Override
    protected void onRestoreView(Bundle savedInstanceState) {

    }

    @Override
    public void setPresenter(@NonNull BasePresenter presenter) {

    }

    @OnClick(R.id.bAccept)
    public void onClickAccept()
    {
        // Closing returns to whichever screen started this activity.
        finish();
    }
}
