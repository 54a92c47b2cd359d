/*
 * Checks the settings screen, which hosts SettingFragment in the content view. Choosing a language
 * stores its code in the preferences and changes the text of login screens opened afterwards, and
 * the logout entry opens the login screen and finishes the settings screen.
 */
package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.preference.ListPreference;
import androidx.preference.Preference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    private static SettingFragment settings(AppSettings activity) throws Exception {
        // The fragment may be attached after setup returns, so the helper polls for it.
        Shop.waitFor(() -> activity.getSupportFragmentManager().findFragmentById(android.R.id.content) != null);
        return (SettingFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static String loginButtonText() {
        // A new LoginActivity is built on each call, so its button text shows the language saved
        // most recently.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        return ((Button) login.findViewById(R.id.login_btn)).getText().toString();
    }

    @Test
    public void choosingALanguageStoresItAndTheNextScreensUseIt() throws Exception {
        AppSettings activity = Robolectric.buildActivity(AppSettings.class).setup().get();
        ListPreference language = settings(activity).findPreference("languag_choice_setting");
        // Entries are listed in the order Arabic, French, English.
        assertArrayEquals(new CharSequence[]{"العربية", "Français", "English"}, language.getEntries());

        // callChangeListener runs only the listener. The stored code and the value read back show
        // that the listener saves both.
        language.callChangeListener("English");
        assertEquals("en", Shop.prefs().readAppLang());
        assertEquals("English", language.getValue());
        // "Log in" and "Connexion" show that the English and French strings are used.
        assertEquals("Log in", loginButtonText());

        language.callChangeListener("Français");
        assertEquals("fr", Shop.prefs().readAppLang());
        assertEquals("Connexion", loginButtonText());

        language.callChangeListener("العربية");
        assertEquals("ar", Shop.prefs().readAppLang());
        assertEquals("العربية", language.getValue());
        // The Arabic choice also changes the login button text.
        assertEquals("تسجيل الدخول", loginButtonText());
    }

    @Test
    public void logoutOpensTheLoginScreen() throws Exception {
        AppSettings activity = Robolectric.buildActivity(AppSettings.class).setup().get();
        Preference logout = settings(activity).findPreference("logout");
        logout.performClick();
        assertEquals(LoginActivity.class.getName(), Shop.nextStarted(activity).getComponent().getClassName());
        // The settings screen finishes once it has started the login screen.
        assertTrue(activity.isFinishing());
    }
}
