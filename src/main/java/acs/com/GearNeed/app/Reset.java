/*
 * Gson reads an error flag and a message; the same shape serves the password change reply and both
 * deactivation replies.
 */
package acs.com.GearNeed.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model for the ws_changepass.php, ws_deactivate.php and ws_canceldeactivate.php responses.
 */
public class Reset {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("message")
    @Expose
    private String message;

    /**
     * Unboxes the Boolean, so a missing error field throws NullPointerException.
     */
    public boolean getError() {
        return error;
    }

    public String getMessage() {
        return message;
    }
}
