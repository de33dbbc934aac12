/*
 * Converts a list of ProfileNestedVideo to Gson JSON text for one Room column and back again. Each
 * method creates its own Gson, so the two share nothing and need no call order.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.profile.ProfileNestedVideo;

public class ProfileNestedVideoListConverter {

    @TypeConverter
    public String convertListToString(List<ProfileNestedVideo> photolist) {
        // A null list becomes empty text, which the reader turns into an empty list, so null is
        // not preserved.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileNestedVideo>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<ProfileNestedVideo> convertStringToList(String photoList) {
        // The text "null" passes this guard, and Gson parses it to null, so only null or empty
        // input is sure to give an empty list.
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileNestedVideo>>() {
        }.getType();
        List<ProfileNestedVideo> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
