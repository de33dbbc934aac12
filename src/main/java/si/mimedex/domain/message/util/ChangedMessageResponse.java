/*
 * Carries two lists of message id strings from a JSON response, read under the Deleted and Edited
 * keys. Both lists start as empty ArrayLists, so the getters return an empty list rather than null
 * unless a setter or an explicit JSON null replaces them.
 */
package si.mimedex.domain.message.util;

import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class ChangedMessageResponse {

    @Expose
    @SerializedName("Deleted")
    private @NonNull List<String> deleted = new ArrayList<>();

    @Expose
    @SerializedName("Edited")
    private @NonNull List<String> edited = new ArrayList<>();


    /**
     * Returns the stored list itself, so changes made by the caller show up in this object.
     */
    public @NonNull List<String> getDeleted() {
        return deleted;
    }

    public void setDeleted(@NonNull List<String> deleted) {
        this.deleted = deleted;
    }

    public @NonNull List<String> getEdited() {
        return edited;
    }

    public void setEdited(@NonNull List<String> edited) {
        this.edited = edited;
    }

    @Override
    public String toString() {
        return "ChangedMessageResponse{" +
                "deleted=" + deleted +
                ", edited=" + edited +
                '}';
    }
}
