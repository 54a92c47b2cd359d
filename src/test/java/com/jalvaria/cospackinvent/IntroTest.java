/*
 * Robolectric tests of the launcher entry point. Each launch resolves the launcher activity from
 * the manifest, confirms it is Intro, starts it and returns the screen it moves on to for the
 * stored settings. Settings are written through Shop.prefs() before each launch, so a test can
 * relaunch Intro after changing them.
 */
package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

/** Opening the app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest {

    /** Starts the launcher activity the manifest declares and returns the screen it moves on to. */
    private static String openTheApp() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(Shop.app().getPackageName());
        // Takes the first launcher match in this package; the next line fails if that match is not
        // Intro.
        ResolveInfo launcher = Shop.app().getPackageManager().queryIntentActivities(main, 0).get(0);
        assertEquals(Intro.class.getName(), launcher.activityInfo.name);
        // Built with the resolved launcher intent, so Intro starts the way the launcher would
        // start it.
        Activity intro = Robolectric.buildActivity(Intro.class, main.setClassName(Shop.app(), launcher.activityInfo.name)).setup().get();
        return Shop.nextStarted(intro).getComponent().getClassName();
    }

    @Test
    public void withEmptySettingsIntroMovesOnToFirstAuth() throws Exception {
        assertEquals(FirstAuth.class.getName(), openTheApp());
    }

    @Test
    public void aLinkedAppGoesToTheImportUntilItHasFinishedWithoutError() throws Exception {
        Shop.prefs().writeDatabaseLinking(true);
        assertEquals(DbImportLoadingPage.class.getName(), openTheApp());

        // A finished import that recorded an error still leads back to the import page; the app
        // reaches login only when the import finished without an error.
        Shop.prefs().writePopulateDbFinished(true);
        Shop.prefs().writePopulateDbErr(true);
        assertEquals(DbImportLoadingPage.class.getName(), openTheApp());

        Shop.prefs().writePopulateDbErr(false);
        assertEquals(LoginActivity.class.getName(), openTheApp());
    }

    @Test
    public void theSavedLanguageIsApplied() throws Exception {
        Shop.prefs().writeAppLang("ar");
        openTheApp();
        // Checked both on the default locale and on a resource lookup, so the Arabic resource
        // strings must actually be used.
        assertEquals("ar", Locale.getDefault().getLanguage());
        assertEquals("مرحبا", Shop.app().getString(R.string.welcome));
    }
}
