/*
 * Exercises LoginActivity through AppTest's helpers against the local Backend server: a correct
 * password, a refused one, and the OAuth dialog. The dialog cases load no pages. They call the
 * WebView client's callbacks directly with built URLs, so only the dialog's URL handling and what
 * follows from it is tested.
 */
package acs.com.GearNeed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acs.com.GearNeed.R;
import acs.com.GearNeed.helper.SQLiteHandler;

import android.app.Activity;
import android.app.Dialog;
import android.webkit.WebView;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

import stubs.Backend;

public class LoginActivityTest extends AppTest {

    @Test
    public void rightPasswordStoresTheUserAndOpensMain() throws Exception {
        assertTrue(logIn(Backend.EMAIL, Backend.PASSWORD) instanceof MainActivity);
        // A new SQLiteHandler reads the row back from the database, not from the activity's own
        // handler.
        HashMap<String, String> user = new SQLiteHandler(app).getUserDetails();
        assertEquals(Backend.NAME, user.get("name"));
        assertEquals(Backend.EMAIL, user.get("email"));
        // The stored password is the one typed, since the login reply has none.
        assertEquals(Backend.PASSWORD, user.get("password"));
        assertEquals(Backend.UID, user.get("uid"));
    }

    @Test
    public void wrongPasswordToastsTheServersMessage() throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.email)).setText(Backend.EMAIL);
        ((EditText) login.findViewById(R.id.password)).setText("wrong");
        login.findViewById(R.id.btnLogin).performClick();
        // awaitToast idles the main looper, because the Retrofit callback arrives on a later turn
        // of it.
        awaitToast("Incorrect email or password!");
        // No screen may start after a refused login.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Opens the OAuth dialog from the login screen and hands its WebView the page at url. */
    private Dialog signInPage(String url) throws Exception {
        launch().findViewById(R.id.btnSocialLogin).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        WebView webView = dialog.findViewById(R.id.webView);
        // Calls onPageFinished directly, as if the WebView had finished loading url.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        return dialog;
    }

    @Test
    public void aTokenPageSignsInAndOpensMain() throws Exception {
        // A redirect URL with an access_token fragment should close the dialog and hand the token
        // to the login screen.
        Dialog dialog = signInPage(app.getString(R.string.insta_redirect_url) + "#access_token=" + Backend.TOKEN);
        assertFalse(dialog.isShowing());
        assertTrue(next() instanceof MainActivity);
        assertEquals(Backend.UID, new SQLiteHandler(app).getUserDetails().get("uid"));
    }

    @Test
    public void aRedirectCarryingTheTokenSignsIn() throws Exception {
        // A page that is not the redirect URL leaves the dialog open for the next step.
        Dialog dialog = signInPage("https://oauth.sample-host.example/login");
        WebView webView = dialog.findViewById(R.id.webView);
        // A true result means the dialog handled the redirect itself instead of letting the
        // WebView load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView,
                app.getString(R.string.insta_redirect_url) + "#access_token=" + Backend.TOKEN));
        assertFalse(dialog.isShowing());
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void errorAndRedirectPagesCloseTheDialog() throws Exception {
        // A redirect carrying an error closes the dialog without signing in.
        assertFalse(signInPage(app.getString(R.string.insta_redirect_url) + "?error=access_denied").isShowing());

        Dialog dialog = signInPage("https://oauth.sample-host.example/login");
        assertTrue(dialog.isShowing());
        WebView webView = dialog.findViewById(R.id.webView);
        assertTrue(shadowOf(webView).getWebViewClient()
                .shouldOverrideUrlLoading(webView, app.getString(R.string.insta_redirect_url) + "?code=1"));
        // A redirect with a code but no access_token also closes the dialog, and no screen starts.
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
