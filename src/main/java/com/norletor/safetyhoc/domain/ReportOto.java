package com.norletor.safetyhoc.domain;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.store.database.DatabaseConstants;
import com.norletor.safetyhoc.store.database.DatabaseManager;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import cylator.cp.pe.com.domain.model.ReportQuestionModel;

/**
 * CLASE ORIENTADA A OBJETOS QUE REPRESENTA LOS DATOS DE LA TABLA "REPORT_OTO " DE LA BASE DE DATOS LOCAL SQlite
 *
 */
public class ReportOto implements Parcelable {

    // INDICA UN REPORTE TIPO MINA
    public static final int TYPE_REPORT_OTO_MINE = 1;
    // INDICA UN REPORTE TIPO SUPERFICIE
    public static final int TYPE_REPORT_OTO_SURFACE = 2;

    // INDICE DE LA COLUMNA 'BD_ID' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_ID_INDEX = 0;
    // INDICE DE LA COLUMNA 'BD_TYPE' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_TYPE_INDEX = 1;
    // INDICE DE LA COLUMNA 'BD_CODE' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_CODE_INDEX = 2;
    // INDICE DE LA COLUMNA 'BD_UNIT_ID' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_UNIT_ID_INDEX = 3;
    // INDICE DE LA COLUMNA 'BD_UNIT_NAME' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_UNIT_NAME_INDEX = 4;
    // INDICE DE LA COLUMNA 'BD_AREA_ID' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_AREA_ID_INDEX = 5;
    // INDICE DE LA COLUMNA 'BD_AREA_NAME' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_AREA_NAME_INDEX = 6;
    // INDICE DE LA COLUMNA 'BD_AREA_ID_CENTER' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_AREA_ID_CENTER_INDEX = 7;
    // INDICE DE LA COLUMNA 'BD_GUARD_ID' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_GUARD_ID_INDEX = 8;
    // INDICE DE LA COLUMNA 'BD_GUARD_NAME' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_GUARD_NAME_INDEX = 9;
    // INDICE DE LA COLUMNA 'BD_TURN_ID' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_TURN_ID_INDEX = 10;
    // INDICE DE LA COLUMNA 'BD_TURN_NAME' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_TURN_NAME_INDEX = 11;
    // INDICE DE LA COLUMNA 'BD_DATE_REGISTER' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_DATE_REGISTER_INDEX = 12;
    // INDICE DE LA COLUMNA 'BD_HOUR_REGISTER' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_HOUR_REGISTER_INDEX = 13;
    // INDICE DE LA COLUMNA 'BD_SUB_PROCESS' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_SUB_PROCESS_INDEX = 14;
    // INDICE DE LA COLUMNA 'BD_WORK_OBSERVER' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_WORK_OBSERVER_INDEX = 15;
    // INDICE DE LA COLUMNA 'BD_SECTOR_ZONE' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_SECTOR_ZONE_INDEX = 16;
    // INDICE DE LA COLUMNA 'BD_QUESTIONARY' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_QUESTIONARY_INDEX = 17;
    // INDICE DE LA COLUMNA 'BD_OBSERVERS' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_OBSERVERS_INDEX = 18;
    // INDICE DE LA COLUMNA 'BD_ASPECT' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_ASPECT_INDEX = 19;
    // INDICE DE LA COLUMNA 'BD_DATE_DEVICE' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_DATE_DEVICE_INDEX = 20;
    // INDICE DE LA COLUMNA 'BD_STATE' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_STATE_INDEX = 21;
    // INDICE DE LA COLUMNA 'BD_REPORTER' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_REPORTER_INDEX = 22;
    // INDICE DE LA COLUMNA 'BD_TYPE_OTO' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_TYPE_OTO_INDEX = 23;
    // INDICE DE LA COLUMNA 'BD_ID_USER' DE LA TABLA DE REPORTES EN LA BD
    public static final int BD_ID_USER_INDEX = 24;

    //KEY UTILIZADO PARA INDICAR LA LISTA DE PREGUNTAS DEL REPORTE
    public final static String PARAM_LIST_QUESTIONS = "LIST_QUESTIONS";

    /**
     * The m-prefixed fields map one to one to the report table columns. The exceptions are
     * mMessage, mPhoto and mListQuestions, which are only carried in the Parcel and are never
     * stored or read here.
     */
    private String mId;
    private String mType;
    private int mTypeOto;
    private String mMessage;
    private String mCode;
    private String mReporter;
    private String mDateRegister;
    private String mHourRegister;
    private String mSubProcess;
    private String mWorkObserver;
    private String mSectorZone;
    private String mQuestionary;
    private String mObservers;
    private String mAspect;
    private String mState;
    private String mDateDevice;
    private String mPhoto;
    private Unit mUnit;
    private Area mArea;
    private Unit mGuard;
    private Unit mTurn;

    //LISTA DE PREGUNTAS
    private ArrayList<Questions> mListQuestions;

    public final static Creator<ReportOto> CREATOR = new Creator<ReportOto>() {
        public ReportOto createFromParcel(Parcel source) {
            return new ReportOto(source);
        }

        public ReportOto[] newArray(int size) {
            return new ReportOto[size];
        }
    };

    /**
     * The fields must be read in exactly the order writeToParcel writes them: 16 strings, one int,
     * four parcelables, then the question list. Any change to one side must be mirrored on the
     * other.
     */
    protected ReportOto(Parcel source) {
        mMessage = source.readString();
        mId = source.readString();
        mCode = source.readString();
        mReporter = source.readString();
        mDateRegister = source.readString();
        mHourRegister = source.readString();
        mSubProcess = source.readString();
        mWorkObserver = source.readString();
        mSectorZone = source.readString();
        mQuestionary = source.readString();
        mObservers = source.readString();
        mAspect = source.readString();
        mState = source.readString();
        mPhoto = source.readString();
        mDateDevice = source.readString();
        mType = source.readString();
        mTypeOto = source.readInt();
        mUnit = source.readParcelable(Unit.class.getClassLoader());
        mArea = source.readParcelable(Area.class.getClassLoader());
        mGuard = source.readParcelable(Unit.class.getClassLoader());
        mTurn = source.readParcelable(Unit.class.getClassLoader());
        mListQuestions = source.readArrayList(Questions.class.getClassLoader());
    }

    /**
     * Every string starts as "" and every object is created, so a new report can go straight to
     * saveReportOto. bindString rejects null values.
     */
    public ReportOto() {
        mMessage = "";
        mId = "";
        mCode = "";
        mReporter = "";
        mDateRegister = "";
        mHourRegister = "";
        mSubProcess = "";
        mWorkObserver = "";
        mSectorZone = "";
        mQuestionary = "";
        mObservers = "";
        mAspect = "";
        mState = "";
        mPhoto = "";
        mDateDevice = "";
        mType = "";
        mTypeOto = TYPE_REPORT_OTO_MINE;
        mUnit = new Unit();
        mArea = new Area();
        mGuard = new Unit();
        mTurn = new Unit();
        mListQuestions = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mMessage);
        dest.writeString(mId);
        dest.writeString(mCode);
        dest.writeString(mReporter);
        dest.writeString(mDateRegister);
        dest.writeString(mHourRegister);
        dest.writeString(mSubProcess);
        dest.writeString(mWorkObserver);
        dest.writeString(mSectorZone);
        dest.writeString(mQuestionary);
        dest.writeString(mObservers);
        dest.writeString(mAspect);
        dest.writeString(mState);
        dest.writeString(mPhoto);
        dest.writeString(mDateDevice);
        dest.writeString(mType);
        dest.writeInt(mTypeOto);
        dest.writeParcelable(mUnit,flags);
        dest.writeParcelable(mArea,flags);
        dest.writeParcelable(mGuard,flags);
        dest.writeParcelable(mTurn,flags);
        dest.writeList(mListQuestions);
    }

    public static Parcelable.Creator<ReportOto> getCREATOR() {
        return CREATOR;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmDateRegister() {
        return mDateRegister;
    }

    public void setmDateRegister(String mDateRegister) {
        this.mDateRegister = mDateRegister;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmReporter() {
        return mReporter;
    }

    public void setmReporter(String mReporter) {
        this.mReporter = mReporter;
    }

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public String getmHourRegister() {
        return mHourRegister;
    }

    public void setmHourRegister(String mHourRegister) {
        this.mHourRegister = mHourRegister;
    }

    public Area getmArea() {
        return mArea;
    }

    public void setmArea(Area mArea) {
        this.mArea = mArea;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmSubProcess() {
        return mSubProcess;
    }

    public String getmWorkObserver() {
        return mWorkObserver;
    }

    public String getmSectorZone() {
        return mSectorZone;
    }

    public void setmSectorZone(String mSectorZone) {
        this.mSectorZone = mSectorZone;
    }

    public void setmWorkObserver(String mWorkObserver) {
        this.mWorkObserver = mWorkObserver;
    }

    public void setmSubProcess(String mSubProcess) {
        this.mSubProcess = mSubProcess;
    }

    public Unit getmUnit() {
        return mUnit;
    }

    public void setmUnit(Unit mUnit) {
        this.mUnit = mUnit;
    }

    public String getmPhoto() {
        return mPhoto;
    }

    public void setmPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public Unit getmGuard() {
        return mGuard;
    }

    public void setmGuard(Unit mGuard) {
        this.mGuard = mGuard;
    }

    public Unit getmTurn() {
        return mTurn;
    }

    public void setmTurn(Unit mTurn) {
        this.mTurn = mTurn;
    }

    public String getmQuestionary() {
        return mQuestionary;
    }

    /**
     * Builds a JSON object with one entry per question answered as insecure, keyed by the question
     * id, with the observation as the value. Two insecure questions with the same id keep only the
     * later observation. A null list gives an empty object.
     */
    public JSONObject getSpecicationsCIJsonObject(){
        JSONObject jsonObject  = new JSONObject();
        if(mListQuestions!=null){
            for (int i = 0; i < mListQuestions.size(); i++) {
                if(mListQuestions.get(i).getAnswer().contentEquals(ReportQuestionModel.ANSWER_RESULT_INSECURE)){
                    try {
                        jsonObject.put(mListQuestions.get(i).getId(),mListQuestions.get(i).getObservation());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
            return  jsonObject;
        }else {
            return jsonObject;
        }
    }


    /**
     * Renumbers every general title in list order as "1", "2", "3" and so on. It then joins the
     * insecure answers as "<title> <first char of question id>:<observation>", separated by commas
     * with no trailing comma.
     */
    public String getSpecificationsCiObservationsString(){
        // Example: with titles T1 and T2 and an insecure question "3b" under T2 with observation
        // "x", the result is "2 3:x". The renumbering changes the ids of the title objects in the
        // list itself, so callers see the new ids afterwards.
        int titleCounter = 1;
        // Si el item es un titulo (tipo 10), entonces solo pide modificar su Id
        for (int i = 0; i < mListQuestions.size(); i++) {
            if(mListQuestions.get(i).getType() == ReportQuestionModel.TYPE_TITLE_GENERAL){
                mListQuestions.get(i).setId(String.valueOf(titleCounter));
                titleCounter++;
            }
        }

        StringBuilder stringBuilder = new StringBuilder();
        if(mListQuestions!=null){
            // Questions that appear before the first title get an empty prefix, so each item
            // starts with a space.
            String lastParentId = "";
            for (int i = 0; i < mListQuestions.size(); i++) {
                if(mListQuestions.get(i).getType() == ReportQuestionModel.TYPE_TITLE_GENERAL){
                    lastParentId = mListQuestions.get(i).getId();
                }
                if(mListQuestions.get(i).getAnswer().contentEquals(ReportQuestionModel.ANSWER_RESULT_INSECURE)){
                    // Only the first character of the question id is used, so ids "3a" and "3b"
                    // both appear as "3".
                    String itemRes = lastParentId +" "+mListQuestions.get(i).getId().substring(0,1)+":"+mListQuestions.get(i).getObservation();
                    if(stringBuilder.length() == 0){
                        stringBuilder = new StringBuilder(itemRes);
                    }else{
                        stringBuilder.append(",").append(itemRes);
                    }
                }
            }
        }
        return stringBuilder.toString();
    }

    public void setmQuestionary(String mQuestionary) {
        this.mQuestionary = mQuestionary;
    }

    public String getmObservers() {
        return mObservers;
    }

    public void setmObservers(String mObservers) {
        this.mObservers = mObservers;
    }

    public String getmAspect() {
        return mAspect;
    }

    public void setmAspect(String mAspect) {
        this.mAspect = mAspect;
    }

    public String getmDateDevice() {
        return mDateDevice;
    }

    public void setmDateDevice(String mDateDevice) {
        this.mDateDevice = mDateDevice;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public int getmTypeOto() {
        return mTypeOto;
    }

    public void setmTypeOto(int mTypeOto) {
        this.mTypeOto = mTypeOto;
    }

    public ArrayList<Questions> getmListQuestions() {
        return mListQuestions;
    }

    public void setmListQuestions(ArrayList<Questions> mListQuestions) {
        this.mListQuestions = mListQuestions;
    }

    /**
     * INSERTA UN OBJETO DE TIPO REPORT OTO A LA BASE DE DATOS SQ LITE
     *
     * @param idUser CODIGO DEL USUARIO DUENO DEL REPORTE
     * @param reportOto REPORTE A INSERTAR
     */
    public static boolean saveReportOto(@NonNull String idUser,@NonNull ReportOto reportOto){
        // The database instance is set up before opening it for writing.
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        // INICIAMOS LA VARIABLE BOOLEANA
        boolean ansRO = Boolean.TRUE;
        // CREANOS LA VARIABLE STRING PARA INGRESO DEL REPORTE
        String script_query = DatabaseManager.insertQuery(DatabaseConstants.REPORT_OTO_TABLE,
                DatabaseConstants.REPORT_OTO_TYPE + "," +
                        DatabaseConstants.REPORT_OTO_CODE + "," +
                        DatabaseConstants.REPORT_OTO_DEPENDENCIE + "," +
                        DatabaseConstants.REPORT_OTO_DEPENDENCIE_STRING + "," +
                        DatabaseConstants.REPORT_OTO_AREA + "," +
                        DatabaseConstants.REPORT_OTO_AREA_STRING + "," +
                        DatabaseConstants.REPORT_OTO_AREA_CENTER_CODE + "," +
                        DatabaseConstants.REPORT_OTO_GUARD + "," +
                        DatabaseConstants.REPORT_OTO_GUARD_STRING + "," +
                        DatabaseConstants.REPORT_OTO_TURN + "," +
                        DatabaseConstants.REPORT_OTO_TURN_STRING + "," +
                        DatabaseConstants.REPORT_OTO_DATE_REGISTER + "," +
                        DatabaseConstants.REPORT_OTO_HOUR_REGISTER + "," +
                        DatabaseConstants.REPORT_OTO_SUB_PROCESS + "," +
                        DatabaseConstants.REPORT_OTO_WORK_OBSERVER + "," +
                        DatabaseConstants.REPORT_OTO_SECTOR_ZONE + "," +
                        DatabaseConstants.REPORT_OTO_QUESTIONARY + "," +
                        DatabaseConstants.REPORT_OTO_OBSERVERS + "," +
                        DatabaseConstants.REPORT_OTO_ASPECT + "," +
                        DatabaseConstants.REPORT_OTO_DATE_DEVICE + "," +
                        DatabaseConstants.REPORT_OTO_STATE + "," +
                        DatabaseConstants.REPORT_OTO_REPORT + "," +
                        DatabaseConstants.REPORT_OTO_TYPE_REPORT + "," +
                        DatabaseConstants.REPORT_OTO_CODE_USER,
                "?,?,?,?, ?,?,?,?, ?,?,?,?, ?,?,?,? ,?,?,?,?, ?,?,?,?");
        // ABRIMOS LA BASE DE DATOS
        SQLiteDatabase writable = DatabaseManager.openWritable();
        if(writable != null){
            // CREAMOS EL SCRIPT PARA LA INSERCION EN LA BASE DE DATOS
            SQLiteStatement ssRO = writable.compileStatement(script_query);
            // INGRESAMOS LOS RESPECTIVOS VALORES DE LAS COLUMNAS (EL ID NO SE INSERTA)
            ssRO.bindString(BD_TYPE_INDEX,reportOto.getmType());
            ssRO.bindString(BD_CODE_INDEX,reportOto.getmCode());
            ssRO.bindString(BD_UNIT_ID_INDEX,reportOto.getmUnit().getId());
            ssRO.bindString(BD_UNIT_NAME_INDEX,reportOto.getmUnit().getName());
            ssRO.bindString(BD_AREA_ID_INDEX,reportOto.getmArea().getId());
            ssRO.bindString(BD_AREA_NAME_INDEX,reportOto.getmArea().getName());
            ssRO.bindString(BD_AREA_ID_CENTER_INDEX,reportOto.getmArea().getmIdCenter());
            // Guard and turn can be null. They are stored as "" because bindString does not accept
            // null.
            ssRO.bindString(BD_GUARD_ID_INDEX,reportOto.getmGuard()!=null ? reportOto.getmGuard().getId():"");
            ssRO.bindString(BD_GUARD_NAME_INDEX,reportOto.getmGuard()!=null ? reportOto.getmGuard().getName():"");
            ssRO.bindString(BD_TURN_ID_INDEX,reportOto.getmTurn()!=null ? reportOto.getmTurn().getId():"");
            ssRO.bindString(BD_TURN_NAME_INDEX,reportOto.getmTurn()!=null ? reportOto.getmTurn().getName():"");
            ssRO.bindString(BD_DATE_REGISTER_INDEX,reportOto.getmDateRegister());
            ssRO.bindString(BD_HOUR_REGISTER_INDEX,reportOto.getmHourRegister());
            ssRO.bindString(BD_SUB_PROCESS_INDEX,reportOto.getmSubProcess());
            ssRO.bindString(BD_WORK_OBSERVER_INDEX,reportOto.getmWorkObserver());
            ssRO.bindString(BD_SECTOR_ZONE_INDEX,reportOto.getmSectorZone());
            ssRO.bindString(BD_QUESTIONARY_INDEX,reportOto.getmQuestionary());
            ssRO.bindString(BD_OBSERVERS_INDEX,reportOto.getmObservers());
            ssRO.bindString(BD_ASPECT_INDEX,reportOto.getmAspect());
            ssRO.bindString(BD_DATE_DEVICE_INDEX,reportOto.getmDateDevice());
            ssRO.bindString(BD_STATE_INDEX,reportOto.getmState());
            ssRO.bindString(BD_REPORTER_INDEX,reportOto.getmReporter());
            // The int type is stored as a long. The list readers parse it back with
            // Integer.parseInt.
            ssRO.bindLong(BD_TYPE_OTO_INDEX,reportOto.getmTypeOto());
            ssRO.bindString(BD_ID_USER_INDEX,idUser);
            try{
                // VAMOS A EJECUTAR EL INSERT
                ssRO.execute();
            }catch (Exception e){
                NorletorApp.log(" exception insert database");
                e.printStackTrace();
                ansRO = Boolean.FALSE;
            }
            // The statement is closed before the database, on both the success path and the
            // failure path.
            ssRO.close();
            // KIERRO LA BASE DE DATOS
            writable.close();
        }
        if(ansRO){
            return true;
        }
        return false;
    }

    /**
     * ACTUALIZA UN OBJETO DE TIPO REPORT OTO EN LA BASE DE DATOS SQ LITE
     *
     * @param idUser CODIGO DEL USUARIO DUENO DEL REPORTE
     * @param reportOto REPORTE A ACTUALIZAR
     */
    public static boolean updateReportOto(@NonNull String idUser,@NonNull ReportOto reportOto){
        // The database instance is set up before opening it for writing.
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        // Keys and values are parallel arrays. Entry i of one matches entry i of the other, so
        // both must keep the same length and order.
        String [] keys = {
                DatabaseConstants.REPORT_OTO_TYPE,
                DatabaseConstants.REPORT_OTO_CODE,
                DatabaseConstants.REPORT_OTO_DEPENDENCIE,
                DatabaseConstants.REPORT_OTO_DEPENDENCIE_STRING,
                DatabaseConstants.REPORT_OTO_AREA,
                DatabaseConstants.REPORT_OTO_AREA_STRING,
                DatabaseConstants.REPORT_OTO_AREA_CENTER_CODE,
                DatabaseConstants.REPORT_OTO_GUARD,
                DatabaseConstants.REPORT_OTO_GUARD_STRING,
                DatabaseConstants.REPORT_OTO_TURN,
                DatabaseConstants.REPORT_OTO_TURN_STRING,
                DatabaseConstants.REPORT_OTO_DATE_REGISTER,
                DatabaseConstants.REPORT_OTO_HOUR_REGISTER,
                DatabaseConstants.REPORT_OTO_SUB_PROCESS,
                DatabaseConstants.REPORT_OTO_WORK_OBSERVER,
                DatabaseConstants.REPORT_OTO_SECTOR_ZONE,
                DatabaseConstants.REPORT_OTO_QUESTIONARY,
                DatabaseConstants.REPORT_OTO_OBSERVERS,
                DatabaseConstants.REPORT_OTO_ASPECT,
                DatabaseConstants.REPORT_OTO_DATE_DEVICE,
                DatabaseConstants.REPORT_OTO_STATE,
                DatabaseConstants.REPORT_OTO_REPORT,
                DatabaseConstants.REPORT_OTO_TYPE_REPORT,
                DatabaseConstants.REPORT_OTO_CODE_USER };

        // The values follow the same order and the same "" fallbacks for guard and turn as
        // saveReportOto.
        String [] values =  {
                reportOto.getmType(),
                reportOto.getmCode(),
                reportOto.getmUnit().getId(),
                reportOto.getmUnit().getName(),
                reportOto.getmArea().getId(),
                reportOto.getmArea().getName(),
                reportOto.getmArea().getmIdCenter(),
                reportOto.getmGuard()!=null ? reportOto.getmGuard().getId():"",
                reportOto.getmGuard()!=null ? reportOto.getmGuard().getName():"",
                reportOto.getmTurn()!=null ? reportOto.getmTurn().getId():"",
                reportOto.getmTurn()!=null ? reportOto.getmTurn().getName():"",
                reportOto.getmDateRegister(),
                reportOto.getmHourRegister(),
                reportOto.getmSubProcess(),
                reportOto.getmWorkObserver(),
                reportOto.getmSectorZone(),
                reportOto.getmQuestionary(),
                reportOto.getmObservers(),
                reportOto.getmAspect(),
                reportOto.getmDateDevice(),
                reportOto.getmState(),
                reportOto.getmReporter(),
                String.valueOf(reportOto.getmTypeOto()),
                idUser
        };
        // Only an exception from update returns false. An id that matches no row still returns
        // true.
        boolean updtRO = true;
        ContentValues contentValues = new ContentValues();
        for (int i = 0; i < keys.length; i++) {
            contentValues.put(keys[i], values[i]);
        }
        SQLiteDatabase writable = DatabaseManager.openWritable();
        if(writable != null) {
            // EJECUTAMOS LA ACTUALIZACION EN LA BASE DE DATOS
            try {
                // The row is matched by its id, compared with LIKE against the id's string form.
                writable.update(DatabaseConstants.REPORT_OTO_TABLE, contentValues,
                        DatabaseConstants.REPORT_OTO_ID+" LIKE ?",
                        new String[]{String.valueOf(reportOto.getmId())});
            }catch (Exception e){
                NorletorApp.log(" exception insert database");
                e.printStackTrace();
                updtRO = false;
            }
            // KIERRO LA BASE DE DATOS
            writable.close();
        }
        return updtRO;
    }

    /**
     * OBTIENE UNA LISTA DE REPORT OTO EN ESPERAN DE ENVIO AL SERVER
     *
     * @param idUser CODIGO DEL USUARIO
     * @return LISTA DE REPORTES PENDIENTES DEL USUARIO
     */
    public static ArrayList<ReportOto> getListReportOtoToPending(@NonNull String idUser){
        // An empty list is returned when nothing is pending and when the database cannot be
        // opened.
        ArrayList<ReportOto> listReportOto = new ArrayList<>();
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        // OBTENEMOS LA CONSULTA
        String script_get_list_reports = DatabaseManager.selectQuery(DatabaseConstants.REPORT_OTO_TABLE,
                "*",
                DatabaseConstants.REPORT_OTO_CODE_USER+" LIKE ? AND "+DatabaseConstants.REPORT_OTO_STATE +" LIKE '1'");
        // ABRIMOS LA BASE DE DATOS
        SQLiteDatabase redeable = DatabaseManager.openReadeable();
        if(redeable != null){
            // Every getString index assumes that "*" returns the table's columns in the order
            // given by the BD_*_INDEX constants. Reordering the table or the constants breaks
            // every field read here.
            final Cursor c = redeable.rawQuery(script_get_list_reports,new String[]{String.valueOf(idUser)});
            if(c.moveToFirst()) {
                do {
                    ReportOto reportOto = new ReportOto();
                    reportOto.setmId(c.getString(BD_ID_INDEX));
                    reportOto.setmCode(c.getString(BD_CODE_INDEX));
                    // Guard and turn are always rebuilt as objects here, even when they were
                    // stored as "".
                    reportOto.setmUnit(new Unit(c.getString(BD_UNIT_ID_INDEX),c.getString(BD_UNIT_NAME_INDEX)));
                    reportOto.setmArea(new Area(c.getString(BD_AREA_ID_INDEX),c.getString(BD_AREA_NAME_INDEX),c.getString(BD_AREA_ID_CENTER_INDEX)));
                    reportOto.setmGuard(new Unit(c.getString(BD_GUARD_ID_INDEX),c.getString(BD_GUARD_NAME_INDEX)));
                    reportOto.setmTurn(new Unit(c.getString(BD_TURN_ID_INDEX),c.getString(BD_TURN_NAME_INDEX)));
                    reportOto.setmReporter(c.getString(BD_REPORTER_INDEX));
                    reportOto.setmDateRegister(c.getString(BD_DATE_REGISTER_INDEX));
                    reportOto.setmHourRegister(c.getString(BD_HOUR_REGISTER_INDEX));
                    reportOto.setmSubProcess(c.getString(BD_SUB_PROCESS_INDEX));
                    reportOto.setmWorkObserver(c.getString(BD_WORK_OBSERVER_INDEX));
                    reportOto.setmSectorZone(c.getString(BD_SECTOR_ZONE_INDEX));
                    reportOto.setmQuestionary(c.getString(BD_QUESTIONARY_INDEX));
                    reportOto.setmObservers(c.getString(BD_OBSERVERS_INDEX));
                    reportOto.setmAspect(c.getString(BD_ASPECT_INDEX));
                    reportOto.setmState(c.getString(BD_STATE_INDEX));
                    reportOto.setmDateDevice(c.getString(BD_DATE_DEVICE_INDEX));
                    reportOto.setmType(c.getString(BD_TYPE_INDEX));
                    // A type column that does not hold a plain integer throws
                    // NumberFormatException here.
                    reportOto.setmTypeOto(Integer.parseInt(c.getString(BD_TYPE_OTO_INDEX)));
                    listReportOto.add(reportOto);
                } while (c.moveToNext());
                // ACABO CON EL CURSOR Y LA BASE DE DATOS
                c.close();
                redeable.close();
                return  listReportOto;
            }else{
                c.close();
                redeable.close();
                return listReportOto;
            }
        }else{
            return listReportOto;
        }
    }

    /**
     * OBTIENE LA LISTA DE TODOS LOS REPORT OTO DEL USUARIO
     *
     * @param idUser CODIGO DEL USUARIO
     * @return LISTA DE REPORTES DEL USUARIO
     */
    public static ArrayList<ReportOto> getListReportOto(@NonNull String idUser){
        // An empty list is returned when the user has no reports and when the database cannot be
        // opened.
        ArrayList<ReportOto> listReportOto = new ArrayList<>();
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        // OBTENEMOS LA CONSULTA
        String script_get_list_reports = DatabaseManager.selectQuery(DatabaseConstants.REPORT_OTO_TABLE,
                "*",
                DatabaseConstants.REPORT_OTO_CODE_USER+" LIKE ?");
        SQLiteDatabase redeable = DatabaseManager.openReadeable();
        if(redeable != null){
            final Cursor c = redeable.rawQuery(script_get_list_reports,new String[]{String.valueOf(idUser)});
            if(c.moveToFirst()) {
                do {
                    ReportOto reportOto = new ReportOto();
                    reportOto.setmId(c.getString(BD_ID_INDEX));
                    reportOto.setmCode(c.getString(BD_CODE_INDEX));
                    reportOto.setmUnit(new Unit(c.getString(BD_UNIT_ID_INDEX),c.getString(BD_UNIT_NAME_INDEX)));
                    reportOto.setmArea(new Area(c.getString(BD_AREA_ID_INDEX),c.getString(BD_AREA_NAME_INDEX),c.getString(BD_AREA_ID_CENTER_INDEX)));
                    reportOto.setmGuard(new Unit(c.getString(BD_GUARD_ID_INDEX),c.getString(BD_GUARD_NAME_INDEX)));
                    reportOto.setmTurn(new Unit(c.getString(BD_TURN_ID_INDEX),c.getString(BD_TURN_NAME_INDEX)));
                    reportOto.setmReporter(c.getString(BD_REPORTER_INDEX));
                    reportOto.setmDateRegister(c.getString(BD_DATE_REGISTER_INDEX));
                    reportOto.setmHourRegister(c.getString(BD_HOUR_REGISTER_INDEX));
                    reportOto.setmSubProcess(c.getString(BD_SUB_PROCESS_INDEX));
                    reportOto.setmWorkObserver(c.getString(BD_WORK_OBSERVER_INDEX));
                    reportOto.setmSectorZone(c.getString(BD_SECTOR_ZONE_INDEX));
                    reportOto.setmQuestionary(c.getString(BD_QUESTIONARY_INDEX));
                    reportOto.setmObservers(c.getString(BD_OBSERVERS_INDEX));
                    reportOto.setmAspect(c.getString(BD_ASPECT_INDEX));
                    reportOto.setmState(c.getString(BD_STATE_INDEX));
                    reportOto.setmDateDevice(c.getString(BD_DATE_DEVICE_INDEX));
                    reportOto.setmType(c.getString(BD_TYPE_INDEX));
                    // A type column that does not hold a plain integer throws
                    // NumberFormatException here.
                    reportOto.setmTypeOto(Integer.parseInt(c.getString(BD_TYPE_OTO_INDEX)));
                    listReportOto.add(reportOto);
                } while (c.moveToNext());
                // ACABO CON EL CURSOR Y LA BASE DE DATOS
                c.close();
                redeable.close();
                return  listReportOto;
            }else{
                c.close();
                redeable.close();
                return listReportOto;
            }
        }else{
            return listReportOto;
        }
    }
}
