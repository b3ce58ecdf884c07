/*
 * Lets the signed-in user change their password. onCreate reads the stored user's uid and email
 * from the local SQLite handler and shows the email. The change button then sends email, old and
 * new password to the server through changePasswordProcess and shows the server's message as a
 * toast. The environment saved under URLMODE in default shared preferences (PRD when absent) is
 * handed to the database handler, whose getBaseUrl picks the server base URL for each request. A
 * checkbox toggles both password fields between masked and plain text, and a banner ad is sized
 * and added once the container has its first layout.
 */
package acs.com.GearNeed.fragment;

import acs.com.GearNeed.R;
import acs.com.GearNeed.app.AppConfig;
import acs.com.GearNeed.app.Projectinterface;
import acs.com.GearNeed.app.Reset;
import acs.com.GearNeed.helper.SQLiteHandler;
import acs.com.GearNeed.helper.SessionManager;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonParser;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ChangePass extends AppCompatActivity
{

    private static final String TAG = MainActivity.class.getSimpleName();
    private Button chngpass;
    public EditText inputoldpass;
    private EditText inputnewpass;
    private ProgressDialog pDialog;
    private SessionManager session;
    private SQLiteHandler db;
    TextView locationText;
    /**
     * email and uid are filled in onCreate, and oldpass and newpass on each click; email stays
     * null if reading the user details fails.
     */
    String email,oldpass,newpass,uid;
    private AdView mAdView;
    /**
     * Same preference key literal that EnvironmentScreen writes and ForgotPassword reads, so all
     * three screens share one environment value.
     */
    public static final String URLMODE = "URLMODE";
    public String url_mode;
    ImageView imgview,imgview1;
    private EditText emailtext;

    CheckBox mCbShowPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        locationText = (TextView)findViewById(R.id.textView);
        inputoldpass = (EditText) findViewById(R.id.oldpassword);
        inputnewpass = (EditText) findViewById(R.id.newpassword);
        mCbShowPwd = (CheckBox) findViewById(R.id.cbShowPwd);
        chngpass = (Button) findViewById(R.id.btnchange);
        imgview = (ImageView)findViewById(R.id.imgview);
        imgview.setImageResource(R.mipmap.ns_icon);
        imgview1 = (ImageView)findViewById(R.id.imgview1);
        imgview1.setImageResource(R.drawable.gfnlogo);

        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);

        // SQLite database handler
        db = new SQLiteHandler(getApplicationContext());

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Defaults to PRD when nothing has been chosen on the environment screen, and is set on db
        // before any request is built here.
        url_mode = settings.getString(URLMODE, "PRD");
        db.setMode(url_mode);
        session = new SessionManager(getApplicationContext());

        StringBuilder builder = new StringBuilder();
        // If reading the user fails, the exception is only logged, the label stays empty and email
        // stays null for later requests.
        try
        {
            HashMap<String, String> user = db.getUserDetails();
            uid = user.get("uid");
            email = user.get("email");
            builder.append("Email: "+ email);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        locationText.setText(builder.toString());

        chngpass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                // Both values are trimmed, so input of only spaces counts as empty and surrounding
                // spaces never reach the server.
                newpass = inputnewpass.getText().toString().trim();
                oldpass = inputoldpass.getText().toString().trim();
                if (!oldpass.isEmpty() && !newpass.isEmpty())
                 {
                   changePasswordProcess(email,oldpass, newpass);
                 }
                else
                 {
                Toast.makeText(getApplicationContext(),
                        "Please enter all  Fields!", Toast.LENGTH_LONG).show();
                  }
            }
        });
        mCbShowPwd.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Unchecked masks both fields with PasswordTransformationMethod; checked uses
                // HideReturnsTransformationMethod, which shows the text as typed.
                if (!isChecked) {
                    // hide password
                    inputoldpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    inputnewpass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    // show password
                    inputoldpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    inputnewpass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
            }
        });
        final LinearLayout layout = (LinearLayout) this.findViewById(R.id.container);
        final ViewTreeObserver viewTree = layout.getViewTreeObserver();
        // Waits for a layout pass because the container width is zero before it, and the ad size
        // is derived from that width.
        viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                AdView adView = new AdView(ChangePass.this
                        .getApplicationContext());
                adView.setAdUnitId(AppConfig.GOOGLE_BANNER_ID);
                DisplayMetrics metrics;
                metrics = getResources().getDisplayMetrics();
                // banner fills the container width with a 320x150 aspect ratio
                int wdp = (int) (layout.getWidth() / metrics.density);
                // For a 720-pixel-wide container at density 2.0, wdp is 360 and hdp is 360*150/320
                // = 168 after integer division.
                int hdp = wdp * 150 / 320;
                AdSize adSize = new AdSize(wdp, hdp);
                adView.setAdSize(adSize);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // Removing the listener after the first pass keeps later layout passes, including
                // the one caused by addView, from adding more banners.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }
    private void changePasswordProcess(final String email, String oldpass, String newpass)
    {
        // A JSONException from put is only logged, and the request is still sent with whatever
        // fields were added.
        JSONObject params = new JSONObject();
        try {
            params.put("email", email);
            params.put("oldpass", oldpass);
            params.put("newpass", newpass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The mode is read back from the handler's envMode and a new Retrofit instance and service
        // are built on every click.
        url_mode = db.envMode;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(db.getBaseUrl(url_mode))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Projectinterface api = retrofit.create(Projectinterface.class);
        // The org.json object is reparsed into a Gson JsonObject, the body type the Recetpass call
        // takes.
        Call<Reset> getResponse = api.Recetpass(new JsonParser().parse(params.toString()).getAsJsonObject());
        // enqueue runs the call off the main thread and Retrofit delivers these callbacks on the
        // Android main thread, so toasts can be shown directly.
        getResponse.enqueue(new Callback<Reset>() {
            @Override
            public void onResponse(Call<Reset> call, Response<Reset> response) {
                // A null body, as for a non-2xx status, shows no message; otherwise the server's
                // message is shown whether error is true or false.
                if(response.body() != null)
                {
                    if(!response.body().getError())
                    {
                        Toast.makeText(ChangePass.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    else
                    {
                        Toast.makeText(ChangePass.this, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

            }

            @Override
            public void onFailure(Call<Reset> call, Throwable t) {
                // Network or conversion failures show the throwable's message.
                Toast.makeText(ChangePass.this,t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();

        // The up arrow enabled in onCreate closes this screen; the item is still passed to the
        // superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

}
