/*
 * Room type converters that turn an ArrayList of UnitModel into Gson JSON text and back;
 * ReportFindingEntity applies them to its UnitModel list fields.
 */
package cylator.cp.pe.com.data.database;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import cylator.cp.pe.com.domain.model.UnitModel;

public class UnitConverter {
    @TypeConverter
    public static ArrayList<UnitModel> fromString(String value) {
        // The TypeToken keeps the generic element type, so Gson builds UnitModel elements; stored
        // text null reads back as a null list.
        Type listType = new TypeToken<ArrayList<UnitModel>>() {}.getType();
        return new Gson().fromJson(value, listType);
    }
    @TypeConverter
    public static String fromArrayList(ArrayList<UnitModel> list) {
        return new Gson().toJson(list);
    }
}
