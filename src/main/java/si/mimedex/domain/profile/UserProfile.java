/*
 * Holds one user's profile in three roles: Gson fills it from server replies and turns it back
 * into a request body, Room keeps it as a single row, and Java serialization copies it whole. The
 * class-level TypeConverters let Room write each nested list into one column and rebuild the list
 * on read. Fields marked Expose(serialize = false) are only read from the server. Room ignores the
 * Gson annotations, so those read-only display names, preview lists and counters are still cached
 * in the row. Apart from accessors, only getFullName derives a value, from name and surname.
 */
package si.mimedex.domain.profile;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;
import android.arch.persistence.room.TypeConverters;
import android.support.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import si.mimedex.persistence.room.converter.ProfileNestedFriendListConverter;
import si.mimedex.persistence.room.converter.ProfileNestedPhotoListConverter;
import si.mimedex.persistence.room.converter.ProfileNestedVideoListConverter;
import si.mimedex.persistence.room.converter.UserEducationConverter;
import si.mimedex.persistence.room.converter.UserInterestConverter;
import si.mimedex.persistence.room.converter.UserWorkplaceConverter;

/**
 * This Room entity is a user's profile, keyed by id and looked up by userId. Field names are the
 * column names, so the nested lists and counters keep their PascalCase names. It is Serializable,
 * because registration passes the profile being built as an Intent extra; that needs every nested
 * list element to be Serializable too.
 */
@TypeConverters({UserEducationConverter.class, UserInterestConverter.class, UserWorkplaceConverter.class,
        ProfileNestedPhotoListConverter.class, ProfileNestedVideoListConverter.class,
        ProfileNestedFriendListConverter.class})
@Entity
public class UserProfile implements Serializable {
    // The @NonNull makes Room declare this primary-key column NOT NULL, so a profile must be given
    // its id before it is inserted; inserting with a null id fails.
    @SerializedName("Id")
    @Expose
    @PrimaryKey
    @NonNull private String id;

    // A primitive with no initializer, so it is 0 until Gson or a setter fills it. Gson also
    // leaves it at 0 when the reply holds an explicit null, because Gson does not assign null to
    // primitive fields.
    @SerializedName("CreatedOn")
    @Expose
    @NonNull private long createdOn;

    @SerializedName("Name")
    @Expose
    @NonNull private String name;

    @SerializedName("Surname")
    @Expose
    @NonNull private String surname;

    @SerializedName("Nickname")
    @Expose
    @NonNull private String nickname;

    // userId is separate from the row's id, and this entity declares no unique index on it, so the
    // primary key alone does not stop two rows from sharing one userId.
    @SerializedName("UserId")
    @Expose
    @NonNull private String userId;

    @SerializedName("Email")
    @Expose
    @NonNull private String email;

    // The boolean columns here are primitives, so @NonNull adds nothing at runtime, and a reply
    // that leaves the key out reads as false.
    @SerializedName("IsOpenPage")
    @Expose
    @NonNull private boolean isOpenPage;

    @SerializedName("IsOnline")
    @Expose
    @NonNull private boolean isOnline;

    // The catalog ids from here on carry no @NonNull, so Room allows NULL in their columns, and a
    // reply that omits them stores null.
    @SerializedName("CountryId")
    @Expose
    private String countryId;

    @SerializedName("HometownId")
    @Expose
    private String hometownId;

    @SerializedName("CityId")
    @Expose
    private String cityId;

    @SerializedName("GenderId")
    @Expose
    private String genderId;

    /**
     * This is boxed, so it stays null when the user has never been online.
     */
    @SerializedName("LastOnlineDate")
    @Expose
    private Long lastOnlineDate;

    // rating is an int, so a missing or null Rating in the reply gives 0, which cannot be told
    // apart from a real rating of 0.
    @SerializedName("Rating")
    @Expose
    @NonNull private int rating;

    // Boxed like lastOnlineDate, so getBirthday can return null; unboxing it into a long without a
    // check throws NullPointerException.
    @SerializedName("Birthday")
    @Expose
    private Long birthday;

    @SerializedName("AvatarLocation")
    @Expose
    private String avatarLocation;

    @SerializedName("AvatarUserPhotoId")
    @Expose
    private String avatarUserPhotoId;

    // isDeleted is only a stored flag: nothing in this class filters out or hides a profile for
    // which it is true.
    @SerializedName("IsDeleted")
    @Expose
    @NonNull private boolean isDeleted;

    @SerializedName("ReferralCode")
    @Expose
    private String referralCode;

    @SerializedName("RelationshipStatusId")
    @Expose
    private String relationshipStatusId;

    @SerializedName("RelationshipPartnerId")
    @Expose
    private String relationshipPartnerId;

    /**
     * The three lists start empty, so a reply without them still gives lists that can be added to.
     * Passing null to a setter is allowed: the converters store null as empty text, which reads
     * back as an empty list.
     */
    @SerializedName("UserEducation")
    @Expose
    @NonNull private List<UserEducation> userEducation = new ArrayList<>();

    @SerializedName("UserInterest")
    @Expose
    @NonNull private List<UserInterest> userInterest = new ArrayList<>();

    @SerializedName("UserWorkplace")
    @Expose
    @NonNull private List<UserWorkplace> userWorkplace = new ArrayList<>();

    /**
     * The catalog names below are joined in by the server for display, so they are never sent back.
     */
    @SerializedName("CountryName")
    @Expose(serialize = false)
    private String countryName;

    @SerializedName("CityName")
    @Expose(serialize = false)
    private String cityName;

    @SerializedName("RelationshipStatusName")
    @Expose(serialize = false)
    private String relationshipStatusName;

    @SerializedName("PartnerName")
    @Expose(serialize = false)
    private String partnerName;

    @SerializedName("PartnerSurname")
    @Expose(serialize = false)
    private String partnerSurname;

    /**
     * The first photos, videos and friends shown on the profile page, and the counters after them,
     * are read-only toward the server.
     */
    @SerializedName("UserPhotos")
    @Expose(serialize = false)
    private List<ProfileNestedPhoto> UserPhotos;

    @SerializedName("UserVideos")
    @Expose(serialize = false)
    private List<ProfileNestedVideo> UserVideos;

    @SerializedName("UserFriends")
    @Expose(serialize = false)
    private List<ProfileNestedFriend> UserFriends;

    // The counters are ints, so they read as 0 when a reply leaves them out. Nothing in this class
    // keeps QuantityUserPhoto equal to UserPhotos.size(), or any other counter equal to its list's
    // size.
    @SerializedName("QuantityUserPhoto")
    @Expose(serialize = false)
    @NonNull private int QuantityUserPhoto;

    @SerializedName("QuantityUserVideo")
    @Expose(serialize = false)
    @NonNull private int QuantityUserVideo;

    @SerializedName("QuantityAllFriends")
    @Expose(serialize = false)
    @NonNull private int QuantityAllFriends;

    @SerializedName("QuantityFollowers")
    @Expose(serialize = false)
    @NonNull private int QuantityFollowers;

    @SerializedName("QuantityPosts")
    @Expose(serialize = false)
    @NonNull private int QuantityPosts;

    @SerializedName("QuantityCommonFriends")
    @Expose(serialize = false)
    @NonNull private int QuantityCommonFriends;

    /**
     * The relation flags describe this user as seen by the device user, so they are never sent
     * back.
     */
    @SerializedName("IsFriend")
    @Expose(serialize = false)
    @NonNull private boolean isFriend;

    /**
     * These two are boxed, so they stay null when the server did not say.
     */
    @SerializedName("IsMyFollower")
    @Expose(serialize = false)
    private Boolean isMyFollower;

    @SerializedName("IsMyFollowed")
    @Expose(serialize = false)
    private Boolean isMyFollowed;

    // isBanned and isUserBlocked are primitives, unlike isMyFollower and isMyFollowed, so a reply
    // that omits them gives false rather than null.
    @SerializedName("IsBanned")
    @Expose(serialize = false)
    @NonNull private boolean isBanned;

    @SerializedName("IsUserBlocked")
    @Expose(serialize = false)
    @NonNull private boolean isUserBlocked;

    // Room and Gson both build instances through this constructor, so the three list initializers
    // run first. Gson then replaces a list only when its key is present, and an explicit JSON null
    // sets that list to null.
    public UserProfile() {}

    @NonNull
    public String getId() {
        return id;
    }

    public void setId(@NonNull String id) {
        this.id = id;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    @NonNull
    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    @NonNull
    public String getSurname() {
        return surname;
    }

    public void setSurname(@NonNull String surname) {
        this.surname = surname;
    }

    @NonNull
    public String getNickname() {
        return nickname;
    }

    public void setNickname(@NonNull String nickname) {
        this.nickname = nickname;
    }

    @NonNull
    public String getUserId() {
        return userId;
    }

    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    @NonNull
    public String getEmail() {
        return email;
    }

    public void setEmail(@NonNull String email) {
        this.email = email;
    }

    public boolean isOpenPage() {
        return isOpenPage;
    }

    public void setOpenPage(boolean openPage) {
        isOpenPage = openPage;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getHometownId() {
        return hometownId;
    }

    public void setHometownId(String hometownId) {
        this.hometownId = hometownId;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getGenderId() {
        return genderId;
    }

    public void setGenderId(String genderId) {
        this.genderId = genderId;
    }

    public Long getLastOnlineDate() {
        return lastOnlineDate;
    }

    public void setLastOnlineDate(Long lastOnlineDate) {
        this.lastOnlineDate = lastOnlineDate;
    }

    public int getRating() {
        return rating;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    public Long getBirthday() {
        return birthday;
    }

    public void setBirthday(Long birthday) {
        this.birthday = birthday;
    }

    public String getAvatarLocation() {
        return avatarLocation;
    }

    public void setAvatarLocation(String avatarLocation) {
        this.avatarLocation = avatarLocation;
    }

    public String getAvatarUserPhotoId() {
        return avatarUserPhotoId;
    }

    public void setAvatarUserPhotoId(String avatarUserPhotoId) {
        this.avatarUserPhotoId = avatarUserPhotoId;
    }

    public boolean isDeleted() {
        return isDeleted;
    }

    public void setDeleted(boolean deleted) {
        isDeleted = deleted;
    }

    public String getReferralCode() {
        return referralCode;
    }

    public void setReferralCode(String referralCode) {
        this.referralCode = referralCode;
    }

    public String getRelationshipStatusId() {
        return relationshipStatusId;
    }

    public void setRelationshipStatusId(String relationshipStatusId) {
        this.relationshipStatusId = relationshipStatusId;
    }

    public String getRelationshipPartnerId() {
        return relationshipPartnerId;
    }

    public void setRelationshipPartnerId(String relationshipPartnerId) {
        this.relationshipPartnerId = relationshipPartnerId;
    }

    // Returns the stored list itself, not a copy, so adding or removing through it changes this
    // profile directly. Room writes the change to the row only when the profile is saved again.
    public List<UserEducation> getUserEducation() {
        return userEducation;
    }

    // Keeps the caller's list by reference. For Java serialization of the profile to succeed, the
    // list object passed here must itself be Serializable, as ArrayList is.
    public void setUserEducation(List<UserEducation> userEducation) {
        this.userEducation = userEducation;
    }

    public List<UserInterest> getUserInterest() {
        return userInterest;
    }

    public void setUserInterest(List<UserInterest> userInterest) {
        this.userInterest = userInterest;
    }

    public List<UserWorkplace> getUserWorkplace() {
        return userWorkplace;
    }

    public void setUserWorkplace(List<UserWorkplace> userWorkplace) {
        this.userWorkplace = userWorkplace;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getRelationshipStatusName() {
        return relationshipStatusName;
    }

    public void setRelationshipStatusName(String relationshipStatusName) {
        this.relationshipStatusName = relationshipStatusName;
    }

    public String getPartnerName() {
        return partnerName;
    }

    public void setPartnerName(String partnerName) {
        this.partnerName = partnerName;
    }

    public String getPartnerSurname() {
        return partnerSurname;
    }

    public void setPartnerSurname(String partnerSurname) {
        this.partnerSurname = partnerSurname;
    }

    // Unlike the three editable lists, UserPhotos, UserVideos and UserFriends have no initializer,
    // so these getters return null when a reply omitted them; check for null before iterating.
    public List<ProfileNestedPhoto> getUserPhotos() {
        return UserPhotos;
    }

    public void setUserPhotos(List<ProfileNestedPhoto> userPhotos) {
        UserPhotos = userPhotos;
    }

    public List<ProfileNestedVideo> getUserVideos() {
        return UserVideos;
    }

    public void setUserVideos(List<ProfileNestedVideo> userVideos) {
        UserVideos = userVideos;
    }

    public List<ProfileNestedFriend> getUserFriends() {
        return UserFriends;
    }

    public void setUserFriends(List<ProfileNestedFriend> userFriends) {
        UserFriends = userFriends;
    }

    public int getQuantityUserPhoto() {
        return QuantityUserPhoto;
    }

    public void setQuantityUserPhoto(int quantityUserPhoto) {
        QuantityUserPhoto = quantityUserPhoto;
    }

    public int getQuantityUserVideo() {
        return QuantityUserVideo;
    }

    public void setQuantityUserVideo(int quantityUserVideo) {
        QuantityUserVideo = quantityUserVideo;
    }

    public int getQuantityAllFriends() {
        return QuantityAllFriends;
    }

    public void setQuantityAllFriends(int quantityAllFriends) {
        QuantityAllFriends = quantityAllFriends;
    }

    public int getQuantityFollowers() {
        return QuantityFollowers;
    }

    public void setQuantityFollowers(int quantityFollowers) {
        QuantityFollowers = quantityFollowers;
    }

    public int getQuantityPosts() {
        return QuantityPosts;
    }

    public void setQuantityPosts(int quantityPosts) {
        QuantityPosts = quantityPosts;
    }

    public int getQuantityCommonFriends() {
        return QuantityCommonFriends;
    }

    public void setQuantityCommonFriends(int quantityCommonFriends) {
        QuantityCommonFriends = quantityCommonFriends;
    }

    // isFriend is a primitive while the two follow flags are boxed, so a missing IsFriend reads as
    // false rather than as unknown.
    public boolean isFriend() {
        return isFriend;
    }

    public void setFriend(boolean friend) {
        isFriend = friend;
    }

    // Returns a Boolean that is null when the server did not say. Writing it directly in an if
    // condition throws NullPointerException on null, while Boolean.TRUE.equals on the result
    // treats null as false.
    public Boolean isMyFollower() {
        return isMyFollower;
    }

    public void setMyFollower(Boolean myFollower) {
        isMyFollower = myFollower;
    }

    public Boolean isMyFollowed() {
        return isMyFollowed;
    }

    public void setMyFollowed(Boolean myFollowed) {
        isMyFollowed = myFollowed;
    }

    public boolean isBanned() {
        return isBanned;
    }

    public void setBanned(boolean banned) {
        isBanned = banned;
    }

    public boolean isUserBlocked() {
        return isUserBlocked;
    }

    public void setUserBlocked(boolean userBlocked) {
        isUserBlocked = userBlocked;
    }

    /**
     * The name and surname joined by a space. A missing part is left out rather than shown as
     * "null".
     */
    public String getFullName() {
        // Worked cases: name "A" with surname "B" gives "A B". Name null with surname "B" gives
        // "B" with no leading space, because the space is added only when the builder already
        // holds text. Both null gives an empty string.
        StringBuilder builder = new StringBuilder();
        if (name != null) builder.append(name);
        if (surname != null) {
            // An empty name counts the same as a null one here, so name "" with surname "B" gives
            // "B". Name "A" with surname "" gives "A " with a trailing space, since only the
            // builder's length is checked, not the surname's.
            if (builder.length() > 0) builder.append(' ');
            builder.append(surname);
        }
        return builder.toString();
    }

    @Override
    public String toString() {
        // Concatenates every field, and each list adds its elements' own toString output, so the
        // text grows with the nested lists and includes the email.
        return "UserProfile{" +
                "id='" + id + '\'' +
                ", createdOn=" + createdOn +
                ", name='" + name + '\'' +
                ", surname='" + surname + '\'' +
                ", nickname='" + nickname + '\'' +
                ", userId='" + userId + '\'' +
                ", email='" + email + '\'' +
                ", isOpenPage=" + isOpenPage +
                ", isOnline=" + isOnline +
                ", countryId='" + countryId + '\'' +
                ", hometownId='" + hometownId + '\'' +
                ", cityId='" + cityId + '\'' +
                ", genderId='" + genderId + '\'' +
                ", lastOnlineDate=" + lastOnlineDate +
                ", rating=" + rating +
                ", birthday=" + birthday +
                ", avatarLocation='" + avatarLocation + '\'' +
                ", avatarUserPhotoId='" + avatarUserPhotoId + '\'' +
                ", isDeleted=" + isDeleted +
                ", referralCode='" + referralCode + '\'' +
                ", relationshipStatusId='" + relationshipStatusId + '\'' +
                ", relationshipPartnerId='" + relationshipPartnerId + '\'' +
                ", userEducation=" + userEducation +
                ", userInterest=" + userInterest +
                ", userWorkplace=" + userWorkplace +
                ", countryName='" + countryName + '\'' +
                ", cityName='" + cityName + '\'' +
                ", relationshipStatusName='" + relationshipStatusName + '\'' +
                ", partnerName='" + partnerName + '\'' +
                ", partnerSurname='" + partnerSurname + '\'' +
                ", UserPhotos=" + UserPhotos +
                ", UserVideos=" + UserVideos +
                ", UserFriends=" + UserFriends +
                ", QuantityUserPhoto=" + QuantityUserPhoto +
                ", QuantityUserVideo=" + QuantityUserVideo +
                ", QuantityAllFriends=" + QuantityAllFriends +
                ", QuantityFollowers=" + QuantityFollowers +
                ", QuantityPosts=" + QuantityPosts +
                ", QuantityCommonFriends=" + QuantityCommonFriends +
                ", isFriend=" + isFriend +
                ", isMyFollower=" + isMyFollower +
                ", isMyFollowed=" + isMyFollowed +
                ", isBanned=" + isBanned +
                ", isUserBlocked=" + isUserBlocked +
                '}';
    }
}
