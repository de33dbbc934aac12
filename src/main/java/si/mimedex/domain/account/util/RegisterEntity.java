package si.mimedex.domain.account.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The registration request body. It is Serializable because the registration screens pass it to
 * each other as an Intent extra, and it is written with the Gson that honours Expose only.
 */
public class RegisterEntity implements Serializable {
    @SerializedName("Email")
    @Expose
    private String email;

    @SerializedName("Password")
    @Expose
    private String password;

    public RegisterEntity() {}

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
