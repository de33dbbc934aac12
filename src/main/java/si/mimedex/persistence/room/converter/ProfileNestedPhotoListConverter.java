/*
 * Keeps a list of ProfileNestedPhoto in one Room text column by serializing it to a Gson JSON
 * array and parsing it back. Neither method keeps state between calls.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.profile.ProfileNestedPhoto;

public class ProfileNestedPhotoListConverter {

    @TypeConverter
    public String convertListToString(List<ProfileNestedPhoto> photolist) {
        // Null lists are written as empty text rather than null, and read back as an empty list.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileNestedPhoto>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<ProfileNestedPhoto> convertStringToList(String photoList) {
        // Null or empty text returns a new empty list; text such as "[{...},{...}]" becomes a
        // two-item list, and malformed text makes Gson throw.
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileNestedPhoto>>() {
        }.getType();
        List<ProfileNestedPhoto> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
