/*
 * Robolectric tests of MainDashboard that click its start and list buttons and its drawer items,
 * then check the intent each click starts. Every test starts after setUp resets and reseeds Shop's
 * data. Most tests build the dashboard through dashboard(), which runs the import and records ali
 * as the logged-in user first. The animation test instead reads the private AnimatorSet field by
 * reflection, across the activity's full lifecycle.
 */
package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimatorSet;
import android.content.Intent;

import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The dashboard's start button, list button and drawer. */
@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        Shop.seed();
        // Stops Robolectric from running frame callbacks by itself, so the blinking animation does
        // not advance while a test waits.
        ShadowChoreographer.setPaused(true);
    }

    private static MainDashboard dashboard() throws Exception {
        Shop.importNow();
        // Written before the activity is built, so the user is in place when the dashboard starts.
        Shop.prefs().writeLastLoggedUser("ali");
        // setup takes the activity through create, start and resume, so the tests can click its
        // views at once.
        return Robolectric.buildActivity(MainDashboard.class).setup().get();
    }

    @Test
    public void withOneHeaderStartOpensThatInventoryForCounting() throws Exception {
        MainDashboard dashboard = dashboard();
        Shop.waitFor(() -> Shop.shown(dashboard, R.id.list_inv_btn));
        assertTrue(Shop.shown(dashboard, R.id.list_animation_linear_layout));
        dashboard.findViewById(R.id.start_inv_btn).performClick();

        // With only the seeded header H1 of depot D1, start opens it directly in add mode,
        // carrying the depot's name from tdepot.
        Intent maker = Shop.nextStarted(dashboard);
        assertEquals(InventoryMaker.class.getName(), maker.getComponent().getClassName());
        assertEquals("add", maker.getStringExtra("entering_state"));
        assertEquals("H1", maker.getStringExtra("header_id"));
        assertEquals("D1", maker.getStringExtra("depot_id"));
        assertEquals("Main depot", maker.getStringExtra("depot_name"));
        // Checked by prefix, so whatever follows 09:00:00 in the stored value does not matter.
        assertTrue(maker.getStringExtra("adding_datetime").startsWith("2026-12-01 09:00:00"));
    }

    @Test
    public void aSingleHeaderOfAnUnknownDepotOpensUnderItsDepotId() throws Exception {
        // D9 has no row in tdepot, so the expected depot_name falls back to the id itself.
        Shop.sql("UPDATE tinvententete SET cref_depot = 'D9'");
        MainDashboard dashboard = dashboard();
        Shop.waitFor(() -> Shop.shown(dashboard, R.id.list_inv_btn));
        dashboard.findViewById(R.id.start_inv_btn).performClick();
        Intent maker = Shop.nextStarted(dashboard);
        assertEquals("D9", maker.getStringExtra("depot_id"));
        assertEquals("D9", maker.getStringExtra("depot_name"));
    }

    @Test
    public void theBlinkingStopsWhenTheDashboardIsDestroyed() throws Exception {
        // No user is recorded here; the blinking is checked right after setup and again after the
        // full pause, stop and destroy sequence.
        Shop.importNow();
        ActivityController<MainDashboard> controller = Robolectric.buildActivity(MainDashboard.class).setup();
        // invAnimatorSet is private, so reflection reads the same instance before and after
        // destruction.
        Field blinking = MainDashboard.class.getDeclaredField("invAnimatorSet");
        blinking.setAccessible(true);
        assertTrue(((AnimatorSet) blinking.get(controller.get())).isStarted());
        controller.pause().stop().destroy();
        assertFalse(((AnimatorSet) blinking.get(controller.get())).isStarted());
    }

    @Test
    public void withoutHeadersStartWarnsAndWithSeveralItOpensTheList() throws Exception {
        Shop.sql("DELETE FROM tinvententete");
        MainDashboard empty = dashboard();
        empty.findViewById(R.id.start_inv_btn).performClick();
        Shop.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Il n'y a pas d'inventaire"));
        // With no headers the click only warns and starts no activity.
        assertEquals(null, shadowOf(empty).getNextStartedActivity());

        // Reset and reseed, so the second half starts from the single seeded header and then adds
        // H2 for depot D2 to make two.
        Shop.reset();
        Shop.seed();
        Shop.sql("INSERT INTO tinvententete VALUES ('H2','2026-12-02 10:00:00.000','ali','D2',NULL,0,0)");
        MainDashboard several = dashboard();
        Shop.waitFor(() -> Shop.shown(several, R.id.list_inv_btn));
        several.findViewById(R.id.start_inv_btn).performClick();
        // With two headers, start leads to the list instead of to one inventory, and the list
        // button does the same.
        assertEquals(InventoryList.class.getName(), Shop.nextStarted(several).getComponent().getClassName());
        several.findViewById(R.id.list_inv_btn).performClick();
        assertEquals(InventoryList.class.getName(), Shop.nextStarted(several).getComponent().getClassName());
    }

    @Test
    public void theDrawerLogsOutAndOpensTheSettings() throws Exception {
        MainDashboard dashboard = dashboard();
        NavigationView drawer = dashboard.findViewById(R.id.dashboard_navigationview);
        drawer.getMenu().performIdentifierAction(R.id.settings, 0);
        assertEquals(AppSettings.class.getName(), Shop.nextStarted(dashboard).getComponent().getClassName());

        // A fresh dashboard, so the intent from the settings item cannot be mistaken for the one
        // from logout.
        MainDashboard other = Robolectric.buildActivity(MainDashboard.class).setup().get();
        ((NavigationView) other.findViewById(R.id.dashboard_navigationview)).getMenu().performIdentifierAction(R.id.logout, 0);
        assertEquals(LoginActivity.class.getName(), Shop.nextStarted(other).getComponent().getClassName());
        assertTrue(other.isFinishing());
    }
}
