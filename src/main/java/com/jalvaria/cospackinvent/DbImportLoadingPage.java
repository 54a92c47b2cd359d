/*
 * Shows the progress of the first database load from two stored flags, finished and error, and
 * offers a retry or a launch. onCreate binds the views and sets the first layout from the flags,
 * applying the error check last so that it wins. It then starts DbStart and RefreshState.
 * RefreshState's onPostExecute runs on the UI thread, re-reads the flags, and either schedules the
 * next RefreshState through a one-shot Timer or shows the done layout and stops. The reimport
 * button starts ClearAndRePopulateDB, which runs the database's clear task; no code in this class
 * writes either flag.
 */
package com.jalvaria.cospackinvent;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jalvaria.cospackinvent.Dao.DaoDepot;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Shows the state of the initial database import. It is driven only by two preference flags:
 * readPopulateDbFinished and readPopulateDbErr. The layout is set once in onCreate, then
 * RefreshState re-reads the flags about once a second until the import is marked finished without
 * error, or the screen is destroyed.
 */
public class DbImportLoadingPage extends AppCompatActivity {
    public static final String TAG = "DbImportLoadingPage";
    /**
     * Status icons, one per import step plus a global one. Done images are made visible only in
     * the finished layouts and error images only in the error layouts.
     */
    ImageView user_done_img,client_done_img,product_done_img,global_done_img,ref_done_img;
    ImageView user_err_img, client_err_img,product_err_img,global_err_img, ref_err_img;
    TextView client_imp_tv,product_imp_tv,user_imp_tv,ref_imp_tv,done_tv, err_tv;
    /**
     * The clients, product, ref and user spinners start invisible in onCreate; global_pb keeps the
     * visibility from its layout and is only disabled.
     */
    ProgressBar clients_pb,product_pb,global_pb,user_pb,ref_pb;
    Button launch_btn,reimport_data_btn;
    /**
     * Read in onCreate for the first layout; each RefreshState builds its own instance in
     * onPreExecute.
     */
    SharedPreferencesAll sharedPreferencesAll;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_db_import_loading_page);
        sharedPreferencesAll = new SharedPreferencesAll(DbImportLoadingPage.this);
        global_pb = findViewById(R.id.global_import_pb);
        // Only disabled here; its visibility is set later by the flag branches and the polling
        // ticks.
        global_pb.setEnabled(false);

        clients_pb = findViewById(R.id.clients_import_pb);
        clients_pb.setVisibility(View.INVISIBLE);

        product_pb = findViewById(R.id.products_import_pb);
        product_pb.setVisibility(View.INVISIBLE);

        ref_pb = findViewById(R.id.ref_init_pb);
        ref_pb.setVisibility(View.INVISIBLE);

        user_pb = findViewById(R.id.user_import_pb);
        user_pb.setVisibility(View.INVISIBLE);

        done_tv = findViewById(R.id.done_msg_tv);

        err_tv = findViewById(R.id.err_msg_tv);


        ref_imp_tv = findViewById(R.id.ref_init_tv);

        client_imp_tv = findViewById(R.id.client_imp_tv);

        product_imp_tv = findViewById(R.id.product_imp_tv);

        user_imp_tv = findViewById(R.id.user_imp_tv);

        user_done_img = findViewById(R.id.user_import_done_img);
        user_done_img.setVisibility(View.INVISIBLE);

        client_done_img = findViewById(R.id.clients_import_done_img);
        client_done_img.setVisibility(View.INVISIBLE);

        product_done_img = findViewById(R.id.products_import_done_img);
        product_done_img.setVisibility(View.INVISIBLE);

        ref_done_img = findViewById(R.id.ref_init_done_img);
        ref_done_img.setVisibility(View.INVISIBLE);

        global_done_img = findViewById(R.id.global_import_done_img);
        global_done_img.setVisibility(View.INVISIBLE);

        done_tv = findViewById(R.id.done_msg_tv);
        done_tv.setVisibility(View.INVISIBLE);

        user_err_img = findViewById(R.id.user_import_err_img);
        user_err_img.setVisibility(View.INVISIBLE);

        client_err_img = findViewById(R.id.clients_import_err_img);
        client_err_img.setVisibility(View.INVISIBLE);

        product_err_img = findViewById(R.id.products_import_err_img);
        product_err_img.setVisibility(View.INVISIBLE);

        ref_err_img = findViewById(R.id.ref_init_err_img);
        ref_err_img.setVisibility(View.INVISIBLE);

        global_err_img = findViewById(R.id.global_err_import_img);
        global_err_img.setVisibility(View.INVISIBLE);

        err_tv = findViewById(R.id.err_msg_tv);
        err_tv.setVisibility(View.INVISIBLE);

        // Starts hidden; only the finished layouts, here and in RefreshState, make it visible.
        launch_btn = findViewById(R.id.launch_btn);
        launch_btn.setVisibility(View.INVISIBLE);
        // Opens the login screen and finishes this one, so Back does not come back here.
        launch_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(
                        new Intent(DbImportLoadingPage.this, LoginActivity.class));
                finish();
            }
        });
        // Starts hidden; only the error layouts show it and enable it.
        reimport_data_btn = findViewById(R.id.import_agine_btn);
        reimport_data_btn.setVisibility(View.INVISIBLE);
        // Switches to the in-progress look and hides and disables this button before starting the
        // clear task, so it cannot be tapped again until an error layout enables it.
        reimport_data_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clients_pb.setVisibility(View.VISIBLE);
                product_pb.setVisibility(View.VISIBLE);
                global_pb.setVisibility(View.VISIBLE);
                user_pb.setVisibility(View.VISIBLE);
                ref_pb.setVisibility(View.VISIBLE);
                user_err_img.setVisibility(View.INVISIBLE);
                client_err_img.setVisibility(View.INVISIBLE);
                product_err_img.setVisibility(View.INVISIBLE);
                global_err_img.setVisibility(View.INVISIBLE);
                ref_err_img.setVisibility(View.INVISIBLE);
                err_tv.setVisibility(View.INVISIBLE);
                done_tv.setVisibility(View.INVISIBLE);
                reimport_data_btn.setVisibility(View.INVISIBLE);
                launch_btn.setVisibility(View.INVISIBLE);
                user_done_img.setVisibility(View.INVISIBLE);
                client_done_img.setVisibility(View.INVISIBLE);
                product_done_img.setVisibility(View.INVISIBLE);
                global_done_img.setVisibility(View.INVISIBLE);
                done_tv.setVisibility(View.INVISIBLE);

                reimport_data_btn.setEnabled(false);
                // ClearAndRePopulateDB does no background work; it starts the database clear task
                // from its onPostExecute on the UI thread.
                ClearAndRePopulateDB ClearAndRepopulate = new ClearAndRePopulateDB(DbImportLoadingPage.this);
                ClearAndRepopulate.execute();
            }
        });
        // ref_pb is not touched in either branch, so it stays invisible from the setup above until
        // the first polling tick shows it.
        if (sharedPreferencesAll.readPopulateDbFinished()) {

            user_err_img.setVisibility(View.INVISIBLE);
            client_err_img.setVisibility(View.INVISIBLE);
            product_err_img.setVisibility(View.INVISIBLE);
            global_err_img.setVisibility(View.INVISIBLE);
            err_tv.setVisibility(View.INVISIBLE);
            done_tv.setVisibility(View.VISIBLE);
            clients_pb.setVisibility(View.INVISIBLE);
            product_pb.setVisibility(View.INVISIBLE);
            global_pb.setVisibility(View.INVISIBLE);
            user_pb.setVisibility(View.INVISIBLE);

            user_done_img.setVisibility(View.VISIBLE);
            client_done_img.setVisibility(View.VISIBLE);
            product_done_img.setVisibility(View.VISIBLE);
            ref_done_img.setVisibility(View.VISIBLE);
            global_done_img.setVisibility(View.VISIBLE);
            reimport_data_btn.setEnabled(true);
            reimport_data_btn.setVisibility(View.INVISIBLE);
            launch_btn.setVisibility(View.VISIBLE);
        }else{
            // Still importing: spinners only. The error check below switches to the error layout.
            clients_pb.setVisibility(View.VISIBLE);
            product_pb.setVisibility(View.VISIBLE);
            global_pb.setVisibility(View.VISIBLE);
            user_pb.setVisibility(View.VISIBLE);

            user_err_img.setVisibility(View.INVISIBLE);
            client_err_img.setVisibility(View.INVISIBLE);
            product_err_img.setVisibility(View.INVISIBLE);
            global_err_img.setVisibility(View.INVISIBLE);
            err_tv.setVisibility(View.INVISIBLE);
            done_tv.setVisibility(View.INVISIBLE);
            reimport_data_btn.setEnabled(false);
            reimport_data_btn.setVisibility(View.INVISIBLE);
            launch_btn.setVisibility(View.INVISIBLE);
            user_done_img.setVisibility(View.INVISIBLE);
            client_done_img.setVisibility(View.INVISIBLE);
            product_done_img.setVisibility(View.INVISIBLE);
            global_done_img.setVisibility(View.INVISIBLE);
            done_tv.setVisibility(View.INVISIBLE);
        }
        // Checked after the branch above so the error layout overrides it. With finished and error
        // both true, the done icons and the launch button are hidden, and reimport is shown and
        // enabled.
        if (sharedPreferencesAll.readPopulateDbErr()) {
            clients_pb.setVisibility(View.INVISIBLE);
            product_pb.setVisibility(View.INVISIBLE);
            global_pb.setVisibility(View.INVISIBLE);
            user_pb.setVisibility(View.INVISIBLE);

            user_err_img.setVisibility(View.VISIBLE);
            client_err_img.setVisibility(View.VISIBLE);
            product_err_img.setVisibility(View.VISIBLE);
            global_err_img.setVisibility(View.VISIBLE);
            err_tv.setVisibility(View.VISIBLE);
            done_tv.setVisibility(View.INVISIBLE);
            reimport_data_btn.setEnabled(true);
            reimport_data_btn.setVisibility(View.VISIBLE);
            launch_btn.setVisibility(View.INVISIBLE);
            user_done_img.setVisibility(View.INVISIBLE);
            client_done_img.setVisibility(View.INVISIBLE);
            product_done_img.setVisibility(View.INVISIBLE);
            global_done_img.setVisibility(View.INVISIBLE);
            done_tv.setVisibility(View.INVISIBLE);
        }

        // Runs one depot query off the UI thread before polling starts.
        DbStart dbStart = new DbStart(DbImportLoadingPage.this);
        dbStart.execute();
        // Starts the polling loop. It keeps itself alive by scheduling a new RefreshState each
        // second while the finished flag is false or the error flag is true.
        RefreshState refreshState = new RefreshState(DbImportLoadingPage.this);
        refreshState.execute();
    }
    /**
     * Builds the database instance and its depot DAO in field initializers when the task is
     * constructed, using the activity rather than ctx. It then runs one depot query on the
     * background thread and logs when the query returns.
     */
    public class DbStart extends AsyncTask<Void,Void,Void>{
        Context ctx;
        CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(DbImportLoadingPage.this);
        DaoDepot daoDepot = database.daoDepot();
        public DbStart(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Any exception from the query is printed and swallowed, so the task still
                // completes and returns null.
                daoDepot.GetAllDepotsNVM();
                Log.d(TAG, "====================== DB INITIATED =============================");
            }catch (Exception e){e.printStackTrace();}
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
    /**
     * doInBackground is empty. The task exists to get onPostExecute on the UI thread, where it
     * compares the flags and updates the views. Polling stops once readPopulateDbFinished returns
     * true and the error flag is not set.
     */
    public class RefreshState extends AsyncTask<Void, Void, Void> {
        private SharedPreferencesAll sharedPreferencesAll;
        Context ctx;
        public RefreshState(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Created before doInBackground, so onPostExecute reads both flags through this
            // instance.
            sharedPreferencesAll = new SharedPreferencesAll(ctx);

        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // A destroyed screen polls no more.
            if (isDestroyed()) {
                return;
            }
            // Polling goes on while an error is shown too, so that a retry is followed.
            if (!sharedPreferencesAll.readPopulateDbFinished() || sharedPreferencesAll.readPopulateDbErr()) {
                // Each poll creates its own Timer. The task fires once after 1000 ms, ends its
                // Timer's thread and then starts the next RefreshState.
                Timer timer = new Timer();
                // Cases: finished false and error false schedules a tick, and the check below
                // hides the global error views. Finished true and error true schedules a tick and
                // shows the error layout. Finished true and error false shows the done layout and
                // schedules no tick.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Cancelling from inside run makes this the Timer's last task and lets its
                        // thread end. The code after it in this run still executes.
                        timer.cancel();
                        DbImportLoadingPage.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Back to the in-progress look. global_err_img, err_tv and the
                                // reimport button are not touched here; the next onPostExecute
                                // sets them. While the error flag stays set, this tick and that
                                // onPostExecute switch the spinners and four error icons back and
                                // forth about once a second.
                                clients_pb.setVisibility(View.VISIBLE);
                                product_pb.setVisibility(View.VISIBLE);
                                global_pb.setVisibility(View.VISIBLE);
                                user_pb.setVisibility(View.VISIBLE);
                                ref_pb.setVisibility(View.VISIBLE);
                                user_err_img.setVisibility(View.INVISIBLE);
                                client_err_img.setVisibility(View.INVISIBLE);
                                product_err_img.setVisibility(View.INVISIBLE);
                                ref_err_img.setVisibility(View.INVISIBLE);
                                done_tv.setVisibility(View.INVISIBLE);
                                launch_btn.setVisibility(View.INVISIBLE);
                                user_done_img.setVisibility(View.INVISIBLE);
                                client_done_img.setVisibility(View.INVISIBLE);
                                product_done_img.setVisibility(View.INVISIBLE);
                                ref_done_img.setVisibility(View.INVISIBLE);
                                global_done_img.setVisibility(View.INVISIBLE);
                                done_tv.setVisibility(View.INVISIBLE);
                            }
                        });
                        // The next poll is started from the Timer thread; its onPostExecute
                        // decides again whether to continue.
                        RefreshState refreshState = new RefreshState(ctx);
                        refreshState.execute();
                    }
                }, 1000);
            } else {
                // Done layout. No Timer is created on this path, and unlike the onCreate finished
                // branch, ref_pb is hidden here as well.
                DbImportLoadingPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        user_err_img.setVisibility(View.INVISIBLE);
                        client_err_img.setVisibility(View.INVISIBLE);
                        product_err_img.setVisibility(View.INVISIBLE);
                        ref_err_img.setVisibility(View.INVISIBLE);
                        done_tv.setVisibility(View.VISIBLE);
                        clients_pb.setVisibility(View.INVISIBLE);
                        product_pb.setVisibility(View.INVISIBLE);
                        global_pb.setVisibility(View.INVISIBLE);
                        user_pb.setVisibility(View.INVISIBLE);
                        ref_pb.setVisibility(View.INVISIBLE);
                        user_done_img.setVisibility(View.VISIBLE);
                        client_done_img.setVisibility(View.VISIBLE);
                        product_done_img.setVisibility(View.VISIBLE);
                        ref_done_img.setVisibility(View.VISIBLE);
                        global_done_img.setVisibility(View.VISIBLE);
                        reimport_data_btn.setVisibility(View.INVISIBLE);
                        launch_btn.setVisibility(View.VISIBLE);
                    }
                });
            }
            // Runs after the branch above on every poll, so the error views are laid over
            // whichever layout that branch chose.
            if (sharedPreferencesAll.readPopulateDbErr()) {
                DbImportLoadingPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        user_err_img.setVisibility(View.VISIBLE);
                        client_err_img.setVisibility(View.VISIBLE);
                        product_err_img.setVisibility(View.VISIBLE);
                        ref_err_img.setVisibility(View.VISIBLE);
                        global_err_img.setVisibility(View.VISIBLE);
                        err_tv.setVisibility(View.VISIBLE);
                        reimport_data_btn.setEnabled(true);
                        reimport_data_btn.setVisibility(View.VISIBLE);
                        clients_pb.setVisibility(View.INVISIBLE);
                        product_pb.setVisibility(View.INVISIBLE);
                        global_pb.setVisibility(View.INVISIBLE);
                        user_pb.setVisibility(View.INVISIBLE);
                        ref_pb.setVisibility(View.INVISIBLE);
                    }
                });
            }else {
                DbImportLoadingPage.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Sets only the views the timer tick leaves alone, and keeps reimport
                        // hidden and disabled while no error is stored.
                        global_err_img.setVisibility(View.INVISIBLE);
                        err_tv.setVisibility(View.INVISIBLE);
                        reimport_data_btn.setEnabled(false);
                        reimport_data_btn.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }
    /**
     * Has no background work. onPostExecute, on the UI thread, builds the database's clear task
     * with the shared database instance for ctx and executes it.
     */
    public class ClearAndRePopulateDB extends AsyncTask< Void, Void, Void>{
        Context ctx;
        public ClearAndRePopulateDB(Context ctx) {
            this.ctx = ctx;
        }

        @Override
        protected Void doInBackground(Void... voids) {
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            CospackINVENTLocalDatabase.ClearDbAsynckTask clear_data =new CospackINVENTLocalDatabase.ClearDbAsynckTask(CospackINVENTLocalDatabase.getDatabaseInstance(ctx),ctx);
            clear_data.execute();
        }
    }
}
