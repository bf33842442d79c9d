/*
 * Holds one incidence report as strings plus a list of photo paths, passes it through a Parcel,
 * and keeps pending incidences in the app's SQLite database. saveIncidence inserts ten columns of
 * the report and, only if that insert succeeds, savePhotos adds one photo row per path.
 * getPendingIncidence reads back every incidence whose token matches, and setPhotos loads each
 * one's photo paths by its id. Each helper opens and closes its own database connections.
 */
package com.norletor.safetyhoc.domain;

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
 * Represents an Incidence in the BBDD.
 */


public class Incidence implements Parcelable {

    /**
     * saveIncidence does not bind mId; getPendingIncidence fills it from column 0 of the row.
     */
    private String mId;
    private String mCode;
    private String mReporter;
    private String mDateRegister;
    private String mHourRegister;
    private String mState;
    private String mMessage;
    /**
     * Photo paths are stored in the photo table, one row per path, not in the incidence row.
     */
    private ArrayList<String> mListPhotos;
    private String mUnit;
    private String mArea;
    private String mTypeEvent;
    private String mPlaceEvent;
    private String mDescripition;
    private String mToken;


    /**
     * Reading follows writeToParcel exactly: seven strings, the photo list, then six strings. The
     * list is read into a new ArrayList, so it is never null after unparcelling.
     */
    protected Incidence(Parcel source) {
        mId = source.readString();
        mCode = source.readString();
        mReporter = source.readString();
        mDateRegister = source.readString();
        mHourRegister = source.readString();
        mState = source.readString();
        mMessage = source.readString();
        mListPhotos = new ArrayList<>();
        source.readList(mListPhotos, String.class.getClassLoader());
        mUnit = source.readString();
        mArea = source.readString();
        mTypeEvent = source.readString();
        mPlaceEvent = source.readString();
        mDescripition = source.readString();
        mToken=source.readString();
    }

    /**
     * Every string and the photo list start empty, so saveIncidence can bind all fields and
     * savePhotos can take the list size of a default-built incidence.
     */
    public Incidence() {
        mId = "";
        mCode = "";
        mReporter = "";
        mDateRegister = "";
        mHourRegister = "";
        mState = "";
        mMessage = "";
        mListPhotos = new ArrayList<>();
        mUnit = "";
        mArea = "";
        mTypeEvent = "";
        mPlaceEvent = "";
        mDescripition = "";
        mToken="";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(mId);
        dest.writeString(mCode);
        dest.writeString(mReporter);
        dest.writeString(mDateRegister);
        dest.writeString(mHourRegister);
        dest.writeString(mState);
        dest.writeString(mMessage);
        // writeList records each element with its type, and the Parcel constructor reads it back
        // with readList using the String class loader.
        dest.writeList(mListPhotos);
        dest.writeString(mUnit);
        dest.writeString(mArea);
        dest.writeString(mTypeEvent);
        dest.writeString(mPlaceEvent);
        dest.writeString(mDescripition);
        dest.writeString(mToken);
    }

    public static Creator<Incidence> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<Incidence> CREATOR = new Creator<Incidence>() {
        @Override
        public Incidence createFromParcel(Parcel in) {
            return new Incidence(in);
        }

        @Override
        public Incidence[] newArray(int size) {
            return new Incidence[size];
        }
    };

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

    public ArrayList<String> getmListPhotos() {
        return mListPhotos;
    }

    public void setmListPhotos(ArrayList<String> mListPhotos) {
        this.mListPhotos = mListPhotos;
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

    public String getmArea() {
        return mArea;
    }

    public void setmArea(String mArea) {
        this.mArea = mArea;
    }

    public String getmDescripition() {
        return mDescripition;
    }

    public void setmDescripition(String mDescripition) {
        this.mDescripition = mDescripition;
    }

    public String getmMessage() {
        return mMessage;
    }

    public void setmMessage(String mMessage) {
        this.mMessage = mMessage;
    }

    public String getmPlaceEvent() {
        return mPlaceEvent;
    }

    public void setmPlaceEvent(String mPlaceEvent) {
        this.mPlaceEvent = mPlaceEvent;
    }

    public String getmTypeEvent() {
        return mTypeEvent;
    }

    public void setmTypeEvent(String mTypeEvent) {
        this.mTypeEvent = mTypeEvent;
    }

    public String getmUnit() {
        return mUnit;
    }

    public void setmUnit(String mUnit) {
        this.mUnit = mUnit;
    }


    public String getmToken() {
        return mToken;
    }

    public void setmToken(String mToken) {
        this.mToken = mToken;
    }

    public static boolean saveIncidence(@NonNull Incidence incidence, @NonNull String token){

        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        boolean ansI=true;
        // The ten placeholders match the ten listed columns, and the bind indexes below follow
        // that order from token at 1 to description at 10.
        String script_incide = DatabaseManager.insertQuery
                (DatabaseConstants.INCIDENCE_TABLE,DatabaseConstants.INCIDENCE_TOKEN+","+DatabaseConstants.INCIDENCE_CODE+","+DatabaseConstants.INCIDENCE_UNIT+","+
                        DatabaseConstants.INCIDENCE_AREA+","+DatabaseConstants.INCIDENCE_TYPE_EVENT+","+DatabaseConstants.INCIDENCE_DATE_EVENT+","+DatabaseConstants.INCIDENCE_HOUR_EVENT+","+
                        DatabaseConstants.INCIDENCE_PLACE_EVENT+","+DatabaseConstants.INCIDENCE_REPORTED_EVENT+","+DatabaseConstants.INCIDENCE_DESCRIPTION,"?, ?, ?, ?, ?, ?, ?, ?, ?, ?");
        NorletorApp.log(" script ->"+script_incide);
        // If no writable database opens, nothing is inserted but ansI stays true, so the photos
        // are still attempted.
        SQLiteDatabase writable = DatabaseManager.openWritable();
        if (writable != null) {
            SQLiteStatement ssI = writable.compileStatement(script_incide);
            ssI.bindString(1, incidence.getmToken());
            ssI.bindString(2, incidence.getmCode());
            ssI.bindString(3, incidence.getmUnit());
            ssI.bindString(4, incidence.getmArea());
            ssI.bindString(5, incidence.getmTypeEvent());
            ssI.bindString(6, incidence.getmDateRegister());
            ssI.bindString(7, incidence.getmHourRegister());
            ssI.bindString(8, incidence.getmPlaceEvent());
            ssI.bindString(9, incidence.getmReporter());
            ssI.bindString(10, incidence.getmDescripition());
            try {
                // A failing insert is logged and makes the result false, which skips savePhotos.
                ssI.execute();
            } catch (Exception e) {
                NorletorApp.log(" exception insert database");
                e.printStackTrace();
                ansI= false;
            }
            ssI.close();
            writable.close();
        }
        // The result is true only when the incidence insert and every photo insert succeed.
        if (ansI){
            return savePhotos(incidence.getmListPhotos());
        }else {
            return false;
        }
    }

    public static boolean savePhotos(ArrayList<String> photos){
        // One writable connection serves every photo, and instanceDatabase is not called here as
        // the other helpers do.
        SQLiteDatabase writable = DatabaseManager.openWritable();
        int l= photos.size();
        NorletorApp.log(" size photos ->"+l);
        for (int i = 0; i <l ; i++) {
            String script_photo = DatabaseManager.insertQuery
                    (DatabaseConstants.PHOTOS_TABLE,DatabaseConstants.PHOTO_FINDING_ID+","+DatabaseConstants.PHOTOS_PATH,"?,?");
            // Each photo row gets the incidence id returned by selectLastId, looked up once per
            // photo, and its path goes in the second column.
            int lastIdIncidence = DatabaseManager.selectLastId(DatabaseConstants.INCIDENCE_TABLE);
            NorletorApp.log("incidence id ->"+lastIdIncidence);
            if (writable != null) {
                SQLiteStatement ssP = writable.compileStatement(script_photo);
                ssP.bindLong(1, lastIdIncidence);
                ssP.bindString(2, photos.get(i));
                try {
                    ssP.execute();
                } catch (Exception e) {
                    e.printStackTrace();
                    ssP.close();
                    writable.close();
                    return false;
                }
                ssP.close();
            }else {
                // If no writable database is available, false is returned at the first photo.
                return false;
            }
        }
        // An empty photo list skips the loop and reaches this point directly, so it counts as
        // success.
        if (writable != null) writable.close();
        return true;
    }

    public static ArrayList<Incidence> getPendingIncidence(String token){
        ArrayList<Incidence> incidences=new ArrayList<>();
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        // Rows match when their token column is LIKE the given token, so % or _ inside the token
        // act as wildcards.
        String script = DatabaseManager.selectQuery(DatabaseConstants.INCIDENCE_TABLE,"*",
                "token LIKE ?");
        NorletorApp.log(" script ->"+script);
        SQLiteDatabase redeable = DatabaseManager.openReadeable();
        if (redeable != null) {
            // String.valueOf turns a null token into the text "null" instead of passing null.
            Cursor c = redeable.rawQuery(script, new String[]{String.valueOf(token)});

            if (c.moveToFirst()){
                do {
                    Incidence incidence = new Incidence();
                    // Columns are read by position: 0 as id, then 1 to 10 in saveIncidence's
                    // column order, which holds only if the table's columns are in that order.
                    incidence.setmId(c.getString(0));
                    NorletorApp.log(" ID INCIDENCE PENDING -->"+incidence.getmId());
                    incidence.setmToken(c.getString(1));
                    incidence.setmCode(c.getString(2));
                    incidence.setmUnit(c.getString(3));
                    incidence.setmArea(c.getString(4));
                    incidence.setmTypeEvent(c.getString(5));
                    incidence.setmDateRegister(c.getString(6));
                    incidence.setmHourRegister(c.getString(7));
                    incidence.setmPlaceEvent(c.getString(8));
                    incidence.setmReporter(c.getString(9));
                    incidence.setmDescripition(c.getString(10));
                    // setPhotos runs for each row and opens its own readable connection while this
                    // cursor is still open.
                    setPhotos(incidence.getmId(),incidence);
                    incidences.add(incidence);

                } while (c.moveToNext());
                c.close();
                redeable.close();
                // When no rows match or no readable database opens, the method returns null rather
                // than an empty list.
                return incidences;
            }else {
                c.close();
                redeable.close();
            }
        }
        return null;
    }

    /**
     * Photo rows match when their incidence_id column is LIKE the given id, so an id such as 12,
     * which contains no wildcard, matches only 12. Column 2 of each row is taken as the path.
     */
    public static void setPhotos(String id,Incidence incidence){
        ArrayList<String> photos=new ArrayList<>();
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        String script = DatabaseManager.selectQuery(DatabaseConstants.PHOTOS_TABLE,"*",
                "incidence_id LIKE ?");
        SQLiteDatabase redeable = DatabaseManager.openReadeable();
        NorletorApp.log(" script photos ->"+script);
        if (redeable != null) {
            Cursor c = redeable.rawQuery(script, new String[]{String.valueOf(id)});
            if (c.moveToFirst()){
                do {
                    photos.add(c.getString(2));
                } while (c.moveToNext());
                // The list is replaced only when at least one photo exists; otherwise the
                // incidence keeps its current list, which is empty for one built with the default
                // constructor.
                incidence.setmListPhotos(photos);
                c.close();
                redeable.close();
            } else {
                c.close();
                redeable.close();
            }
             }
    }
    public static void DeleteIncidence(String id){}
}
