/*
 * Shows the help layout and sets the action bar title from an HTML font tag, which Html.fromHtml
 * turns into red styled text.
 */
package acs.com.GearNeed.fragment;

import acs.com.GearNeed.R;

import android.os.Bundle;
import android.text.Html;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

public class HelpActivity extends AppCompatActivity {

    private ActionBar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);
        toolbar = getSupportActionBar();
        toolbar.setTitle(Html.fromHtml("<font color=\"red\">GearForNeed</font>"));


    }


}
