/*
 * Holds what Gson reads from a login reply. LoginActivity's callback checks getError first, then
 * reads either the user fields to store or getError_msg for the toast. FacebookLogin inherits
 * every field, so both login routes share this shape.
 */
package acs.com.GearNeed.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the ws_login.php response: the user to store, or error_msg.
 */
public class Login {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("email")
    @Expose
    private String email;
    @SerializedName("usertype")
    @Expose
    private String usertype;
    @SerializedName("error_msg")
    @Expose
    private String error_msg;

    /**
     * Unboxes the Boolean, so a reply that lacks the error field throws NullPointerException here
     * instead of reading as false.
     */
    public boolean getError() {
        return error;
    }

    public String getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getEmail() {
        return email;
    }

    public String getUsertype() {
        return usertype;
    }

    public String getError_msg() {
        return error_msg;
    }
}
