/*
 * Gson model for the response that returns an encryption key and its IV string, alongside an error
 * flag; fields map from the JSON keys named in the annotations.
 */
package acs.com.GearNeed.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetKey {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("secretyKey")
    @Expose
    private String secretyKey;
    @SerializedName("ivstring")
    @Expose
    private String ivstring;

    /**
     * Returns the boxed value, so a response without "error" yields null here rather than an
     * exception.
     */
    public Boolean getError() {
        return error;
    }

    public void setError(Boolean error) {
        this.error = error;
    }

    public String getSecretyKey() {
        return secretyKey;
    }

    public void setSecretyKey(String secretyKey) {
        this.secretyKey = secretyKey;
    }

    public String getIvstring() {
        return ivstring;
    }

    public void setIvstring(String ivstring) {
        this.ivstring = ivstring;
    }

}
