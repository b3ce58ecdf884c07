package acs.com.GearNeed.fragment;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * Starts the app in its host: the backend stand-in answers at the live base URL, the manifest's
 * launcher activity opens, and what its screen shows is printed.
 */
public class StartTest extends AppTest {

    @Test
    public void startsTheLauncherScreen() throws Exception {
        Activity screen = launch();
        System.out.println("Backend stand-in: " + backend.url());
        System.out.println("Screen: " + screen.getClass().getName());
        print(screen.getWindow().getDecorView(), "  ");
        assertTrue(screen instanceof LoginActivity);
    }

    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + view.getClass().getSimpleName() + " \"" + text.getText() + "\""
                    + (text.getHint() == null ? "" : " hint \"" + text.getHint() + "\""));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
