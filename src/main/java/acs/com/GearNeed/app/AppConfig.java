/*
 * Static endpoint names and host addresses shared across the app. The script names are relative
 * paths, meant to be appended to one of three host variants (live, "val" and development), plus a
 * shared preferences name and slot.
 */
package acs.com.GearNeed.app;

import android.content.SharedPreferences;

public class AppConfig {


    public static String URL_PROFILE = "m_profile.php";
    public static String URL_DONATION = "ws_donation_list.php";
    public static String URL_USERTYPE = "ws_usertype.php";
    public static String FORGOT_URL = "ws_forgot_pass.php";
    /**
     * The web-content host has the same three variants as the base URLs further down, so switching
     * environment means choosing the matching pair.
     */
    public static String URL_WEB = "https://sample-host.example/app/";
    public static String URL_WEB_VAL = "https://valang.sample-host.example/app/";
    public static String URL_WEB_DEV = "https://devang.sample-host.example/app/";
    public static String URL_BANNERS = "ws_banners.php";

    public static final String pref_name = "pref_name";
    /**
     * Not assigned here, so it stays null until some other code stores a SharedPreferences
     * instance in it.
     */
    public static SharedPreferences sharedPreferences;

    /*Terms & Conditions*/
    public static String TermsAndConditions = "termsandconditions.html";
    /*Mobile support*/
    public static String URL_M_SUPPORT = "m_support.php";

    public static String URL_UPDATE_TO_SERVER = "UploadToServer.php";
    public static String URL_HOME_SUPPORT = "m_support_home.php";
    public static String URL_DASHBOARD = "ws_dashboard.php";
    public static String URL_CONFIG = "read_config.php";
    public static String URL_EVENTLOG = "event_log.php";

    //live connections
    public static String baseurl = "https://sample-host.example/";
    /**
     * The base URLs end with a slash, which Retrofit requires of a base URL before relative paths
     * such as "ws_login.php" resolve under it.
     */
    public static String baseurl_val = "https://valang.sample-host.example/";
    //Development connections
    public static String baseurl_dev = "https://devang.sample-host.example/";

    //Google banner id
    public static String GOOGLE_BANNER_ID = "ca-app-pub-0000000000000000/0000000000";
}
