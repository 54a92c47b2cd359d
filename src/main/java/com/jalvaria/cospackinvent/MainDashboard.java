/*
 * Drives the dashboard screen: a navigation drawer, a sync button, a start-inventory button, and a
 * list button that appears only once inventory headers and depots exist. Local data arrives two
 * ways. LiveData observers from the view models keep allDepots filled and reveal the list
 * controls. AsyncTasks query the database off the main thread and pick the next screen from the
 * row count. SelectHeaderOrNot reads allDepots to name the depot it passes on, so a name is found
 * only after the depot observer has run. A looping fade animation starts in onCreate and is
 * stopped in onDestroy.
 */
package com.jalvaria.cospackinvent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.jalvaria.cospackinvent.Dao.DaoDepot;
import com.jalvaria.cospackinvent.Dao.DaoInventoryHeader;
import com.jalvaria.cospackinvent.Tables.Depot;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;
import com.jalvaria.cospackinvent.ViewModels.ViewModelDepot;
import com.jalvaria.cospackinvent.ViewModels.ViewModelInventoryHeader;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity also serves as the drawer's item listener, registered in onCreate.
 */
public class MainDashboard extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    public static final String TAG = "MainDashboard:";
    private Button startInvBtn;
    private FloatingActionButton fabSync;
    private Button listInvBtn;
    private Button startInvBtnBg;
    private LinearLayout listInvLinearLayout;
    private RelativeLayout relativeLayoutList;
    private DrawerLayout drawerLayout;
    private ProgressBar syncPb;
    /**
     * These hold the looping fade of the two backgrounds and the one-time slide of the list
     * controls, kept as fields so the listener, the observer and onDestroy can reach them.
     */
    private AnimatorSet invAnimatorSet;
    private AnimatorSet listInvAnimatorSet;
    private ViewModelInventoryHeader viewModelInventoryHeader;
    private ViewModelDepot viewModelDepot;
    /**
     * Holds the depots from the latest depot LiveData delivery. The observer writes it and
     * SelectHeaderOrNot.onPostExecute reads it, both on the main thread.
     */
    private List<Depot> allDepots = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_dashboard);

        startInvBtnBg =  findViewById(R.id.start_inv_btn_bg);



        listInvLinearLayout = findViewById(R.id.list_animation_linear_layout);
        // Stays hidden until the depot observer finds at least one depot.
        listInvLinearLayout.setVisibility(View.INVISIBLE);

        syncPb = findViewById(R.id.dash_sync_pb);
        // Shown only while a sync started by the floating button is running.
        syncPb.setVisibility(View.INVISIBLE);

        fabSync = findViewById(R.id.sync_fab);
        fabSync.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both buttons are disabled so no second sync or inventory start can begin before
                // processFinished runs. startInvBtn is assigned further down, which works because
                // this listener only runs after onCreate returns.
                fabSync.setEnabled(false);
                startInvBtn.setEnabled(false);
                syncPb.setVisibility(View.VISIBLE);
                SynchronizeDATA synchronizeDATA = new SynchronizeDATA(MainDashboard.this, new SynchronizeDATA.SynchronizationDataStatus() {
                    @Override
                    public void processFinished(Boolean status) {
                        if (status){

                        }
                        // The controls are restored whatever the status, so a failed sync still
                        // re-enables them.
                        syncPb.setVisibility(View.INVISIBLE);
                        fabSync.setEnabled(true);
                        startInvBtn.setEnabled(true);
                    }
                });
                synchronizeDATA.execute();
            }
        });
        startInvBtn = findViewById(R.id.start_inv_btn);
        startInvBtn.setOnClickListener(v->{

            // Reads the headers off the main thread, then its onPostExecute chooses which screen
            // to open.
            SelectHeaderOrNot selectHeaderOrNot = new SelectHeaderOrNot(this);
            selectHeaderOrNot.execute();
        });

        Toolbar toolBar = findViewById(R.id.toolBar);
        setSupportActionBar(toolBar);

        drawerLayout = findViewById(R.id.dashboard_drawer_layout);

        NavigationView navigationView = findViewById(R.id.dashboard_navigationview);
        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this,
                drawerLayout,
                toolBar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close);

        drawerLayout.addDrawerListener(toggle);
        // syncState matches the toolbar's drawer icon to whether the drawer is currently open or
        // closed.
        toggle.syncState();




        listInvBtn = findViewById(R.id.list_inv_btn);
        // Stays hidden until depots are loaded; see the observers at the end of onCreate.
        listInvBtn.setVisibility(View.INVISIBLE);
        listInvBtn.setOnClickListener(v->{
            startActivity(new Intent(this , InventoryList.class));
        });




        invAnimatorSet = new AnimatorSet();
        listInvAnimatorSet = new AnimatorSet();

        // Each fade takes one second, between alpha 0.5 and 0.1.
        ObjectAnimator startInvOut = ObjectAnimator.ofFloat(startInvBtnBg,"alpha",0.5f,0.1f);
        startInvOut.setDuration(1000);
        ObjectAnimator startInvIn  = ObjectAnimator.ofFloat(startInvBtnBg,"alpha",0.1f,0.5f);
        startInvIn.setDuration(1000);


        ObjectAnimator listInvOut = ObjectAnimator.ofFloat(listInvLinearLayout,"alpha",0.5f,0.1f);
        listInvOut.setDuration(1000);
        ObjectAnimator listInvIn = ObjectAnimator.ofFloat(listInvLinearLayout,"alpha",0.1f,0.5f);
        listInvIn.setDuration(1000);

        /*---ListAnimatorSet---*/
        ObjectAnimator linearX = ObjectAnimator.ofFloat(listInvLinearLayout , "translationX" , 200.0f );
        linearX.setDuration(1000);
        // The list layout and the list button each move 200 px along X and 600 px along Y. With
        // one value given, each animation runs from the current translation to that target.
        ObjectAnimator btnX = ObjectAnimator.ofFloat(listInvBtn , "translationX" , 200.0f );
        btnX.setDuration(1000);
        ObjectAnimator linearY = ObjectAnimator.ofFloat(listInvLinearLayout , "translationY" , 600.0f );
        linearY.setDuration(1000);
        ObjectAnimator btnY = ObjectAnimator.ofFloat(listInvBtn , "translationY" , 600.0f );
        btnY.setDuration(1000);
        /*---ListAnimatorSet---*/

        invAnimatorSet.play(startInvIn).after(startInvOut).with(listInvIn).after(listInvOut);
        // In the fade set, both fade-outs start together and both fade-ins follow once they end,
        // so one cycle lasts 2000 ms (1000 out plus 1000 in). This slide set runs all four
        // translations together in 1000 ms.
        listInvAnimatorSet.play(linearX).with(linearY).with(btnX).with(btnY);

        // Restart the fade animation each time it ends so it loops
        invAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                invAnimatorSet.start();
            }
        });


        // Starts the first cycle; the end listener keeps it repeating until onDestroy removes it.
        invAnimatorSet.start();


        /******** When inventory headers exist, load the depots and slide in the inventory list button ********/
        viewModelInventoryHeader = ViewModelProviders.of(this).get(ViewModelInventoryHeader.class);
        // Both view models come from this activity's ViewModelProviders, so they are scoped to it
        // and outlive configuration changes.
        viewModelDepot = ViewModelProviders.of(this).get(ViewModelDepot.class);
        viewModelInventoryHeader.getAllInventoryHeaders().observe(this, new Observer<List<InventoryHeader>>() {
            @Override
            public void onChanged(List<InventoryHeader> inventoryHeaders) {
                // An empty header list leaves the list controls hidden and allDepots untouched.
                if (inventoryHeaders.size() > 0 ){
                    Log.d(TAG, "onChanged: THERE IS HEADERS ++++++++++++++++ ");
                    // The depot observer is registered inside the header callback, so depots are
                    // only observed after headers exist, bound to this activity's lifecycle.
                    viewModelDepot.getAllDepots().observe(MainDashboard.this, new Observer<List<Depot>>() {
                        @Override
                        public void onChanged(List<Depot> depots) {
                            // The list is cleared before it is refilled, so repeated deliveries
                            // don't duplicate depots. An empty delivery empties allDepots but does
                            // not hide the list controls again.
                            allDepots.clear();
                            if (!depots.isEmpty()) {
                                allDepots.addAll(depots);
                                listInvBtn.setVisibility(View.VISIBLE);
                                listInvLinearLayout.setVisibility(View.VISIBLE);
                                listInvAnimatorSet.start();
                            }
                        }
                    });
                } else {
                    Log.d(TAG, "onChanged: THERE IS NOOOO HEADERS ++++++++++++++++ ");
                }
            }
        });


    }


    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Logout and settings each open their screen and finish this one, so Back won't return
        // here. Any other item only closes the drawer.
        switch (item.getItemId()){
            case R.id.logout:
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
            case R.id.settings:
                startActivity(new Intent(this, AppSettings.class));
                finish();
                break;
        }

        drawerLayout.closeDrawer(GravityCompat.START);


        // Returning true marks the tapped item as selected in the navigation view.
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener restarts the set on every end, cancel included, so it goes first.
        invAnimatorSet.removeAllListeners();
        invAnimatorSet.cancel();
    }






    /*--------AsyncTasks--------*/

    public class SelectDepotOrNot extends AsyncTask<Void,Void,Void>{

        /**
         * This is a non-static inner class, so startActivity in onPostExecute goes to the
         * enclosing MainDashboard; ctx only builds the Intent and opens the database.
         */
        private Context ctx;
        private List<Depot> depotList = new ArrayList<>();
        private DaoDepot daoDepot;

        /**
         * Opens the shared database instance and keeps its depot DAO; the query itself waits for
         * doInBackground.
         */
        public SelectDepotOrNot(Context context) {
            this.ctx = context;

            CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            daoDepot = database.daoDepot();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Runs on a background thread. A failing query is only printed, and nothing is
                // added.
                depotList.addAll(daoDepot.GetAllDepotsNVM());
            } catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // With more than one depot, the user picks one. Otherwise the first depot's remote id
            // and name go straight to InventoryMaker with entering_state set to add.
            if (depotList.size() > 1){
                startActivity(new Intent(ctx , DepotSelectionList.class));
                Log.d(TAG, "onPostExecute: " + depotList.size());
            } else {
                startActivity(new Intent(ctx, InventoryMaker.class)
                        .putExtra("depot_id",depotList.get(0).getRemoteID())
                        .putExtra("depot_name" , depotList.get(0).getName())
                        .putExtra("entering_state","add"));
                Log.d(TAG, "onPostExecute: " + depotList.size());

            }
        }
    }


    public class SelectHeaderOrNot extends AsyncTask<Void,Void,Void>{

        private Context ctx;
        private List<InventoryHeader> inventoryHeaderList = new ArrayList<>();
        private DaoInventoryHeader daoInventoryHeader;



        /**
         * Opens the shared database instance and keeps its header DAO for the background query.
         */
        public SelectHeaderOrNot(Context context) {
            this.ctx = context;

            CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            daoInventoryHeader = database.daoInventoryHeader();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            try {
                // Runs off the main thread. On an exception the list stays empty, which ends in
                // the warning toast below.
                inventoryHeaderList.addAll(daoInventoryHeader.GetAllInventoryHeadersNVM());
            } catch (Exception e){
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            // Several headers open the list screen. Exactly one opens InventoryMaker with that
            // header's local id, depot and timestamps. None shows a warning.
            if (inventoryHeaderList.size() > 1){
                startActivity(new Intent(ctx , InventoryList.class));
                Log.d(TAG, "onPostExecute: " + inventoryHeaderList.size());
            } else if (inventoryHeaderList.size() == 1)
            {
                // The depot name is looked up in allDepots by the header's depot id; the id stands
                // in for it while the depots are not loaded or lack it.
                startActivity(new Intent(ctx, InventoryMaker.class)
                        .putExtra("entering_state","add")
                        .putExtra("header_id",inventoryHeaderList.get(0).getLocalID())
                        .putExtra("depot_id" , inventoryHeaderList.get(0).getDepotID())
                        .putExtra("depot_name",getDepotName(allDepots,inventoryHeaderList.get(0).getDepotID()))
                        .putExtra("adding_datetime",inventoryHeaderList.get(0).getDateTime())
                        .putExtra("editing_datetime",inventoryHeaderList.get(0).getLastUpdateDateTime()));
                Log.d(TAG, "onPostExecute: " + inventoryHeaderList.size());

            } else {
                // Tells the user that no inventory is scheduled and to contact their
                // administrator.
                Toasty.warning(MainDashboard.this, "Il n'y a pas d'inventaire programmé, Contactez votre administrateur", Toast.LENGTH_SHORT).show();
            }

        }
    }

    public void callSyncData(Context ctx) {
        // Starts a sync whose callback ignores the status and touches no views, unlike the
        // floating button's sync.
        SynchronizeDATA synchronizeDATA = new SynchronizeDATA(ctx, new SynchronizeDATA.SynchronizationDataStatus() {
            @Override
            public void processFinished(Boolean status) {
            }
        });
        synchronizeDATA.execute();
    }

    public int getDepotIndex(List<Depot> depots, String id) {
        // Linear search on trimmed remote ids. It returns the first match's position, or
        // depots.size() when none matches. For example, with ids ["A","B"], " B " gives 1 and "C"
        // gives 2.
        int index = 0;
        for (Depot depotsItems : depots) {
            if (depotsItems.getRemoteID().trim().equals(id.trim())) {
                return index;
            }
            index++;
        }
        return index;
    }

    // Returns the name of the depot with the given remote id, or the id itself if none matches
    public String getDepotName(List<Depot> depots, String id) {
        int index = getDepotIndex(depots, id);
        // An index equal to the size is getDepotIndex's no-match result. With an empty list it is
        // 0, so the id comes back.
        return index < depots.size() ? depots.get(index).getName() : id;
    }


}
