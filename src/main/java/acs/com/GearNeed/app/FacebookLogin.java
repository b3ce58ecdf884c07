package acs.com.GearNeed.app;

/**
 * Gson model for the m_sociallogin.php response, which has the same fields as ws_login.php's.
 */
public class FacebookLogin extends Login {
}
