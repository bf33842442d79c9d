/*
 * Holds one safety finding report and moves it between three forms: an Android Parcel for passing
 * between components, a row in the report-finding SQLite table, and child rows for photo paths and
 * Unit lists. Saving runs saveReportFinding first, which inserts the main row and then its photo
 * rows, and then saveUnitUpdate. Both the photo rows and the Unit lists are tied to the report
 * through the id that DatabaseManager.selectLastId gives for the report table, so they must run
 * right after the insert, with no other report inserted in between. Reading goes through
 * getListFinding, which rebuilds each report from the cursor by column position and then fetches
 * its photos and Unit lists row by row. Each static database method opens and closes its own
 * handle through DatabaseManager.
 */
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

/**
 * Model to register a finding list incidences
 */

public class ReportFinding implements Parcelable {

    /**
     * Row id as text, filled from cursor column 0 on load; updateReportFinding uses it as the
     * WHERE key, and getListFinding uses it to look up the photos and Unit lists of the report.
     */
    private String mId;
    private String mCode;
    private String mReporter; // reporter -> persona que reporta
    /**
     * Stored in the DATE_EVENT column.
     */
    private String mDateRegister;
    /**
     * Stored in the HOUR_EVENT column.
     */
    private String mHourRegister;
    private String mMessage; // comentary
    /**
     * Finding photo paths, kept in the photos table with type 1.
     */
    private ArrayList<String> mListPhotos;
    /**
     * Correction photo paths, kept in the photos table with type 2.
     */
    private ArrayList<String> mListPhotosCorrect;
    private String mState; // 1 -> pending state
    /**
     * Id and name are stored in the CENTER and CENTER_STRING columns.
     */
    private Unit mUnit;
    /**
     * Not written to or read from the table by the methods here; it travels only through the
     * Parcel and its getter and setter.
     */
    private String mArea;
    /**
     * Id and name are stored in the AREA and AREA_STRING columns.
     */
    private Area mAreaI;
    /**
     * Id and name are stored in the AREA_SOLUTION and AREA_SOLUTION_STRING columns.
     */
    private Area mAreaC;
    /**
     * Id and name are stored in the CLASSIFICATION and CLASSIFICATION_STRING columns.
     */
    private Unit mClassification;
    /**
     * Like mArea, only parceled, never persisted by this class.
     */
    private String mTypeEvent;
    private String mPlaceEvent;
    private String mDescription;
    private String mDescriptionWhy;
    private String mAccordingType;
    /**
     * Saved by saveUnitUpdate under Unit.TYPE_ACCORDING_TYPE and reloaded with the same type key;
     * mListLevelRisk and mListUser follow the same pattern with their own type constants.
     */
    private Unit[] mListAccordingType;
    private String mAccordingDescription;
    private String mLevelRisk;
    private Unit[] mListLevelRisk;
    /**
     * Stored in the TRANSMITTER column.
     */
    private String mSwitchMeasure;
    /**
     * Stored in the DATE_REALIZATION column.
     */
    private String mDateFinding;
    private String mMeasureCorrect;
    private Unit[] mListUser;
    private String mUserAssignedUserOne;
    private String mUserAssignedUserTwo;
    /**
     * Stored in the HOUR_DEVICE column on insert; updateReportFinding does not include it in its
     * key list.
     */
    private String mDateDevice;
    /**
     * Parceled only; no SQL statement here reads or writes it.
     */
    private String mToken;

    /**
     * Every String starts as "" and every list, array and nested object as an empty instance.
     * SQLiteStatement.bindString rejects null, so these defaults are what let a freshly built
     * report be saved without each field being set first.
     */
    public ReportFinding() {
        mId = "";
        mCode = "";
        mReporter = "";
        mDateRegister = "";
        mHourRegister = "";
        mMessage = "";
        mListPhotos = new ArrayList<>();
        mListPhotosCorrect = new ArrayList<>();
        mState = "";
        mUnit = new Unit();
        mArea = "";
        mAreaI = new Area();
        mAreaC = new Area();
        mClassification = new Unit();
        mTypeEvent = "";
        mPlaceEvent = "";
        mDescription = "";
        mDescriptionWhy = "";
        mAccordingType = "";
        mListAccordingType = new Unit [0];
        mAccordingDescription = "";
        mLevelRisk = "";
        mListLevelRisk = new Unit [0];
        mSwitchMeasure = "";
        mDateFinding = "";
        mMeasureCorrect = "";
        mListUser = new Unit [0];
        mUserAssignedUserOne = "";
        mUserAssignedUserTwo = "";
        mDateDevice = "";
        mToken = "";
    }

    //region Parceling methods
    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The field order here is the wire format; the Parcel constructor must read in exactly
        // this sequence. Note that mAccordingDescription is written before mListAccordingType, and
        // the reader keeps that same order.
        parcel.writeString(mId);
        parcel.writeString(mCode);
        parcel.writeString(mReporter);
        parcel.writeString(mDateRegister);
        parcel.writeString(mHourRegister);
        parcel.writeString(mMessage);
        parcel.writeStringList(mListPhotos);
        parcel.writeStringList(mListPhotosCorrect);
        parcel.writeString(mState);
        // Nested Parcelables are written with the same flags, and the reader needs the class
        // loaders of Unit and Area to rebuild them.
        parcel.writeParcelable(mUnit, i);
        parcel.writeString(mArea);
        parcel.writeParcelable(mAreaI,i);
        parcel.writeParcelable(mAreaC,i);
        parcel.writeParcelable(mClassification,i);
        parcel.writeString(mTypeEvent);
        parcel.writeString(mPlaceEvent);
        parcel.writeString(mDescription);
        parcel.writeString(mDescriptionWhy);
        parcel.writeString(mAccordingType);
        parcel.writeString(mAccordingDescription);
        // writeTypedArray records the length, or -1 for a null array, so createTypedArray on the
        // reading side can rebuild the array or null.
        parcel.writeTypedArray(mListAccordingType,i);
        parcel.writeString(mLevelRisk);
        parcel.writeTypedArray(mListLevelRisk,i);
        parcel.writeString(mSwitchMeasure);
        parcel.writeString(mDateFinding);
        parcel.writeString(mMeasureCorrect);
        parcel.writeTypedArray(mListUser,i);
        parcel.writeString(mUserAssignedUserOne);
        parcel.writeString(mUserAssignedUserTwo);
        parcel.writeString(mDateDevice);
        parcel.writeString(mToken);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; adding a field means inserting it
     * at the matching position in both places, or every later field shifts.
     */
    protected ReportFinding(Parcel in) {
        mId = in.readString();
        mCode = in.readString();
        mReporter = in.readString();
        mDateRegister = in.readString();
        mHourRegister = in.readString();
        mMessage = in.readString();
        mListPhotos=in.createStringArrayList();
        mListPhotosCorrect=in.createStringArrayList();
        mState = in.readString();
        mUnit = in.readParcelable(Unit.class.getClassLoader());
        mArea = in.readString();
        mAreaI = in.readParcelable(Area.class.getClassLoader());
        mAreaC = in.readParcelable(Area.class.getClassLoader());
        mClassification = in.readParcelable(Unit.class.getClassLoader());
        mTypeEvent = in.readString();
        mPlaceEvent = in.readString();
        mDescription = in.readString();
        mDescriptionWhy = in.readString();
        mAccordingType = in.readString();
        mAccordingDescription = in.readString();
        mListAccordingType = in.createTypedArray(Unit.CREATOR);
        mLevelRisk = in.readString();
        mListLevelRisk = in.createTypedArray(Unit.CREATOR);
        mSwitchMeasure = in.readString();
        mDateFinding = in.readString();
        mMeasureCorrect = in.readString();
        mListUser = in.createTypedArray(Unit.CREATOR);
        mUserAssignedUserOne = in.readString();
        mUserAssignedUserTwo = in.readString();
        mDateDevice = in.readString();
        mToken = in.readString();
    }

    /**
     * Required by the Parcelable contract so that Intents and Bundles can recreate ReportFinding
     * instances.
     */
    public static final Creator<ReportFinding> CREATOR = new Creator<ReportFinding>() {
        @Override
        public ReportFinding createFromParcel(Parcel in) {
            return new ReportFinding(in);
        }

        @Override
        public ReportFinding[] newArray(int size) {
            return new ReportFinding[size];
        }
    };
    //endregion

    //region Crud ReportFinding methods
    public static void saveUnitUpdate(@NonNull  ReportFinding reportFinding){
        //Guarda las listas unit dependientes del ReportFinding correspondiente
        int lastIdReportFinding = DatabaseManager.selectLastId(DatabaseConstants.REPORT_FINDING_TABLE);
        // The three Unit lists share the same parent id and are told apart only by their type
        // constant, which getListFinding passes back to Unit.getListUnit when loading.
        Unit.saveListUnit(reportFinding.getmListAccordingType(),Unit.TYPE_ACCORDING_TYPE,String.valueOf(lastIdReportFinding));
        Unit.saveListUnit(reportFinding.getmListLevelRisk(),Unit.TYPE_LEVEL_RISK,String.valueOf(lastIdReportFinding));
        Unit.saveListUnit(reportFinding.getmListUser(),Unit.TYPE_USERS,String.valueOf(lastIdReportFinding));
    }

    /**
     * Inserts the main row, then the finding photos, then the correction photos. It returns true
     * only when all three steps succeed; for example, if the finding-photo save fails, ansPC keeps
     * its initial false and that is returned.
     */
    public static boolean saveReportFinding(@NonNull String idUser, @NonNull ReportFinding reportFinding){
        boolean ansRF = true, ansP = true, ansPC = false;
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        // The 26 column names and the 26 placeholders must stay aligned with the bind indexes
        // below; bind 1 is the user id, and binds 2 to 26 follow the column order listed here.
        String script_query = DatabaseManager.insertQuery(DatabaseConstants.REPORT_FINDING_TABLE,
                DatabaseConstants.REPORT_FINDING_CODE_USER+","+DatabaseConstants.REPORT_FINDING_CODE+","+DatabaseConstants.REPORT_FINDING_REPORTER+","
                        +DatabaseConstants.REPORT_FINDING_CLASSIFICATION+","+DatabaseConstants.REPORT_FINDING_CLASSIFICATION_STRING+","
                        +DatabaseConstants.REPORT_FINDING_AREA+","+DatabaseConstants.REPORT_FINDING_AREA_STRING+","
                        +DatabaseConstants.REPORT_FINDING_AREA_SOLUTION+","+DatabaseConstants.REPORT_FINDING_AREA_SOLUTION_STRING+","
                        +DatabaseConstants.REPORT_FINDING_CENTER+","+DatabaseConstants.REPORT_FINDING_CENTER_STRING+","
                        +DatabaseConstants.REPORT_FINDING_HOUR_EVENT+","+DatabaseConstants.REPORT_FINDING_DESCRIPTION+","
                        +DatabaseConstants.REPORT_FINDING_DESCRIPTION_WHY+","+DatabaseConstants.REPORT_FINDING_PLACE_EVENT+","
                        +DatabaseConstants.REPORT_FINDING_DATE_EVENT+","+DatabaseConstants.REPORT_FINDING_ACCORDING_TYPE+","
                        +DatabaseConstants.REPORT_FINDING_ACCORDING_DESCRIPTION+","+DatabaseConstants.REPORT_FINDING_LEVEL_RISK+","
                        +DatabaseConstants.REPORT_FINDING_TRANSMITTER+","+DatabaseConstants.REPORT_FINDING_DATE_REALIZATION+","
                        +DatabaseConstants.REPORT_FINDING_MEASURE_CORRECT+","+DatabaseConstants.REPORT_FINDING_USER_PRINCIPAL+","
                        +DatabaseConstants.REPORT_FINDING_USER_ALTERNATE+","+DatabaseConstants.REPORT_FINDING_HOUR_DEVICE+","
                        +DatabaseConstants.REPORT_FINDING_STATE
                ,"?,?,?,?, ?,?,?,?, ?,?,?,?, ?,?,?,?, ?,?,?,?, ?,?,?,? ,?,?");
        SQLiteDatabase sqLiteDatabase = DatabaseManager.openWritable();
        // When no writable database is returned, ansRF stays true, so the method goes on to the
        // photo step without having inserted a report row.
        if (sqLiteDatabase != null) {
            SQLiteStatement ssRF = sqLiteDatabase.compileStatement(script_query);
            ssRF.bindString(1,idUser);
            ssRF.bindString(2,reportFinding.getmCode());
            ssRF.bindString(3,reportFinding.getmReporter());
            // Nested objects are flattened into id and name pairs, so each of classification, both
            // areas and unit takes two placeholders.
            ssRF.bindString(4,reportFinding.getmClassification().getId());
            ssRF.bindString(5,reportFinding.getmClassification().getName());
            ssRF.bindString(6,reportFinding.getmAreaI().getId());
            ssRF.bindString(7,reportFinding.getmAreaI().getName());
            ssRF.bindString(8,reportFinding.getmAreaC().getId());
            ssRF.bindString(9,reportFinding.getmAreaC().getName());
            ssRF.bindString(10,reportFinding.getmUnit().getId());
            ssRF.bindString(11,reportFinding.getmUnit().getName());
            ssRF.bindString(12,reportFinding.getmHourRegister());
            ssRF.bindString(13,reportFinding.getmDescription());
            ssRF.bindString(14,reportFinding.getmDescriptionWhy());
            ssRF.bindString(15,reportFinding.getmPlaceEvent());
            ssRF.bindString(16,reportFinding.getmDateRegister());
            ssRF.bindString(17,reportFinding.getmAccordingType());
            ssRF.bindString(18,reportFinding.getmAccordingDescription());
            ssRF.bindString(19,reportFinding.getmLevelRisk());
            ssRF.bindString(20,reportFinding.getmSwitchMeasure());
            ssRF.bindString(21,reportFinding.getmDateFinding());
            ssRF.bindString(22,reportFinding.getmMeasureCorrect());
            ssRF.bindString(23,reportFinding.getmUserAssignedUserOne());
            ssRF.bindString(24,reportFinding.getmUserAssignedUserTwo());
            ssRF.bindString(25,reportFinding.getmDateDevice());
            ssRF.bindString(26,reportFinding.getmState()); //Estados envio
            // Insert failures are only logged and turned into a false result; the statement and
            // database are closed afterwards in both cases.
            try {
                ssRF.execute();
            } catch (Exception e) {
                NorletorApp.log(" exception insert database");
                ansRF = false;
                e.printStackTrace();
            }
            ssRF.close();
            sqLiteDatabase.close();
        }
        if (ansRF) {
            // type 1 -> finding photos; type 2 -> correction photos
            ansP = savePhotos(reportFinding.getmListPhotos(), 1);
            if(ansP){
                ansPC = savePhotos(reportFinding.getmListPhotosCorrect(), 2);
            } return ansPC;
        }
        return false;
    }

    /**
     * Inserts one photo row per path, each linked to the current last id of the report table and
     * tagged with the given type. It returns false on the first failed insert after closing both
     * handles, and true after all rows are written. An empty list inserts nothing.
     */
    public static boolean savePhotos(ArrayList<String> listPhotos, int type){
        SQLiteDatabase p = DatabaseManager.openWritable();
        int l = listPhotos.size();
        NorletorApp.log(" size photos ->" + l);
        for (int i = 0; i < l; i++) {
            String script_photo = DatabaseManager.insertQuery(DatabaseConstants.PHOTOS_TABLE,
                    DatabaseConstants.PHOTO_FINDING_ID+","+DatabaseConstants.PHOTOS_PATH+","+DatabaseConstants.PHOTOS_TYPE,
                    "?,?,?");
            // Resolved again on every iteration; it relies on no report row being inserted while
            // the loop runs, since every photo must point at the same parent.
            int lastIdReportFinding = DatabaseManager.selectLastId(DatabaseConstants.REPORT_FINDING_TABLE);

            // Checked inside the loop, after the query text is built, so a null database with an
            // empty list never reaches this test.
            if (p == null) return false;

            SQLiteStatement ssP = p.compileStatement(script_photo);
            ssP.bindLong(1, lastIdReportFinding);
            ssP.bindString(2,listPhotos.get(i));
            ssP.bindLong(3,type);

            try {
                ssP.execute();
            } catch (Exception e) {
                e.printStackTrace();
                ssP.close();
                p.close();
                return false;
            }
            // Each compiled statement is closed per iteration; the database handle stays open for
            // the whole loop and is closed once at the end.
            ssP.close();
        }
        p.close();
        return true;
    }

    /**
     * Rewrites every listed column of the row whose id matches mId. It returns false only when the
     * update throws; no match, or no writable database, still returns true.
     */
    public static boolean updateReportFinding(@NonNull String idUser, @NonNull ReportFinding reportFinding){
        boolean updt = true;
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        // Parallel arrays: keys[k] is paired with values[k] by the loop below, so an entry added
        // to one array must be added at the same index in the other.
        String[] keys = {
                DatabaseConstants.REPORT_FINDING_CODE,DatabaseConstants.REPORT_FINDING_CODE_USER,DatabaseConstants.REPORT_FINDING_REPORTER, DatabaseConstants.REPORT_FINDING_CLASSIFICATION, DatabaseConstants.REPORT_FINDING_CLASSIFICATION_STRING,
                DatabaseConstants.REPORT_FINDING_AREA,DatabaseConstants.REPORT_FINDING_AREA_STRING,
                DatabaseConstants.REPORT_FINDING_AREA_SOLUTION,DatabaseConstants.REPORT_FINDING_AREA_SOLUTION_STRING,
                DatabaseConstants.REPORT_FINDING_CENTER,DatabaseConstants.REPORT_FINDING_CENTER_STRING,
                DatabaseConstants.REPORT_FINDING_HOUR_EVENT,DatabaseConstants.REPORT_FINDING_DESCRIPTION,DatabaseConstants.REPORT_FINDING_DESCRIPTION_WHY,
                DatabaseConstants.REPORT_FINDING_PLACE_EVENT,DatabaseConstants.REPORT_FINDING_DATE_EVENT,DatabaseConstants.REPORT_FINDING_ACCORDING_TYPE,
                DatabaseConstants.REPORT_FINDING_ACCORDING_DESCRIPTION,DatabaseConstants.REPORT_FINDING_LEVEL_RISK,DatabaseConstants.REPORT_FINDING_TRANSMITTER,
                DatabaseConstants.REPORT_FINDING_DATE_REALIZATION,DatabaseConstants.REPORT_FINDING_MEASURE_CORRECT,DatabaseConstants.REPORT_FINDING_USER_PRINCIPAL,
                DatabaseConstants.REPORT_FINDING_USER_ALTERNATE,
                DatabaseConstants.REPORT_FINDING_STATE
        };

        String[] values = {
                reportFinding.getmCode(),idUser,reportFinding.getmReporter(),
                reportFinding.getmClassification().getId(),reportFinding.getmClassification().getName(),
                reportFinding.getmAreaI().getId(),reportFinding.getmAreaI().getName(),
                reportFinding.getmAreaC().getId(),reportFinding.getmAreaC().getName(),
                reportFinding.getmUnit().getId(),reportFinding.getmUnit().getName(),
                reportFinding.getmHourRegister(),reportFinding.getmDescription(),reportFinding.getmDescriptionWhy(),
                reportFinding.getmPlaceEvent(),reportFinding.getmDateRegister(),
                reportFinding.getmAccordingType(),reportFinding.getmAccordingDescription(),
                reportFinding.getmLevelRisk(),reportFinding.getmSwitchMeasure(),
                reportFinding.getmDateFinding(),reportFinding.getmMeasureCorrect(),
                reportFinding.getmUserAssignedUserOne(),reportFinding.getmUserAssignedUserTwo(),
                reportFinding.getmState()
        };
        ContentValues contentValues = new ContentValues();
        for (int k = 0; k < keys.length; k++) {
            contentValues.put(keys[k], values[k]);
        }
        SQLiteDatabase wd = DatabaseManager.openWritable();
        if (wd != null) {
            try {
                // LIKE with a bound id matches the same row as equality when the id has no
                // wildcard characters; the count of updated rows is not checked.
                wd.update(DatabaseConstants.REPORT_FINDING_TABLE, contentValues,
                        DatabaseConstants.REPORT_FINDING_ID + " LIKE ?", new String[]{reportFinding.getmId()});
            } catch (Exception e) {
                NorletorApp.log(" exception insert database");
                updt = false;
                e.printStackTrace();
            }
            wd.close();
        }

        return updt;
    }

    public static ArrayList<ReportFinding> getListReportFinding(@NonNull String idUser) {
        // Loads every report stored for this user, in whatever order the query returns them.
        return getListFinding(DatabaseConstants.REPORT_FINDING_CODE_USER + " LIKE ?", new String[]{idUser});
    }

    public static ArrayList<ReportFinding> getListReportFindingToPending(@NonNull String idUser){
        // Adds a filter on the state column equal to '1' to the same user match.
        return getListFinding(DatabaseConstants.REPORT_FINDING_CODE_USER + " LIKE ? AND "+DatabaseConstants.REPORT_FINDING_STATE+" LIKE '1'", new String[]{idUser});
    }

    /**
     * Convenience overload for a WHERE clause with no placeholders; it passes null selection
     * arguments.
     */
    private static ArrayList<ReportFinding> getListFinding (String where){
        return getListFinding(where, null);
    }

    /**
     * Builds a SELECT of all columns with the given WHERE clause, maps each cursor row to a
     * ReportFinding, and then loads its photos and Unit lists. It returns an empty list when there
     * is no readable database or no matching row, never null.
     */
    private static ArrayList<ReportFinding> getListFinding (String where, String[] selectionArgs){
        ArrayList<ReportFinding> listReportFinding = new ArrayList<>();
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        String script_get_list_reports = DatabaseManager.selectQuery(DatabaseConstants.REPORT_FINDING_TABLE, "*", where);
        SQLiteDatabase c = DatabaseManager.openReadeable();
        if (c != null) {
            Cursor reportsCursor = c.rawQuery(script_get_list_reports, selectionArgs);
            if (reportsCursor.moveToFirst()) {
                do {
                    ReportFinding reportFinding = new ReportFinding();
                    // Columns are read by position, so the mapping depends on the table's physical
                    // column order; index 1 is skipped here, and indexes 2 to 26 are read in the
                    // same order as the insert's column list.
                    reportFinding.setmId(reportsCursor.getString(0));
                    reportFinding.setmCode(reportsCursor.getString(2));
                    reportFinding.setmReporter(reportsCursor.getString(3));
                    reportFinding.setmClassification(new Unit(reportsCursor.getString(4),reportsCursor.getString(5)));
                    // Area takes a third constructor argument that is not stored in this table, so
                    // an empty string is passed.
                    reportFinding.setmAreaI(new Area(reportsCursor.getString(6),reportsCursor.getString(7),""));
                    reportFinding.setmAreaC(new Area(reportsCursor.getString(8),reportsCursor.getString(9),""));
                    reportFinding.setmUnit(new Unit(reportsCursor.getString(10),reportsCursor.getString(11)));
                    reportFinding.setmHourRegister(reportsCursor.getString(12));
                    reportFinding.setmDescription(reportsCursor.getString(13));
                    reportFinding.setmDescriptionWhy(reportsCursor.getString(14));
                    reportFinding.setmPlaceEvent(reportsCursor.getString(15));
                    reportFinding.setmDateRegister(reportsCursor.getString(16));
                    reportFinding.setmAccordingType(reportsCursor.getString(17));
                    reportFinding.setmAccordingDescription(reportsCursor.getString(18));
                    reportFinding.setmLevelRisk(reportsCursor.getString(19));
                    reportFinding.setmSwitchMeasure(reportsCursor.getString(20));
                    reportFinding.setmDateFinding(reportsCursor.getString(21));
                    reportFinding.setmMeasureCorrect(reportsCursor.getString(22));
                    reportFinding.setmUserAssignedUserOne(reportsCursor.getString(23));
                    reportFinding.setmUserAssignedUserTwo(reportsCursor.getString(24));
                    reportFinding.setmDateDevice(reportsCursor.getString(25));
                    reportFinding.setmState(reportsCursor.getString(26));
                    //Listas
                    ArrayList<String> listPhotos = getListPhotos(reportFinding.getmId(), 1);
                    ArrayList<String> listPhotosCorrect = getListPhotos(reportFinding.getmId(), 2);
                    reportFinding.setmListPhotos(listPhotos);
                    reportFinding.setmListPhotosCorrect(listPhotosCorrect);
                    reportFinding.setmListAccordingType(Unit.getListUnit(Unit.TYPE_ACCORDING_TYPE,reportsCursor.getString(0)));
                    reportFinding.setmListLevelRisk(Unit.getListUnit(Unit.TYPE_LEVEL_RISK,reportsCursor.getString(0)));
                    reportFinding.setmListUser(Unit.getListUnit(Unit.TYPE_USERS,reportsCursor.getString(0)));
                    listReportFinding.add(reportFinding);
                } while ((reportsCursor.moveToNext()));
                reportsCursor.close();
                c.close();
                return listReportFinding;
            }
            reportsCursor.close();
            c.close();
        }
        return listReportFinding;
    }

    /**
     * Returns the paths stored for one report and one photo type, or an empty list. The int type
     * is bound as text, so type 2 is matched as "2".
     */
    public static ArrayList<String> getListPhotos(@NonNull String idFinding, @NonNull int type){
        ArrayList<String> listPhotos = new ArrayList<>();
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        String script_get_list_photos = DatabaseManager.selectQuery(DatabaseConstants.PHOTOS_TABLE, "*",
                DatabaseConstants.PHOTO_FINDING_ID + " LIKE ? AND "+DatabaseConstants.PHOTOS_TYPE+" LIKE ?");
        SQLiteDatabase p = DatabaseManager.openReadeable();
        if (p != null) {
            Cursor photosCursor = p.rawQuery(script_get_list_photos, new String[]{idFinding, String.valueOf(type)});
            if (photosCursor.moveToFirst()) {
                do {
                    // Column 2 of the photos table holds the path, matching the insert in
                    // savePhotos, which writes finding id, path and type.
                    String photoString = new String(photosCursor.getString(2));
                    listPhotos.add(photoString);
                } while ((photosCursor.moveToNext()));
                // Closes the cursor and database on both the found and not-found paths before
                // returning.
                photosCursor.close();
                p.close();
                return listPhotos;
            }
            photosCursor.close();
            p.close();
        }

        return listPhotos;
    }
    //endregion

    //region Seters and Geters methods

    public String getmId() {
        return mId;
    }

    public void setmId(String mId) {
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

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public ArrayList<String> getmListPhotos() {
        // Returns the stored list itself, so changes the caller makes show up in this report and
        // in any later save.
        return mListPhotos;
    }

    public void setmListPhotos(ArrayList<String> mListPhotos) {
        // Accepts null, but savePhotos calls size() on whatever the getter returns, so saving a
        // report whose list is null would fail.
        this.mListPhotos = mListPhotos;
    }

    public ArrayList<String> getmListPhotosCorrect() {
        return mListPhotosCorrect;
    }

    public void setmListPhotosCorrect(ArrayList<String> mListPhotosCorrect) {
        this.mListPhotosCorrect = mListPhotosCorrect;
    }

    public Unit[] getmListAccordingType() {
        // Returns the stored array reference; Unit.saveListUnit receives this same array when
        // saveUnitUpdate runs.
        return mListAccordingType;
    }

    public void setmListAccordingType(Unit[] mListAccordingType) {
        this.mListAccordingType = mListAccordingType;
    }

    public Unit[] getmListLevelRisk() {
        return mListLevelRisk;
    }

    public void setmListLevelRisk(Unit[] mListLevelRisk) {
        this.mListLevelRisk = mListLevelRisk;
    }

    public Unit[] getmListUser() {
        return mListUser;
    }

    public void setmListUser(Unit[] mListUser) {
        this.mListUser = mListUser;
    }

    public String getmState() {
        // The value is written as-is to the state column, and the pending query only selects rows
        // where it equals '1'.
        return mState;
    }

    public void setmState(String mState) {
        this.mState = mState;
    }

    public Unit getmUnit() {
        return mUnit;
    }

    public void setmUnit(Unit mUnit) {
        // saveReportFinding calls getId and getName on the stored Unit, so it must be non-null
        // before a save.
        this.mUnit = mUnit;
    }

    public String getmArea() {
        return mArea;
    }

    public void setmArea(String mArea) {
        this.mArea = mArea;
    }

    public String getmTypeEvent() {
        return mTypeEvent;
    }

    public void setmTypeEvent(String mTypeEvent) {
        this.mTypeEvent = mTypeEvent;
    }

    public String getmPlaceEvent() {
        return mPlaceEvent;
    }

    public void setmPlaceEvent(String mPlaceEvent) {
        this.mPlaceEvent = mPlaceEvent;
    }

    public String getmDescription() {
        return mDescription;
    }

    public void setmDescription(String mDescription) {
        this.mDescription = mDescription;
    }

    public String getmDescriptionWhy() {
        return mDescriptionWhy;
    }

    public void setmDescriptionWhy(String mDescriptionWhy) {
        this.mDescriptionWhy = mDescriptionWhy;
    }

    public String getmAccordingType() {
        return mAccordingType;
    }

    public void setmAccordingType(String mAccordingType) {
        this.mAccordingType = mAccordingType;
    }

    public String getmAccordingDescription() {
        return mAccordingDescription;
    }

    public void setmAccordingDescription(String mAccordingDescription) {
        this.mAccordingDescription = mAccordingDescription;
    }

    public String getmLevelRisk() {
        return mLevelRisk;
    }

    public void setmLevelRisk(String mLevelRisk) {
        this.mLevelRisk = mLevelRisk;
    }

    public String getmSwitchMeasure() {
        return mSwitchMeasure;
    }

    public void setmSwitchMeasure(String mSwitchMeasure) {
        this.mSwitchMeasure = mSwitchMeasure;
    }

    public String getmDateFinding() {
        return mDateFinding;
    }

    public void setmDateFinding(String mDateFinding) {
        this.mDateFinding = mDateFinding;
    }

    public String getmMeasureCorrect() {
        return mMeasureCorrect;
    }

    public void setmMeasureCorrect(String mMeasureCorrect) {
        this.mMeasureCorrect = mMeasureCorrect;
    }

    public String getmUserAssignedUserOne() {
        return mUserAssignedUserOne;
    }

    public void setmUserAssignedUserOne(String mUserAssignedUserOne) {
        this.mUserAssignedUserOne = mUserAssignedUserOne;
    }

    public String getmUserAssignedUserTwo() {
        return mUserAssignedUserTwo;
    }

    public void setmUserAssignedUserTwo(String mUserAssignedUserTwo) {
        this.mUserAssignedUserTwo = mUserAssignedUserTwo;
    }

    public Area getmAreaI() {
        return mAreaI;
    }

    public Area getmAreaC() {
        return mAreaC;
    }

    public Unit getmClassification() {
        return mClassification;
    }

    public void setmAreaI(Area mAreaI) {
        // Like setmUnit, a null here breaks the later insert and update, since both read getId and
        // getName from it.
        this.mAreaI = mAreaI;
    }

    public void setmAreaC(Area mAreaC) {
        this.mAreaC = mAreaC;
    }

    public void setmClassification(Unit mClassification) {
        this.mClassification = mClassification;
    }

    public String getmDateDevice() {
        return mDateDevice;
    }

    public void setmDateDevice(String mDateDevice) {
        // Saved on insert only; updates leave the stored value unchanged.
        this.mDateDevice = mDateDevice;
    }

    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        // The token is kept only in memory and in the Parcel.
        this.mToken = mToken;
    }
    //endregion
}
