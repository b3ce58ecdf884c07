/*
 * Logs in to reach MainActivity. It then checks that each bottom item starts its screen, and that
 * nested scrolling of the content moves the bar through its behavior.
 */
package acs.com.GearNeed.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import acs.com.GearNeed.R;

import android.os.Looper;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;

import java.time.Duration;

import stubs.Backend;

public class MainActivityTest extends AppTest {

    @Test
    public void eachItemOpensItsScreen() throws Exception {
        MainActivity main = logIn(Backend.EMAIL, Backend.PASSWORD);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        int[] items = {R.id.navigation_about, R.id.navigation_changepass, R.id.navigation_help};
        Class<?>[] screens = {AboutUs.class, ChangePass.class, HelpActivity.class};
        for (int i = 0; i < items.length; i++) {
            // Selecting the item by id runs the same listener a tap does.
            navigation.setSelectedItemId(items[i]);
            assertEquals(screens[i], next().getClass());
        }
    }

    @Test
    public void scrollingDownHidesTheBarAndUpShowsIt() throws Exception {
        MainActivity main = logIn(Backend.EMAIL, Backend.PASSWORD);
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Assumes the scrolling content is the CoordinatorLayout's first child and is a
        // NestedScrollView.
        NestedScrollView content = (NestedScrollView) ((CoordinatorLayout) navigation.getParent()).getChildAt(0);
        assertTrue(navigation.getHeight() > 0);

        // This returns true only if a parent, here the bar's behavior, accepts the vertical
        // scroll.
        assertTrue(content.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH));
        // A positive dy of 40 means the content scrolls down, which should slide the bar away.
        content.dispatchNestedPreScroll(0, 40, new int[2], null, ViewCompat.TYPE_TOUCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A translation equal to the bar's height puts it fully below the screen. The one-second
        // idle lets the animation end, and half a pixel of tolerance covers rounding.
        assertEquals(navigation.getHeight(), navigation.getTranslationY(), 0.5f);

        // The negative dy scrolls up and should bring the bar back to zero translation.
        content.dispatchNestedPreScroll(0, -40, new int[2], null, ViewCompat.TYPE_TOUCH);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0f, navigation.getTranslationY(), 0.5f);
    }
}
