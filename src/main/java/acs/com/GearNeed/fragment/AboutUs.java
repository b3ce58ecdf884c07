/*
 * Shows an about screen with the app's version name, a tappable link, a rotating banner carousel
 * filled from the server, and an ad sized to its container. onCreate reads the URL mode from
 * default shared preferences, hands it to the SQLiteHandler, then looks up the stored user's uid
 * and posts it to collectBanners through Retrofit, on a base URL the handler picks for that mode.
 * Each banner in a successful response is loaded by Picasso into a new ImageView in the
 * ViewFlipper, after which animateSlide starts the rotation. The ad is built only after the
 * container's first layout, because its size depends on the measured width.
 */
package acs.com.GearNeed.fragment;

import acs.com.GearNeed.R;
import acs.com.GearNeed.app.AppConfig;
import acs.com.GearNeed.app.Banner;
import acs.com.GearNeed.app.ParentBanner;
import acs.com.GearNeed.app.Projectinterface;
import acs.com.GearNeed.helper.SQLiteHandler;
import acs.com.GearNeed.helper.SessionManager;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.picasso.Picasso;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class AboutUs extends AppCompatActivity {

    private SQLiteHandler db;
    private SessionManager session;
    public String uid;
    private AdView mAdView;
    private ActionBar toolbar;
    private TextView btnlink,version;
    public String url_mode;
    /**
     * Key under which the environment mode is kept in default shared preferences.
     */
    public static final String URLMODE = "URLMODE";
    ViewFlipper viewFlipper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_krime);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        btnlink = (TextView) findViewById(R.id.krimelink);
        viewFlipper=(ViewFlipper)findViewById(R.id.flipper);
        version = (TextView) findViewById(R.id.version);
        // If the package lookup fails, the version text stays as the layout defines it.
        try {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            String  versionName = pInfo.versionName;
            version.setText("AppVersion "+versionName);
        }
        catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Spanned text = Html.fromHtml("<a href='http://sample-host.example' target='_blank'>Sample Host</a>");

        db = new SQLiteHandler(getApplicationContext());
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // "PRD" is used when no mode has been saved.
        url_mode = settings.getString(URLMODE, "PRD");
        db.setMode(url_mode);

        session = new SessionManager(getApplicationContext());
        // Any exception from reading the user row or starting the request is printed, and the
        // screen still opens without banners.
        try {
            HashMap<String, String> user = db.getUserDetails();
            uid = user.get("uid");
            getDataFromServer(uid);
        }
        catch(Exception e){
            e.printStackTrace();
        }
        // LinkMovementMethod makes the anchor in the spanned text respond to taps; without it the
        // link is drawn but does nothing.
        btnlink.setMovementMethod(LinkMovementMethod.getInstance());
        btnlink.setText(text);
        final LinearLayout layout = (LinearLayout) findViewById(R.id.container);
        ViewTreeObserver vto = layout.getViewTreeObserver();
        // The container's width is zero before layout, so the ad size is computed in a global
        // layout callback.
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            public void onGlobalLayout() {
                AdView mAdView_Bottom = new AdView(getApplicationContext());
                mAdView_Bottom.setAdUnitId(AppConfig.GOOGLE_BANNER_ID);
                Resources r = getResources();
                DisplayMetrics displayMetrics = r.getDisplayMetrics();
                // AdSize takes dp, so pixels are divided by density: a 1080 px wide container at
                // density 3.0 gives 360 dp, and the height is 360 * 150 / 320 = 168 dp after
                // integer division.
                int viewWidth = (int) (layout.getWidth() / displayMetrics.density);
                int viewHeight = viewWidth * 150 / 320;
                mAdView_Bottom.setAdSize(new AdSize(viewWidth, viewHeight));
                layout.addView(mAdView_Bottom);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView_Bottom.loadAd(adRequest);
                // The listener removes itself so only one AdView is added; otherwise every later
                // layout pass would add another.
                ViewTreeObserver obs = layout.getViewTreeObserver();
                obs.removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Respond to the action bar's Up/Home button
            case android.R.id.home:
                // The Up button closes this screen; the superclass result is still returned.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    private void getDataFromServer(final String uid) {
        // An anonymous subclass fills the body {"uid": uid} in its initializer; a JSONException
        // there is only printed.
        JSONObject jsonStringOb = new JSONObject() {
            {
                try {
                    put("uid", uid);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        url_mode = db.envMode;
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(db.getBaseUrl(url_mode))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        Log.e("userlist", jsonStringOb.toString());

        Projectinterface getdata = retrofit.create(Projectinterface.class);
        // The org.json object is turned into text and reparsed into the Gson JsonObject that
        // collectBanners takes.
        Call<ParentBanner> call  = getdata.collectBanners((JsonObject) new JsonParser().parse(jsonStringOb.toString()));

        call.enqueue(new Callback<ParentBanner>() {
            @Override
            public void onResponse(Call<ParentBanner> call, Response<ParentBanner> response) {

                // A null body or a true error flag leaves the flipper empty, as does a network
                // failure, since onFailure does nothing.
                if (response.body()!= null) {
                    if (!response.body().getError()) {

                        try {
                            // One ImageView per banner; the placeholder shows while loading and
                            // the error drawable if the image fails, with the flipper set to
                            // change every 2000 ms.
                            for (Banner item : response.body().getBannerdata()) {
                                ImageView imageView = new ImageView(getApplicationContext());
                                Picasso.get().load(item.getPic())
                                        .placeholder(R.drawable.ic_action_fingerprint)
                                        .error(R.drawable.ic_comment_black_24dp)
                                        .into(imageView);
                                viewFlipper.addView(imageView);
                                viewFlipper.setAutoStart(true);
                                viewFlipper.setFlipInterval(2000);
                            }
                            // Runs once, after every banner has been added.
                            animateSlide();

                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ParentBanner> call, Throwable t) {
            }

        });

    }
    /**
     * Moves to the next banner right away instead of waiting for the first interval, and starts
     * the rotation, since auto start only acts when the flipper is attached.
     */
    private void animateSlide(){

        viewFlipper.setAutoStart(true);
        viewFlipper.setFlipInterval(2000);
        viewFlipper.showNext();
        viewFlipper.startFlipping();

    }
}
