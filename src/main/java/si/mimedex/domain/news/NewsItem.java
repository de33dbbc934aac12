package si.mimedex.domain.news;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry of the news feed or of a news search. It names the entity it is about by type and id.
 * It is only read from JSON.
 */
public class NewsItem {
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("CreatedOn")
    @Expose
    private long createdOn;

    @SerializedName("TypeId")
    @Expose
    private String typeId;

    @SerializedName("EntityId")
    @Expose
    private String entityId;

    @SerializedName("UserId")
    @Expose
    private String userId;

    public NewsItem() {}

    @Override
    public String toString() {
        return "NewsItem{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", typeId='" + typeId + '\'' +
                ", entityId='" + entityId + '\'' +
                ", userId='" + userId + '\'' +
                '}';
    }
}
