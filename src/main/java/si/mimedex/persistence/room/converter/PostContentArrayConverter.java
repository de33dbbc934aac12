/*
 * Stores a list of PostContent in one Room text column as Gson JSON and rebuilds it on read. Each
 * call builds a new Gson, so there is no shared state.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.post.PostContent;

public class PostContentArrayConverter {

    @TypeConverter
    public String convertListToString(List<PostContent> photolist) {
        // Null becomes empty text, which convertStringToList turns into an empty list.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<PostContent>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public static List<PostContent> convertStringToList(String photoList) {
        // Text that is not valid JSON makes Gson throw JsonSyntaxException, which reaches whoever
        // triggered the read; only null and empty text are caught here, returning an empty list.
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        Type type = new TypeToken<List<PostContent>>() {
        }.getType();
        List<PostContent> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
