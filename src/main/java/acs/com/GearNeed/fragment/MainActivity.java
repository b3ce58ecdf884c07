/*
 * Attaches a BottomNavigationBehavior through the CoordinatorLayout parameters, which moves the
 * bar as the content scrolls, and maps each menu item to the activity it starts. This screen is
 * not finished, so Back from any of those screens returns here.
 */
package acs.com.GearNeed.fragment;

import acs.com.GearNeed.R;
import acs.com.GearNeed.helper.BottomNavigationBehavior;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Main screen: a bottom navigation that opens About, Change password and Help, and hides while
 * the content scrolls down.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The bar must be a direct child of a CoordinatorLayout, or casting its layout parameters
        // throws ClassCastException.
        BottomNavigationView navigation = (BottomNavigationView) findViewById(R.id.navigation);
        ((CoordinatorLayout.LayoutParams) navigation.getLayoutParams()).setBehavior(new BottomNavigationBehavior());
        navigation.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.navigation_about:
                        startActivity(new Intent(MainActivity.this, AboutUs.class));
                        // Returning true marks the tapped item as selected in the bar.
                        return true;
                    case R.id.navigation_changepass:
                        startActivity(new Intent(MainActivity.this, ChangePass.class));
                        return true;
                    case R.id.navigation_help:
                        startActivity(new Intent(MainActivity.this, HelpActivity.class));
                        return true;
                }
                // An unlisted id leaves the selection unchanged and starts nothing.
                return false;
            }
        });
    }
}
