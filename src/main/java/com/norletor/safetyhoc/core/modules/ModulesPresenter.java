/*
 * Handles session closing and the upload of locally stored pending reports for module screens.
 * Logout and send requests go through ModulesHandler with this presenter as callback. The static
 * ModulesActivity.enableLogout decides whether logout results, errors included, end the session or
 * are refused. After a finding is sent its local rows are deleted, and the view is released once
 * the last pending item answers.
 */
package com.norletor.safetyhoc.core.modules;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.support.annotation.NonNull;
import android.widget.Toast;

import com.google.common.base.Preconditions;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.domain.ReportOto;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.finding.IPendingReportFindingServiceCallback;
import com.norletor.safetyhoc.network.handler.modules.IModulesServiceCallback;
import com.norletor.safetyhoc.network.handler.modules.ModulesHandler;
import com.norletor.safetyhoc.network.handler.oto.IPendingReportOtoServiceCallback;
import com.norletor.safetyhoc.store.database.DatabaseConstants;
import com.norletor.safetyhoc.store.database.DatabaseManager;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;

import java.util.ArrayList;
import java.util.HashMap;

public class ModulesPresenter implements ModulesContract.Presenter, IModulesServiceCallback, IPendingReportFindingServiceCallback, IPendingReportOtoServiceCallback {

    /**
     * Message shown whenever logout is refused because enableLogout is false.
     */
    private String HAS_INCIDENCE_PENDING = "Tiene incidencias pendientes";
    private final ModulesHandler mMenuHandler;
    private final ModulesContract.View mMenuView;

    public ModulesPresenter(@NonNull ModulesHandler menuHandler,
                            @NonNull ModulesContract.View menuView) {
        mMenuHandler = menuHandler;
        mMenuView = Preconditions.checkNotNull(menuView);
        // Binds itself to the view; ModulesActivity relies on this call to set its presenter
        // field.
        mMenuView.setPresenter(this);
    }

    @Override
    public void start() {

    }


    @Override
    public void getLogoutValidate(String token) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        NorletorApp.log(" params login ->" + params.toString());
        mMenuHandler.getCloseSession(params, this);
    }

    @Override
    public void sendListReportFindingPending(Context context, String message) {
        User user = PreferencesManager.getUser(NorletorApp.CONTEXT);
        // Pending findings are those stored for the user saved in preferences; with none, nothing
        // is shown or sent and loading never starts.
        ArrayList<ReportFinding> listReportFinding = ReportFinding.getListReportFindingToPending(user.getmId());
        if (listReportFinding.size() > 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            mMenuView.startLoading();
            mMenuHandler.sendPedingListReportsFindings(true, listReportFinding, user.getmToken(), this);
        }
    }

    @Override
    public void sendListReportOtoPending(Context context, String message) {
        User user = PreferencesManager.getUser(NorletorApp.CONTEXT);
        ArrayList<ReportOto> listReportOto = ReportOto.getListReportOtoToPending(user.getmId());
        if (listReportOto.size() > 0) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            mMenuView.startLoading();
            mMenuHandler.sendPedingReportsOto(true, listReportOto, user.getmToken(), this);
        }
    }


    @Override
    public void onError(String message) {
        // A network error still ends the session locally when enableLogout is true, by passing an
        // empty message to SuccessLogout.
        if (ModulesActivity.enableLogout) {
            SuccessLogout("");
        } else {
            mMenuView.stopLoading();
            mMenuView.NetworkError(HAS_INCIDENCE_PENDING);
        }
    }

    @Override
    public void SuccessLogout(String message) {
        // Requires a view that implements ViewNavigation; a plain View would make the casts below
        // throw.
        mMenuView.stopLoading();
        if (ModulesActivity.enableLogout){
            ((ModulesContract.ViewNavigation) mMenuView).logoutSuccessfull(message);
        }else{
            ((ModulesContract.ViewNavigation) mMenuView).logoutFailed(HAS_INCIDENCE_PENDING);
        }
    }

    @Override
    public void FailedLogout(String message) {
        mMenuView.stopLoading();
        if (ModulesActivity.enableLogout) {
            SuccessLogout("");
        }else{
            ((ModulesContract.ViewNavigation) mMenuView).logoutFailed(HAS_INCIDENCE_PENDING);
        }
    }


    @Override
    public void successfullSendFinding(String codeFinding, boolean isLastFindingPending, boolean isClickGeneral) {
        // Rows are deleted by finding code: photos and units first, the finding row last, each as
        // its own statement rather than in one transaction.
        String queryPhotos = DatabaseManager.deleteQuery(DatabaseConstants.PHOTOS_TABLE, DatabaseConstants.PHOTO_FINDING_ID, codeFinding);
        String queryUnits = DatabaseManager.deleteQuery(DatabaseConstants.UNIT_TABLE, DatabaseConstants.UNIT_CODE_FINDING, codeFinding);
        String queryFindings = DatabaseManager.deleteQuery(DatabaseConstants.REPORT_FINDING_TABLE, DatabaseConstants.REPORT_FINDING_ID, codeFinding);
        SQLiteDatabase sqLiteDatabase = DatabaseManager.openWritable();
        SQLiteStatement statementPhotos = sqLiteDatabase.compileStatement(queryPhotos);
        SQLiteStatement statementUnits = sqLiteDatabase.compileStatement(queryUnits);
        SQLiteStatement statementFinding = sqLiteDatabase.compileStatement(queryFindings);
        statementPhotos.execute();
        statementUnits.execute();
        statementFinding.execute();
        statementPhotos.close();
        statementUnits.close();
        statementFinding.close();
        // Statements and the connection are closed right after use, so each call opens its own
        // writable handle.
        sqLiteDatabase.close();

        // Only the answer for the last pending finding releases the view, and exceptions thrown by
        // the view there are swallowed.
        if (isLastFindingPending) {
            try {
                mMenuView.stopLoading();
                mMenuView.successSendPending();
            }catch (Exception e) {

            }
        }
    }

    @Override
    public void failedSendFinding(String message, boolean isLastFindingPending, boolean isClickGeneral) {
        // A failed send also ends loading and calls successSendPending, so the view leaves the
        // loading state on either outcome.
        mMenuView.stopLoading();
        mMenuView.successSendPending();
    }


    @Override
    public void successfullSend(boolean isLastFindingPending, boolean isClickGeneral) {
        // OTO sends delete nothing locally; only the last pending report's answer releases the
        // view.
        if (isLastFindingPending) {
            try {
                mMenuView.stopLoading();
                mMenuView.successSendPending();
            }catch (Exception e) {

            }
        }
    }


    @Override
    public void failedSend(String message) {
        mMenuView.stopLoading();
        mMenuView.successSendPending();
    }
}
