package acs.com.GearNeed.app;

/**
 * Gson model for the ws_offlinedata.php response; nothing reads it yet.
 */
public class Offline {
}
