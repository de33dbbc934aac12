/*
 * Writes a list of ProfileNestedFriend as Gson JSON text for a single Room column and reads it
 * back into objects. The two methods share no state, each creating its own Gson.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.profile.ProfileNestedFriend;

public class ProfileNestedFriendListConverter {

    @TypeConverter
    public String convertListToString(List<ProfileNestedFriend> photolist) {
        // Null is saved as empty text; on read that text becomes an empty list, so null and empty
        // lists look the same once stored.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileNestedFriend>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<ProfileNestedFriend> convertStringToList(String photoList) {
        // By default Gson leaves out fields whose value is null, so such fields come back as null
        // or their declared default after a round trip.
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileNestedFriend>>() {
        }.getType();
        List<ProfileNestedFriend> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
