package com.jalvaria.cospackinvent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the app in its host, Robolectric: the launcher activity from the manifest, then every
 * screen it opens, printing each screen and toast. Not part of the test run; the README starts it
 * with -Dtest=StartApp. Inputs a person would give: -Dscan=TEXT,TEXT (the results of the next
 * scans), -Duser and -Dpass (typed on the login screen), -Dtap=id,id (views tapped once each, by id
 * name, where a screen shows them). -Dthen=CLASS opens that screen once no other one follows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        ShadowChoreographer.setPaused(true);
        shadowOf(Shop.app()).grantPermissions(android.Manifest.permission.CAMERA);
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Shop.app().getPackageName());
        ResolveInfo launcher = Shop.app().getPackageManager().queryIntentActivities(main, 0).get(0);
        Intent next = main.setClassName(Shop.app(), launcher.activityInfo.name);
        String then = System.getProperty("then");
        List<String> taps = Arrays.asList(System.getProperty("tap", "").split(","));
        List<String> scans = new ArrayList<>(Arrays.asList(System.getProperty("scan", "").split(",")));
        scans.remove("");
        while (next != null) {
            Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            System.out.println("SCREEN " + screen.getClass().getSimpleName());
            type(screen, R.id.login_username_et, System.getProperty("user"));
            type(screen, R.id.login_password_et, System.getProperty("pass"));
            List<String> pending = new ArrayList<>(taps);
            next = null;
            long shown = System.currentTimeMillis();
            while (next == null && System.currentTimeMillis() < shown + 20000) {
                String toast = ShadowToast.getTextOfLatestToast();
                if (toast != null) {
                    System.out.println("TOAST " + toast);
                    ShadowToast.reset();
                }
                // a person looks at a screen for a moment before tapping
                for (String tap : System.currentTimeMillis() < shown + 1500 ? new ArrayList<String>() : new ArrayList<>(pending)) {
                    View view = tap.isEmpty() ? null : screen.findViewById(screen.getResources().getIdentifier(tap, "id", screen.getPackageName()));
                    if (view != null && view.isShown() && view.isEnabled()) {
                        System.out.println("TAP " + tap);
                        pending.remove(tap);
                        view.performClick();
                    }
                }
                ShadowActivity.IntentForResult forResult = shadowOf(screen).getNextStartedActivityForResult();
                if (forResult != null && forResult.intent.getComponent().getClassName().equals(BarcodeScanner.class.getName()) && !scans.isEmpty()) {
                    String scan = scans.remove(0);
                    System.out.println("SCAN " + scan);
                    shadowOf(screen).getNextStartedActivity();
                    Shop.deliverScan(screen, forResult.intent, scan);
                }
                shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                Thread.sleep(50);
                next = shadowOf(screen).getNextStartedActivity();
            }
            if (next == null && then != null) {
                next = new Intent().setClassName(Shop.app(), Shop.app().getPackageName() + "." + then);
                then = null;
            }
        }
        System.out.println("END (no further screen)");
    }

    private static void type(Activity screen, int id, String text) {
        View view = screen.findViewById(id);
        if (view instanceof EditText && text != null) {
            ((EditText) view).setText(text);
        }
    }
}
