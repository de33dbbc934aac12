/*
 * Turns a list of UserWorkplace into Gson JSON text for a single Room column and back. The two
 * methods keep no shared state and each creates its own Gson.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.profile.UserWorkplace;

public class UserWorkplaceConverter {

    @TypeConverter
    public String convertListToString(List<UserWorkplace> photolist) {
        // A null list is written as empty text, which convertStringToList reads as an empty list.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserWorkplace>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<UserWorkplace> convertStringToList(String photoList) {
        // Null or empty text yields a fresh empty list, so a row stored from null or an empty list
        // reads back the same way.
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserWorkplace>>() {
        }.getType();
        List<UserWorkplace> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
