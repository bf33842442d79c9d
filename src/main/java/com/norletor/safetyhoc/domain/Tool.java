/*
 * Tool record with an id, name, download URL, local path, file extension and a state string. It is
 * passed between screens as a Parcelable and kept in the tools SQLite table. saveListTool replaces
 * the whole table with a given list, updateTool rewrites only the path and state of one row by id,
 * and getListTool reads every row back. Each static method opens the database through
 * DatabaseManager and closes it before returning.
 */
package com.norletor.safetyhoc.domain;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Parcel;
import android.os.Parcelable;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.store.database.DatabaseConstants;
import com.norletor.safetyhoc.store.database.DatabaseManager;

import java.util.ArrayList;

public class Tool implements Parcelable {

    private String mId;
    private String mName;
    private String mUrl;
    private String mPath;
    private String mExtension;
    private String mState;

    /**
     * Fields start as empty strings rather than null, since SQLiteStatement.bindString rejects
     * null and the save methods bind every field.
     */
    public Tool() {
        mId = "";
        mName = "";
        mUrl = "";
        mPath = "";
        mExtension = "";
        mState = "";
    }

    /**
     * Reads the six strings in exactly the order writeToParcel writes them, so the two methods
     * must change together.
     */
    protected Tool(Parcel source) {
        mId = source.readString();
        mName = source.readString();
        mUrl = source.readString();
        mPath = source.readString();
        mExtension = source.readString();
        mState = source.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
        dest.writeString(mName);
        dest.writeString(mUrl);
        dest.writeString(mPath);
        dest.writeString(mExtension);
        dest.writeString(mState);
    }

    /**
     * The Parcelable contract needs this static CREATOR; it rebuilds each tool through the Parcel
     * constructor.
     */
    public static final Creator<Tool> CREATOR = new Creator<Tool>() {
        @Override
        public Tool createFromParcel(Parcel in) {
            return new Tool(in);
        }

        @Override
        public Tool[] newArray(int size) {
            return new Tool[size];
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

    public String getUrl() {
        return mUrl;
    }

    public void setUrl(String mUrl) {
        this.mUrl = mUrl;
    }

    public String getPath() {
        return mPath;
    }

    public void setPath(String mPath) {
        this.mPath = mPath;
    }

    public String getExtension() {
        return mExtension;
    }

    public void setExtension(String mExtension) {
        this.mExtension = mExtension;
    }

    public String getState() {
        return mState;
    }

    public void setState(String mState) {
        this.mState = mState;
    }

    /**
     * A null list leaves the table untouched; an empty list clears it and inserts nothing.
     */
    public static void saveListTool(ArrayList<Tool> mListTool) {
        if (mListTool != null) {
            DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
            SQLiteDatabase writable = DatabaseManager.openWritable();
            // The table is emptied first, so any row missing from the new list is lost, together
            // with its downloaded path and state.
            writable.execSQL("DELETE FROM " + DatabaseConstants.TOOLS_TABLE);
            String script_query = DatabaseManager.insertQuery(DatabaseConstants.TOOLS_TABLE,
                    DatabaseConstants.TOOLS_ID + "," +
                            DatabaseConstants.TOOLS_NAME + "," +
                            DatabaseConstants.TOOLS_URL + "," +
                            DatabaseConstants.TOOLS_PATH + "," +
                            DatabaseConstants.TOOLS_EXTENSION + "," +
                            DatabaseConstants.TOOLS_STATE,
                    "?, ?, ?, ?, ?, ?");
            // One compiled statement serves every row, with its bindings cleared between tools;
            // bind indexes 1 to 6 follow the column list above in order.
            SQLiteStatement ssT = writable.compileStatement(script_query);
            for (Tool tool : mListTool) {
                ssT.clearBindings();
                ssT.bindString(1, tool.getId());
                ssT.bindString(2, tool.getName());
                ssT.bindString(3, tool.getUrl());
                ssT.bindString(4, tool.getPath());
                ssT.bindString(5, tool.getExtension());
                ssT.bindString(6, tool.getState());
                ssT.executeInsert();
            }
            writable.close();
        }
    }

    /**
     * Only path and state change, while name, URL and extension keep their stored values. An id
     * with no row updates nothing and raises no error.
     */
    public static void updateTool(Tool tool) {
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        SQLiteDatabase writable = DatabaseManager.openWritable();
        SQLiteStatement ssT = writable.compileStatement("UPDATE " + DatabaseConstants.TOOLS_TABLE + " SET " +
                DatabaseConstants.TOOLS_PATH + " = ?, " + DatabaseConstants.TOOLS_STATE + " = ? WHERE " +
                DatabaseConstants.TOOLS_ID + " = ?");
        ssT.bindString(1, tool.getPath());
        ssT.bindString(2, tool.getState());
        ssT.bindString(3, tool.getId());
        ssT.executeUpdateDelete();
        writable.close();
    }

    public static ArrayList<Tool> getListTool() {
        DatabaseManager.instanceDatabase(NorletorApp.CONTEXT);
        ArrayList<Tool> tools = new ArrayList<>();
        SQLiteDatabase redeable = DatabaseManager.openReadeable();
        // The column indexes 0 to 5 read below depend on the order of this column list.
        Cursor c = redeable.rawQuery(DatabaseManager.selectAllQuery(DatabaseConstants.TOOLS_TABLE,
                DatabaseConstants.TOOLS_ID + "," + DatabaseConstants.TOOLS_NAME + "," +
                        DatabaseConstants.TOOLS_URL + "," + DatabaseConstants.TOOLS_PATH + "," +
                        DatabaseConstants.TOOLS_EXTENSION + "," + DatabaseConstants.TOOLS_STATE), null);
        while (c.moveToNext()) {
            Tool tool = new Tool();
            // getString gives null for a NULL column, and the setters store that value as is.
            tool.setId(c.getString(0));
            tool.setName(c.getString(1));
            tool.setUrl(c.getString(2));
            tool.setPath(c.getString(3));
            tool.setExtension(c.getString(4));
            tool.setState(c.getString(5));
            tools.add(tool);
        }
        c.close();
        redeable.close();
        return tools;
    }
}
