/*
 * Persists a list of report questions as one JSON string in the app's private SharedPreferences,
 * so the list survives restarts. saveQuestions serializes the list with Gson, getQuestions parses
 * it back, and clearQuestions removes the key.
 */
package com.norletor.safetyhoc;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import cylator.cp.pe.com.data.entity.QuestionEntity;
import cylator.cp.pe.com.domain.model.ReportQuestionModel;

public class DataPreferences {

    public static String QUESTIONARY = "data_questionary";
    private Context mContext;
    private SharedPreferences preferences;

    public DataPreferences(Context context) {
        mContext = context;
        // The preferences file is named after the package and opened MODE_PRIVATE, so only this
        // app can read it.
        preferences = mContext.getSharedPreferences(mContext.getApplicationInfo().packageName, Context.MODE_PRIVATE);
    }

    public void saveQuestions(ArrayList<ReportQuestionModel> questionEntities) {
        SharedPreferences.Editor editor = preferences.edit();
        Gson gson = new Gson();
        String centersString = gson.toJson(questionEntities, new TypeToken<ArrayList<QuestionEntity>>() {
        }.getType());
        editor.putString(QUESTIONARY, centersString);
        // apply updates the in-memory value at once and writes to disk asynchronously, so a
        // following getQuestions already sees the new list.
        editor.apply();
    }


    public void clearQuestions() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove(QUESTIONARY);
        editor.apply();
    }


    public ArrayList<ReportQuestionModel> getQuestions() {
        // When nothing has been saved, the default is an empty string, which Gson parses to null,
        // so callers get null rather than an empty list.
        String questionEntities = preferences.getString(QUESTIONARY, "");
        ArrayList<ReportQuestionModel> arrayList = new Gson().fromJson(questionEntities,
                new TypeToken<ArrayList<ReportQuestionModel>>() {
                }.getType());
        return arrayList;
    }

}
