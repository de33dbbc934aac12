/*
 * Extends MessageObject with a Participants list of user or group references for JSON. The
 * two-party constructor fills the list with exactly two entries. The named constructor passes name
 * and user data to the superclass and leaves the list empty for callers to fill.
 */
package si.mimedex.domain.message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MessageObjectPost extends MessageObject {

    @Expose
    @SerializedName("Participants")
    private ArrayList<UserInfo> participants = new ArrayList<>();

    /**
     * Calls the implicit superclass no-argument constructor, so inherited fields keep their
     * defaults; the two entries keep argument order.
     */
    public MessageObjectPost(UserInfo participant1, UserInfo participant2) {
        this.participants.add(participant1);
        this.participants.add(participant2);
    }

    public MessageObjectPost(String name, String userId, String userName) {
        super(name, userId, userName);
    }

    public ArrayList<UserInfo> getParticipants() {
        return participants;
    }

    public void setParticipants(ArrayList<UserInfo> participants) {
        this.participants = participants;
    }

    /**
     * Pairs an id with an IsGroup flag, so one participant list can mix users and groups.
     */
    public static class UserInfo {

        @Expose
        @SerializedName("UserOrGroupId")
        private String userOrGroupId;

        @Expose
        @SerializedName("IsGroup")
        private boolean isGroup = false;


        public UserInfo(String participant1, boolean isGroup) {
            this.userOrGroupId = participant1;
            this.isGroup=isGroup;
        }

        public String getUserOrGroupId() {
            return userOrGroupId;
        }


        public boolean isGroup() {
            return isGroup;
        }

        @Override
        public String toString() {
            return "UserInfo{" +
                    "userOrGroupId='" + userOrGroupId + '\'' +
                    ", isGroup=" + isGroup +
                    '}';
        }
    }
}
