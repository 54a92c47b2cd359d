/*
 * Links the app to its database on first run. A scanned QR code supplies the database location and
 * name, which are stored in SharedPreferencesAll and then tested with a MySQL query in a
 * background task. codeScanner asks for the camera permission if needed and starts BarcodeScanner;
 * onRequestPermissionsResult and onActivityResult continue that path, told apart by request code.
 * A successful test sets the linking flag and hands over to DbImportLoadingPage. Meanwhile a
 * connectivity receiver, registered in onCreate and unregistered in onDestroy, toasts online and
 * offline changes.
 */
package com.jalvaria.cospackinvent;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import es.dmoral.toasty.Toasty;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class FirstAuth extends AppCompatActivity {

    private SharedPreferencesAll sharedPreferencesAll;
    private ProgressBar progressBar;
    private Button scanQrLinkBtn;
    private ImageView noConnectionIv;

    /**
     * The two request codes only need to differ so the permission and scan results are routed
     * apart.
     */
    private int REQUEST_PERMISSION_CAMERA =555;
    private int FIRST_AUTH_REQUEST_CODE =444;

    NetworkChangeReceiver myReceiver = new NetworkChangeReceiver();
    IntentFilter filter = new IntentFilter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_auth);
        // Registration here stays paired with the unregister in onDestroy; without that, the
        // receiver would outlive the activity.
        filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        registerReceiver(myReceiver, filter);

        progressBar = findViewById(R.id.first_auth_pb);
        progressBar.setVisibility(View.INVISIBLE);
        noConnectionIv = findViewById(R.id.no_connection_iv);
        noConnectionIv.setVisibility(View.INVISIBLE);
        sharedPreferencesAll = new SharedPreferencesAll(getApplicationContext());

        scanQrLinkBtn = findViewById(R.id.scan_qr_link_btn);
        scanQrLinkBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                codeScanner();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(myReceiver);
    }

    public void codeScanner(){

        // Both branches request the same permission; the answer arrives in
        // onRequestPermissionsResult, which then starts the scanner.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            } else {
                ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA}, REQUEST_PERMISSION_CAMERA);
            }
        } else {
            startActivityForResult(new Intent(FirstAuth.this, BarcodeScanner.class), FIRST_AUTH_REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(requestCode == REQUEST_PERMISSION_CAMERA) {
            // An empty grantResults array means the request was interrupted, so it is handled like
            // a refusal.
            if (grantResults.length > 0 && grantResults[0]== PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(new Intent(FirstAuth.this,BarcodeScanner.class), FIRST_AUTH_REQUEST_CODE);
            } else {
                Toasty.warning(this, getResources().getString(R.string.grant_scan_permission), Toasty.LENGTH_LONG).show();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == FIRST_AUTH_REQUEST_CODE && resultCode == RESULT_OK){
            // QR content is "<database url>|<database name>"
            String returnString =  data.getStringExtra("BareCodeResultString");
            // split takes a regular expression, so the pipe is escaped. "a|b" gives two parts, a
            // missing extra gives an empty array, and parts after the second are ignored.
            String[] qrString = returnString == null ? new String[0] : returnString.split("\\|");
            if (qrString.length < 2) {
                Toasty.error(this, "QR code de liaison invalide !", Toasty.LENGTH_LONG).show();
                return;
            }
            // Stored before the test because the background task reads them back from preferences.
            sharedPreferencesAll.writeMainDatabaseURL(qrString[0]);
            sharedPreferencesAll.writeMainDatabaseName(qrString[1]);

            TestconnectionToDatabase testconnection = new TestconnectionToDatabase();
            testconnection.execute();

            // Shown as soon as the test starts, before its outcome is known.
            Toasty.success(this, returnString,Toasty.LENGTH_LONG).show();
        }
    }

    /* Async task for testing the connection to the database */
    public class TestconnectionToDatabase extends AsyncTask<Void,Void,Void>{

        /**
         * Written on the background thread and read in onPostExecute, which runs only after
         * doInBackground returns.
         */
        private boolean linkingDone = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            System.out.println("============= HERE STARTED =========================================");
            // Clearing this flag makes Intro send a linked app to DbImportLoadingPage rather than
            // the login screen until an import finishes again.
            sharedPreferencesAll.writePopulateDbFinished(false);
            try{
                // Loading the driver class registers it with DriverManager before the connection
                // is opened.
                Class.forName("com.mysql.jdbc.Driver");
                // zeroDateTimeBehavior=convertToNull makes the driver return null for all-zero
                // date values instead of throwing.
                Connection con= DriverManager.getConnection("jdbc:mysql://"+sharedPreferencesAll.readMainDatabaseURL()
                        +"/"+sharedPreferencesAll.readMainDatabaseName()
                        + "?zeroDateTimeBehavior=convertToNull",StringsDB.USERNAME,StringsDB.PASSWORD);

                String Query = "SELECT * FROM tdepot";
                PreparedStatement preparedStatement = con.prepareStatement(Query);

                ResultSet rs = preparedStatement.executeQuery();
                // At least one tdepot row is needed. An empty table leaves linkingDone false and
                // the stored flag untouched.
                if(rs.next()){
                    sharedPreferencesAll.writeDatabaseLinking(true);
                    linkingDone = true;
                }
                con.close();
            }catch (Exception e){
                System.out.println("============= HERE Error =========================================");
                e.printStackTrace();
                // Any failure, including an unreachable address from the QR code, stores the link
                // as not made.
                sharedPreferencesAll.writeDatabaseLinking(false);
                linkingDone = false;
            }
            System.out.println("============= HERE Finished =========================================");
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {

            super.onPostExecute(unused);

            // finish removes this screen, so back does not return to the scan step.
            if(linkingDone){
                System.out.println("============= HERE Linking Ok =========================================");
                startActivity(new Intent(FirstAuth.this, DbImportLoadingPage.class));
                finish();
            } else {
                Toasty.error(FirstAuth.this, "La liaison à la base de données a échoué !", Toasty.LENGTH_LONG).show();
            }

            scanQrLinkBtn.setEnabled(true);
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /* Broadcast receiver to detect when network status changes */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(final Context context, final Intent intent) {

            // A status of 0 is treated as offline and any other value as online.
            int status = NetworkUtil.getConnectivityStatusString(context);
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(intent.getAction())) {
                if (status == 0) {
                    Toasty.error(FirstAuth.this,"You are offline",Toasty.LENGTH_SHORT).show();
                } else {
                    Toasty.success(FirstAuth.this,"You are online",Toasty.LENGTH_SHORT).show();
                }
            } else {
                Toasty.error(FirstAuth.this,"You are online",Toasty.LENGTH_SHORT).show();
            }
        }
    }
}
