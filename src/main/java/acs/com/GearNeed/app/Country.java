/*
 * Gson model for one country record returned by the server, together with the error flag, uid,
 * phone and error message that come in the same JSON object. Each field is filled from the JSON
 * key named in its SerializedName annotation, and a missing key leaves the field null.
 */
package acs.com.GearNeed.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("uid")
    @Expose
    private String uid;
    @SerializedName("country_id")
    @Expose
    private String countryId;
    @SerializedName("country_name")
    @Expose
    private String countryName;
    @SerializedName("countrycode")
    @Expose
    private String countrycode;
    @SerializedName("phone")
    @Expose
    private String phone;

    @SerializedName("error_msg")
    @Expose
    private String error_msg;

    public String getCountryId() {
        return countryId;
    }

    public void setCountryId(String countryId) {
        this.countryId = countryId;
    }

    public String getCountryName() {
        return countryName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    /**
     * Unboxes the Boolean, so it throws NullPointerException when the response had no "error" key;
     * call it only on responses that carry the flag.
     */
    public boolean getError() {
        return error;
    }

    public String getUid() {
        return uid;
    }

    public String getCountrycode() {
        return countrycode;
    }

    public String getPhone() {
        return phone;
    }

    public String getError_msg() {
        return error_msg;
    }
}
