/*
 * Turns a list of Photo into Gson JSON text for a single Room column and parses it back. The
 * methods hold no shared state, each making its own Gson.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.photo.Photo;

public class PhotoListConverter {

    @TypeConverter
    public String convertListToString(List<Photo> photolist) {
        // Null is stored as empty text, which reads back as an empty list rather than null.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<Photo>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<Photo> convertStringToList(String photoList) {
        // Null or empty text yields a new empty list, and the text "[]" also parses to an empty
        // list, so readers of a stored row get a list in both cases.
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<Photo>>() {
        }.getType();
        List<Photo> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
