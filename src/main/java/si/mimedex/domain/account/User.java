package si.mimedex.domain.account;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The account the server creates on registration. Callers only check that the reply carried one.
 */
public class User {
    @SerializedName("Id")
    @Expose
    private String id;

    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("UserName")
    @Expose
    private String userName;

    public User() {}

    @Override
    public String toString() {
        return "User{" +
                "id='" + id + '\'' +
                ", email='" + email + '\'' +
                ", userName='" + userName + '\'' +
                '}';
    }
}
