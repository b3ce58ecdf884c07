/*
 * Lets the user pick the server environment (PRD, VAL or DEV) that other screens read from default
 * shared preferences under URLMODE. onCreate maps the stored value to a spinner position. The
 * selection listener maps a new position back to a code and commits it only when it differs from
 * the remembered position. The back button opens LoginActivity and closes this screen.
 */
package acs.com.GearNeed.fragment;

import acs.com.GearNeed.R;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class EnvironmentScreen extends AppCompatActivity {


    Spinner  spinner  ;
    /**
     * Spinner position of the stored environment, kept in step with what was last written so
     * repeated selections are not saved again.
     */
    int selectpostion;
    String  mode_code;
    Button  btnBack;
    TextView  version;
    public static final String URLMODE = "URLMODE";
    public String url_mode;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_environment_screen);
        spinner = (Spinner)findViewById(R.id.spinner);
        btnBack = (Button) findViewById(R.id.button3);
        ArrayAdapter adapter = new ArrayAdapter(EnvironmentScreen.this, android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(R.array.count));
        spinner.setAdapter(adapter);
        spinner.setSelection(selectpostion);
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        url_mode = settings.getString(URLMODE, "PRD");

        // A stored VAL gives position 1 and DEV gives 2; anything else, including the default PRD
        // or an unknown value, leaves 0, so it shows as PRD.
        if(url_mode.equals("PRD"))
        {
            selectpostion = 0;

        }
        else if(url_mode.equals("VAL"))
        {
            selectpostion = 1;

        }
        else if(url_mode.equals("DEV"))
        {
            selectpostion = 2;
        }
        spinner.setSelection(selectpostion);
        // The spinner also reports its initial selection; since that equals selectpostion, nothing
        // is written then.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void  onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedValue;
                selectedValue = spinner.getItemAtPosition(spinner.getSelectedItemPosition()).toString();
                Log.e("selectedvalue",selectedValue);
                int  temppstn = spinner.getSelectedItemPosition();
                Log.e("spinner3postion", String.valueOf(temppstn));
                // Positions must follow the order of R.array.count: 0 PRD, 1 VAL, 2 DEV; any other
                // position keeps the previous mode_code.
                if(temppstn==1)
                {
                    mode_code="VAL";
                }
                else if(temppstn==0)
                {
                    mode_code="PRD";
                }
                else if(temppstn==2)
                {
                    mode_code="DEV";
                }
                // only persist when the choice differs from the stored environment
                if(selectpostion != temppstn)
                {
                    SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(EnvironmentScreen.this);
                    SharedPreferences.Editor edt = prefs.edit();
                    edt.putString(URLMODE, mode_code );
                    // commit writes synchronously, so the new mode is stored before the user can
                    // leave; selectpostion is then updated so reselecting the same item writes
                    // nothing.
                    edt.commit();
                    selectpostion = temppstn;

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Starts LoginActivity and finishes this one, so back navigation from login does
                // not return here.
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
                finish();
            }
        });


    }



}
