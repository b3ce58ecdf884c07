/*
 * Gson fills the error flag and the bannerdata array; each array entry becomes a Banner carrying
 * one picture address.
 */
package acs.com.GearNeed.app;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for the ws_banners.php response.
 */
public class ParentBanner {

    @SerializedName("error")
    @Expose
    private Boolean error;
    @SerializedName("bannerdata")
    @Expose
    private List<Banner> bannerdata;

    /**
     * Unboxes the Boolean, so a reply without error throws NullPointerException.
     */
    public boolean getError() {
        return error;
    }

    public List<Banner> getBannerdata() {
        return bannerdata;
    }
}
