/*
 * Checks how the app links to a shop database from a scanned QR text and how the first import
 * fills the local database. The scan helper opens FirstAuth, taps the scan button, captures the
 * BarcodeScanner intent and hands the QR text to Shop.deliverScan. A valid text has the form
 * "url|database", and the app is linked only when that server answers and the shop has at least
 * one depot. The import tests link through Shop.link and then watch DbImportLoadingPage, whose
 * result is kept in preference flags that the page reads to choose between the done, error and
 * retry views.
 */
package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import com.jalvaria.cospackinvent.Tables.InventoryDetail;
import com.jalvaria.cospackinvent.Tables.Product;
import com.jalvaria.cospackinvent.Tables.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Linking to the shop database and its first import, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LinkAndImportTest {

    @Before
    public void setUp() throws Exception {
        // No seed here, so the shop is empty unless a test inserts rows or calls Shop.seed.
        Shop.reset();
    }

    /** Scans the QR text on FirstAuth through BarcodeScanner, as a person would. */
    private FirstAuth scan(String qrText) throws Exception {
        // Without the camera permission, the scan button would not start the scanner.
        shadowOf(Shop.app()).grantPermissions(Manifest.permission.CAMERA);
        FirstAuth firstAuth = Robolectric.buildActivity(FirstAuth.class).setup().get();
        firstAuth.findViewById(R.id.scan_qr_link_btn).performClick();
        Intent scanIntent = shadowOf(firstAuth).getNextStartedActivityForResult().intent;
        // Pops the same start from the plain queue, so later getNextStartedActivity checks see
        // only new starts.
        shadowOf(firstAuth).getNextStartedActivity();
        assertEquals(BarcodeScanner.class.getName(), scanIntent.getComponent().getClassName());

        // The activity returned by Shop.deliverScan must be finishing once the text has been
        // delivered.
        assertTrue(Shop.deliverScan(firstAuth, scanIntent, qrText).isFinishing());
        return firstAuth;
    }

    @Test
    public void scanningTheQrOfAShopWithDepotsLinksAndOpensTheImport() throws Exception {
        // A single depot is enough for the link to succeed.
        Shop.sql("INSERT INTO tdepot VALUES ('D1','Main depot','Rue 1')");
        FirstAuth firstAuth = scan(Shop.URL + "|" + Shop.DB);

        assertEquals(DbImportLoadingPage.class.getName(), Shop.nextStarted(firstAuth).getComponent().getClassName());
        assertTrue(Shop.prefs().readDatabaseLinking());
        // The URL and the database name are stored separately, from either side of the "|".
        assertEquals(Shop.URL, Shop.prefs().readMainDatabaseURL());
        assertEquals(Shop.DB, Shop.prefs().readMainDatabaseName());
    }

    @Test
    public void aShopWithoutDepotsOrAServerThatIsDownLeavesTheAppUnlinked() throws Exception {
        // The shop has no depots here, so the link is refused once the progress bar hides.
        FirstAuth empty = scan(Shop.URL + "|" + Shop.DB);
        Shop.waitFor(() -> !Shop.shown(empty, R.id.first_auth_pb));
        assertNull(shadowOf(empty).getNextStartedActivity());
        assertFalse(Shop.prefs().readDatabaseLinking());

        // Port 1 on the loopback address does not answer, so the link fails without closing
        // FirstAuth.
        FirstAuth down = scan("127.0.0.1:1|" + Shop.DB);
        Shop.waitFor(() -> !Shop.shown(down, R.id.first_auth_pb));
        assertNull(shadowOf(down).getNextStartedActivity());
        assertFalse(down.isFinishing());
        assertFalse(Shop.prefs().readDatabaseLinking());

        // a QR text without the "|" separator is refused
        FirstAuth other = scan(Shop.URL);
        assertEquals("QR code de liaison invalide !", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(other).getNextStartedActivity());
        assertFalse(Shop.prefs().readDatabaseLinking());
    }

    @Test
    public void theScannerStartsItsCameraAgainWhenTheScreenComesBack() throws Exception {
        ActivityController<BarcodeScanner> controller = Robolectric.buildActivity(BarcodeScanner.class).setup();
        // The camera preview is the first child of the content view, and it has children only
        // while the scanner is resumed.
        ViewGroup preview = (ViewGroup) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        Shop.waitFor(() -> preview.getChildCount() > 0);
        controller.pause();
        // Pausing removes the preview's children right away.
        assertEquals(0, preview.getChildCount());
        controller.resume();
        Shop.waitFor(() -> preview.getChildCount() > 0);
    }

    @Test
    public void networkChangesShowOfflineAndOnlineToasts() throws Exception {
        FirstAuth firstAuth = Robolectric.buildActivity(FirstAuth.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) firstAuth.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        firstAuth.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shop.waitFor(() -> "You are offline".equals(ShadowToast.getTextOfLatestToast()));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        firstAuth.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Shop.waitFor(() -> "You are online".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theFirstImportCopiesTheShopIntoTheLocalDatabase() throws Exception {
        Shop.seed();
        Shop.link();
        Activity page = Robolectric.buildActivity(DbImportLoadingPage.class).setup().get();

        // The launch button appears only after a successful import.
        Shop.waitFor(() -> Shop.shown(page, R.id.launch_btn));
        assertTrue(Shop.prefs().readPopulateDbFinished());
        assertFalse(Shop.prefs().readPopulateDbErr());
        assertTrue(Shop.shown(page, R.id.done_msg_tv));
        assertFalse(Shop.shown(page, R.id.err_msg_tv));

        List<User> users = Shop.local(db -> db.daoUsers().GetAllUsersNVM());
        assertEquals(2, users.size());
        // A user's depots are stored as one string of ids joined by ";".
        assertEquals("D1;D2", Shop.local(db -> db.daoUsers().GetLoginUserNVM("ali", "pw1")).get(0).getRefDepot());
        List<Product> products = Shop.local(db -> db.daoProducts().getAllProductsNVM());
        assertEquals(3, products.size());
        assertEquals("Soap", products.get(0).getLabel());
        assertEquals("111", products.get(0).getBarreCode());
        assertEquals(2.5, products.get(0).getPrice(), 0);
        assertEquals(2, Shop.local(db -> db.daoDepot().GetAllDepotsNVM()).size());
        assertEquals("D1", Shop.local(db -> db.daoInventoryHeader().GetInventoryHeader("H1")).getDepotID());
        List<InventoryDetail> details = Shop.local(db -> db.daoInventoryDetail().getHeaderDetailsNVM("H1"));
        assertEquals(2, details.size());
        // The order of the two details is not fixed, so only the sum of their quantities is
        // checked.
        assertEquals(11.0, details.get(0).getQuantity() + details.get(1).getQuantity(), 0);

        page.findViewById(R.id.launch_btn).performClick();
        // Launching after the import opens the login screen.
        assertEquals(LoginActivity.class.getName(), Shop.nextStarted(page).getComponent().getClassName());
    }

    @Test
    public void aFailedImportShowsTheErrorAndImportsAgainOnceTheServerIsUp() throws Exception {
        Shop.seed();
        Shop.link();
        // An unreachable URL makes the import fail and sets the error flag.
        Shop.prefs().writeMainDatabaseURL("127.0.0.1:1");
        Activity page = Robolectric.buildActivity(DbImportLoadingPage.class).setup().get();

        Shop.waitFor(() -> Shop.prefs().readPopulateDbErr());
        Shop.waitFor(() -> Shop.shown(page, R.id.import_agine_btn));
        assertTrue(Shop.shown(page, R.id.err_msg_tv));
        assertFalse(Shop.shown(page, R.id.launch_btn));

        // After the good URL is restored, a retry must import the full product set.
        Shop.prefs().writeMainDatabaseURL(Shop.URL);
        page.findViewById(R.id.import_agine_btn).performClick();
        Shop.waitFor(() -> Shop.shown(page, R.id.launch_btn));
        assertFalse(Shop.prefs().readPopulateDbErr());
        assertEquals(3, Shop.local(db -> db.daoProducts().getAllProductsNVM()).size());
    }

    @Test
    public void aRetryIsFollowedWhenTheImportWasMarkedBothFinishedAndFailed() throws Exception {
        Shop.seed();
        Shop.importNow();
        Shop.waitFor(() -> "Populate Db Done !.".equals(ShadowToast.getTextOfLatestToast()));
        // The finished flag stays set while the error flag is forced on, and the page still offers
        // an enabled retry.
        Shop.prefs().writePopulateDbErr(true);
        Activity page = Robolectric.buildActivity(DbImportLoadingPage.class).setup().get();
        Shop.waitFor(() -> Shop.shown(page, R.id.import_agine_btn) && page.findViewById(R.id.import_agine_btn).isEnabled());

        page.findViewById(R.id.import_agine_btn).performClick();
        Shop.waitFor(() -> Shop.shown(page, R.id.launch_btn));
        assertFalse(Shop.shown(page, R.id.err_msg_tv));
    }

    @Test
    public void anImportStillRunningOffersNoRetryAndItsPollingEndsWithTheScreen() throws Exception {
        Shop.seed();
        Shop.importNow();
        // Clearing the finished flag makes the page treat the import as still running.
        Shop.prefs().writePopulateDbFinished(false);
        ActivityController<DbImportLoadingPage> controller = Robolectric.buildActivity(DbImportLoadingPage.class).setup();
        DbImportLoadingPage page = controller.get();
        assertFalse(Shop.shown(page, R.id.import_agine_btn));
        assertFalse(Shop.shown(page, R.id.err_msg_tv));
        assertFalse(Shop.shown(page, R.id.user_import_err_img));

        // a poll that was already due may still land; none follows it
        controller.pause().stop().destroy();
        // The first sleep lets a poll that was already due run. The progress bar is then hidden by
        // hand, and the longer second sleep gives any later poll time to show it again, which must
        // not happen.
        Thread.sleep(1500);
        Shop.waitFor(() -> true);
        page.findViewById(R.id.clients_import_pb).setVisibility(View.INVISIBLE);
        Thread.sleep(2500);
        Shop.waitFor(() -> true);
        assertFalse(Shop.shown(page, R.id.clients_import_pb));
    }
}
