/*
 * SQLite helper whose schema comes from the static scripts list: onCreate runs each statement in
 * list order. onUpgrade drops a fixed set of tables and rebuilds them the same way, so an upgrade
 * discards stored rows. readDatabaseFile splits a raw SQL resource into separate statements suited
 * to that list.
 */
package com.norletor.safetyhoc.store.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norletor.safetyhoc.NorletorApp;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class NorletorDatabase extends SQLiteOpenHelper {

    /**
     * Static and shared by every instance; onCreate reads it when the database is first created,
     * so it must already hold the create statements by then, or no tables are made.
     */
    public static ArrayList<String> scripts = new ArrayList<>();

    public NorletorDatabase(Context context) {
        super(context, DatabaseConstants.DATABASE_NAME, null, DatabaseConstants.DATABASE_VERSION);
    }

    /**
     * Lee el script SQL: una sentencia por cada ';', se omiten las lineas que empiezan con "--".
     */
    public static String[] readDatabaseFile(int rawId, Context context) {
        ArrayList<String> statements = new ArrayList<>();
        StringBuilder statement = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(rawId), "UTF-8"));
            String line;
            while ((line = reader.readLine()) != null) {
                // Only whole lines starting with -- are skipped; a -- comment after SQL on the
                // same line stays inside the statement.
                if (line.trim().startsWith("--")) {
                    continue;
                }
                statement.append(line).append('\n');
                int end;
                // One line may close several statements and one statement may span lines: lines
                // "CREATE TABLE a (" and "x INT); INSERT" yield "CREATE TABLE a (\nx INT)" and
                // leave " INSERT\n" waiting for its semicolon.
                while ((end = statement.indexOf(";")) >= 0) {
                    String sql = statement.substring(0, end).trim();
                    // Empty pieces, such as the one between ";;", are dropped.
                    if (!sql.isEmpty()) {
                        statements.add(sql);
                    }
                    statement.delete(0, end + 1);
                }
            }
            reader.close();
        } catch (IOException e) {
            NorletorApp.log(" read database file -> " + e.getMessage());
            // Callers get null, not an empty array, when the resource can't be read, and must
            // check for it.
            return null;
        }
        // Text after the last semicolon is never returned.
        return statements.toArray(new String[statements.size()]);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String script : scripts) {
            db.execSQL(script);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        for (String table : new String[]{DatabaseConstants.INCIDENCE_TABLE, DatabaseConstants.UNIT_TABLE,
                DatabaseConstants.AREA_TABLE, DatabaseConstants.QUESTION_TABLE, DatabaseConstants.REPORT_OTO_TABLE,
                DatabaseConstants.REPORT_FINDING_TABLE, DatabaseConstants.PHOTOS_TABLE, DatabaseConstants.TOOLS_TABLE}) {
            // IF EXISTS lets the drop run even for a listed table that was never created.
            db.execSQL("DROP TABLE IF EXISTS " + table);
        }
        // Rebuilding needs scripts filled, just as on first creation.
        onCreate(db);
    }
}
