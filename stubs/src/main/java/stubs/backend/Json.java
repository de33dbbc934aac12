// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.stream.JsonReader;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Small helpers over Gson's tree model. Keys are looked up exactly first and then ignoring case,
 * the way ASP.NET model binding reads a body.
 */
public final class Json {

    public static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private Json() {
    }

    /**
     * Parses a request body. The app hands Retrofit a String that its Gson converter may send as
     * a JSON string literal holding the real JSON, so one such layer is unwrapped.
     */
    public static JsonElement parse(String text) {
        if (text == null || text.trim().isEmpty()) return JsonNull.INSTANCE;
        JsonElement e = parseLenient(text);
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String inner = e.getAsString().trim();
            if (inner.startsWith("{") || inner.startsWith("[")) {
                return parseLenient(inner);
            }
        }
        return e;
    }

    private static JsonElement parseLenient(String text) {
        JsonReader reader = new JsonReader(new StringReader(text));
        reader.setLenient(true);
        return new JsonParser().parse(reader);
    }

    public static String toJson(Object o) {
        return GSON.toJson(o);
    }

    public static JsonElement member(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null) {
            for (Map.Entry<String, JsonElement> en : o.entrySet()) {
                if (en.getKey().equalsIgnoreCase(key)) {
                    e = en.getValue();
                    break;
                }
            }
        }
        return (e == null || e.isJsonNull()) ? null : e;
    }

    public static String str(JsonObject o, String key) {
        JsonElement e = member(o, key);
        if (e == null) return null;
        if (e.isJsonPrimitive()) return e.getAsString();
        return e.toString();
    }

    public static long lng(JsonObject o, String key, long def) {
        JsonElement e = member(o, key);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsLong();
        } catch (NumberFormatException ex) {
            try {
                return (long) Double.parseDouble(e.getAsString());
            } catch (NumberFormatException ex2) {
                return def;
            }
        }
    }

    public static Long lngOrNull(JsonObject o, String key) {
        JsonElement e = member(o, key);
        if (e == null) return null;
        long v = lng(o, key, Long.MIN_VALUE);
        return v == Long.MIN_VALUE ? null : v;
    }

    public static double dbl(JsonObject o, String key, double def) {
        JsonElement e = member(o, key);
        if (e == null || !e.isJsonPrimitive()) return def;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return def;
        }
    }

    public static boolean bool(JsonObject o, String key, boolean def) {
        JsonElement e = member(o, key);
        if (e == null || !e.isJsonPrimitive()) return def;
        JsonPrimitive p = e.getAsJsonPrimitive();
        if (p.isBoolean()) return p.getAsBoolean();
        String s = p.getAsString();
        if ("true".equalsIgnoreCase(s) || "1".equals(s)) return true;
        if ("false".equalsIgnoreCase(s) || "0".equals(s)) return false;
        return def;
    }

    public static JsonArray arr(JsonObject o, String key) {
        JsonElement e = member(o, key);
        return (e != null && e.isJsonArray()) ? e.getAsJsonArray() : null;
    }

    public static JsonObject obj(JsonObject o, String key) {
        JsonElement e = member(o, key);
        return (e != null && e.isJsonObject()) ? e.getAsJsonObject() : null;
    }

    public static List<String> strings(JsonArray a) {
        List<String> out = new ArrayList<>();
        if (a == null) return out;
        for (JsonElement e : a) {
            if (e != null && e.isJsonPrimitive()) out.add(e.getAsString());
        }
        return out;
    }

    /** Removes every key equal to key ignoring case, so a later put leaves one spelling. */
    public static void remove(JsonObject o, String key) {
        List<String> found = new ArrayList<>();
        for (Map.Entry<String, JsonElement> en : o.entrySet()) {
            if (en.getKey().equalsIgnoreCase(key)) found.add(en.getKey());
        }
        for (String k : found) o.remove(k);
    }

    public static JsonObject put(JsonObject o, String key, String v) {
        remove(o, key);
        if (v != null) o.addProperty(key, v);
        return o;
    }

    public static JsonObject put(JsonObject o, String key, Number v) {
        remove(o, key);
        if (v != null) o.addProperty(key, v);
        return o;
    }

    public static JsonObject put(JsonObject o, String key, Boolean v) {
        remove(o, key);
        if (v != null) o.addProperty(key, v);
        return o;
    }

    public static JsonObject put(JsonObject o, String key, JsonElement v) {
        remove(o, key);
        if (v != null) o.add(key, v);
        return o;
    }

    public static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }

    public static JsonArray array(Iterable<? extends JsonElement> items) {
        JsonArray a = new JsonArray();
        for (JsonElement e : items) a.add(e);
        return a;
    }

    public static JsonArray stringArray(Iterable<String> items) {
        JsonArray a = new JsonArray();
        for (String s : items) a.add(s);
        return a;
    }

    /** True when both ids are set and equal ignoring case (the app mixes GUID cases). */
    public static boolean same(String a, String b) {
        return a != null && b != null && a.equalsIgnoreCase(b);
    }
}
