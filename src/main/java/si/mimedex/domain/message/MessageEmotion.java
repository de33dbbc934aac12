/*
 * Describes one emotion, holding an id, a name, a color string under the JSON key "ColorHEX" and
 * an optional location, stored by ORMLite and mapped to JSON by Gson. ORMLite uses the public
 * no-arg constructor, while the three-argument constructor sets id, name and color and leaves
 * location null. Name and color columns are NOT NULL, so both must be set before insert.
 */
package si.mimedex.domain.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

public class MessageEmotion {
    @DatabaseField(dataType = DataType.STRING, id = true, canBeNull = false)
    @SerializedName("Id")
    @Expose
    private String id;

    /**
     * Column for the name; the JSON key is "Name", set by the SerializedName annotation.
     */
    @DatabaseField(canBeNull = false)
    @SerializedName("Name")
    @Expose
    private String Name;

    @DatabaseField(canBeNull = false)
    @SerializedName("ColorHEX")
    @Expose
    private String сolorHEX;

    /**
     * The only optional column; it may be null, and the constructor never sets it.
     */
    @DatabaseField
    @SerializedName("Location")
    @Expose
    private String location;

    public MessageEmotion() {
    }

    public MessageEmotion(String id, String name, String сolorHEX) {
        this.id = id;
        Name = name;
        this.сolorHEX = сolorHEX;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getСolorHEX() {
        return сolorHEX;
    }

    public void setСolorHEX(String сolorHEX) {
        this.сolorHEX = сolorHEX;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        // Strings are quoted, so an unset location prints as location='null'.
        return "MessageEmotion{" +
                "id='" + id + '\'' +
                ", Name='" + Name + '\'' +
                ", \u0441olorHEX='" + сolorHEX + '\'' +
                ", location='" + location + '\'' +
                '}';
    }
}
