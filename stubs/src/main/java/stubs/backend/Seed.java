// Part of the stand-in backend for tests and runs: not part of the app.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * The reference data a fresh backend starts with: the catalogs (the app's own asset files when
 * they are found, else built-in ones with the gender ids the app hard-codes), a sticker set whose
 * images it serves, and a few entries in the catalogue the YouTube-like search looks through.
 * Tests may add more through the store.
 */
final class Seed {

    static final String GENDER_MALE = "7DF2057B-949E-42F6-89DD-1FC08020F5B0";
    static final String GENDER_FEMALE = "0D29E08B-51B5-47F2-A30C-E4FF9789D6A6";
    static final String GENDER_OTHER = "DFD7C880-04AC-4442-B069-8F45FBCA6742";

    private Seed() {
    }

    private static void entry(Store s, String table, String id, String name) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Name", name);
        s.insert(table, o);
    }

    private static void city(Store s, String id, String name, String countryId) {
        JsonObject o = new JsonObject();
        o.addProperty("Id", id);
        o.addProperty("Name", name);
        o.addProperty("CountryId", countryId);
        s.insert(Store.CITIES, o);
    }

    /**
     * Where the app's own catalog assets are looked for, so that the backend's ids are the ones
     * the app stores in Room: the folder in -Dstubs.backend.assets, else src/main/assets below
     * the working directory (or its parent). A catalog without a file uses the built-in data.
     */
    static File assetsDir() {
        String configured = System.getProperty("stubs.backend.assets");
        if (configured != null) return new File(configured);
        for (String candidate : new String[]{"src/main/assets", "../src/main/assets"}) {
            File f = new File(candidate);
            if (new File(f, "catalog_country.json").isFile()) return f;
        }
        return null;
    }

    /** Loads a catalog from the app's asset file; false when there is none. */
    private static boolean fromAsset(Store s, File dir, String file, String table) {
        if (dir == null) return false;
        File f = new File(dir, file);
        if (!f.isFile()) return false;
        try {
            JsonElement e = Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
            if (!e.isJsonArray()) return false;
            for (JsonElement item : e.getAsJsonArray()) {
                if (!item.isJsonObject()) continue;
                JsonObject src = item.getAsJsonObject();
                JsonObject o = new JsonObject();
                o.addProperty("Id", Json.str(src, "Id"));
                o.addProperty("Name", Json.str(src, "Name"));
                if (Json.str(src, "CountryId") != null) o.addProperty("CountryId", Json.str(src, "CountryId"));
                s.insert(table, o);
            }
            return true;
        } catch (IOException | RuntimeException ex) {
            System.out.println("[backend] cannot read " + f + ": " + ex);
            return false;
        }
    }

    static void catalogs(Store s) {
        File dir = assetsDir();
        if (!fromAsset(s, dir, "catalog_gender.json", Store.GENDERS)) {
            entry(s, Store.GENDERS, GENDER_MALE, "Male");
            entry(s, Store.GENDERS, GENDER_FEMALE, "Female");
            entry(s, Store.GENDERS, GENDER_OTHER, "Other");
        }
        boolean countries = fromAsset(s, dir, "catalog_country.json", Store.COUNTRIES);
        boolean cities = countries && fromAsset(s, dir, "catalog_city.json", Store.CITIES);
        if (!countries || !cities) {
            s.deleteWhere(Store.COUNTRIES, x -> true);
            s.deleteWhere(Store.CITIES, x -> true);
            builtInPlaces(s);
        }
        if (!fromAsset(s, dir, "catalog_relation.json", Store.RELATIONSHIP_STATUSES)) {
            entry(s, Store.RELATIONSHIP_STATUSES, "3B7E1D20-0C6A-4F0B-A1D2-6E5F4C3B3001", "Single");
            entry(s, Store.RELATIONSHIP_STATUSES, "3B7E1D20-0C6A-4F0B-A1D2-6E5F4C3B3002", "In a relationship");
            entry(s, Store.RELATIONSHIP_STATUSES, "3B7E1D20-0C6A-4F0B-A1D2-6E5F4C3B3003", "Engaged");
            entry(s, Store.RELATIONSHIP_STATUSES, "3B7E1D20-0C6A-4F0B-A1D2-6E5F4C3B3004", "Married");
            entry(s, Store.RELATIONSHIP_STATUSES, "3B7E1D20-0C6A-4F0B-A1D2-6E5F4C3B3005", "It's complicated");
        }
        if (!fromAsset(s, dir, "catalog_education.json", Store.EDUCATION_TYPES)) {
            entry(s, Store.EDUCATION_TYPES, "1E9D2C3B-4A5F-4E6D-8C7B-9A0F1E2D4001", "School");
            entry(s, Store.EDUCATION_TYPES, "1E9D2C3B-4A5F-4E6D-8C7B-9A0F1E2D4002", "College");
            entry(s, Store.EDUCATION_TYPES, "1E9D2C3B-4A5F-4E6D-8C7B-9A0F1E2D4003", "University");
        }
        if (!fromAsset(s, dir, "catalog_interest.json", Store.INTEREST_TYPES)) {
            entry(s, Store.INTEREST_TYPES, "6F1A2B3C-4D5E-4F6A-8B7C-9D0E1F2A5001", "Music");
            entry(s, Store.INTEREST_TYPES, "6F1A2B3C-4D5E-4F6A-8B7C-9D0E1F2A5002", "Sport");
            entry(s, Store.INTEREST_TYPES, "6F1A2B3C-4D5E-4F6A-8B7C-9D0E1F2A5003", "Books");
            entry(s, Store.INTEREST_TYPES, "6F1A2B3C-4D5E-4F6A-8B7C-9D0E1F2A5004", "Films");
        }
        // Six, in the order of the complaint dialog's radio buttons.
        if (!fromAsset(s, dir, "catalog_complaint_type.json", Store.COMPLAINT_TYPES)) {
            entry(s, Store.COMPLAINT_TYPES, "9C8B7A6D-5E4F-4A3B-9C2D-1E0F9A8B6001", "Spam");
            entry(s, Store.COMPLAINT_TYPES, "9C8B7A6D-5E4F-4A3B-9C2D-1E0F9A8B6002", "Insults");
            entry(s, Store.COMPLAINT_TYPES, "9C8B7A6D-5E4F-4A3B-9C2D-1E0F9A8B6003", "Adult content");
            entry(s, Store.COMPLAINT_TYPES, "9C8B7A6D-5E4F-4A3B-9C2D-1E0F9A8B6004", "Violence");
            entry(s, Store.COMPLAINT_TYPES, "9C8B7A6D-5E4F-4A3B-9C2D-1E0F9A8B6005", "Fraud");
            entry(s, Store.COMPLAINT_TYPES, "9C8B7A6D-5E4F-4A3B-9C2D-1E0F9A8B6006", "Other");
        }
        stickersAndVideos(s);
    }

    private static void builtInPlaces(Store s) {
        String slovenia = "5C0E3A1B-7D52-4B2E-9F1A-2B6D8C4E1001";
        String croatia = "5C0E3A1B-7D52-4B2E-9F1A-2B6D8C4E1002";
        String austria = "5C0E3A1B-7D52-4B2E-9F1A-2B6D8C4E1003";
        String italy = "5C0E3A1B-7D52-4B2E-9F1A-2B6D8C4E1004";
        entry(s, Store.COUNTRIES, slovenia, "Slovenia");
        entry(s, Store.COUNTRIES, croatia, "Croatia");
        entry(s, Store.COUNTRIES, austria, "Austria");
        entry(s, Store.COUNTRIES, italy, "Italy");
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2001", "Ljubljana", slovenia);
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2002", "Maribor", slovenia);
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2003", "Koper", slovenia);
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2004", "Zagreb", croatia);
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2005", "Split", croatia);
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2006", "Vienna", austria);
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2007", "Graz", austria);
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2008", "Trieste", italy);
        city(s, "8A1F2C3D-4E5F-4A6B-8C7D-9E0F1A2B2009", "Milan", italy);
    }

    private static void stickersAndVideos(Store s) {
        String collection = "2D4C6B8A-1F3E-4D5C-8B7A-6F5E4D3C7000";
        int[] colors = {0xF44336, 0x4CAF50, 0x2196F3, 0xFFC107};
        for (int i = 0; i < colors.length; i++) {
            String url = s.putFileAt("stickers/sticker" + (i + 1) + ".png", "sticker" + (i + 1) + ".png", "image/png",
                    png(colors[i]), null);
            JsonObject st = new JsonObject();
            st.addProperty("Id", "2D4C6B8A-1F3E-4D5C-8B7A-6F5E4D3C700" + (i + 1));
            st.addProperty("ImageLocation", url);
            st.addProperty("StickerCollectionId", collection);
            s.insert(Store.STICKERS, st);
        }

        // Five fixed entries, with titles, descriptions and durations written here, stand in for
        // YouTube's catalogue; nothing is fetched from YouTube.
        youTubeVideo(s, "aqz-KE-bpKQ", "Big Buck Bunny 60fps 4K - Official Blender Foundation Short Film",
                "Big Buck Bunny tells the story of a giant rabbit with a heart bigger than himself.", "10:35");
        youTubeVideo(s, "eRsGyueVLvQ", "Sintel - Open Movie by Blender Foundation",
                "Sintel is an independently produced short film by the Blender Foundation.", "14:48");
        youTubeVideo(s, "R6MlUcmOul8", "Tears of Steel - Blender VFX Open Movie",
                "Tears of Steel was realized with crowd-funding by users of the open source 3D creation tool Blender.", "12:14");
        youTubeVideo(s, "WhWc3b3KhnY", "Spring - Blender Open Movie",
                "Spring is the story of a shepherd girl and her dog, who face ancient spirits.", "7:44");
        youTubeVideo(s, "TLkA0RELQ1g", "Elephants Dream - Blender Open Movie",
                "Elephants Dream is the story of two strange characters exploring a capricious machine.", "10:54");
    }

    static void youTubeVideo(Store s, String id, String title, String description, String duration) {
        JsonObject v = new JsonObject();
        v.addProperty("Id", id);
        v.addProperty("Title", title);
        v.addProperty("Description", description);
        v.addProperty("Duration", duration);
        // The view count is made up from the id's hash, so it lands between 1000 and 1000999 and
        // stays the same for a given id on every run, unlike YouTube, which reports the video's
        // real count.
        v.addProperty("Views", 1000L + Math.abs((long) id.hashCode()) % 1000000L);
        s.insert(Store.YOUTUBE, v);
    }

    /** A small PNG (a coloured disc on transparency): the stand-in sticker image. */
    static byte[] png(int rgb) {
        int size = 64;
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0); // filter: none
                for (int x = 0; x < size; x++) {
                    double dx = x - size / 2.0 + 0.5, dy = y - size / 2.0 + 0.5;
                    boolean in = dx * dx + dy * dy <= (size / 2.0 - 4) * (size / 2.0 - 4);
                    raw.write((rgb >> 16) & 0xFF);
                    raw.write((rgb >> 8) & 0xFF);
                    raw.write(rgb & 0xFF);
                    raw.write(in ? 0xFF : 0);
                }
            }
            ByteArrayOutputStream zipped = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(zipped)) {
                z.write(raw.toByteArray());
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 6, 0, 0, 0}); // 8 bits, RGBA, deflate, no filter set, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", zipped.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt((int) crc.getValue());
    }
}
