/*
 * Holds an id and name pair that Android components can pass by Parcel or by Java serialization,
 * plus static helpers that keep lists of such pairs in one local SQLite table, where each row also
 * stores an integer type and a code string. saveListUnit replaces the rows for a type and code by
 * calling clearAllUnit and then saveUnit for each element, and getListUnit reads them back. Each
 * helper first calls DatabaseManager.instanceDatabase with the app context, and closes its
 * statement or cursor and the database before returning normally.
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

public class Unit implements Parcelable, Serializable {

    /**
     * Integer tags stored in the type column, so several categories of id-name pairs can share one
     * table; every save, clear and read filters on one of them.
     */
    public static int TYPE_UNIT = 999;
    public static int TYPE_AREA = 998;
    public static int TYPE_GUARD_OBSERVER = 997;
    public static int TYPE_TURN_OBSERVER = 996;
    public static int TYPE_CLASSIFICATION = 995;
    public static int TYPE_USERS = 994;
    public static int TYPE_ACCORDING_TYPE = 993;
    public static int TYPE_LEVEL_RISK = 992;

    /**
     * Code written to the code-finding column by the overloads that take no code, so rows saved
     * through them are matched by the same value when read or cleared.
     */
    public static String TYPE_DEFAULT_CODE = "-1";

    private String mId;
    private String mName;

    /**
     * Reads the id before the name, the order writeToParcel writes them; changing one order
     * without the other swaps the two fields.
     */
    public Unit(Parcel source) {
        mId = source.readString();
        mName = source.readString();
    }

    /**
     * Empty strings rather than null keep toString and the bindString calls in saveUnit from
     * failing on a fresh instance.
     */
    public Unit() {
        mId = "";
        mName = "";

    }

    public Unit(String mId, String mName) {
        this.mId = mId;
        this.mName = mName;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);

    }

    public static final Parcelable.Creator<Unit> CREATOR = new Parcelable.Creator<Unit>() {
        public Unit createFromParcel(Parcel in) {
            return new Unit(in);
        }

        public Unit[] newArray(int size) {
            return new Unit[size];
        }
    };

    public static Creator<Unit> getCREATOR() {
        return CREATOR;
    }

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

    public static void saveListUnit(@NonNull Unit[] mListUnit, @NonNull int type) {
        saveListUnit(mListUnit, type, TYPE_DEFAULT_CODE);
    }

    public static void saveListUnit(@NonNull Unit[] mListUnit, @NonNull int type, @NonNull String code) {
        // A null or empty array returns without touching the table, so rows already stored for
        // this type and code remain; otherwise every old row for the pair is deleted before the
        // new ones are inserted.
        if (mListUnit != null && mListUnit.length > 0) {
            clearAllUnit(type, code);
            for (Unit unit : mListUnit) {
                saveUnit(unit, type, code);
            }
        }
    }

    public static void clearAllUnit(int type, String code) {
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        SQLiteDatabase db = DatabaseManager.openWritable();

        // The type is written into the SQL as a quoted literal while the code is bound as a LIKE
        // pattern, so a code containing % or _ also matches other codes.
        SQLiteStatement sqlStatementIncidence = db.compileStatement("" +
                "DELETE FROM " + DatabaseConstants.UNIT_TABLE +
                " WHERE " +
                DatabaseConstants.UNIT_TYPE + " = '" + type + "'" +
                " AND " +
                DatabaseConstants.UNIT_CODE_FINDING + " LIKE ?");
        sqlStatementIncidence.bindString(1, code);

        sqlStatementIncidence.execute();
        sqlStatementIncidence.close();
        db.close();
    }

    public static boolean saveUnit(@NonNull Unit unit, @NonNull int type, @NonNull String code) {

        // Starts true, so the method also reports success when openWritable returns null and
        // nothing is inserted; only an exception from execute turns it false.
        boolean ansU = true;

        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);

        String script_query = DatabaseManager.insertQuery(DatabaseConstants.UNIT_TABLE,
                DatabaseConstants.UNIT_NAME + "," +
                        DatabaseConstants.UNIT_CODE + "," +
                        DatabaseConstants.UNIT_TYPE + "," +
                        DatabaseConstants.UNIT_CODE_FINDING,

                "?, ?, ?, ?");

        SQLiteDatabase writable = DatabaseManager.openWritable();

        if (writable != null) {

            SQLiteStatement ssI = writable.compileStatement(script_query);
            // Bind order is name, id, type, code, matching the insert column list; bindString
            // rejects null, so the unit's name and id must be set.
            ssI.bindString(1, unit.getName());
            ssI.bindString(2, unit.getId());
            ssI.bindLong(3, type);
            ssI.bindString(4, code);

            try {
                ssI.execute();
            } catch (Exception e) {
                NorletorApp.log(" exception insert database");

                e.printStackTrace();
                ansU = false;
            }
            ssI.close();
            writable.close();
        }
        return ansU;
    }

    public static Unit[] getListUnit(@NonNull int type) {
        return getListUnit(type, TYPE_DEFAULT_CODE);
    }

    public static Unit[] getListUnit(@NonNull int type, @NonNull String code) {
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        String script_get_list_unit = DatabaseManager.selectQuery(
                DatabaseConstants.UNIT_TABLE,
                "*",
                DatabaseConstants.UNIT_TYPE + " = '" + type + "'" +
                        " AND " +
                        DatabaseConstants.UNIT_CODE_FINDING + " LIKE ?"
        );

        SQLiteDatabase redeable = DatabaseManager.openReadeable();

        if (redeable != null) {
            Cursor c = redeable.rawQuery(script_get_list_unit, new String[]{code});

            // The array is sized from the row count and filled by cursor position, giving one
            // entry per row in query order.
            Unit[] units = new Unit[c.getCount()];

            if (c.moveToFirst()) {
                do {
                    Unit unit = new Unit();

                    // With SELECT * the id comes from column 0 and the name from column 1, so this
                    // relies on the table's column order.
                    unit.setName(c.getString(1));
                    unit.setId(c.getString(0));

                    units[c.getPosition()] = unit;
                }
                while (c.moveToNext());

                c.close();
                redeable.close();
                return units;
            } else {
                c.close();
                redeable.close();
                return null;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        // A name set to null through setName would throw here.
        return mName.trim();
    }
}
