/*
 * Runs one end-to-end sync: it seeds the server database through Shop's SQL helpers, imports it
 * into the local Room database, then changes both sides and taps the dashboard's sync button. The
 * local changes go through the DAOs on Shop's worker thread, and the server changes go through
 * plain SQL. After the sync the test reads both sides back: server rows via Shop.rows and local
 * entities via Shop.local. The order matters: reset before seeding, import before the local edits,
 * and all edits before the dashboard is built.
 */
package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvaria.cospackinvent.Tables.Depot;
import com.jalvaria.cospackinvent.Tables.InventoryDetail;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;
import com.jalvaria.cospackinvent.Tables.Product;
import com.jalvaria.cospackinvent.Tables.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

/** Synchronising a linked and imported app with the shop's server (the dashboard's sync button). */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {

    /**
     * Keys go into a TreeMap, so keySet() comes back in ascending order and the list comparisons
     * below don't depend on the DAO's row order. If two items share a key, the later one replaces
     * the earlier.
     */
    private static <T> Map<String, T> byKey(List<T> items, Function<T, String> key) {
        Map<String, T> map = new TreeMap<>();
        for (T item : items) {
            map.put(key.apply(item), item);
        }
        return map;
    }

    /**
     * Returns once the button is enabled again and the progress bar is hidden. If that doesn't
     * happen within Shop.waitFor's 20 seconds, the test fails.
     */
    private static void sync(MainDashboard dashboard) throws Exception {
        dashboard.findViewById(R.id.sync_fab).performClick();
        Shop.waitFor(() -> dashboard.findViewById(R.id.sync_fab).isEnabled() && !Shop.shown(dashboard, R.id.dash_sync_pb));
    }

    @Test
    public void syncPushesLocalWorkAndPullsTheServersChanges() throws Exception {
        // Clears the server tables, the local database and the import flags, so every row counted
        // below comes from this test.
        Shop.reset();
        // Karim has depot D1 and counts P1 in H1 below, so he stays local after the server deletes
        // him. Sara has no count and is dropped.
        Shop.sql("INSERT INTO " + Shop.ROOT_DB + ".toperateur VALUES ('ali','pw1','Ali B','0600','D1'),"
                + "('sara','pw2','Sara C','0611',''),('karim','pw3','Karim D','0622','D1')");
        Shop.sql("INSERT INTO tdepot VALUES ('D1','Main depot','Rue 1'),('D2','Second depot','Rue 2'),('D4','Old depot','Rue 4')");
        Shop.sql("INSERT INTO tarticle VALUES ('P1','Soap','111',5,2.5,1,'U'),('P2','Shampoo',NULL,3,4,1,'U'),('P3','Cream','',0,6,1,'U')");
        // H4 is deleted on the phone and H6 gets its status changed on the server, so each header
        // tests one direction of the sync.
        Shop.sql("INSERT INTO tinvententete VALUES ('H1','2026-12-01 09:00:00.000','ali','D1',NULL,0,0),"
                + "('H4','2026-12-01 10:00:00.000','ali','D4',NULL,0,0),('H6','2026-12-01 11:00:00.000','ali','D1',NULL,0,0)");
        Shop.sql("INSERT INTO tinventdetail VALUES ('H1','P1','D1','karim',4,0,NULL,'2026-12-01 09:05:00.000',NULL,''),"
                + "('H1','P3','D1','ali',1,0,NULL,'2026-12-01 09:07:00.000',NULL,''),"
                + "('H4','P2','D4','ali',2,0,NULL,'2026-12-01 10:05:00.000',NULL,'')");
        // Returns after the import has set either its finished flag or its error flag.
        Shop.importNow();
        Shop.prefs().writeLastLoggedUser("ali");

        // Work done on the phone: a count made after noon, an edited count and header, a deleted
        // count and a deleted inventory, and a barcode linked to a product.
        int p1Detail = -1, p3Detail = -1;
        // Only the P1 and P3 details of H1 are imported, so the else branch always picks up P3.
        // The -1 defaults stay only if the import brought neither.
        for (InventoryDetail detail : Shop.local(db -> db.daoInventoryDetail().getHeaderDetailsNVM("H1"))) {
            if (detail.getProductID().equals("P1")) {
                p1Detail = detail.getInventoryDetailID();
            } else {
                p3Detail = detail.getInventoryDetailID();
            }
        }
        // The loop variables are reassigned, so they are copied into locals that the lambda below
        // can capture.
        int p1 = p1Detail, p3 = p3Detail;
        Shop.local(db -> {
            // The milliseconds and the afternoon hour of this timestamp are asserted unchanged on
            // the server, which checks the 24-hour time.
            db.daoInventoryDetail().insert(new InventoryDetail("H1", "P2", "D1", "ali", 6, 0, "",
                    "2026-12-17 15:04:05.123", null, "", false, true, false));
            // The expiry date is written unpadded as "2027-1-2" and is expected on the server as
            // "2027-01-02".
            db.daoInventoryDetail().UpdateInventoryDetail(p1, "2026-12-17 17:00:00.000", 9, "2027-1-2");
            db.daoInventoryDetail().setInvDetailAsDeleted(p3);
            db.daoInventoryHeader().UpdateInventoryHeader("H1", "2026-12-17 16:00:00.000", 2);
            db.daoInventory().DeleteInventory("H4");
            db.daoProducts().setProductBarecode("333", "P3");
            return null;
        });
        // Work done on the server meanwhile.
        Shop.sql("UPDATE " + Shop.ROOT_DB + ".toperateur SET cnom = 'Ali Updated' WHERE cuser_name = 'ali'");
        Shop.sql("DELETE FROM " + Shop.ROOT_DB + ".toperateur WHERE cuser_name IN ('sara','karim')");
        Shop.sql("INSERT INTO " + Shop.ROOT_DB + ".toperateur VALUES ('omar','pw4','Omar E','0633','D3')");
        Shop.sql("UPDATE tdepot SET clibel = 'Main depot renamed' WHERE ccode = 'D1'");
        Shop.sql("DELETE FROM tdepot WHERE ccode IN ('D2','D4')");
        Shop.sql("INSERT INTO tdepot VALUES ('D3','Third depot','Rue 3')");
        Shop.sql("UPDATE tinvententete SET linvent_status = 1 WHERE ccode = 'H6'");
        Shop.sql("INSERT INTO tinvententete VALUES ('H5','2026-12-16 08:00:00.000','omar','D3',NULL,0,0)");
        Shop.sql("UPDATE tarticle SET ccod_barre = '222' WHERE ccode = 'P2'");
        Shop.sql("UPDATE tarticle SET clibel = 'Cream 2' WHERE ccode = 'P3'");
        Shop.sql("INSERT INTO tarticle VALUES ('P4','Lotion','444',1,3,1,'U')");

        // Frames stay paused, so the UI moves only when Shop.waitFor idles the main looper.
        ShadowChoreographer.setPaused(true);
        MainDashboard dashboard = Robolectric.buildActivity(MainDashboard.class).setup().get();
        sync(dashboard);

        // details: the new count arrives with its 24-hour time and the counting user, the edit
        // is applied, and the deleted count and the deleted inventory's details are gone
        assertEquals(Arrays.asList(
                Arrays.asList("H1", "P1", "karim", "9", "2027-01-02", "2026-12-01 09:05:00.0", "2026-12-17 17:00:00.0"),
                Arrays.asList("H1", "P2", "ali", "6", null, "2026-12-17 15:04:05.123", null)),
                Shop.rows("SELECT ccode, cref_artic, cpos_tarif, nqte, ddat_perem, ddat_ajou, ddat_modi FROM tinventdetail ORDER BY ddat_ajou"));
        // The header's local edit wins: the modification time and article count 2 come from
        // UpdateInventoryHeader.
        assertEquals(Arrays.asList(Arrays.asList("2026-12-17 16:00:00.0", "2")),
                Shop.rows("SELECT ddat_mod, nnbr_art FROM tinvententete WHERE ccode = 'H1'"));
        // The count marked as deleted must leave nothing queued for deletion. Locally, only the P1
        // and P2 details remain.
        assertTrue(Shop.local(db -> db.daoInventoryDetail().GetAllInventoryDetailsForDeletion()).isEmpty());
        assertEquals(2, Shop.local(db -> db.daoInventoryDetail().GetAllInventoryDetailsNVM()).size());

        // users and depots: updated, added, removed unless a detail or header still uses them
        Map<String, User> users = byKey(Shop.local(db -> db.daoUsers().GetAllUsersNVM()), User::getRemoteID);
        // Keys are sorted, so "omar" comes last; he is the user added on the server.
        assertEquals(Arrays.asList("ali", "karim", "omar"), Arrays.asList(users.keySet().toArray()));
        assertEquals("Ali Updated", users.get("ali").getUserFullName());
        Map<String, Depot> depots = byKey(Shop.local(db -> db.daoDepot().GetAllDepotsNVM()), Depot::getRemoteID);
        // D2 is gone, D3 arrives from the server, and D4 stays even though the server deleted it.
        assertEquals(Arrays.asList("D1", "D3", "D4"), Arrays.asList(depots.keySet().toArray()));
        assertEquals("Main depot renamed", depots.get("D1").getName());

        // headers: status refreshed, new server header added
        Map<String, InventoryHeader> headers = byKey(Shop.local(db -> db.daoInventoryHeader().GetAllInventoryHeadersNVM()), InventoryHeader::getLocalID);
        assertEquals(1, headers.get("H6").getStatus());
        assertEquals("D3", headers.get("H5").getDepotID());

        // barcodes pushed and pulled, products refreshed
        assertEquals(Arrays.asList(Arrays.asList("333")), Shop.rows("SELECT ccod_barre FROM tarticle WHERE ccode = 'P3'"));
        Map<String, Product> products = byKey(Shop.local(db -> db.daoProducts().getAllProductsNVM()), Product::getRef);
        assertEquals(Arrays.asList("P1", "P2", "P3", "P4"), Arrays.asList(products.keySet().toArray()));
        assertEquals("222", products.get("P2").getBarreCode());
        assertEquals("Cream 2", products.get("P3").getLabel());

        // the pushed flags are cleared, so a second sync sends nothing again
        assertTrue(Shop.local(db -> db.daoInventoryDetail().GetAllInventoryDetailsForAdding()).isEmpty());
        assertTrue(Shop.local(db -> db.daoInventoryDetail().GetAllInventoryDetailsForEditing()).isEmpty());
        assertTrue(Shop.local(db -> db.daoInventoryHeader().GetAllInventoryHeadersForEditing()).isEmpty());
        // The server has no third row after this sync, so the pushed P2 count was not inserted
        // twice.
        sync(dashboard);
        assertEquals(2, Shop.rows("SELECT * FROM tinventdetail").size());
    }
}
