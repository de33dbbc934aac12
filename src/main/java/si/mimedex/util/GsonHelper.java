package si.mimedex.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Gson for request bodies, websocket frames and preferences. Only fields marked @Expose are read
 * and written, and @Expose(serialize = false) / (deserialize = false) limit a field to one
 * direction. Retrofit responses are parsed by a plain Gson instead.
 */
public class GsonHelper {

    public static Gson getWithExclusionStrategy() {
        return new GsonBuilder()
                .excludeFieldsWithoutExposeAnnotation()
                .create();
    }
}
