/*
 * Signs a user in against the local database. Tapping the button disables it and starts a
 * VerifyUser task with the typed credentials. The task queries matching users off the main thread
 * and saves the found user name as the last logged user. Back on the main thread, it either opens
 * MainDashboard and closes this screen, or shows an error and re-enables the button. The saved
 * user name pre-fills the username field at start.
 */
package com.jalvaria.cospackinvent;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvaria.cospackinvent.Dao.DaoUsers;
import com.jalvaria.cospackinvent.Tables.User;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

public class LoginActivity extends AppCompatActivity {
    public static final String TAG = "LoginActivity: ";

    private EditText usernameEt;
    private EditText passwordEt;
    private Button loginBtn;
    private ProgressBar loginPb;

    /**
     * Read in onCreate to pre-fill the username, and written by VerifyUser after a successful
     * lookup.
     */
    private SharedPreferencesAll sharedPreferencesAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        sharedPreferencesAll = new SharedPreferencesAll(LoginActivity.this);


        usernameEt = findViewById(R.id.login_username_et);
        passwordEt = findViewById(R.id.login_password_et);
        usernameEt.requestFocus();


        // When a previous user name is stored, it is pre-filled and focus moves straight to the
        // password field.
        if (!sharedPreferencesAll.readLastLoggedUser().equals("") && sharedPreferencesAll.readLastLoggedUser() != null) {
            usernameEt.setText(sharedPreferencesAll.readLastLoggedUser());
            passwordEt.requestFocus();
        }

        loginPb = findViewById(R.id.login_pb);
        // Hidden until VerifyUser's onPreExecute shows it.
        loginPb.setVisibility(View.INVISIBLE);
        loginBtn = findViewById(R.id.login_btn);
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the button prevents a second concurrent task. onPostExecute re-enables
                // it on both outcomes.
                loginBtn.setEnabled(false);
                VerifyUser verifyUser = new VerifyUser(LoginActivity.this, usernameEt.getText().toString(), passwordEt.getText().toString());
                verifyUser.execute();
                Log.d(TAG, "onClick: Button Clicked");
            }
        });
    }

    /**
     * A non-static inner class, so it can use the activity's views, resources and startActivity
     * directly.
     */
    public class VerifyUser extends AsyncTask<Void, Void, Void> {
        private Context ctx;
        private String username;
        private String password;
        private List<User> loginUser = new ArrayList<>();
        /**
         * Set on the background thread and read in onPostExecute; AsyncTask makes the background
         * write visible there.
         */
        private boolean verifiedUser = false;

        public VerifyUser(Context c, String user, String pass) {
            ctx = c;
            this.username = user;
            this.password = pass;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loginPb.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {

            CospackINVENTLocalDatabase db = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            DaoUsers daoUsers = db.daoUsers();
            try {
                // Any non-empty result counts as a login, and the first user's name is saved. An
                // exception is caught and logged, leaving verifiedUser false so the error toast
                // shows.
                loginUser = daoUsers.GetLoginUserNVM(username, password);

                if (loginUser.size() != 0) {
                    verifiedUser = true;
                    Log.d(TAG, "doInBackground: User FOUND ==========");
                    Log.d(TAG, "doInBackground: User: " + loginUser.get(0).getUsername());
                    sharedPreferencesAll.writeLastLoggedUser(loginUser.get(0).getUsername());
                }


            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            loginPb.setVisibility(View.INVISIBLE);
            if (verifiedUser) {
                Toasty.success(ctx, getResources().getString(R.string.welcome), Toast.LENGTH_LONG).show();
                // finish() removes the login screen from the back stack once the dashboard opens.
                startActivity(new Intent(LoginActivity.this, MainDashboard.class));
                finish();
            } else {
                Toasty.error(ctx, getResources().getString(R.string.wrong_username_pass), Toast.LENGTH_LONG).show();
            }
            loginBtn.setEnabled(true);

        }
    }


}
