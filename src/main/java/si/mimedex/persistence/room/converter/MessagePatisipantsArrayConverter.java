/*
 * Lets Room keep a list of MessageParticipant in one text column as a Gson JSON array and rebuild
 * the list on read. Both methods create a fresh Gson per call and share nothing.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.domain.message.MessageParticipant;

public class MessagePatisipantsArrayConverter {

    @TypeConverter
    public String convertListToString(List<MessageParticipant> photolist) {
        // A null list is written as empty text, not null, and convertStringToList reads that text
        // as an empty list, so null does not survive a round trip.
        if (photolist == null) return "";
        Gson gson = new Gson();
        Type type = new TypeToken<List<MessageParticipant>>() {
        }.getType();
        String json = gson.toJson(photolist, type);
        return json;
    }

    @TypeConverter
    public List<MessageParticipant> convertStringToList(String photoList) {
        if (photoList == null || "".equalsIgnoreCase(photoList)) return new ArrayList<>();
        Gson gson = new Gson();
        // The anonymous subclass keeps the element type at runtime; without it Gson could not tell
        // which class to build for each array item.
        Type type = new TypeToken<List<MessageParticipant>>() {
        }.getType();
        List<MessageParticipant> attachmentList = gson.fromJson(photoList, type);
        return attachmentList;
    }
}
