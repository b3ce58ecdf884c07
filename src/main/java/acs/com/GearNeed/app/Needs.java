/*
 * Gson model for one need record, an id and a name, returned with the server's error flag and
 * message.
 */
package acs.com.GearNeed.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Needs {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("need_id")
    @Expose
    private String needId;
    @SerializedName("need_name")
    @Expose
    private String needName;

    /**
     * Both fields claim the key "error_msg", but Gson skips transient fields by default, so only
     * error_msg below is read and the duplicate name causes no clash.
     */
    @SerializedName("error_msg")
    @Expose
    private transient String errorMsg;
    @SerializedName("error_msg")
    @Expose
    private String error_msg;

    public String getNeedId() {
        return needId;
    }

    public void setNeedId(String needId) {
        this.needId = needId;
    }

    public String getNeedName() {
        return needName;
    }

    public void setNeedName(String needName) {
        this.needName = needName;
    }

    /**
     * Unboxing throws NullPointerException if the JSON had no "error" key.
     */
    public boolean getError() {
        return error;
    }

    public String getError_msg() {
        return error_msg;
    }

}
