package com.norletor.safetyhoc.core.detail.report.finding;

import android.support.annotation.NonNull;

import com.google.common.base.Preconditions;
import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;
import com.norletor.safetyhoc.domain.Area;
import com.norletor.safetyhoc.domain.ReportFinding;
import com.norletor.safetyhoc.domain.Unit;
import com.norletor.safetyhoc.domain.User;
import com.norletor.safetyhoc.network.handler.finding.FindingHandler;
import com.norletor.safetyhoc.network.handler.finding.IFindingDetailServiceCallback;
import com.norletor.safetyhoc.store.preferences.PreferencesManager;
import com.norletor.safetyhoc.util.DateUtil;
import com.norletor.safetyhoc.util.DeviceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Presenter del flujo de hallazgos
 */
public class FindingDetailPresenter implements FindingDetailContract.Presenter,
        IFindingDetailServiceCallback.IFindingGeneralDataServiceCallback,
        IFindingDetailServiceCallback.ISendReportFindingServiceCallback {

    /*VIEW*/
    private final FindingDetailContract.View mFindingDetailView;

    /*MANAGER*/
    private final FindingHandler mFindingHandler;

    /**
     * The presenter wires itself to the view here, so building it is all it takes to connect the
     * two. Guava's checkNotNull throws NullPointerException on a null argument.
     */
    public FindingDetailPresenter(@NonNull FindingHandler findingHandler,
                                  @NonNull FindingDetailContract.View findingDetailView) {
        mFindingHandler = Preconditions.checkNotNull(findingHandler);
        mFindingDetailView = Preconditions.checkNotNull(findingDetailView);
        // Both fields are assigned before "this" is handed to the view, so the view never receives
        // a half-built presenter.
        mFindingDetailView.setPresenter(this);
    }

    @Override
    public void start() {

    }

    /**
     * Método que permite la obtención de Información General en "Modo Local".
     */
    @Override
    public void getDataSource(String idUser) {
        // obtener lista guardada
        mFindingDetailView.startLoading();

        // obtener lista de unidades
        final Unit[] mListUnit = Unit.getListUnit(Unit.TYPE_UNIT);

        // obtener listado de areas
        final Area[] mListArea = Area.getListArea();

        // obtener listado de clasificación
        final Unit[] mListClassification = Unit.getListUnit(Unit.TYPE_CLASSIFICATION);
        // resultado
        mFindingDetailView.stopLoading();
        ((FindingDetailContract.OneTypeView) mFindingDetailView).dataGeneralSuccessFull(mListUnit, mListArea, mListClassification);
    }

    /**
     * Método que permite la obtención de Información General en "Modo Servicio".
     */
    @Override
    public void getDataService(String token) {
        // Both branches end in stopLoading: the network one through SuccessGeneralData, the cached
        // one through getResourceGeneralData.
        mFindingDetailView.startLoading();
        // body
        HashMap<String, String> params = new HashMap<>();
        params.put("token", token);
        // Crear listado de objetos a llenar
        Unit[] accordingType = Unit.getListUnit(Unit.TYPE_ACCORDING_TYPE);
        Unit[] typeLevel = Unit.getListUnit(Unit.TYPE_LEVEL_RISK);
        Unit[] users = Unit.getListUnit(Unit.TYPE_USERS);

        // Goes to the network if any of the three stored lists is null or empty. Otherwise the
        // stored lists are delivered with an empty message and success set to true.
        if(accordingType == null || accordingType.length == 0 || typeLevel == null ||
                typeLevel.length == 0 || users == null || users.length == 0 ) {
            mFindingHandler.getGeneralData(params, this);
        } else {
            getResourceGeneralData("", true);
        }
    }

    /**
     * Método que permite la obtención de Información General en "Modo Recurso".
     */
    @Override
    public void getDataStore(String token) {

    }

    /**
     * For a new report, the device time, random code and reporter are set before the body is
     * built, because "codigo_unico" and "hora_dispositivo" are read back from the report. An
     * existing report keeps the values it already has.
     */
    @Override
    public void sendReportFinding(String token, ReportFinding reportFinding,
                                  boolean isNewReportFinding) {
        mFindingDetailView.startLoading();

        // crear fechas y hora para la parte de dispositivo
        if (isNewReportFinding) {
            reportFinding.setmDateDevice(DateUtil.getCurrentTimeStamp().toString());
            reportFinding.setmCode(DeviceUtil.getRandomUIID());
            User user = PreferencesManager.getUser(NorletorApp.CONTEXT);
            reportFinding.setmReporter(user.getmName() + " " + user.getmLastName());
        }

        // Mapa con parámetros a enviar
        Map<String, String> bodyParams = new HashMap<>();
        // token
        bodyParams.put("token", token);
        // código
        bodyParams.put("codigo_unico", reportFinding.getmCode());
        // usuario reportante
        bodyParams.put("reportado_por", PreferencesManager.getUser(NorletorApp.CONTEXT).getmId());
        // tipo de evento
        bodyParams.put("tipo_evento", "H");
        // clasificación id
        bodyParams.put("clasificacion", reportFinding.getmClassification().getId());
        // área i
        bodyParams.put("area", reportFinding.getmAreaI().getId());
        // área c
        bodyParams.put("area_solucion", reportFinding.getmAreaC().getId());
        // centro id
        bodyParams.put("centro", reportFinding.getmUnit().getId());
        // hora del evento
        bodyParams.put("hora_evento", reportFinding.getmHourRegister());
        // descripción del hallazgo
        bodyParams.put("descripcion", reportFinding.getmDescription());
        // descripción de por qué sucedió?
        bodyParams.put("descripcion_porque", reportFinding.getmDescriptionWhy());
        // lugar del evento
        bodyParams.put("lugar", reportFinding.getmPlaceEvent());
        // fecha incidente
        bodyParams.put("fecha_evento", reportFinding.getmDateRegister());
        // Según tipo
        bodyParams.put("segun_tipo", reportFinding.getmAccordingType());
        // otros
        bodyParams.put("otros_descripcion", reportFinding.getmAccordingDescription());
        // Nivel de riesgo
        bodyParams.put("nivel_riesgo", reportFinding.getmLevelRisk());
        // Emisor
        bodyParams.put("emisor_hallazgo", reportFinding.getmSwitchMeasure());
        // fecha realizo
        bodyParams.put("fecha_realizacion", reportFinding.getmDateFinding());
        // medida correctiva tomada
        bodyParams.put("medida_correctiva", reportFinding.getmMeasureCorrect());
        // Usuario asignado
        bodyParams.put("usuario", reportFinding.getmUserAssignedUserOne());
        // usuario asignado al alterno
        bodyParams.put("usuario_alterno", reportFinding.getmUserAssignedUserTwo());
        // fecha registrado por el dispositivo
        bodyParams.put("hora_dispositivo", reportFinding.getmDateDevice());

        // Header Parámetros
        Map<String, String> headerParams = new HashMap<>();
        // The token travels both in the body and in this header.
        headerParams.put("token", token);

        // obtener multimedia
        // -- número de fotos
        int photoCount = reportFinding.getmListPhotos().size();
        // The array is sized to the path list, and an entry stays null when its file cannot be
        // read. Indexes therefore match the path list, and the handler can receive null slots.
        File[] filesPhotos = new File[photoCount];
        for (int i = 0 ; i < photoCount; i++) {
            File file = new File(reportFinding.getmListPhotos().get(i));
            if (file.canRead()) {
                NorletorApp.log(" exist file!!");
                filesPhotos[i] = file;
            }
        }

        // Same rule for the corrective photos: unreadable paths leave null entries at their index.
        int correctPhotoCount = reportFinding.getmListPhotosCorrect().size();
        File[] filesPhotoCorrect = new File[correctPhotoCount];
        for (int i = 0 ; i < correctPhotoCount; i++) {
            File file = new File(reportFinding.getmListPhotosCorrect().get(i));
            if (file.canRead()) {
                filesPhotoCorrect[i] = file;
            }
        }
        // llamada al servicio
        mFindingHandler.sendReportFinding(isNewReportFinding, reportFinding, bodyParams, headerParams, filesPhotos
                , filesPhotoCorrect, this);
    }

    /**
     * Método que permite guardar la información ingresada
     */
    @Override
    public void saveReportFinding(final String idUser, final boolean isNewReportFinding,
                                  final ReportFinding reportFinding) {
        // Storage runs on a new thread. stopLoading and successReportFinding are then called from
        // that thread, not from the caller's thread.
        mFindingDetailView.startLoading();
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // A new report gets the same device time, code and reporter stamping as in
                // sendReportFinding. It is then stored as pending and its units are saved. An
                // existing report is only updated.
                if (isNewReportFinding) {

                    // fechas
                    reportFinding.setmDateDevice(DateUtil.getCurrentTimeStamp().toString());
                    // id del reporte
                    reportFinding.setmCode(DeviceUtil.getRandomUIID());
                    // nombre reportante
                    User user = PreferencesManager.getUser(NorletorApp.CONTEXT);
                    reportFinding.setmReporter(user.getmName() + " " + user.getmLastName());
                    // almacenar en pending
                    ReportFinding.saveReportFinding(idUser, reportFinding);
                    // guardar las listas a ser actualizadas
                    ReportFinding.saveUnitUpdate(reportFinding);

                    mFindingDetailView.stopLoading();
                    ((FindingDetailContract.UltimateBaseView) mFindingDetailView).successReportFinding(
                            R.string.dialog_message_report_store_finding_complete, "");
                } else {
                    // si existe
                    ReportFinding.updateReportFinding(idUser, reportFinding);
                    mFindingDetailView.stopLoading();
                    // se almacena localmente
                    ((FindingDetailContract.UltimateBaseView) mFindingDetailView).successReportFinding(
                            R.string.dialog_message_report_store_finding_complete_update, "");
                }
            }
        });
        thread.start();
    }

    /**
     * Método que permite retornar el listado de área filtradas con respecto al id de un centro
     */
    @Override
    public Area[] getFilterArea(Area[] mListArea, String mIdCenter) {
        // Areas are kept when their center id matches mIdCenter, ignoring case. A null list gives
        // an empty array, never null. mIdCenter must be non-null whenever the list has entries.
        ArrayList<Area> mListAreas = new ArrayList<>();
        if (mListArea != null) {
            for (Area area : mListArea) {
                if (mIdCenter.equalsIgnoreCase(area.getmIdCenter())) {
                    mListAreas.add(area);
                }
            }
        }
        // The array is sized exactly, so toArray fills it and returns the same array.
        Area[] mArrayAreas = new Area[mListAreas.size()];
        return mListAreas.toArray(mArrayAreas);
    }

    /**
     * Callback que se activa cuando se obtienen los datos del web service de Información General
     */
    @Override
    public void SuccessGeneralData(Unit[] listTypes, Unit[] listRisk) {
        // guardar locamente en base de datos los datos de cada unidad
        Unit.saveListUnit(listTypes, Unit.TYPE_ACCORDING_TYPE);
        // Only types and risk levels are stored here. The users list is read back unchanged, so if
        // it was empty, the next getDataService call goes to the network again.
        Unit.saveListUnit(listRisk, Unit.TYPE_LEVEL_RISK);
        // detener indicador de carga
        mFindingDetailView.stopLoading();
        // callback
        ((FindingDetailContract.FourTypeView) mFindingDetailView).dataGeneralSuccessFull(listTypes, listRisk,
                Unit.getListUnit(Unit.TYPE_USERS));
    }

    /**
     * Callback que entrega los datos generales ya guardados localmente
     */
    @Override
    public void getResourceGeneralData(String message, boolean success) {
        // detener indicador de carga
        mFindingDetailView.stopLoading();
        ((FindingDetailContract.FourTypeView) mFindingDetailView).dataGeneralSuccessFull(Unit.getListUnit(Unit.TYPE_ACCORDING_TYPE),
                Unit.getListUnit(Unit.TYPE_LEVEL_RISK), Unit.getListUnit(Unit.TYPE_USERS));
    }

    /**
     * Callback cuando el servicio de envio reporte de hallazgo es exitoso
     */
    @Override
    public void SuccessSendReportFinding() {
        // detener
        mFindingDetailView.stopLoading();
        ((FindingDetailContract.UltimateBaseView) mFindingDetailView).successReportFinding(
                R.string.dialog_message_report_finding_complete, "");

    }

    /**
     * Método que permite guardar el reporte a enviar
     */
    @Override
    public void sendReportFindingToPending(final ReportFinding reportFinding, final boolean isNewReportFinding,
                                           final String message) {
        // Unlike saveReportFinding, this method does not start loading and does not stamp the
        // code, device time or reporter. The report is stored with whatever those fields already
        // hold.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (isNewReportFinding) {
                    // The owner id comes from the user saved in preferences, not from a parameter.
                    // The caller's message is passed through to the view.
                    ReportFinding.saveReportFinding(PreferencesManager.getUser(NorletorApp.CONTEXT).getmId(), reportFinding);
                    // guardar las listas a ser actualizadas
                    ReportFinding.saveUnitUpdate(reportFinding);
                    // solo para nuevos
                    mFindingDetailView.stopLoading();
                    ((FindingDetailContract.UltimateBaseView) mFindingDetailView).successReportFinding(
                            R.string.dialog_message_report_store_finding_complete, message);
                } else {
                    // si existe
                    ReportFinding.updateReportFinding(PreferencesManager.getUser(NorletorApp.CONTEXT).getmId(), reportFinding);
                    mFindingDetailView.stopLoading();
                    // se almacena localmente
                    ((FindingDetailContract.UltimateBaseView) mFindingDetailView).successReportFinding(
                            R.string.dialog_message_report_store_finding_complete_update, message);
                }

            }
        });
        thread.start();
    }
}
