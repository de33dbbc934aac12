/*
 * Lets Room keep a list of UserInterest in one text column by writing a Gson JSON array and
 * parsing it back. Each call uses its own Gson, so no state is shared.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.profile.UserInterest;

public class UserInterestConverter {

    @TypeConverter
    public String convertListToString(List<UserInterest> photolist) {
        // Null is stored as empty text; on read it turns into an empty list, not null.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserInterest>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<UserInterest> convertStringToList(String photoList) {
        // Null or empty text gives a new empty list; other text is parsed by Gson, and malformed
        // JSON throws.
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<UserInterest>>() {
        }.getType();
        List<UserInterest> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
