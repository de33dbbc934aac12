// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a multipart body: multipart/form-data from Retrofit's @Multipart methods, and the
 * multipart/mixed that a bare MultipartBody.Builder (no setType) sends. Each part is kept with
 * its Content-Disposition name and filename.
 */
public final class Multipart {

    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final Map<String, String> headers;
        public final byte[] data;

        Part(String name, String filename, String contentType, Map<String, String> headers, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.headers = headers;
            this.data = data;
        }

        public boolean isFile() {
            return filename != null;
        }

        public String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=(?:\"([^\"]+)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);
    private static final Pattern NAME = Pattern.compile("(?<![A-Za-z*])name=(?:\"([^\"]*)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);
    private static final Pattern FILENAME = Pattern.compile("filename=(?:\"([^\"]*)\"|([^;\\s]+))", Pattern.CASE_INSENSITIVE);

    private Multipart() {
    }

    public static List<Part> parse(String contentType, byte[] body) {
        if (contentType == null || !contentType.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
            throw Http.badRequest("Invalid 'HttpContent' instance provided. It does not have a content type header starting with 'multipart/'.");
        }
        Matcher bm = BOUNDARY.matcher(contentType);
        if (!bm.find()) throw Http.badRequest("The multipart body has no boundary.");
        String boundary = bm.group(1) != null ? bm.group(1) : bm.group(2);
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);

        List<Part> parts = new ArrayList<>();
        int pos = indexOf(body, delimiter, 0);
        if (pos < 0) throw Http.badRequest("Unexpected end of MIME multipart stream.");
        while (true) {
            int after = pos + delimiter.length;
            if (after + 1 < body.length && body[after] == '-' && body[after + 1] == '-') break; // closing delimiter
            int headersStart = skipLineEnd(body, after);
            int next = indexOf(body, delimiter, headersStart);
            if (next < 0) throw Http.badRequest("Unexpected end of MIME multipart stream.");
            int partEnd = next;
            // The CRLF before a delimiter belongs to the delimiter.
            if (partEnd >= 2 && body[partEnd - 2] == '\r' && body[partEnd - 1] == '\n') partEnd -= 2;
            else if (partEnd >= 1 && body[partEnd - 1] == '\n') partEnd -= 1;
            parts.add(part(body, headersStart, Math.max(headersStart, partEnd)));
            pos = next;
        }
        return parts;
    }

    private static Part part(byte[] body, int start, int end) {
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int sep = indexOf(body, crlf2, start);
        int dataStart;
        String head;
        if (sep >= 0 && sep <= end) {
            head = new String(body, start, sep - start, StandardCharsets.UTF_8);
            dataStart = sep + 4;
        } else {
            head = "";
            dataStart = start;
        }
        Map<String, String> headers = new LinkedHashMap<>();
        for (String line : head.split("\r\n")) {
            int c = line.indexOf(':');
            if (c > 0) headers.put(line.substring(0, c).trim().toLowerCase(Locale.ROOT), line.substring(c + 1).trim());
        }
        String disposition = headers.getOrDefault("content-disposition", "");
        String name = group(NAME.matcher(disposition));
        String filename = group(FILENAME.matcher(disposition));
        byte[] data = Arrays.copyOfRange(body, dataStart, Math.max(dataStart, end));
        return new Part(name, filename, headers.get("content-type"), headers, data);
    }

    private static String group(Matcher m) {
        if (!m.find()) return null;
        return m.group(1) != null ? m.group(1) : m.group(2);
    }

    private static int skipLineEnd(byte[] b, int i) {
        while (i < b.length && (b[i] == ' ' || b[i] == '\t')) i++;
        if (i < b.length && b[i] == '\r') i++;
        if (i < b.length && b[i] == '\n') i++;
        return i;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** The file parts, in order. */
    public static List<Part> files(List<Part> parts) {
        List<Part> out = new ArrayList<>();
        for (Part p : parts) if (p.isFile()) out.add(p);
        return out;
    }
}
