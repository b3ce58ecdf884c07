/*
 * Callback through which AuthenticationDialog hands over the extracted access token.
 */
package acs.com.GearNeed.fragment;

interface AuthenticationListener {

    void onTokenReceived(String token);

}
