/*
 * Lets Room keep a MessageContentView in one text column by writing it as Gson JSON and parsing it
 * back. Each method builds its own Gson and keeps no state, so the two can be called in any order.
 */
package si.mimedex.persistence.room.converter;

import android.arch.persistence.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import si.mimedex.domain.message.view.MessageContentView;

public class MessageContentViewConverter {

    @TypeConverter
    public String convertObjectString(MessageContentView object) {
        // A null object is stored as a null column rather than as JSON text.
        if (object == null) return null;
        Gson gson = new Gson();
        Type type = new TypeToken<MessageContentView>() {
        }.getType();
        String json = gson.toJson(object, type);
        return json;
    }

    @TypeConverter
    public MessageContentView convertStringObject(String object) {
        // Null and empty text both read back as null, so a value written from null comes back as
        // null.
        if (object == null || "".equalsIgnoreCase(object)) return null;
        Gson gson = new Gson();
        Type type = new TypeToken<MessageContentView>() {
        }.getType();
        MessageContentView attachmentList = gson.fromJson(object, type);
        return attachmentList;
    }
}
