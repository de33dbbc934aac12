/*
 * Associates a moderator id with an action moderator id, as an object that Gson maps from JSON and
 * ORMLite stores as a row keyed by the id string. A nested CatalogGroupModeratorAction may arrive
 * in JSON, but ORMLite does not persist it, and an @Expose-only Gson does not write it back out.
 * One constructor omits id and createdOn, and the other fills all four columns.
 */
package si.mimedex.domain.group;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;

import si.mimedex.domain.catalog.CatalogGroupModeratorAction;

public class GroupRelationActionModerator {

    @DatabaseField(canBeNull = false, id = true, dataType = DataType.STRING)
    @Expose
    @SerializedName("Id")
    private String id;

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("CreatedOn")
    private long createdOn;

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("ActionModeratorId")
    private String actionModeratorId;

    @DatabaseField(canBeNull = false)
    @Expose
    @SerializedName("ModeratorId")
    private String moderatorId;

    @Expose(serialize = false)
    @SerializedName("CatalogGroupModeratorAction")
    private CatalogGroupModeratorAction catalogGroupModeratorAction;

    public GroupRelationActionModerator() {
    }

    /**
     * Leaves id null and createdOn 0, so setId is needed before the row can be stored under its
     * NOT NULL key.
     */
    public GroupRelationActionModerator(String actionModeratorId, String moderatorId) {
        this.actionModeratorId = actionModeratorId;
        this.moderatorId = moderatorId;
    }

    public GroupRelationActionModerator(String id, long createdOn, String actionModeratorId, String moderatorId) {
        this.id = id;
        this.createdOn = createdOn;
        this.actionModeratorId = actionModeratorId;
        this.moderatorId = moderatorId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getActionModeratorId() {
        return actionModeratorId;
    }

    public void setActionModeratorId(String actionModeratorId) {
        this.actionModeratorId = actionModeratorId;
    }

    public String getModeratorId() {
        return moderatorId;
    }

    public void setModeratorId(String moderatorId) {
        this.moderatorId = moderatorId;
    }

    public CatalogGroupModeratorAction getCatalogGroupModeratorAction() {
        return catalogGroupModeratorAction;
    }

    public void setCatalogGroupModeratorAction(CatalogGroupModeratorAction catalogGroupModeratorAction) {
        this.catalogGroupModeratorAction = catalogGroupModeratorAction;
    }

    /**
     * The nested action is appended through its own toString, or as the text null when it is
     * absent.
     */
    @Override
    public String toString() {
        return "GroupRelationActionModerator{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", actionModeratorId='" + actionModeratorId + '\'' +
                ", moderatorId='" + moderatorId + '\'' +
                ", catalogGroupModeratorAction=" + catalogGroupModeratorAction +
                '}';
    }
}
