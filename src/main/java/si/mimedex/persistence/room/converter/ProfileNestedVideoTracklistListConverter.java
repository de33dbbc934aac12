/*
 * Converts lists of ProfileNestedFriend, the same element type ProfileNestedFriendListConverter
 * handles, to Gson JSON text for one Room column and back. Each method builds its own Gson and
 * keeps no state.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.profile.ProfileNestedFriend;

public class ProfileNestedVideoTracklistListConverter {

    @TypeConverter
    public String convertListToString(List<ProfileNestedFriend> photolist) {
        // Null is written as empty text, which reads back as an empty list instead of null.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileNestedFriend>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<ProfileNestedFriend> convertStringToList(String photoList) {
        // Empty or null text returns a fresh empty list; any other text goes to Gson, which throws
        // JsonSyntaxException when the text is not valid JSON.
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<ProfileNestedFriend>>() {
        }.getType();
        List<ProfileNestedFriend> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
