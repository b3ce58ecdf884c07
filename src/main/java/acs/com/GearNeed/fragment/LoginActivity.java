/*
 * Reads the email and password and posts them as a JSON body through a Retrofit client aimed at
 * the environment saved in preferences; one generic callback handles the reply. The OAuth dialog
 * reports back through onTokenReceived, which posts the token the same way and reuses that
 * callback. The SQLiteHandler db is shared state: onCreate sets its mode before any click can
 * build a client, and a successful reply replaces the stored user. The Forgot and Environment
 * links start their screens and finish this one, so coming back means creating it anew.
 */
package acs.com.GearNeed.fragment;

import acs.com.GearNeed.R;
import acs.com.GearNeed.app.FacebookLogin;
import acs.com.GearNeed.app.Login;
import acs.com.GearNeed.app.Projectinterface;
import acs.com.GearNeed.helper.SQLiteHandler;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Launcher screen: logs in by email and password or through the OAuth dialog, stores the user and
 * opens MainActivity.
 */
public class LoginActivity extends AppCompatActivity implements AuthenticationListener {

    /**
     * Key in the default SharedPreferences under which the chosen environment name is kept.
     */
    public static final String URLMODE = "URLMODE";
    private EditText inputEmail, inputPassword;
    private SQLiteHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        inputEmail = (EditText) findViewById(R.id.email);
        inputPassword = (EditText) findViewById(R.id.password);

        db = new SQLiteHandler(getApplicationContext());
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(this);
        // Read once per creation with "PRD" as the default, so a mode saved later takes effect
        // only when this screen is created again.
        db.setMode(settings.getString(URLMODE, "PRD"));

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String email = inputEmail.getText().toString().trim();
                String password = inputPassword.getText().toString().trim();
                // Both values are trimmed first, so input of only spaces counts as empty and is
                // refused locally with no request.
                if (!email.isEmpty() && !password.isEmpty()) {
                    JsonObject params = new JsonObject();
                    params.addProperty("email", email);
                    params.addProperty("password", password);
                    // The typed password goes into the callback because the reply carries no
                    // password, yet addUser stores one.
                    api().userLogin(params).enqueue(new LoginCallback<Login>(password));
                } else {
                    Toast.makeText(getApplicationContext(),
                            "Please enter all  Fields!", Toast.LENGTH_LONG).show();
                }
            }
        });
        findViewById(R.id.btnSocialLogin).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This activity is both the dialog's context and its AuthenticationListener, so a
                // token comes back to onTokenReceived.
                new AuthenticationDialog(LoginActivity.this, LoginActivity.this).show();
            }
        });
        findViewById(R.id.btnLinkToForgot).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), ForgotPassword.class));
                // Finishing removes this screen from the back stack; returning to login recreates
                // it and rereads the mode.
                finish();
            }
        });
        findViewById(R.id.btnLinkToEnvironment).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivity(new Intent(getApplicationContext(), EnvironmentScreen.class));
                finish();
            }
        });
    }

    @Override
    public void onTokenReceived(String token) {
        JsonObject params = new JsonObject();
        params.addProperty("token", token);
        // A social login has no typed password, so the empty string is what addUser stores.
        api().facebookLogin(params).enqueue(new LoginCallback<FacebookLogin>(""));
    }

    /**
     * Builds a new client on every call from db.envMode, which onCreate set. Retrofit rejects a
     * base URL that does not end with a slash.
     */
    private Projectinterface api() {
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(db.getBaseUrl(db.envMode))
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        return retrofit.create(Projectinterface.class);
    }

    /**
     * Stores the user of a successful reply and opens MainActivity; an error reply shows its
     * message.
     */
    private class LoginCallback<T extends Login> implements Callback<T> {

        /**
         * Held per request, so each reply stores the password typed for that request.
         */
        private final String password;

        LoginCallback(String password) {
            this.password = password;
        }

        @Override
        public void onResponse(Call<T> call, Response<T> response) {
            Login login = response.body();
            // Retrofit gives a null body for a non-2xx status, so such a reply ends here with no
            // toast.
            if (login == null) {
                return;
            }
            if (!login.getError()) {
                // Users are deleted before the add so that the new row survives and replaces the
                // earlier login.
                db.deleteUsers();
                db.addUser(login.getName(), login.getEmail(), password, login.getUid(), login.getUsertype());
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing keeps Back on MainActivity from returning to the login form.
                finish();
            } else {
                Toast.makeText(LoginActivity.this, login.getError_msg(), Toast.LENGTH_LONG).show();
            }
        }

        @Override
        public void onFailure(Call<T> call, Throwable t) {
            // Retrofit calls this for a connection failure or for a reply Gson cannot convert; the
            // toast shows the exception's message.
            Toast.makeText(LoginActivity.this, t.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
