package cylator.cp.pe.com.data.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import cylator.cp.pe.com.data.entity.QuestionEntity;

/**
 * DataPreferences use to access the shared preferences and perform some actions.
 * */
public class DataPreferences {

    //region Own Members
    private Context mContext;

    private SharedPreferences preferences;

    public static String QUESTIONARY = "data_questionary";

    //endregion

    //region Constructor
    public DataPreferences(Context context) {
        mContext = context;
        // The preferences file is named after the app package and is private to the app.
        preferences = mContext.getSharedPreferences(mContext.getApplicationInfo().packageName, Context.MODE_PRIVATE);
    }
    //endregion

    /*Save the questionary to perform observations*/
    public void saveQuestions(ArrayList<QuestionEntity> questions){
        SharedPreferences.Editor editor = preferences.edit();

        //Transform to string the list of questions
        Gson gson = new Gson();
        // The TypeToken keeps the QuestionEntity element type, which erasure would drop if
        // ArrayList.class were passed.
        String json = gson.toJson(questions, new TypeToken<ArrayList<QuestionEntity>>() {}.getType());

        // Overwrites the whole stored list. apply writes to disk in the background.
        editor.putString(QUESTIONARY, json);
        editor.apply();
    }

    /*Get the questionary*/
    public ArrayList<QuestionEntity> getQuestions(){
        ArrayList<QuestionEntity> questions;
        String questionsString = preferences.getString(QUESTIONARY, "");

        //Transform from string the list of questions
        Gson gson = new Gson();
        // When nothing has been saved, the default is empty text and Gson returns null, not an
        // empty list.
        questions = gson.fromJson(questionsString, new TypeToken<ArrayList<QuestionEntity>>() {}.getType());

        return questions;
    }
}
