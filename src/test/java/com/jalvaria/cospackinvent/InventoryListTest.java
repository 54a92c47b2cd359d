/*
 * Robolectric tests of InventoryList and DepotSelectionList. They run over the seeded data plus
 * depot D3 and two more headers: H2 for ali in D2, which the tests treat as closed, and H3 for
 * sara in D3, which stays open. Each test records a logged-in user, builds the activity and waits
 * for rows. It then reads counts, clicks row buttons, answers confirmation dialogs through
 * Shop.answer or checks the intent started. Rows written through Shop.local while a list is shown
 * check that the screen reloads without starting anything new.
 */
package com.jalvaria.cospackinvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.jalvaria.cospackinvent.Tables.Depot;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;
import com.jalvaria.cospackinvent.Tables.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The inventory list and the depot selection. */
@RunWith(RobolectricTestRunner.class)
public class InventoryListTest {

    @Before
    public void setUp() throws Exception {
        Shop.reset();
        Shop.seed();
        Shop.sql("INSERT INTO tdepot VALUES ('D3','Third depot','Rue 3')");
        // H2 is inserted closed and H3 open, which the edit and close checks below rely on.
        Shop.sql("INSERT INTO tinvententete VALUES ('H2','2026-12-02 10:00:00.000','ali','D2',NULL,0,1),"
                + "('H3','2026-12-03 11:00:00.000','sara','D3',NULL,0,0)");
        // Runs after the extra rows are written, so they are in place before any screen is built.
        Shop.importNow();
    }

    private static InventoryList list(String user) throws Exception {
        Shop.prefs().writeLastLoggedUser(user);
        InventoryList list = Robolectric.buildActivity(InventoryList.class).setup().get();
        // Waits until the recycler has at least one row, so counts and rows are read only after
        // data has arrived.
        Shop.waitFor(() -> Shop.rowCount(list, R.id.inventory_list_rv) > 0);
        return list;
    }

    private static String count(InventoryList list) {
        return ((TextView) list.findViewById(R.id.inventory_count)).getText().toString();
    }

    @Test
    public void theListShowsTheUsersDepotsAndOpensAnInventory() throws Exception {
        InventoryList list = list("ali");
        // ali's two inventories are H1 in D1 and H2 in D2; the depot cell joins the id and the
        // name with " | ".
        assertEquals("2", count(list));
        assertEquals("D1 | Main depot", ((TextView) Shop.row(list, R.id.inventory_list_rv, 0).findViewById(R.id.depot_ref_list)).getText().toString());

        Shop.row(list, R.id.inventory_list_rv, 0).findViewById(R.id.view_inv_btn).performClick();
        Intent view = Shop.nextStarted(list);
        assertEquals(InventoryMaker.class.getName(), view.getComponent().getClassName());
        // The view button opens the inventory read-only, with state view instead of add.
        assertEquals("view", view.getStringExtra("entering_state"));
        assertEquals("H1", view.getStringExtra("header_id"));
        assertEquals("Main depot", view.getStringExtra("depot_name"));
    }

    @Test
    public void aUserWithoutDepotsSeesEveryInventoryAndSearchFiltersByDepot() throws Exception {
        InventoryList list = list("sara");
        // sara has no depots of her own, yet she sees all three headers.
        assertEquals("3", count(list));
        // Matching ignores case: d2 finds the header of depot D2, which is the closed H2, so its
        // edit button is disabled.
        Shop.search(list, "d2");
        assertEquals(1, Shop.rowCount(list, R.id.inventory_list_rv));
        assertFalse(Shop.row(list, R.id.inventory_list_rv, 0).findViewById(R.id.edit_inv_btn).isEnabled());
        // the row that showed the closed inventory now shows an open one
        Shop.search(list, "d3");
        assertTrue(Shop.row(list, R.id.inventory_list_rv, 0).findViewById(R.id.edit_inv_btn).isEnabled());
        // An empty query restores the full list.
        Shop.search(list, "");
        assertEquals(3, Shop.rowCount(list, R.id.inventory_list_rv));
    }

    @Test
    public void aUsersDepotIdsAreMatchedWhole() throws Exception {
        Shop.local(db -> {
            // omar's depot field is D12;D3, and D12 must not count as D1 or D2, so only D3's
            // header H3 is his.
            db.daoUsers().insert(new User("omar", "omar", "pw", "Omar E", "0633", "D12;D3", 0));
            return null;
        });
        Shop.prefs().writeLastLoggedUser("omar");
        InventoryList list = Robolectric.buildActivity(InventoryList.class).setup().get();
        // With exactly one inventory the list opens it at once, with no wait like the one in
        // list().
        assertEquals("H3", Shop.nextStarted(list).getStringExtra("header_id"));
        assertEquals("1", count(list));

        // The depot screen uses the same whole-id matching and lists only D3.
        DepotSelectionList depots = Robolectric.buildActivity(DepotSelectionList.class).setup().get();
        Shop.waitFor(() -> Shop.rowCount(depots, R.id.depot_selection_rv) > 0);
        assertEquals(1, Shop.rowCount(depots, R.id.depot_selection_rv));
        assertEquals("D3", ((TextView) Shop.row(depots, R.id.depot_selection_rv, 0).findViewById(R.id.depot_ref_tv)).getText().toString());
    }

    @Test
    public void anInventoryAddedWhileTheListIsShownReplacesTheEarlierList() throws Exception {
        Shop.local(db -> {
            db.daoUsers().insert(new User("nour", "nour", "pw", "Nour F", "0644", "D2", 0));
            return null;
        });
        // nour's only inventory is closed, so it opens read-only and the list stays
        InventoryList list = list("nour");
        assertEquals("view", Shop.nextStarted(list).getStringExtra("entering_state"));

        Shop.local(db -> {
            // H7 is a second, open inventory for nour's depot D2, added while the list is on
            // screen, so the count should rise to 2.
            db.daoInventoryHeader().insert(new InventoryHeader("H7", "2026-12-07 10:00:00.000", "nour", "D2", null, 0, 0, false, true, false));
            return null;
        });
        Shop.waitFor(() -> "2".equals(count(list)));
        Shop.local(db -> {
            // Changing the depots causes another reload; the count must stay at 2, so the reload
            // replaces the earlier rows instead of adding to them.
            db.daoDepot().insert(new Depot("D5", "Fifth depot", "Rue 5"));
            return null;
        });
        Shop.waitFor(() -> Shop.local(db -> db.daoDepot().GetAllDepotsNVM()).size() == 4);
        // Gives background work time to finish, then lets pending main-thread tasks run before the
        // final checks.
        Thread.sleep(500);
        Shop.waitFor(() -> true);
        assertEquals("2", count(list));
        // Two inventories must not cause the direct opening that a single inventory gets.
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    @Test
    public void editOpensAnOpenInventoryAndRefusesAClosedOne() throws Exception {
        InventoryList list = list("ali");
        // Row 1 is the closed H2: edit only shows the finished message, and its close button is
        // disabled.
        Shop.row(list, R.id.inventory_list_rv, 1).findViewById(R.id.edit_inv_btn).performClick();
        Shop.waitFor(() -> Shop.app().getString(R.string.this_invent_finished).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(Shop.row(list, R.id.inventory_list_rv, 1).findViewById(R.id.finish_invent_btn).isEnabled());

        Shop.row(list, R.id.inventory_list_rv, 0).findViewById(R.id.edit_inv_btn).performClick();
        Intent edit = Shop.nextStarted(list);
        assertEquals("add", edit.getStringExtra("entering_state"));
        assertEquals("H1", edit.getStringExtra("header_id"));
        // Checked by prefix, so whatever follows the seconds in the stored date does not matter.
        assertTrue(edit.getStringExtra("adding_datetime").startsWith("2026-12-01 09:00:00"));
    }

    @Test
    public void closeAndDeleteAskFirstAndASingleLeftInventoryOpensDirectly() throws Exception {
        InventoryList list = list("sara");
        // Row 2 is sara's open H3: declining keeps status 0, and confirming sets it to 1, which is
        // awaited since the write may land after the click returns.
        Shop.row(list, R.id.inventory_list_rv, 2).findViewById(R.id.finish_invent_btn).performClick();
        Shop.answer(DialogInterface.BUTTON_NEGATIVE);
        assertEquals(0, Shop.local(db -> db.daoInventoryHeader().GetInventoryHeader("H3")).getStatus());
        Shop.row(list, R.id.inventory_list_rv, 2).findViewById(R.id.finish_invent_btn).performClick();
        Shop.answer(DialogInterface.BUTTON_POSITIVE);
        Shop.waitFor(() -> Shop.local(db -> db.daoInventoryHeader().GetInventoryHeader("H3")).getStatus() == 1);

        InventoryList mine = list("ali");
        // Deleting H2 leaves H1 as ali's only inventory, which then opens directly in add mode.
        Shop.row(mine, R.id.inventory_list_rv, 1).findViewById(R.id.delete_inv_btn).performClick();
        Shop.answer(DialogInterface.BUTTON_POSITIVE);
        Intent only = Shop.nextStarted(mine);
        assertEquals("add", only.getStringExtra("entering_state"));
        assertEquals("H1", only.getStringExtra("header_id"));
        // The deleted header stays in the table with its delete-sync flag set, rather than being
        // removed.
        assertTrue(Shop.local(db -> db.daoInventoryHeader().GetInventoryHeader("H2")).isDeleteSync());
    }

    @Test
    public void depotSelectionListsTheUsersDepotsSearchesAndOpensOne() throws Exception {
        Shop.prefs().writeLastLoggedUser("ali");
        DepotSelectionList depots = Robolectric.buildActivity(DepotSelectionList.class).setup().get();
        // ali's depots are D1 and D2, so two rows are expected; the search below matches on the
        // depot name.
        Shop.waitFor(() -> Shop.rowCount(depots, R.id.depot_selection_rv) == 2);
        Shop.search(depots, "second");
        assertEquals(1, Shop.rowCount(depots, R.id.depot_selection_rv));
        assertEquals("D2", ((TextView) Shop.row(depots, R.id.depot_selection_rv, 0).findViewById(R.id.depot_ref_tv)).getText().toString());

        // Tapping a depot starts a new inventory there, passing the depot's id and name.
        Shop.row(depots, R.id.depot_selection_rv, 0).performClick();
        Intent maker = Shop.nextStarted(depots);
        assertEquals(InventoryMaker.class.getName(), maker.getComponent().getClassName());
        assertEquals("add", maker.getStringExtra("entering_state"));
        assertEquals("D2", maker.getStringExtra("depot_id"));
        assertEquals("Second depot", maker.getStringExtra("depot_name"));
    }
}
