/*
 * Exercises the inventory counting screen under Robolectric against a local database that the Shop
 * helper resets, seeds and imports before each test. Each test opens the activity with an Intent
 * that carries an entering state and header and depot extras. It then drives the product rows, the
 * verified switch, the quantity dialog and the scan button, and checks the saved details by
 * reading them back through the local DAOs. Choreographer frames are paused in setUp, and after
 * each click the helpers call Shop.waitFor, sometimes with a condition that is already true,
 * before they read the screen again.
 */
package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import com.jalvaria.cospackinvent.Tables.InventoryDetail;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/** Counting, scanning and viewing on the inventory screen. */
@RunWith(RobolectricTestRunner.class)
public class InventoryMakerTest {

    @Before
    public void setUp() throws Exception {
        // The local database is rebuilt for every test, so details written by one test never reach
        // another.
        Shop.reset();
        Shop.seed();
        Shop.importNow();
        // Sets the last logged user, which the screen copies into every detail it stores and into
        // any header it creates.
        Shop.prefs().writeLastLoggedUser("ali");
        ShadowChoreographer.setPaused(true);
    }

    /** Opens header H1 of depot D1 as the dashboard does, and waits for its list. */
    private static InventoryMaker open(String state) throws Exception {
        // Every test that uses this overload works on header H1 of depot D1.
        return open(headerH1(state));
    }

    private static Intent headerH1(String state) {
        // The adding_datetime extra is the value the screen shows as the header's timestamp, which
        // the view-mode test checks.
        return new Intent(Shop.app(), InventoryMaker.class).putExtra("entering_state", state)
                .putExtra("header_id", "H1").putExtra("depot_id", "D1").putExtra("depot_name", "Main depot")
                .putExtra("adding_datetime", "2026-12-01 09:00:00.0");
    }

    private static InventoryMaker open(Intent intent) throws Exception {
        InventoryMaker maker = Robolectric.buildActivity(InventoryMaker.class, intent).setup().get();
        // Waits until the progress bar is hidden and at least one row is bound, so a header whose
        // list starts empty would never return from here.
        Shop.waitFor(() -> !Shop.shown(maker, R.id.pb_inv_maker) && Shop.rowCount(maker, R.id.invent_maker_rv) > 0);
        return maker;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The shown row of a product. */
    private static View row(InventoryMaker maker, String ref) throws Exception {
        // Only bound rows are searched, so a product hidden by the search text or by the verified
        // switch ends in the AssertionError below.
        for (int i = 0; i < Shop.rowCount(maker, R.id.invent_maker_rv); i++) {
            View row = Shop.row(maker, R.id.invent_maker_rv, i);
            if (text(row, R.id.prod_ref_tv).equals(ref)) {
                return row;
            }
        }
        throw new AssertionError("no row for " + ref);
    }

    /**
     * Setting the opposite value first makes the switch really change state, because
     * CompoundButton calls its checked-change listener only on a change. That way the list reloads
     * even when the switch already shows the wanted side.
     */
    private static void showVerified(InventoryMaker maker, boolean verified) throws Exception {
        Switch sw = maker.findViewById(R.id.invent_switch);
        sw.setChecked(!verified);
        sw.setChecked(verified);
        Shop.waitFor(() -> true);
    }

    /** Types a quantity (and an expiry date) in the quantity dialog and taps OK. */
    private static void enterQuantity(String quantity, int[] expiry) throws Exception {
        AlertDialog dialog = typeQuantity(quantity, expiry);
        Shop.waitFor(() -> !dialog.isShowing());
    }

    /** Types a quantity (and an expiry date) in the quantity dialog on screen, taps OK and returns the dialog. */
    private static AlertDialog typeQuantity(String quantity, int[] expiry) throws Exception {
        // Waits for the newest dialog to be a showing AlertDialog, because the quantity dialog may
        // open only after the row click has been handled.
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.d_b_new_qte_et)).setText(quantity);
        // The expiry date is given as {year, month from 1, day}, while DatePicker counts months
        // from 0. For example, {2027, 3, 5} becomes updateDate(2027, 2, 5), and the date is later
        // stored as "2027-3-5".
        if (expiry != null) {
            ((Switch) dialog.findViewById(R.id.date_perempt_mode)).setChecked(true);
            ((DatePicker) dialog.findViewById(R.id.dp_peremption)).updateDate(expiry[0], expiry[1] - 1, expiry[2]);
        }
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shop.waitFor(() -> true);
        // The dialog is returned so a caller can check that it stayed open after input was
        // refused.
        return dialog;
    }

    private static List<InventoryDetail> details() throws Exception {
        // Reads every detail of header H1 straight from the local database, bypassing the screen.
        return Shop.local(db -> db.daoInventoryDetail().getHeaderDetailsNVM("H1"));
    }

    /**
     * The operation is "" for a plain count and "+" or "-" for a movement, as the tests use them.
     * A null result serves as a "not stored yet" poll condition.
     */
    private static InventoryDetail detail(String ref, String operation) throws Exception {
        for (InventoryDetail detail : details()) {
            if (detail.getProductID().equals(ref) && detail.getDetailOperation().equals(operation)) {
                return detail;
            }
        }
        return null;
    }

    private static void waitForCounts(InventoryMaker maker, String verified, String unverified) throws Exception {
        // Both counter labels must match at the same time, because they are updated separately.
        Shop.waitFor(() -> text(maker.getWindow().getDecorView(), R.id.verified_art_tv).equals(verified)
                && text(maker.getWindow().getDecorView(), R.id.not_verified_art_tv).equals(unverified));
    }

    @Test
    public void tappingAProductStoresItsCountAsADetailOfTheHeader() throws Exception {
        // a clock that reads 15:xx, so a count is taken after noon
        TimeZone zone = TimeZone.getDefault();
        // Shifts the default zone so the local hour reads 15. For example, at 09 UTC the offset is
        // 15 - 9 = 6 and the zone is "GMT+6", while at 20 UTC it is "GMT-5". The %+d format always
        // writes the sign.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 15 - utcHour)));
        try {
            countAfterNoon();
        } finally {
            // Restores the zone so tests that run later see the JVM's own default.
            TimeZone.setDefault(zone);
        }
    }

    private void countAfterNoon() throws Exception {
        InventoryMaker maker = open("add");
        // P1 and P2 are counted; P2 has an expiry date, so it can be counted again; P3 is not
        waitForCounts(maker, "2", "2");
        // Only two rows are listed, while the counters cover four products.
        assertEquals(2, Shop.rowCount(maker, R.id.invent_maker_rv));

        row(maker, "P3").performClick();
        // Counts 12 units of P3 with an expiry date of 5 March 2027.
        enterQuantity("12", new int[]{2027, 3, 5});
        Shop.waitFor(() -> detail("P3", "") != null);
        InventoryDetail counted = detail("P3", "");
        assertEquals(12, counted.getQuantity(), 0);
        assertEquals("2027-3-5", counted.getExpirationDate());
        assertEquals("D1", counted.getDepotID());
        assertEquals("ali", counted.getUserID());
        assertTrue(counted.isSyncAdd());
        // The hour may be 15 or 16 because the clock can pass the hour between the zone shift and
        // the save, and the milliseconds are written as three digits.
        assertTrue(counted.getAddingDateTime().matches("\\d{4}-\\d\\d-\\d\\d (15|16):\\d\\d:\\d\\d\\.\\d{3}"));
        // The verified count goes from 2 to 3 and the unverified count stays at 2.
        waitForCounts(maker, "3", "2");

        // a counted row is updated in place; its dialog starts from the stored count and date
        showVerified(maker, true);
        row(maker, "P3").performClick();
        // Passing null leaves the date switch alone, so the expiry checked below can only come
        // from the dialog's prefilled values.
        enterQuantity("15", null);
        Shop.waitFor(() -> detail("P3", "").getQuantity() == 15);
        // The same detail id proves that the row was updated in place rather than added again.
        assertEquals(counted.getInventoryDetailID(), detail("P3", "").getInventoryDetailID());
        assertTrue(detail("P3", "").isSyncEdit());
        assertEquals("2027-3-5", detail("P3", "").getExpirationDate());
        // The two seeded details plus P3 make three.
        assertEquals(3, details().size());
    }

    @Test
    public void aDepotOpenedWithoutAHeaderGetsANewOneOrItsUnfinishedOne() throws Exception {
        // With no header_id extra, the screen has to create a header for D2.
        InventoryMaker maker = open(new Intent(Shop.app(), InventoryMaker.class).putExtra("entering_state", "add")
                .putExtra("depot_id", "D2").putExtra("depot_name", "Second depot"));
        InventoryHeader started = Shop.local(db -> db.daoInventoryHeader().getNotFinishedInventoryHeaderOfDepot("D2"));
        // The new header gets a 17-digit local id and belongs to the logged user.
        assertTrue(started.getLocalID().matches("\\d{17}"));
        assertEquals("ali", started.getUserID());
        row(maker, "P3").performClick();
        enterQuantity("1", null);
        Shop.waitFor(() -> !Shop.local(db -> db.daoInventoryDetail().getHeaderDetailsNVM(started.getLocalID())).isEmpty());

        // D1 already has the unfinished header H1, which the screen reopens. The timestamp shows
        // this, and the header total below shows that no third header was made.
        InventoryMaker again = open(new Intent(Shop.app(), InventoryMaker.class).putExtra("entering_state", "add")
                .putExtra("depot_id", "D1").putExtra("depot_name", "Main depot"));
        Shop.waitFor(() -> text(again.getWindow().getDecorView(), R.id.adding_timestamp_tv).startsWith("2026-12-01 09:00:00"));
        assertEquals(2, Shop.local(db -> db.daoInventoryHeader().GetAllInventoryHeadersNVM()).size());
    }

    @Test
    public void anEmptyQuantityStoresZeroAndSearchFindsByReferenceLabelOrBarcode() throws Exception {
        InventoryMaker maker = open("add");
        // "crea" is part of a label, and "111" is P1's barcode, so one field finds products by
        // label or by barcode.
        Shop.search(maker, "crea");
        assertEquals("P3", text(row(maker, "P3"), R.id.prod_ref_tv));
        assertEquals(1, Shop.rowCount(maker, R.id.invent_maker_rv));
        Shop.search(maker, "111");
        assertEquals(1, Shop.rowCount(maker, R.id.invent_maker_rv));
        assertEquals("P1", text(Shop.row(maker, R.id.invent_maker_rv, 0), R.id.prod_ref_tv));

        Shop.search(maker, "cream");
        row(maker, "P3").performClick();
        // not a number: the dialog stays open and nothing is stored
        AlertDialog dialog = typeQuantity(".", null);
        assertTrue(dialog.isShowing());
        assertEquals(null, detail("P3", ""));
        dialog.dismiss();
        row(maker, "P3").performClick();
        // An empty quantity is accepted and stored as 0, unlike "." above.
        enterQuantity("", null);
        Shop.waitFor(() -> detail("P3", "") != null);
        assertEquals(0, detail("P3", "").getQuantity(), 0);
    }

    @Test
    public void plusAndMinusStoreMovementsShownInTheRowsHistory() throws Exception {
        InventoryMaker maker = open("add");
        // P1 is already counted, so its row appears only on the verified side.
        showVerified(maker, true);
        row(maker, "P1").findViewById(R.id.add_prod_qte).performClick();
        enterQuantity("5", null);
        // The switch is set to verified again before the minus button is used, since the row must
        // be shown for row() to find it.
        showVerified(maker, true);
        row(maker, "P1").findViewById(R.id.subs_prod_qte).performClick();
        enterQuantity("2", null);

        Shop.waitFor(() -> detail("P1", "-") != null);
        assertEquals(5, detail("P1", "+").getQuantity(), 0);
        assertEquals(2, detail("P1", "-").getQuantity(), 0);
        // The switch is applied again on every poll so the row is rebound with the newest history
        // text.
        Shop.waitFor(() -> {
            showVerified(maker, true);
            View p1 = row(maker, "P1");
            return text(p1, R.id.in_history_tv).startsWith("(+ 5.0 )") && text(p1, R.id.out_history_tv).startsWith("(- 2.0 )")
                    && text(p1, R.id.qte_final_tv).equals("7.0");
        });
    }

    @Test
    public void theQuantityDialogOutlivesARotation() throws Exception {
        Intent intent = headerH1("add");
        // The controller is kept so the same activity can be taken through pause, stop, save and
        // destroy below.
        ActivityController<InventoryMaker> controller = Robolectric.buildActivity(InventoryMaker.class, intent).setup();
        Shop.waitFor(() -> Shop.rowCount(controller.get(), R.id.invent_maker_rv) > 0);
        row(controller.get(), "P3").performClick();
        Shop.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());

        // the screen is rebuilt from its saved state, as after a rotation
        Bundle state = new Bundle();
        // Saves the state while the quantity dialog is still open, then destroys the activity as a
        // rotation would.
        controller.pause().stop().saveInstanceState(state).destroy();
        // The rebuilt activity must show the dialog again from the saved state, since
        // enterQuantity only looks for the newest showing dialog.
        Robolectric.buildActivity(InventoryMaker.class, intent).setup(state);
        enterQuantity("4", null);
        Shop.waitFor(() -> detail("P3", "") != null);
        assertEquals(4, detail("P3", "").getQuantity(), 0);
    }

    @Test
    public void editModeLoadsTheInventoryAsAddModeDoes() throws Exception {
        InventoryMaker maker = open("edit");
        waitForCounts(maker, "2", "2");
        // The scan button is enabled once loading ends, just as in add mode.
        Shop.waitFor(() -> maker.findViewById(R.id.fab_qr_scan).isEnabled());
    }

    @Test
    public void backAsksBeforeClosing() throws Exception {
        InventoryMaker maker = open("add");
        // Back opens a confirmation dialog; the neutral answer keeps the screen, and the positive
        // one finishes it.
        maker.onBackPressed();
        Shop.answer(DialogInterface.BUTTON_NEUTRAL);
        assertTrue(!maker.isFinishing());
        maker.onBackPressed();
        Shop.answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(maker.isFinishing());
    }

    /** Scans a barcode with the screen's scan button, as a person would. */
    private static void scan(InventoryMaker maker, String barcode) throws Exception {
        // Granting the camera permission first lets the scan button start the scanner without a
        // permission prompt.
        shadowOf(Shop.app()).grantPermissions(Manifest.permission.CAMERA);
        Shop.waitFor(() -> maker.findViewById(R.id.fab_qr_scan).isEnabled());
        maker.findViewById(R.id.fab_qr_scan).performClick();
        // The scanner's intent is taken from the for-result queue and then also popped from the
        // plain queue, so later checks see only new starts.
        Intent scanIntent = shadowOf(maker).getNextStartedActivityForResult().intent;
        shadowOf(maker).getNextStartedActivity();
        Shop.deliverScan(maker, scanIntent, barcode);
        Shop.waitFor(() -> true);
    }

    @Test
    public void aKnownBarcodeFindsItsProductAndAnUnknownOneCanBeLinked() throws Exception {
        InventoryMaker maker = open("add");
        scan(maker, "111");
        assertEquals(1, Shop.rowCount(maker, R.id.invent_maker_rv));
        assertEquals("P1", text(Shop.row(maker, R.id.invent_maker_rv, 0), R.id.prod_ref_tv));
        // Back is pressed here before the next scan.
        maker.onBackPressed();

        scan(maker, "999");
        // An unknown barcode brings up a question, and the positive answer starts linking the code
        // to a product.
        Shop.answer(DialogInterface.BUTTON_POSITIVE);
        showVerified(maker, true);
        // P1 already has a barcode, so choosing it gives the codebare_exist toast and the code is
        // not linked.
        row(maker, "P1").performClick();
        Shop.waitFor(() -> Shop.app().getString(R.string.codebare_exist).equals(ShadowToast.getTextOfLatestToast()));
        showVerified(maker, false);
        row(maker, "P3").performClick();
        Shop.waitFor(() -> Shop.app().getString(R.string.barcode_add_success).equals(ShadowToast.getTextOfLatestToast()));
        // Index 2 is the third imported product, P3, which now carries the scanned code.
        assertEquals("999", Shop.local(db -> db.daoProducts().getAllProductsNVM()).get(2).getBarreCode());

        Shop.waitFor(() -> Shop.rowCount(maker, R.id.invent_maker_rv) == 2);
        scan(maker, "999");
        // Scanning again finds P3 by the barcode that was just linked.
        assertEquals(1, Shop.rowCount(maker, R.id.invent_maker_rv));
        assertEquals("P3", text(Shop.row(maker, R.id.invent_maker_rv, 0), R.id.prod_ref_tv));
    }

    @Test
    public void viewModeListsTheHeadersDetailsReadOnly() throws Exception {
        Shop.local(db -> {
            // Adds a detail for PX, a product that is not in the product table.
            db.daoInventoryDetail().insert(new InventoryDetail("H1", "PX", "D1", "ali", 1, 0, null,
                    "2026-12-01 09:07:00.000", null, "", false, false, false));
            return null;
        });
        InventoryMaker maker = open("view");
        // The two seeded details plus PX make three rows, and PX is shown with the label "Not
        // Found".
        assertEquals(3, Shop.rowCount(maker, R.id.invent_maker_rv));
        assertEquals("Soap", text(row(maker, "P1"), R.id.prod_lbl_tv));
        assertEquals("Not Found", text(row(maker, "PX"), R.id.prod_lbl_tv));
        assertTrue(text(maker.getWindow().getDecorView(), R.id.adding_timestamp_tv).startsWith("2026-12-01 09:00:00"));
        // The depot line shows the depot id and name, separated by " | ".
        assertEquals("D1 | Main depot", text(maker.getWindow().getDecorView(), R.id.depot_name_tv));

        row(maker, "P1").performClick();
        Shop.waitFor(() -> Shop.app().getString(R.string.you_are_in_view_mode).equals(ShadowToast.getTextOfLatestToast()));
        // In view mode a tap gives only a toast, and no dialog is ever opened.
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
