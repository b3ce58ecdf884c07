/*
 * Retrofit service definition in which each method POSTs a Gson JsonObject as the JSON request
 * body to a script path. Paths are relative, so they resolve against whatever base URL the
 * Retrofit instance was built with, which lets one interface serve the live, "val" and development
 * hosts. Calling a method only builds a Call; nothing is sent until the caller runs execute or
 * enqueue on it, and the response body is converted into the declared type by the converter on
 * that Retrofit instance.
 */
package acs.com.GearNeed.app;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface Projectinterface {

    @Headers("Content-Type:application/json")
    @POST("ws_login.php")
    Call<Login> userLogin(@Body JsonObject jsonObject);

    @Headers("Content-Type:application/json")
    @POST("ws_register.php")
    Call<Register> createUser(@Body JsonObject jsonObject);


    @Headers("Content-Type:application/json")
    @POST("ws_offlinedata.php")
    Call<Offline> offLineData(@Body JsonObject jsonObject);

    @Headers("Content-Type:application/json")
    @POST("ws_country.php")
    Call<ParentCountry> Country(@Body JsonObject jsonObject);

    @Headers("Content-Type:application/json")
    @POST("ws_needs.php")
    Call<ParentNeed> Needs(@Body JsonObject jsonObject);

    /**
     * The password change, deactivation and cancel-deletion calls all decode into the same Reset
     * type.
     */
    @Headers("Content-Type:application/json")
    @POST("ws_changepass.php")
    Call<Reset> Recetpass(@Body JsonObject jsonObject);
    // This is added for deactivation process
    @Headers("Content-Type:application/json")
    @POST("ws_deactivate.php")
    Call<Reset> DeactiviateAccount(@Body JsonObject jsonObject);

    // This is added for canceling deletion process
    @Headers("Content-Type:application/json")
    @POST("ws_canceldeactivate.php")
    Call<Reset> canceldeletion(@Body JsonObject jsonObject);

    // This is added for getting the encryption key
    @Headers("Content-Type:application/json")
    @POST("ws_getencryptkey.php")
    Call<GetKey> getKey(@Body JsonObject jsonObject);


    /**
     * Posts to the social login script; the method name stands as it is.
     */
    @Headers("Content-Type:application/json")
    @POST("m_sociallogin.php")
    Call<FacebookLogin> facebookLogin(@Body JsonObject jsonObject);


    /**
     * Used by AboutUs to fetch the banner images shown in its flipper.
     */
    @Headers("Content-Type:application/json")
    @POST("ws_banners.php")
    Call<ParentBanner> collectBanners(@Body JsonObject jsonObject);

}
