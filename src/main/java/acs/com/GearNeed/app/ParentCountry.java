package acs.com.GearNeed.app;

/**
 * Gson model for the ws_country.php response; nothing reads it yet.
 */
public class ParentCountry {
}
