/*
 * Room type converters that store an ArrayList of ReportQuestionEntity as one Gson JSON text
 * column and rebuild the list from that text on read.
 */
package cylator.cp.pe.com.data.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import cylator.cp.pe.com.data.entity.ReportQuestionEntity;

public class ReportQuestionConverter {
    @TypeConverter
    public static ArrayList<ReportQuestionEntity> fromString(String value) {
        // The anonymous TypeToken keeps the element type past erasure, so Gson builds
        // ReportQuestionEntity objects instead of generic maps.
        Type listType = new TypeToken<ArrayList<ReportQuestionEntity>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String fromArrayList(ArrayList<ReportQuestionEntity> list) {
        return new Gson().toJson(list);
    }
}
