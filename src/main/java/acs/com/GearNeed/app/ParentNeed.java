package acs.com.GearNeed.app;

/**
 * Gson model for the ws_needs.php response; nothing reads it yet.
 */
public class ParentNeed {
}
