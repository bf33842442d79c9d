/*
 * Holds an area's id, name and center id, passes them through a Parcel in that order, and keeps
 * them in the area table of the app's SQLite database. saveListArea replaces the table's contents
 * with a given array: it deletes all rows, then inserts each area with its own statement and
 * connection. getListArea reads every row back into an array indexed by cursor position.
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

import java.io.Serializable;

/**
 * Models the Area.
 */

public class Area implements Parcelable, Serializable {

    private String mId;
    private String mName;
    private String mIdCenter;
    /**
     * The fields start as empty strings rather than null, so toString's trim and the bindString
     * calls in saveArea get non-null values for areas built this way.
     */
    public Area(){
        mId = "";
        mName = "";
        mIdCenter="";
    }
    public Area(String mId, String mName, String mIdCenter) {
        this.mId = mId;
        this.mName = mName;
        this.mIdCenter = mIdCenter;
    }

    /**
     * Fields are read in the same order writeToParcel writes them; changing one order without the
     * other swaps field values.
     */
    public Area(Parcel source) {
        mId = source.readString();
        mName = source.readString();
        mIdCenter=source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mIdCenter);
    }

    public static Creator<Area> getCREATOR() {
        return CREATOR;
    }

    public static final Creator<Area> CREATOR = new Creator<Area>() {
        @Override
        public Area createFromParcel(Parcel in) {
            return new Area(in);
        }

        @Override
        public Area[] newArray(int size) {
            return new Area[size];
        }
    };

    public String getId() {
        return mId;
    }

    public void setId(String mId) {
        this.mId = mId;
    }

    public String getName() {
        return mName;
    }

    public void setName(String mName) {
        this.mName = mName;
    }

    @Override
    public String toString() {
        // The displayed text is the trimmed name, so an area whose name is null throws here.
        return this.mName.trim();
    }


    public String getmIdCenter() {
        return mIdCenter;
    }

    public void setmIdCenter(String mIdCenter) {
        this.mIdCenter = mIdCenter;
    }

    public static void saveListArea(@NonNull Area[] mListArea){
        // A null or empty array leaves the stored areas untouched. Otherwise the table is cleared
        // first and then given one insert per element.
        if (mListArea!=null && mListArea.length>0){
            clearAllArea();
            for (Area area:mListArea)
                saveArea(area);
        }
    }

    public static void clearAllArea(){
        // Each helper makes sure the database manager exists and opens its own connection, closing
        // it before it returns.
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        SQLiteDatabase db = DatabaseManager.openWritable();
        SQLiteStatement sqlStatementIncidence = db.compileStatement("DELETE FROM "+DatabaseConstants.AREA_TABLE);
        sqlStatementIncidence.execute();
        sqlStatementIncidence.close();
        db.close();
    }

    /**
     * The result is false only when the insert throws. If no writable database opens, nothing is
     * inserted and true is returned; saveListArea ignores the result.
     */
    private static boolean saveArea(Area area) {
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        boolean ansA=true;
        String script_query = DatabaseManager.insertQuery
                (DatabaseConstants.AREA_TABLE,DatabaseConstants.AREA_NAME+","+DatabaseConstants.AREA_CODE+","+DatabaseConstants.AREA_CENTER_CODE,"?, ?, ?");
        SQLiteDatabase writable = DatabaseManager.openWritable();
        if (writable != null) {
            SQLiteStatement ssA = writable.compileStatement(script_query);
            // Binding follows the column list: name first, then id, then center id.
            ssA.bindString(1, area.getName());
            ssA.bindString(2, area.getId());
            ssA.bindString(3, area.getmIdCenter());
            try {
                ssA.execute();
            } catch (Exception e) {
                NorletorApp.log(" exception insert database");
                e.printStackTrace();
                ansA= false;
            }
            ssA.close();
            writable.close();
        }
        return ansA;
    }

    public static Area[] getListArea(){
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        String script_get_list_area = DatabaseManager.selectAllQuery(
                DatabaseConstants.AREA_TABLE,"*"
        );
        SQLiteDatabase redeable = DatabaseManager.openReadeable();
        Area [] areas=null;
        if (redeable != null) {
            Cursor c = redeable.rawQuery(script_get_list_area, null);
            areas=new Area[c.getCount()];
            if (c.moveToFirst()){
                do {
                    Area area = new Area();
                    // Columns are read by table position, 0 as id, 1 as name and 2 as center id,
                    // which depends on the table's column order rather than on the insert's column
                    // list.
                    area.setName(c.getString(1));
                    area.setId(c.getString(0));
                    area.setmIdCenter(c.getString(2));
                    // The cursor position is the array index, so a 4-row table fills slots 0 to 3
                    // in cursor order.
                    areas[c.getPosition()]=area;
                } while (c.moveToNext());
                c.close();
                redeable.close();
            }else {
                c.close();
                redeable.close();
                return null;
            }
        }

        return areas;
    }
}
