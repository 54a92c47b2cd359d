/*
 * Splash screen that applies the saved language and, after one second, picks the next screen from
 * flags in SharedPreferencesAll. It opens FirstAuth when no database is linked, LoginActivity when
 * one is linked and the import finished without error, and DbImportLoadingPage otherwise.
 */
package com.jalvaria.cospackinvent;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

public class Intro extends AppCompatActivity {

    private ImageView logoIv;
    private Timer timer;

    private SharedPreferencesAll sharedPreferencesAll;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro);

        logoIv = findViewById(R.id.cos_logo_iv);

        sharedPreferencesAll = new SharedPreferencesAll(getApplicationContext());

        timer = new Timer();
        // The task runs on the Timer's thread after 1000 ms. A failed or unfinished import reopens
        // the import page, and every branch finishes the splash.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if(sharedPreferencesAll.readDatabaseLinking()){
                    if(sharedPreferencesAll.readPopulateDbFinished() && !sharedPreferencesAll.readPopulateDbErr()){
                        startActivity(new Intent(Intro.this, LoginActivity.class));
                        finish();
                    }else{
                        startActivity(new Intent(Intro.this, DbImportLoadingPage.class));
                        finish();
                    }
                }else {
                    startActivity(new Intent(Intro.this, FirstAuth.class));
                    finish();
                }
            }
        },1000);

        // Runs right after scheduling, before the task fires, so the next screen uses the chosen
        // language. Any other stored value leaves the locale as it is.
        switch (sharedPreferencesAll.readAppLang()){
            case "fr":
                changeLang(this,"fr");
                break;
            case "en":
                changeLang(this,"en");
                break;
            case "ar":
                changeLang(this,"ar");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the routing task if the splash is destroyed within the first second.
        timer.cancel();
    }

    /**
     * Sets both the JVM default locale and the resources configuration of the given context.
     */
    public static void changeLang(Context context, String lang) {
        Locale myLocale = new Locale(lang);
        Locale.setDefault(myLocale);

        Configuration config = new Configuration();
        config.locale = myLocale;
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    public void initAnimation() {
        // With a single target value, translationY animates from its current offset back to 0 over
        // 500 ms.
        ObjectAnimator animation = ObjectAnimator.ofFloat(logoIv, "translationY", 0f);
        animation.setDuration(500);
        animation.start();
    }
}
