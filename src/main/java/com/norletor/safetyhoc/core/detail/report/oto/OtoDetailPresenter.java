/*
 * Connects the OTO report screens to the network handler and to local storage. Reference data
 * (units, areas, guard and turn lists) and the questionnaire are fetched through OtoHandler only
 * when the local copy is missing; otherwise the cached copy goes to the view through the same
 * callback methods the handler uses. Each request method calls startLoading first, and each
 * callback calls stopLoading before handing results to the view. The view is cast to whichever
 * sub-interface of OtoDetailContract the callback targets, so the view must implement the
 * interface that matches the calls made on it. Sent reports are built into a JSON body here, and
 * the pending callback stores a report locally under the current user's id.
 */
package com.norletor.safetyhoc.core.detail.report.oto;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.norletor.safetyhoc.DataPreferences;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.Observers;
import com.norletor.safetyhoc.domain.ReportOto;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.network.handler.oto.IOtoDetailServiceCallback;
import com.norletor.safetyhoc.network.handler.oto.OtoHandler;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DateUtil;
import com.norletor.safetyhoc.util.DeviceUtil;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import cylator.cp.pe.com.data.entity.ReportOtoEntity;
import cylator.cp.pe.com.data.entity.mapper.ReportOtoMapper;
import cylator.cp.pe.com.domain.model.ReportOtoModel;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

/**
 * Implements the three handler callback interfaces, so the presenter passes itself as the callback
 * on every OtoHandler request.
 */
public class OtoDetailPresenter implements OtoDetailContract.Presenter,
        IOtoDetailServiceCallback.IOtoQuestionaryDataCallback,
        IOtoDetailServiceCallback.IOtoGeneralServiceDataCallback,
        IOtoDetailServiceCallback.IOtoSendReportOtoCallback {

    @NonNull
    private final OtoDetailContract.View mOtoDetailView;
    private final OtoHandler mOtoHandler;

    /**
     * Both arguments are checked for null, and the view then gets this presenter through
     * setPresenter, so creating the presenter is enough to connect the two.
     */
    public OtoDetailPresenter(@NonNull OtoHandler otoHandler, @NonNull OtoDetailContract.View otoDetailView) {
        mOtoHandler = Preconditions.checkNotNull(otoHandler);
        mOtoDetailView = Preconditions.checkNotNull(otoDetailView);
        mOtoDetailView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Entries are separated by the two-character sequence ",;" (split takes a regex, so a lone
     * comma or semicolon does not split), and each entry has the form observer|company;
     * "Ana|X,;Luis|Y" yields two observers. An entry with no pipe or an empty side is dropped, and
     * for "A|B|C" only A and B are used. The view must implement FourTypeView or the cast throws.
     */
    @Override
    public void setupAdapter(String listObservers) {
        ArrayList<Observers> listArrayObservers = new ArrayList<>();
        String[] observers = listObservers.trim().split(",;");
        for (String observer : observers) {
            String[] parts = observer.trim().split("\\|");
            Observers observerObject = new Observers();
            if (parts.length > 1 && !parts[0].equalsIgnoreCase("") && !parts[1].equalsIgnoreCase("")) {
                observerObject.setObserver(parts[0]);
                observerObject.setCompany(parts[1]);
                listArrayObservers.add(observerObject);
            }
        }
        ((OtoDetailContract.FourTypeView) mOtoDetailView).listSuccesssFull(listArrayObservers);
    }

    /**
     * Always hands the view an empty list.
     */
    @Override
    public void getListObserver() {
        ArrayList<Observers> listObservers = new ArrayList<>();
        ((OtoDetailContract.FourTypeView) mOtoDetailView).listSuccesssFull(listObservers);
    }


    /**
     * Requests the general data from the service when it isn't stored locally.
     *
     * @param token user
     */
    @Override
    public void getListGeneralData(String token) {
        mOtoDetailView.startLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);

        // Fetches all four lists again if any one of them is null or empty.
        Unit[] listDependencies = Unit.getListUnit(Unit.TYPE_UNIT);
        Area[] listAreas = Area.getListArea();
        Unit[] listGuards = Unit.getListUnit(Unit.TYPE_GUARD_OBSERVER);
        Unit[] listTurns = Unit.getListUnit(Unit.TYPE_TURN_OBSERVER);

        if (listDependencies == null || listDependencies.length == 0 ||
                listAreas == null || listAreas.length == 0 ||
                listGuards == null || listGuards.length == 0 ||
                listTurns == null || listTurns.length == 0) {
            mOtoHandler.getGeneralData(params, this);
        } else {
            // Goes through the same callback as a network result, so stopping the loader and
            // choosing the view interface happen in one place.
            getResourceGeneralData("");
        }
    }

    @Override
    public void getListQuestions(String token) {
        mOtoDetailView.startLoading();

        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);

        // A null or empty cached questionnaire triggers a network fetch; otherwise the cached copy
        // is delivered through getQuestionaryData.
        ArrayList<ReportQuestionModel> listQuestions = new DataPreferences(NorletorApp.CONTEXT).getQuestions();
        if (listQuestions == null || listQuestions.size() == 0) {
            mOtoHandler.getDataQuestionary(params, this);
        } else {
            getQuestionaryData("");
        }
    }

    /**
     * New reports get the device timestamp and a random code before serialization, so the JSON
     * body and the report object passed to the handler carry the same values; existing reports
     * keep their code. Unit and area must be set because getId is called on them directly, while a
     * missing guard or turn is sent as an empty string. The token goes into both the header map
     * and the body.
     */
    @Override
    public void sendReportOto(String token, ReportOto reportOto, final boolean isNewReportOto) {
        mOtoDetailView.startLoading();

        if (isNewReportOto) {
            reportOto.setmDateDevice(DateUtil.getCurrentTimeStamp());
            reportOto.setmCode(DeviceUtil.getRandomUIID());
        }

        try {
            JSONObject bodyParams = new JSONObject();
            bodyParams.put("tipo", reportOto.getmType());
            bodyParams.put("idTipoOTO", reportOto.getmType());
            bodyParams.put("codigo_unico", reportOto.getmCode());

            bodyParams.put("dependencia", reportOto.getmUnit().getId());
            bodyParams.put("area", reportOto.getmArea().getId());
            bodyParams.put("guardia", reportOto.getmGuard() != null ? reportOto.getmGuard().getId() : "");
            bodyParams.put("turno", reportOto.getmTurn() != null ? reportOto.getmTurn().getId() : "");

            bodyParams.put("fecha", reportOto.getmDateRegister());
            bodyParams.put("hora", reportOto.getmHourRegister());
            bodyParams.put("sub_proceso", reportOto.getmSubProcess());
            bodyParams.put("tarea_observada", reportOto.getmWorkObserver());
            bodyParams.put("sector_zona", reportOto.getmSectorZone());

            bodyParams.put("cuestionario", reportOto.getmQuestionary());
            bodyParams.put("especificacionCI", reportOto.getSpecicationsCIJsonObject());
            bodyParams.put("observacionEspecificacionCI", reportOto.getSpecificationsCiObservationsString());
            // org.json's put with a null value leaves the key out, so an empty observers string
            // omits "observados" from the body; getmObservers must not return null.
            bodyParams.put("observados", reportOto.getmObservers().equalsIgnoreCase("") ? null : reportOto.getmObservers());
            bodyParams.put("aspecto", reportOto.getSpecificationsCiObservationsString());
            bodyParams.put("hora_dispositivo", reportOto.getmDateDevice());
            bodyParams.put("token", token);

            HashMap<String, String> headerParams = new HashMap<>();
            headerParams.put("token", token);
            mOtoHandler.sendReportsOto(isNewReportOto, reportOto, headerParams, bodyParams, this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a new thread. A new report is mapped to an entity and stamped with a timestamp and a
     * random code; both branches then stop the loader and report success from that worker thread,
     * and the message resource depends on isNew.
     */
    public void saveReportOtoToLocalDatabase(final String userId, final ReportOtoModel reportOto, final boolean isNew) {
        mOtoDetailView.startLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (isNew) {
                    ReportOtoEntity entity = new ReportOtoMapper().reverseMap(reportOto);
                    entity.setDateDevice(DateUtil.getCurrentTimeStamp());
                    entity.setCode(DeviceUtil.getRandomUIID());
                    mOtoDetailView.stopLoading();
                    ((OtoDetailContract.UltimateBaseView) mOtoDetailView).successReportOto(R.string.dialog_message_report_store_oto_complete, "");
                } else {
                    mOtoDetailView.stopLoading();
                    ((OtoDetailContract.UltimateBaseView) mOtoDetailView).successReportOto(R.string.dialog_message_report_store_oto_complete_update, "");
                }
            }
        }).start();
    }

    /**
     * Saves or updates the report locally on a background thread.
     *
     * @param idUser         user
     * @param reportOto      report
     * @param isNewReportOto whether the report is new
     */
    @Override
    public void saveReportStore(final String idUser, final ReportOto reportOto, final boolean isNewReportOto) {
        mOtoDetailView.startLoading();
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Only new reports are stamped and inserted; existing ones are updated as they
                // are, so their code stays the same.
                if (isNewReportOto) {
                    reportOto.setmDateDevice(DateUtil.getCurrentTimeStamp());
                    reportOto.setmCode(DeviceUtil.getRandomUIID());
                    ReportOto.saveReportOto(idUser, reportOto);
                    mOtoDetailView.stopLoading();
                    ((OtoDetailContract.UltimateBaseView) mOtoDetailView).successReportOto(R.string.dialog_message_report_store_oto_complete, "");
                } else {
                    ReportOto.updateReportOto(idUser, reportOto);
                    mOtoDetailView.stopLoading();
                    ((OtoDetailContract.UltimateBaseView) mOtoDetailView).successReportOto(R.string.dialog_message_report_store_oto_complete_update, "");
                }
            }
        }).start();
    }

    /**
     * Keeps the areas whose center id matches mIdCenter, ignoring case; for centers "C1", "c1",
     * "C2" and id "C1" it returns the first two. It returns an empty array when nothing matches,
     * and a null mIdCenter throws.
     */
    @Override
    public Area[] getFilterArea(Area[] mListArea, String mIdCenter) {
        ArrayList<Area> mListAreas = new ArrayList<>();
        for (Area area : mListArea) {
            if (mIdCenter.equalsIgnoreCase(area.getmIdCenter())) {
                mListAreas.add(area);
            }
        }

        Area[] mArrayAreas = new Area[mListAreas.size()];
        return mListAreas.toArray(mArrayAreas);
    }

    @Override
    public void SuccessDataQuestionary(ArrayList<ReportQuestionModel> listQuestions) {
        // Clears the stored questions before saving, so the new list replaces the old one and
        // later calls to getListQuestions use it.
        new DataPreferences(NorletorApp.CONTEXT).clearQuestions();
        new DataPreferences(NorletorApp.CONTEXT).saveQuestions(listQuestions);
        mOtoDetailView.stopLoading();
        ((OtoDetailContract.ThreeTypeView) mOtoDetailView).listSuccessFull(listQuestions);
    }

    @Override
    public void getQuestionaryData(String message) {
        ArrayList<ReportQuestionModel> listQuestions = new DataPreferences(NorletorApp.CONTEXT).getQuestions();
        mOtoDetailView.stopLoading();
        ((OtoDetailContract.ThreeTypeView) mOtoDetailView).listSuccessFull(listQuestions != null ? listQuestions : new ArrayList<ReportQuestionModel>());
    }

    @Override
    public void SuccessGeneralData(Unit[] listDependencies, Area[] listAreas, Unit[] listGuards, Unit[] listTurns) {
        Unit.saveListUnit(listDependencies, Unit.TYPE_UNIT);
        Area.saveListArea(listAreas);
        Unit.saveListUnit(listGuards, Unit.TYPE_GUARD_OBSERVER);
        Unit.saveListUnit(listTurns, Unit.TYPE_TURN_OBSERVER);
        mOtoDetailView.stopLoading();
        if (mOtoDetailView instanceof OtoDetailContract.OneTypeView) {
            ((OtoDetailContract.OneTypeView) mOtoDetailView).dataGeneralSuccessFull(Unit.getListUnit(Unit.TYPE_UNIT), Area.getListArea());
        } else {
            ((OtoDetailContract.TwoTypeView) mOtoDetailView).dataGeneralSuccessFull(Unit.getListUnit(Unit.TYPE_GUARD_OBSERVER), Unit.getListUnit(Unit.TYPE_TURN_OBSERVER));
        }
    }

    @Override
    public void getResourceGeneralData(String message) {
        mOtoDetailView.stopLoading();
        if (mOtoDetailView instanceof OtoDetailContract.OneTypeView) {
            ((OtoDetailContract.OneTypeView) mOtoDetailView).dataGeneralSuccessFull(Unit.getListUnit(Unit.TYPE_UNIT), Area.getListArea());
        } else {
            ((OtoDetailContract.TwoTypeView) mOtoDetailView).dataGeneralSuccessFull(Unit.getListUnit(Unit.TYPE_GUARD_OBSERVER), Unit.getListUnit(Unit.TYPE_TURN_OBSERVER));
        }
    }

    @Override
    public void SuccessReportOto() {
        mOtoDetailView.stopLoading();
        ((OtoDetailContract.UltimateBaseView) mOtoDetailView).successReportOto(R.string.dialog_message_report_oto_complete, "");
    }

    @Override
    public void sendReportOtoToPending(boolean isNewReportOto, ReportOto reportOto, String message) {
        mOtoDetailView.stopLoading();
        if (isNewReportOto) {
            ReportOto.saveReportOto(PreferencesManager.getUser(NorletorApp.CONTEXT).getmId(), reportOto);
            ((OtoDetailContract.UltimateBaseView) mOtoDetailView).successReportOto(R.string.dialog_message_report_store_oto_complete, message);
        } else {
            ReportOto.updateReportOto(PreferencesManager.getUser(NorletorApp.CONTEXT).getmId(), reportOto);
            ((OtoDetailContract.UltimateBaseView) mOtoDetailView).successReportOto(R.string.dialog_message_report_store_oto_complete_update, message);
        }
    }

}
