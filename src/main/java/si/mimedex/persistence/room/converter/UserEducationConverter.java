/*
 * Stores a list of UserEducation as Gson JSON text in a single Room column and rebuilds the
 * objects on read. The methods share no state; each makes a new Gson.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.profile.UserEducation;

public class UserEducationConverter {

    @TypeConverter
    public String convertListToString(List<UserEducation> photolist) {
        // A null list becomes empty text, which reads back as an empty list.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserEducation>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<UserEducation> convertStringToList(String photoList) {
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        // Keeping the generic type through the anonymous subclass lets Gson build UserEducation
        // items instead of generic maps.
        Type type = new TypeToken<List<UserEducation>>() {
        }.getType();
        List<UserEducation> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
