/*
 * Requests a password reset for an email address. The forgot button checks that the email is not
 * blank and posts it, with an empty phone, as form parameters to FORGOT_URL under the base URL of
 * the stored environment. Any successful response shows a check-your-mail toast and returns to
 * LoginActivity, and a Volley error is shown as a toast. The environment comes from default shared
 * preferences under URLMODE (PRD when absent) and is set on the SQLite handler in onCreate, before
 * forgotPasswordProcess reads it back. Requests go through one lazily created Volley queue that
 * onDestroy stops, and a banner ad is added after the first layout.
 */
package acs.com.GearNeed.fragment;

import acs.com.GearNeed.R;
import acs.com.GearNeed.app.AppConfig;
import acs.com.GearNeed.helper.SQLiteHandler;
import acs.com.GearNeed.helper.SessionManager;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.HashMap;
import java.util.Map;

public class ForgotPassword extends Activity
{

    private static final String TAG = MainActivity.class.getSimpleName();
    private Button btnLinkToLogin,frgtpass;
    private EditText  emailtext;
    private ProgressDialog pDialog;
    private SessionManager session;
    private SQLiteHandler db;
    String email,phone;
    private AdView mAdView;
    public static final String URLMODE = "URLMODE";
    public String url_mode;
    ImageView imgview,imgview1;
    private EditText phonetext;
    /**
     * Created on the first submit and reused after that; it is null until then, which onDestroy
     * checks.
     */
    private RequestQueue queue;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_pass);

        btnLinkToLogin = (Button)findViewById(R.id.btnLinkToLoginScreen);
        emailtext = (EditText) findViewById(R.id.email);
        frgtpass = (Button) findViewById(R.id.forgot);
        imgview = (ImageView)findViewById(R.id.imgview);
        imgview.setImageResource(R.mipmap.ns_icon);
        imgview1 = (ImageView)findViewById(R.id.imgview1);
        imgview1.setImageResource(R.drawable.gfnlogo);
        pDialog = new ProgressDialog(this);
        pDialog.setCancelable(false);

        session = new SessionManager(getApplicationContext());

        db = new SQLiteHandler(getApplicationContext());

        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        url_mode = settings.getString(URLMODE, "PRD");
        // The mode is set here, before any click, because forgotPasswordProcess builds its URL
        // from the handler's envMode and getBaseUrl.
        db.setMode(url_mode);
        db.getUserDetails();
       

        frgtpass.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v)
            {
                email = emailtext.getText().toString().trim();

                // Reset is by email only; phone is always sent as an empty string.
                phone = "";
                if (!email.isEmpty())
                 {
                   forgotPasswordProcess(email,phone);
                 }
                else
                 {
                Toast.makeText(getApplicationContext(),
                        "Please enter all  Fields!", Toast.LENGTH_LONG).show();
                  }
            }
        });

        btnLinkToLogin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent i = new Intent(getApplicationContext(), LoginActivity.class);
                startActivity(i);
                finish();
            }
        });

        final LinearLayout layout = (LinearLayout) this.findViewById(R.id.container);
        final ViewTreeObserver viewTree = layout.getViewTreeObserver();
        viewTree.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                AdView adView = new AdView(ForgotPassword.this
                        .getApplicationContext());
                adView.setAdUnitId(AppConfig.GOOGLE_BANNER_ID);
                DisplayMetrics metrics;
                metrics = getResources().getDisplayMetrics();
                // banner fills the container width with a 320x150 aspect ratio
                int wdp = (int) (layout.getWidth() / metrics.density);
                // Same sizing as ChangePass: a container 320 dp wide gives a 320x150 banner.
                int hdp = wdp * 150 / 320;
                AdSize adSize = new AdSize(wdp, hdp);
                adView.setAdSize(adSize);
                layout.addView(adView);
                AdRequest adRequest = new AdRequest.Builder().build();
                adView.loadAd(adRequest);
                // Removed after the first pass so that addView and later layouts do not add
                // further banners.
                layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

        });

    }


    private void forgotPasswordProcess(final String email,String phone) {


        // The URL is built from the handler's envMode at each submit, so it follows the mode set
        // in onCreate.
        url_mode = db.envMode;

        // Volley posts the map from getParams as a form-encoded body; the response text itself is
        // never inspected.
        StringRequest strReq = new StringRequest(Request.Method.POST,
                db.getBaseUrl(url_mode) + AppConfig.FORGOT_URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
           
                // Any response Volley treats as success leads here, whatever its content, and the
                // user is sent back to login.
                Toast.makeText(ForgotPassword.this,"Please Check Your Mail For The New Password ..!", Toast.LENGTH_LONG).show();
                 Intent intent = new Intent(ForgotPassword.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
           
                // On error the user stays on this screen with the email still entered and can
                // submit again.
                Toast.makeText(ForgotPassword.this,error.toString(), Toast.LENGTH_LONG).show();
            }
        }) {

                @Override
            protected Map<String, String> getParams() {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("email", email);
                    params.put("phone", phone);
                    return params;
                }

        };
        // One request queue serves every submit and stops with the screen.
        if (queue == null) queue = Volley.newRequestQueue(this);
        queue.add(strReq);
    }

    @Override
    protected void onDestroy() {
        // The queue is stopped so requests still waiting in it are not started after the screen is
        // gone; it is null if nothing was ever submitted.
        if (queue != null) queue.stop();
        super.onDestroy();
    }

}
