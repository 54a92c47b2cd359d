package com.jalvaria.cospackinvent;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Test helper: the stand-in shop server (stubs/mariadb/server.sh, started by the test command), the
 * app's settings that point at it, the local database, and waiting for the app's background work.
 */
final class Shop {
    static final String PORT = System.getenv().getOrDefault("MARIADB_PORT", "3307");
    static final String DB = System.getenv().getOrDefault("MARIADB_DB", "shop000001");
    static final String ROOT_DB = DB.substring(0, DB.length() - 6) + "root";
    static final String URL = "127.0.0.1:" + PORT;

    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    private Shop() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static SharedPreferencesAll prefs() {
        return new SharedPreferencesAll(app());
    }

    /** Empties every table of the stand-in and deletes the local database with its import flags. */
    static void reset() throws Exception {
        closeLocalDatabase();
        app().deleteDatabase("local_database");
        prefs().writePopulateDbFinished(false);
        prefs().writePopulateDbErr(false);
        for (String table : new String[]{ROOT_DB + ".toperateur", DB + ".tdepot", DB + ".tarticle",
                DB + ".tinvententete", DB + ".tinventdetail"}) {
            sql("DELETE FROM " + table);
        }
    }

    static void closeLocalDatabase() {
        if (CospackINVENTLocalDatabase.databaseInstance != null) {
            CospackINVENTLocalDatabase.databaseInstance.close();
            CospackINVENTLocalDatabase.databaseInstance = null;
        }
    }

    static Connection connect() throws Exception {
        return DriverManager.getConnection("jdbc:mysql://" + URL + "/" + DB, StringsDB.USERNAME, StringsDB.PASSWORD);
    }

    static int sql(String statement, Object... params) throws Exception {
        try (Connection con = connect(); PreparedStatement ps = con.prepareStatement(statement)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return ps.executeUpdate();
        }
    }

    /** Rows of a query on the stand-in, each as its columns' text. */
    static List<List<String>> rows(String query, Object... params) throws Exception {
        List<List<String>> rows = new ArrayList<>();
        try (Connection con = connect(); PreparedStatement ps = con.prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            ResultSet rs = ps.executeQuery();
            while (rs.next()) {
                List<String> row = new ArrayList<>();
                for (int c = 1; c <= rs.getMetaData().getColumnCount(); c++) {
                    row.add(rs.getString(c));
                }
                rows.add(row);
            }
        }
        return rows;
    }

    /** A small shop: users ali (depots D1 and D2) and sara (none), two depots, three products, one header with two details. */
    static void seed() throws Exception {
        sql("INSERT INTO " + ROOT_DB + ".toperateur VALUES ('ali','pw1','Ali B','0600','D1;D2'),('sara','pw2','Sara C','0611','')");
        sql("INSERT INTO tdepot VALUES ('D1','Main depot','Rue 1'),('D2','Second depot','Rue 2')");
        sql("INSERT INTO tarticle VALUES ('P1','Soap','111',5,2.5,1,'U'),('P2','Shampoo',NULL,3,4,1,'U'),('P3','Cream','',0,6,1,'U')");
        sql("INSERT INTO tinvententete VALUES ('H1','2026-12-01 09:00:00.000','ali','D1',NULL,0,0)");
        sql("INSERT INTO tinventdetail VALUES ('H1','P1','D1','ali',4,0,NULL,'2026-12-01 09:05:00.000',NULL,''),"
                + "('H1','P2','D1','ali',7,0,'2027-03-05','2026-12-01 09:06:00.000',NULL,'')");
    }

    /** Points the app at the stand-in as FirstAuth does after a scan, and marks it linked. */
    static void link() {
        prefs().writeMainDatabaseURL(URL);
        prefs().writeMainDatabaseName(DB);
        prefs().writeDatabaseLinking(true);
    }

    /** Links, creates the local database (which imports from the stand-in) and waits for the import. */
    static CospackINVENTLocalDatabase importNow() throws Exception {
        link();
        CospackINVENTLocalDatabase db = CospackINVENTLocalDatabase.getDatabaseInstance(app());
        onWorker(() -> db.daoDepot().GetAllDepotsNVM());
        waitFor(() -> prefs().readPopulateDbFinished() || prefs().readPopulateDbErr());
        return db;
    }

    /** Runs a local database call off the main thread, as Room requires. */
    static <T> T onWorker(Callable<T> call) throws Exception {
        return WORKER.submit(call).get();
    }

    static <T> T local(java.util.function.Function<CospackINVENTLocalDatabase, T> call) throws Exception {
        return onWorker(() -> call.apply(CospackINVENTLocalDatabase.getDatabaseInstance(app())));
    }

    interface Condition {
        boolean holds() throws Exception;
    }

    /** Lets the main looper and the app's background threads run until the condition holds. */
    static void waitFor(Condition condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the activity starts another one, and returns that intent. */
    static Intent nextStarted(Activity activity) throws Exception {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** Answers a screen's request to BarcodeScanner with a scanned text, through the scanner itself. */
    static BarcodeScanner deliverScan(Activity screen, Intent scanIntent, String text) {
        BarcodeScanner scanner = Robolectric.buildActivity(BarcodeScanner.class, scanIntent).setup().get();
        scanner.handleResult(new Result(text, null, null, BarcodeFormat.QR_CODE));
        shadowOf(screen).receiveResult(scanIntent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        return scanner;
    }

    /** Types a query into the search box of the screen's action bar. */
    static void search(Activity activity, String query) throws Exception {
        SearchView[] box = new SearchView[1];
        waitFor(() -> (box[0] = find(activity.getWindow().getDecorView(), SearchView.class)) != null);
        box[0].setIconified(false);
        box[0].setQuery(query, false);
        waitFor(() -> true);
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The row at a position of a list on screen, once the list shows it. */
    static View row(Activity activity, int listId, int position) throws Exception {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        View[] row = new View[1];
        waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null;
        });
        return row[0];
    }

    static int rowCount(Activity activity, int listId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(listId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    /** Taps a button of the dialog on screen. */
    static void answer(int button) throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof androidx.appcompat.app.AlertDialog) {
            ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        } else {
            ((android.app.AlertDialog) dialog).getButton(button).performClick();
        }
        waitFor(() -> true);
    }

    static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
