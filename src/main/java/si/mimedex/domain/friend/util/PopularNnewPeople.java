/*
 * Holds two lists of Friend that Gson reads from a JSON object with the keys PopularPerson and
 * NewPerson. The accessors pass the list references straight through, and toString prints both
 * lists for logging.
 */
package si.mimedex.domain.friend.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import si.mimedex.domain.friend.Friend;

public class PopularNnewPeople {

    /**
     * Gson leaves this null when the PopularPerson key is absent, so callers must null-check
     * before iterating. The same holds for newPerson.
     */
    @SerializedName("PopularPerson")
    @Expose
    private List<Friend> popularPerson;
    @SerializedName("NewPerson")
    @Expose
    private List<Friend> newPerson;

    public List<Friend> getPopularPerson() {
        return popularPerson;
    }

    public void setPopularPerson(List<Friend> popularPerson) {
        this.popularPerson = popularPerson;
    }

    public List<Friend> getNewPerson() {
        return newPerson;
    }

    public void setNewPerson(List<Friend> newPerson) {
        this.newPerson = newPerson;
    }

    @Override
    public String toString() {
        return "PopularNnewPeople{" +
                "popularPerson=" + popularPerson +
                ", newPerson=" + newPerson +
                '}';
    }
}
