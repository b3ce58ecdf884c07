/*
 * Reaches each screen the way a user does, by logging in and picking a bottom item or by following
 * a link on the login screen. It then checks what the screen shows, what it sends and where it
 * goes next. AppTest starts a new Backend for every test, so a changed password or a stopped
 * server does not carry into the next test.
 */
package acs.com.GearNeed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acs.com.GearNeed.R;
import acs.com.GearNeed.app.AppConfig;

import android.app.Activity;
import android.graphics.Color;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.google.android.gms.ads.AdView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import stubs.Backend;

/** The first commit's screens, each opened as the app opens it. */
public class ScreensTest extends AppTest {

    /** Logs in and opens the main screen's item. */
    private <T extends Activity> T open(int item) throws Exception {
        // Every call logs in from the launcher afresh and reaches MainActivity before picking the
        // item.
        MainActivity main = logIn(Backend.EMAIL, Backend.PASSWORD);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(item);
        return next();
    }

    /** Opens the login screen's link. */
    private <T extends Activity> T openFromLogin(int link) throws Exception {
        // A new login screen is launched each time, so the link is clicked on a freshly created
        // one.
        launch().findViewById(link).performClick();
        return next();
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void aboutShowsTheVersionTheBannersAndAnAd() throws Exception {
        MainActivity main = logIn(Backend.EMAIL, Backend.PASSWORD);
        ((BottomNavigationView) main.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_about);
        AboutUs about;
        // Backend.handle is synchronized on the instance. Holding that lock keeps the banner
        // request waiting until next() has created and set up AboutUs.
        synchronized (backend) { // holds the banner reply until the screen is shown, as a network does
            about = next();
        }
        assertEquals("AppVersion 26.0", ((TextView) about.findViewById(R.id.version)).getText().toString());
        ViewFlipper flipper = about.findViewById(R.id.flipper);
        // Waits for one flipper child per banner, two with Backend.BANNERS as given.
        await(() -> flipper.getChildCount() == Backend.BANNERS.length);
        assertTrue(flipper.isFlipping());
        LinearLayout container = about.findViewById(R.id.container);
        // The ad view is expected to be the container's last child.
        assertTrue(container.getChildAt(container.getChildCount() - 1) instanceof AdView);
        // The Up item, android.R.id.home, should finish the screen.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void changePassChangesThePasswordForTheNextLogin() throws Exception {
        ChangePass screen = open(R.id.navigation_changepass);
        assertEquals("Email: " + Backend.EMAIL, ((TextView) screen.findViewById(R.id.textView)).getText().toString());
        type(screen, R.id.oldpassword, Backend.PASSWORD);
        type(screen, R.id.newpassword, "n3w-secret");
        screen.findViewById(R.id.btnchange).performClick();
        awaitToast("Password changed successfully");
        // The same Backend instance now holds the new password, so a second login with it
        // succeeds.
        assertTrue(logIn(Backend.EMAIL, "n3w-secret") instanceof MainActivity);
    }

    @Test
    public void changePassRefusesEmptyFieldsAndAWrongOldPassword() throws Exception {
        ChangePass screen = open(R.id.navigation_changepass);
        screen.findViewById(R.id.btnchange).performClick();
        // Empty fields are refused before any request, so the toast is already there without
        // waiting.
        assertEquals("Please enter all  Fields!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.oldpassword, "wrong");
        type(screen, R.id.newpassword, "n3w-secret");
        screen.findViewById(R.id.btnchange).performClick();
        // The wrong old password reaches the server, and its message is shown exactly as sent.
        awaitToast("Old password is incorrect");

        CheckBox show = screen.findViewById(R.id.cbShowPwd);
        EditText old = screen.findViewById(R.id.oldpassword), fresh = screen.findViewById(R.id.newpassword);
        // The checkbox switches both fields together between visible and masked text.
        show.setChecked(true);
        assertTrue(old.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        assertTrue(fresh.getTransformationMethod() instanceof HideReturnsTransformationMethod);
        show.setChecked(false);
        assertTrue(old.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertTrue(fresh.getTransformationMethod() instanceof PasswordTransformationMethod);
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotPasswordSendsTheFormAndReturnsToLogin() throws Exception {
        ForgotPassword screen = openFromLogin(R.id.btnLinkToForgot);
        screen.findViewById(R.id.forgot).performClick();
        // As on ChangePass, the empty-field check runs locally.
        assertEquals("Please enter all  Fields!", ShadowToast.getTextOfLatestToast());
        type(screen, R.id.email, Backend.EMAIL);
        screen.findViewById(R.id.forgot).performClick();
        // This text differs from the server's message, so the screen shows its own success text,
        // then opens login and finishes.
        awaitToast("Please Check Your Mail For The New Password ..!");
        assertTrue(next() instanceof LoginActivity);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotPasswordShowsErrorsAndStays() throws Exception {
        ForgotPassword screen = openFromLogin(R.id.btnLinkToForgot);
        type(screen, R.id.email, "nobody@example.com");
        screen.findViewById(R.id.forgot).performClick();
        // An unknown email gets a 404, which Volley reports as ClientError; the toast shows that
        // error's text.
        awaitToast("com.android.volley.ClientError");
        // With the server stopped, the request cannot connect. startsWith allows for a cause
        // appended to the text.
        backend.stop();
        screen.findViewById(R.id.forgot).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("com.android.volley.NoConnectionError"));
        // Neither error moves the user on: the screen stays and nothing new is started.
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());

        screen.findViewById(R.id.btnLinkToLoginScreen).performClick();
        assertTrue(next() instanceof LoginActivity);
    }

    @Test
    public void environmentIsStoredAndUsedByTheNextLogin() throws Exception {
        // Preset to VAL before the screen opens, so position 1 must be where the spinner shows
        // VAL.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("URLMODE", "VAL").commit();
        EnvironmentScreen screen = openFromLogin(R.id.btnLinkToEnvironment);
        Spinner spinner = screen.findViewById(R.id.spinner);
        assertEquals(1, spinner.getSelectedItemPosition());
        // Position 2 stores DEV through the selection listener, which runs on the looper, hence
        // the wait.
        spinner.setSelection(2);
        await(() -> "DEV".equals(PreferenceManager.getDefaultSharedPreferences(app).getString("URLMODE", null)));

        AppConfig.baseurl_dev = backend.url();
        // DEV points at the server and PRD at an address it does not answer, so the login below
        // can succeed only through the stored DEV mode.
        AppConfig.baseurl = "http://localhost:1/";
        screen.findViewById(R.id.button3).performClick();
        // button3 returns to a new LoginActivity whose onCreate reads the stored mode.
        LoginActivity login = next();
        type(login, R.id.email, Backend.EMAIL);
        type(login, R.id.password, Backend.PASSWORD);
        login.findViewById(R.id.btnLogin).performClick();
        assertTrue(next() instanceof MainActivity);
    }

    @Test
    public void helpOpensWithItsRedTitle() throws Exception {
        HelpActivity help = open(R.id.navigation_help);
        CharSequence title = help.getSupportActionBar().getTitle();
        assertEquals("GearForNeed", title.toString());
        // The title must carry a ForegroundColorSpan, and the first such span must be red.
        assertEquals(Color.RED, ((Spanned) title).getSpans(0, title.length(), ForegroundColorSpan.class)[0].getForegroundColor());
    }
}
