package acs.com.GearNeed.app;

/**
 * Gson model for the ws_register.php response; nothing reads it yet.
 */
public class Register {
}
