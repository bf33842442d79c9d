/*
 * Holds one report as a serializable bean of plain getters and setters, with no validation and no
 * copying. It carries header text (code, reporter, register date and hour, sub-process, observers,
 * photo, device date), a state code, an integer report type and the list of ReportQuestionModel
 * rows that make up its questionnaire. It also carries unit, area, guard and turn identifiers and
 * names. Most String fields start as "", so reading them gives a non-null value until a setter
 * stores null. ReportQuestionModel is also Serializable and the list is an ArrayList, so a report
 * serializes together with its questions.
 */
package cylator.cp.pe.com.domain.model;

import java.io.Serializable;
import java.util.ArrayList;

public class ReportOtoModel implements Serializable {

    /**
     * Fields declared in an interface are implicitly public, static and final, so callers read
     * these as ReportOtoModel.STATE.FINALLY ("1") and ReportOtoModel.STATE.SAVE ("2"). Nothing in
     * this class checks mState against them.
     */
    public interface STATE {

        static final String FINALLY = "1";
        static final String SAVE = "2";
    }

    /**
     * Primitive int, so it reads 0 until setmId is called.
     */
    private int mId;
    private String mCode = "";
    private String mReporter = "";
    private String mDateRegister = "";
    private String mHourRegister = "";
    private String mSubProcess = "";
    private String mWorkObserver = "";
    /**
     * Unlike the fields around it, this has no initializer, so getmSectorZone returns null until
     * it is set.
     */
    private String mSectorZone;
    private String mQuestionary = "";
    private String mAspect = "";
    private String mObservers = "";
    /**
     * Starts as null, not "", so callers must handle a missing photo as null.
     */
    private String mPhoto;
    private String mDateDevice = "";
    /**
     * Starts as "", which matches neither STATE.FINALLY nor STATE.SAVE, so a new report has
     * neither state until setmState is called.
     */
    private String mState = "";
    /**
     * mType and mMessage also start as null.
     */
    private String mType;
    private String mMessage;
    /**
     * Starts at -1, which lies outside ReportQuestionModel.TYPE_OTO_MINE (1) and TYPE_OTO_SURFACE
     * (2), so a report whose type was never set can be told apart from both.
     */
    private int mTypeOto = -1;
    /**
     * Null until setmListQuestions is called, so a report built with the default constructor has
     * no list at all rather than an empty one.
     */
    private ArrayList<ReportQuestionModel> mListQuestions;
    /**
     * The unit, guard and turn fields start as "", while the three area fields below start as
     * null.
     */
    private String unitId="";
    private String unitName="";
    private String unitCenterId="";
    /**
     * Unlike unitId, areaId, areaName and areaCenterId have no initializer and read as null until
     * set.
     */
    private String areaId;
    private String areaName;
    private String areaCenterId;
    private String guardId="";
    private String guardName="";
    private String turnId="";
    private String turnName="";
    /**
     * Both start as "". The field names are used exactly as spelled, and their getters and setters
     * keep the same spelling.
     */
    private String observationSpeficicationCIResult = "";
    private String especificacionCIparseadoString="";

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public int getmId() {
        return mId;
    }

    public void setmId(int mId) {
        this.mId = mId;
    }

    public String getmCode() {
        return mCode;
    }

    public void setmCode(String mCode) {
        this.mCode = mCode;
    }

    public String getmReporter() {
        return mReporter;
    }

    public void setmReporter(String mReporter) {
        this.mReporter = mReporter;
    }

    public String getmDateRegister() {
        return mDateRegister;
    }

    public void setmDateRegister(String mDateRegister) {
        this.mDateRegister = mDateRegister;
    }

    public String getmHourRegister() {
        return mHourRegister;
    }

    public void setmHourRegister(String mHourRegister) {
        this.mHourRegister = mHourRegister;
    }

    public String getmSubProcess() {
        return mSubProcess;
    }

    public void setmSubProcess(String mSubProcess) {
        this.mSubProcess = mSubProcess;
    }

    public String getmWorkObserver() {
        return mWorkObserver;
    }

    public void setmWorkObserver(String mWorkObserver) {
        this.mWorkObserver = mWorkObserver;
    }

    public String getmSectorZone() {
        return mSectorZone;
    }

    public void setmSectorZone(String mSectorZone) {
        this.mSectorZone = mSectorZone;
    }

    public String getmQuestionary() {
        return mQuestionary;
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

    public String getmPhoto() {
        return mPhoto;
    }

    public void setmPhoto(String mPhoto) {
        this.mPhoto = mPhoto;
    }

    public String getmState() {
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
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

    /**
     * Returns the stored list itself, so a caller that adds or removes questions changes this
     * report's list directly.
     */
    public ArrayList<ReportQuestionModel> getmListQuestions() {
        return mListQuestions;
    }

    /**
     * Keeps the caller's list reference as is, so later changes the caller makes to that list show
     * up in this report.
     */
    public void setmListQuestions(ArrayList<ReportQuestionModel> mListQuestions) {
        this.mListQuestions = mListQuestions;
    }

    public String getUnitId() {
        return unitId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getUnitCenterId() {
        return unitCenterId;
    }

    public void setUnitCenterId(String unitCenterId) {
        this.unitCenterId = unitCenterId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAreaCenterId() {
        return areaCenterId;
    }

    public void setAreaCenterId(String areaCenterId) {
        this.areaCenterId = areaCenterId;
    }

    public String getGuardId() {
        return guardId;
    }

    public void setGuardId(String guardId) {
        this.guardId = guardId;
    }

    public String getGuardName() {
        return guardName;
    }

    public void setGuardName(String guardName) {
        this.guardName = guardName;
    }

    public String getTurnId() {
        return turnId;
    }

    public void setTurnId(String turnId) {
        this.turnId = turnId;
    }

    public String getTurnName() {
        return turnName;
    }

    public void setTurnName(String turnName) {
        this.turnName = turnName;
    }


    public String getObservationSpeficicationCIResult() {
        return observationSpeficicationCIResult;
    }

    public void setObservationSpeficicationCIResult(String observationSpeficicationCIResult) {
        this.observationSpeficicationCIResult = observationSpeficicationCIResult;
    }

    public String getEspecificacionCIparseadoString() {
        return especificacionCIparseadoString;
    }

    public void setEspecificacionCIparseadoString(String especificacionCIparseadoString) {
        this.especificacionCIparseadoString = especificacionCIparseadoString;
    }
}
