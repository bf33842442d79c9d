/*
 * Keeps a single NorletorDatabase in a static field and offers static helpers that build SQL
 * strings and read a table's highest id. createDatabase loads statements from a raw resource into
 * NorletorDatabase.scripts before building the instance, so the list is filled first.
 * openWritable, openReadeable and selectLastId use the field and need createDatabase or
 * instanceDatabase to have run before them.
 */
package com.norletor.safetyhoc.store.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.norletor.safetyhoc.NorletorApp;
import com.norletor.safetyhoc.R;

public class DatabaseManager {

    private static NorletorDatabase mDatabase;

    public static void createDatabase(Context context) {
        // Once the field is set this does nothing, so scripts are read at most once along this
        // path; instanceDatabase alone builds the instance without reading them.
        if (mDatabase==null) {
            initSQLFile(context);
            instanceDatabase(context);
        }
    }

    public static void instanceDatabase(Context context) {
        if (mDatabase==null) {
            NorletorApp.log(" create database");
            mDatabase = new NorletorDatabase(context);
        }
    }

    public static void initSQLFile(Context context) {
        String[] scripts = NorletorDatabase.readDatabaseFile(R.raw.db_new_2, context);
        if (scripts!=null) {

            // Clearing first makes a reload replace the list instead of adding duplicates; a null
            // read leaves the previous list untouched.
            NorletorDatabase.scripts.clear();
            for (int i=0; i<scripts.length;i++) {
                NorletorApp.log("Script ->" + scripts[i]);
                NorletorDatabase.scripts.add(scripts[i]);
            }
        }

    }

    public static SQLiteDatabase openWritable(){
        return mDatabase.getWritableDatabase();
    }

    public static SQLiteDatabase openReadeable(){
        return mDatabase.getReadableDatabase();

    }


    public static String insertQuery(String table, String columnNames, String values) {
        return "INSERT INTO " + table + " (" + columnNames + ") VALUES (" + values + ")";
    }

    public static String updateQuery(String table, String[] columnNames, String[] values, String where) {
        String query = "";
        // Arrays of different length give an empty string rather than a partial statement; for
        // example table t, columns {name, code}, values {it's, 7} and where id = 3 give UPDATE t
        // SET name = 'it''s', code = '7' WHERE id = 3.
        if (columnNames.length==values.length) {
            query = "UPDATE " +table + " SET ";
            for(int i = 0; i<columnNames.length; i++){
                if(i >0){
                    query += ", ";
                }
                // single quotes are doubled so the value stays inside its SQL literal
                query += columnNames[i] + " = " + "'" + String.valueOf(values[i]).replace("'", "''") + "'";
            }
            // An empty where drops the clause so the statement applies to every row, and a null
            // where throws NullPointerException.
            if(!where.isEmpty()){
                query += " WHERE " + where;
            }

        }
        return query;
    }

    public static String deleteQuery(String table, String columnId, String id) {
        return "DELETE FROM " +table + " WHERE " + columnId + " = '" + String.valueOf(id).replace("'", "''") + "'";
    }

    public static String selectQuery(String table, String columnName, String where) {
        return "SELECT " + columnName + " from " + table + " WHERE " + where;
    }

    public static String selectAllQuery(String table, String columnName) {
        return "SELECT " + columnName + " from " + table;
    }

    public static int selectLastId(String table){
        int ID = 0;
        // The local mDatabase shadows the static field and holds the readable SQLiteDatabase; when
        // it is null the method returns 0.
        SQLiteDatabase mDatabase = openReadeable();
        String MY_QUERY = "SELECT max(id) from " + table + " ";
        if(mDatabase!=null){
            Cursor cur = mDatabase.rawQuery(MY_QUERY, null);
            cur.moveToFirst();
            ID = cur.getInt(0);
            cur.close();
        }
        return ID;
    }
}
