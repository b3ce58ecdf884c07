package acs.com.GearNeed.helper;

import acs.com.GearNeed.app.AppConfig;

import android.content.Context;

/**
 * Opens the app's preferences file into AppConfig.sharedPreferences.
 */
public class SessionManager {

    public SessionManager(Context context) {
        AppConfig.sharedPreferences = context.getSharedPreferences(AppConfig.pref_name, Context.MODE_PRIVATE);
    }
}
