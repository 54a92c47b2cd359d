/*
 * Checks logging in against the users copied into the local database before each test. A correct
 * pair opens the dashboard and is remembered as the last user, while a wrong pair or an empty name
 * only shows the error toast.
 */
package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Logging in against the users imported into the local database. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        Shop.seed();
        Shop.importNow();
    }

    /**
     * Types both fields and taps the button without waiting, so callers poll for the outcome
     * themselves.
     */
    private static LoginActivity logIn(String user, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_password_et)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    @Test
    public void aKnownPairOpensTheDashboardAndIsRememberedNextTime() throws Exception {
        LoginActivity login = logIn("ali", "pw1");
        assertEquals(MainDashboard.class.getName(), Shop.nextStarted(login).getComponent().getClassName());
        // The remembered user is filled in on the next login screen.
        assertEquals("ali", Shop.prefs().readLastLoggedUser());

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("ali", ((EditText) again.findViewById(R.id.login_username_et)).getText().toString());
    }

    @Test
    public void aWrongOrEmptyPairShowsTheErrorAndStays() throws Exception {
        String error = Shop.app().getString(R.string.wrong_username_pass);
        // One pair has a wrong password and the other an empty user name; both must fail the same
        // way.
        for (String[] pair : new String[][]{{"ali", "pw2"}, {"", "pw1"}}) {
            // Clearing the toasts stops the first pair's toast from satisfying the second pair's
            // wait.
            ShadowToast.reset();
            LoginActivity login = logIn(pair[0], pair[1]);
            Shop.waitFor(() -> error.equals(ShadowToast.getTextOfLatestToast()));
            // The button is enabled again once the check ends, and only then are the start and
            // finish checks valid.
            Shop.waitFor(() -> login.findViewById(R.id.login_btn).isEnabled());
            assertEquals(null, shadowOf(login).getNextStartedActivity());
            assertFalse(login.isFinishing());
        }
        // A failed login leaves the last user as an empty string.
        assertEquals("", Shop.prefs().readLastLoggedUser());
    }
}
