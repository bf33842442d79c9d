/*
 * Carries one user's login data, codes, access flags, messages, token and several lists of lookup
 * values between Android components, by Parcel or by Java serialization. The parcel layout is
 * positional: writeToParcel emits sixteen strings, then six lists, then six more strings, and the
 * Parcel constructor reads them back in that exact order, so any field added, removed or moved
 * must change both methods together. The rest of the class is getters and setters over these
 * fields, with toString returning the name field.
 */
package com.norletor.safetyhoc.domain;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.InmediateCauseModel;
import cylator.cp.pe.com.domain.model.InspectionAboutModel;
import cylator.cp.pe.com.domain.model.RiskLevelModel;

public class User implements Parcelable, Serializable {
    private String mUser;
    private String mPassword;
    private String mName;
    private String mId;
    private String mLastName;

    public String getUrlImageCatRankingOTO() {
        return urlImageCatRankingOTO;
    }

    public void setUrlImageCatRankingOTO(String urlImageCatRankingOTO) {
        this.urlImageCatRankingOTO = urlImageCatRankingOTO;
    }

    private String mCodeOffice;
    private String mCodeSociety;
    private String mCodeCenter;
    private String mCodeArea;
    private String mAccessOto;
    private String mAccessFindings;
    private String mAccessManagerialInspections;
    private String mMessageListIncidence;
    private String mMessageLogin;
    private String mMessageReportIncidence;
    private String mToken;

    /**
     * These strings, together with esMostrarCatOTO and nombreApellido, form the last section of
     * the parcel, written and read after the lists.
     */
    private String urlImageCatRankingOTO;
    private String textoMes;
    private String textoAnual;

    private String textoGenerico;

    public String getTextoMes() {
        return textoMes;
    }

    public void setTextoMes(String textoMes) {
        this.textoMes = textoMes;
    }

    public String getTextoAnual() {
        return textoAnual;
    }

    public void setTextoAnual(String textoAnual) {
        this.textoAnual = textoAnual;
    }

    public String getTextoGenerico() {
        return textoGenerico;
    }

    public void setTextoGenerico(String textoGenerico) {
        this.textoGenerico = textoGenerico;
    }

    public String getEsMostrarCatOTO() {
        return esMostrarCatOTO;
    }

    public void setEsMostrarCatOTO(String esMostrarCatOTO) {
        this.esMostrarCatOTO = esMostrarCatOTO;
    }

    private String esMostrarCatOTO;


    /**
     * The no-arg constructor does not create these lists, so they stay null until a setter assigns
     * them; elements go through writeList, so each must be a type Parcel can write, such as a
     * Parcelable.
     */
    private ArrayList<Unit> mUnits;
    private ArrayList<Area> mAreas;
    private ArrayList<Unit> mEvents;
    private ArrayList<InmediateCauseModel> inmediateCauses;
    private ArrayList<RiskLevelModel> riskLevels;
    private ArrayList<InspectionAboutModel> inspectionAbouts;

    /**
     * Not set by the no-arg constructor, so it starts null on a fresh instance while the other
     * strings start empty.
     */
    private String nombreApellido;

    public String getNombreApellido() {
        return nombreApellido;
    }

    public void setNombreApellido(String nombreApellido) {
        this.nombreApellido = nombreApellido;
    }

    /**
     * A mismatch with writeToParcel shifts every later value into the wrong field, or makes a list
     * read interpret string data as a list.
     */
    public User(Parcel source) {

        this.mUser = source.readString();
        this.mPassword = source.readString();
        this.mName = source.readString();
        this.mId = source.readString();
        this.mLastName = source.readString();
        this.mCodeOffice = source.readString();
        this.mCodeSociety = source.readString();
        this.mCodeCenter = source.readString();
        this.mCodeArea = source.readString();
        this.mAccessOto = source.readString();
        this.mAccessFindings = source.readString();
        this.mAccessManagerialInspections = source.readString();
        this.mMessageListIncidence = source.readString();
        this.mMessageLogin = source.readString();
        this.mMessageReportIncidence = source.readString();
        this.mToken = source.readString();
        // Lists are created before readList because readList appends into an existing list; an
        // unparceled user therefore always has non-null lists, possibly empty.
        this.mUnits = new ArrayList<>();
        this.mAreas = new ArrayList<>();
        this.mEvents = new ArrayList<>();
        this.inmediateCauses = new ArrayList<>();
        this.riskLevels = new ArrayList<>();
        this.inspectionAbouts = new ArrayList<>();
        // The class loader given for each list lets Parcel resolve the element types; mUnits and
        // mEvents both hold Unit, so both use Unit's loader.
        source.readList(this.mUnits, Unit.class.getClassLoader());
        source.readList(this.mAreas, Area.class.getClassLoader());
        source.readList(this.mEvents, Unit.class.getClassLoader());
        source.readList(this.inmediateCauses, InmediateCauseModel.class.getClassLoader());
        source.readList(this.riskLevels, RiskLevelModel.class.getClassLoader());
        source.readList(this.inspectionAbouts, InspectionAboutModel.class.getClassLoader());

        // The trailing strings are read only after all six lists, as they were written.
        this.urlImageCatRankingOTO = source.readString();
        this.textoMes = source.readString();
        this.textoAnual = source.readString();
        this.textoGenerico = source.readString();
        this.esMostrarCatOTO = source.readString();
        this.nombreApellido = source.readString();


    }

    /**
     * Gives every string except nombreApellido an empty value, so getters and toString return ""
     * rather than null on a new user; lists are left unset.
     */
    public User() {
        mUser = "";
        mPassword = "";
        mName = "";
        mId = "";
        mLastName = "";
        mCodeOffice = "";
        mCodeSociety = "";
        mCodeCenter = "";
        mCodeArea = "";
        mAccessOto = "";
        mAccessFindings = "";
        mAccessManagerialInspections = "";
        mMessageListIncidence = "";
        mMessageLogin = "";
        mMessageReportIncidence = "";
        mToken = "";

        urlImageCatRankingOTO = "";
        textoMes = "";
        textoAnual = "";
        textoGenerico = "";
        esMostrarCatOTO = "";

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sixteen strings first, in the order the Parcel constructor reads them.
        dest.writeString(this.mUser);
        dest.writeString(this.mPassword);
        dest.writeString(this.mName);
        dest.writeString(this.mId);
        dest.writeString(this.mLastName);
        dest.writeString(this.mCodeOffice);
        dest.writeString(this.mCodeSociety);
        dest.writeString(this.mCodeCenter);
        dest.writeString(this.mCodeArea);
        dest.writeString(this.mAccessOto);
        dest.writeString(this.mAccessFindings);
        dest.writeString(this.mAccessManagerialInspections);
        dest.writeString(this.mMessageListIncidence);
        dest.writeString(this.mMessageLogin);
        dest.writeString(this.mMessageReportIncidence);
        dest.writeString(this.mToken);

        // Then the six lists; a null list field is passed straight to writeList.
        dest.writeList(this.mUnits);
        dest.writeList(this.mAreas);
        dest.writeList(this.mEvents);
        dest.writeList(this.inmediateCauses);
        dest.writeList(this.riskLevels);
        dest.writeList(this.inspectionAbouts);

        // The last six strings close the layout; anything appended here needs a matching read at
        // the end of the Parcel constructor.
        dest.writeString(this.urlImageCatRankingOTO);
        dest.writeString(this.textoMes);
        dest.writeString(this.textoAnual);
        dest.writeString(this.textoGenerico);
        dest.writeString(this.esMostrarCatOTO);
        dest.writeString(this.nombreApellido);

    }

    /**
     * Required by Parcelable so a User can be rebuilt from a parcel through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<User> CREATOR = new Parcelable.Creator<User>() {
        public User createFromParcel(Parcel in) {
            return new User(in);
        }

        public User[] newArray(int size) {
            return new User[size];
        }
    };

    public static Creator<User> getCREATOR() {
        return CREATOR;
    }

    /**
     * List getters return the field itself, so a caller that adds or removes elements changes this
     * user's state directly.
     */
    public ArrayList<Area> getmAreas() {
        return mAreas;
    }

    /**
     * List setters store the given reference as is; null is accepted and is later passed to
     * writeList by writeToParcel.
     */
    public void setmAreas(ArrayList<Area> mAreas) {
        this.mAreas = mAreas;
    }

    public String getmPassword() {
        return mPassword;
    }

    public void setmPassword(String mPassword) {
        this.mPassword = mPassword;
    }

    public ArrayList<Unit> getmUnits() {
        return mUnits;
    }

    public void setmUnits(ArrayList<Unit> mUnits) {
        this.mUnits = mUnits;
    }

    public String getmUser() {
        return mUser;
    }

    public void setmUser(String mUser) {
        this.mUser = mUser;
    }

    public String getmCodeOffice() {
        return mCodeOffice;
    }

    public void setmCodeOffice(String mCodeOffice) {
        this.mCodeOffice = mCodeOffice;
    }

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
        this.mId = mId;
    }

    public String getmLastName() {
        return mLastName;
    }

    public void setmLastName(String mLastName) {
        this.mLastName = mLastName;
    }

    public String getmName() {
        return mName;
    }

    public void setmName(String mName) {
        this.mName = mName;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public String getmMessageListIncidence() {
        return mMessageListIncidence;
    }

    public void setmMessageListIncidence(String mMessageListIncidence) {
        this.mMessageListIncidence = mMessageListIncidence;
    }

    public String getmMessageLogin() {
        return mMessageLogin;
    }

    public void setmMessageLogin(String mMessageLogin) {
        this.mMessageLogin = mMessageLogin;
    }

    public String getmMessageReportIncidence() {
        return mMessageReportIncidence;
    }

    public void setmMessageReportIncidence(String mMessageReportIncidence) {
        this.mMessageReportIncidence = mMessageReportIncidence;
    }

    public String getmCodeSociety() {
        return mCodeSociety;
    }

    public void setmCodeSociety(String mCodeSociety) {
        this.mCodeSociety = mCodeSociety;
    }

    public String getmCodeCenter() {
        return mCodeCenter;
    }

    public void setmCodeCenter(String mCodeCenter) {
        this.mCodeCenter = mCodeCenter;
    }

    public String getmCodeArea() {
        return mCodeArea;
    }

    public void setmCodeArea(String mCodeArea) {
        this.mCodeArea = mCodeArea;
    }

    public ArrayList<Unit> getmEvents() {
        return mEvents;
    }

    public void setmEvents(ArrayList<Unit> mEvents) {
        this.mEvents = mEvents;
    }

    public String getmAccessOto() {
        return mAccessOto;
    }

    public void setmAccessOto(String mAccessOto) {
        this.mAccessOto = mAccessOto;
    }

    public String getmAccessFindings() {
        return mAccessFindings;
    }

    public void setmAccessFindings(String mAccessFindings) {
        this.mAccessFindings = mAccessFindings;
    }

    public String getmAccessManagerialInspections() {
        return mAccessManagerialInspections;
    }

    public void setmAccessManagerialInspections(String mAccessManagerialInspections) {
        this.mAccessManagerialInspections = mAccessManagerialInspections;
    }

    public ArrayList<InmediateCauseModel> getInmediateCauses() {
        return inmediateCauses;
    }

    public void setInmediateCauses(ArrayList<InmediateCauseModel> inmediateCauses) {
        this.inmediateCauses = inmediateCauses;
    }

    public ArrayList<RiskLevelModel> getRiskLevels() {
        return riskLevels;
    }

    public void setRiskLevels(ArrayList<RiskLevelModel> riskLevels) {
        this.riskLevels = riskLevels;
    }

    public ArrayList<InspectionAboutModel> getInspectionAbouts() {
        return inspectionAbouts;
    }

    public void setInspectionAbouts(ArrayList<InspectionAboutModel> inspectionAbouts) {
        this.inspectionAbouts = inspectionAbouts;
    }


    @Override
    public String toString() {
        // Returns "" on a new instance and null only after setmName(null).
        return getmName();
    }
}
