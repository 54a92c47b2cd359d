/*
 * Shows the local inventory headers that the logged-in user may see, and routes each row's buttons
 * to InventoryMaker, a delete task or a close task. onCreate chains three LiveData observers. Each
 * non-empty headers emission looks up the last logged user. Each non-empty user result subscribes
 * to the depots. Each non-empty depots result rebuilds inventoryHeadersList from that emission's
 * headers, filtered by the user's reference depots. The same list object is handed to the adapter,
 * so the search filter and the click handlers share it, and when it holds exactly one inventory,
 * InventoryMaker is opened at once.
 */
package com.jalvaria.cospackinvent;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvaria.cospackinvent.Dao.DaoInventory;
import com.jalvaria.cospackinvent.Dao.DaoInventoryHeader;
import com.jalvaria.cospackinvent.Tables.Depot;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;
import com.jalvaria.cospackinvent.Tables.User;
import com.jalvaria.cospackinvent.ViewModels.ViewModelDepot;
import com.jalvaria.cospackinvent.ViewModels.ViewModelInventoryHeader;
import com.jalvaria.cospackinvent.ViewModels.ViewModelUsers;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class InventoryList extends AppCompatActivity {

    public static final String TAG = "InventoryList: ";
    private TextView inventoryCount;
    private ProgressBar progressBarInventory;
    private RecyclerView inventoryListRecyclerView;
    /**
     * Created with the activity so that the click listener can be set on it in onCreate before it
     * is attached to the RecyclerView; each holder copies the listener when it is created, so that
     * order matters.
     */
    private InventoryListAdapter inventoryListAdapter = new InventoryListAdapter();
    private ViewModelInventoryHeader viewModelInventoryHeader;
    /**
     * The rows on screen: the adapter keeps this very object as its displayed list and refills it
     * in place when the search filter runs, so a click position always indexes the row the user
     * tapped.
     */
    private final List<InventoryHeader> inventoryHeadersList = new ArrayList<>();
    /**
     * Filled by the depot observer. The click handlers look up depot names here, and a header
     * whose depot is missing passes its depot id as the name.
     */
    private List<Depot> depotList = new ArrayList<>();
    private SharedPreferencesAll sharedPreferencesAll;
    private ViewModelUsers viewModelUsers;
    private ViewModelDepot viewModelDepot;
    /**
     * The logged-in user's LiveData from the latest headers emission. Each emission replaces it
     * and its observer, so no earlier chain keeps rebuilding the list.
     */
    private LiveData<List<User>> loginUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inventory_list);
        sharedPreferencesAll = new SharedPreferencesAll(getApplicationContext());
        progressBarInventory = findViewById(R.id.pb_inventory_list);
        inventoryCount = findViewById(R.id.inventory_count);
        inventoryListRecyclerView = findViewById(R.id.inventory_list_rv);
        inventoryListRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        inventoryListRecyclerView.setHasFixedSize(true);
        // Tapping a row itself does nothing; only its four buttons act, each receiving the adapter
        // position of its row.
        inventoryListAdapter.setOnItemClickListener(new InventoryListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
            }

            @Override
            public void onViewClick(int position) {
                Log.d(TAG, " DEPOT Name ===================++++============= " +
                        getDepotName(depotList, inventoryHeadersList.get(position).getDepotID()));
                // Opens InventoryMaker in "view" mode with only the header and depot extras,
                // without the two timestamps, then finishes this activity.
                startActivity(new Intent(InventoryList.this, InventoryMaker.class)
                        .putExtra("entering_state", "view")
                        .putExtra("header_id", inventoryHeadersList.get(position).getLocalID())
                        .putExtra("depot_id", inventoryHeadersList.get(position).getDepotID())
                        .putExtra("depot_name", getDepotName(depotList, inventoryHeadersList.get(position).getDepotID()))
                );
                finish();
            }

            @Override
            public void onEditClick(int position) {
                // Status 1 marks a closed inventory, the value FinishInventory writes; such an
                // inventory only gets a warning, while any other status opens InventoryMaker in
                // "add" mode with both timestamps and finishes this activity.
                if (inventoryHeadersList.get(position).getStatus() == 1) {
                    Toasty.warning(InventoryList.this, getResources().getString(R.string.this_invent_finished), Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(InventoryList.this, InventoryMaker.class)
                            .putExtra("entering_state", "add")
                            .putExtra("header_id", inventoryHeadersList.get(position).getLocalID())
                            .putExtra("depot_id", inventoryHeadersList.get(position).getDepotID())
                            .putExtra("depot_name", getDepotName(depotList, inventoryHeadersList.get(position).getDepotID()))
                            .putExtra("adding_datetime", inventoryHeadersList.get(position).getDateTime())
                            .putExtra("editing_datetime", inventoryHeadersList.get(position).getLastUpdateDateTime())
                    );
                    finish();
                }
            }

            @Override
            public void onDeleteClick(int position) {

                // Asks for confirmation first; "Non" and "Cancel" both just dismiss, as does
                // tapping outside, since the dialog is cancelable.
                new AlertDialog.Builder(InventoryList.this)
                        .setTitle("Attention !")
                        .setMessage("Etes vous sur de vouloir supprimer cet inventaire ?")
                        .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The header id is read from the list when "Oui" is pressed, and
                                // the deletion itself runs in the background task.
                                DeleteInventory deleteInventory = new DeleteInventory(inventoryHeadersList.get(position).getLocalID(), InventoryList.this);
                                deleteInventory.execute();
                            }
                        })
                        .setNegativeButton("Non", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(true)
                        .show();
            }

            @Override
            public void onFinishInventClick(int position) {
                // Same confirmation pattern as delete, with only the two yes/no buttons.
                new AlertDialog.Builder(InventoryList.this)
                        .setTitle("Attention !")
                        .setMessage("Etes vous sur de vouloir Clôturer cet inventaire ?")
                        .setPositiveButton("Oui", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // FinishInventory writes status 1 for this header off the main
                                // thread and shows a toast if the write did not throw.
                                FinishInventory finishInventory = new FinishInventory(InventoryList.this, inventoryHeadersList.get(position).getLocalID());
                                finishInventory.execute();
                            }
                        })
                        .setNegativeButton("Non", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(true)
                        .show();
            }
        });

        // ViewModelProviders.of scopes the three view models to this activity, so they outlive
        // configuration changes of it.
        viewModelInventoryHeader = ViewModelProviders.of(InventoryList.this).get(ViewModelInventoryHeader.class);
        viewModelUsers = ViewModelProviders.of(InventoryList.this).get(ViewModelUsers.class);
        viewModelDepot = ViewModelProviders.of(InventoryList.this).get(ViewModelDepot.class);

        // Nothing below runs while the headers list is empty: the count keeps its layout value and
        // the progress bar stays visible. The same holds further down for an empty user list or an
        // empty depot list.
        viewModelInventoryHeader.getAllInventoryHeaders().observe(InventoryList.this, new Observer<List<InventoryHeader>>() {
            @Override
            public void onChanged(List<InventoryHeader> inventoryHeaders) {
                System.out.println("============ HEADER CHANGED ===========");
                if (!inventoryHeaders.isEmpty()) {
                    if (loginUser != null) {
                        loginUser.removeObservers(InventoryList.this);
                    }
                    // The user is looked up by the id stored as last logged in, and a fresh lookup
                    // starts on every headers emission.
                    loginUser = viewModelUsers.GetLoginUser(sharedPreferencesAll.readLastLoggedUser());
                    loginUser.observe(InventoryList.this, new Observer<List<User>>() {
                        @Override
                        public void onChanged(List<User> users) {
                            System.out.println("============ User CHANGED ===========");
                            if (!users.isEmpty()) {

                                // Observers are removed first so that, when getAllDepots returns
                                // the same LiveData, only the newest observer, holding this
                                // emission's headers and users, rebuilds the list.
                                viewModelDepot.getAllDepots().removeObservers(InventoryList.this);
                                viewModelDepot.getAllDepots().observe(InventoryList.this, new Observer<List<Depot>>() {
                                    @Override
                                    public void onChanged(List<Depot> depots) {
                                        System.out.println("============ DEPOT CHANGED ===========");
                                        if (!depots.isEmpty()) {
                                            // Depots are copied into depotList for the click
                                            // handlers' name lookups and passed to the adapter for
                                            // its "id | name" row text.
                                            depotList.clear();
                                            depotList.addAll(depots);
                                            System.out.println("============ Depots SIze IS =========== " + depotList.size());

                                            inventoryListAdapter.setDepots(depots);
                                            // The list is rebuilt from this emission's headers on
                                            // every depot change, which also discards whatever
                                            // search filter result had been written into it. Only
                                            // the first user in the result is consulted.
                                            inventoryHeadersList.clear();
                                            // A user without a reference depot sees every inventory
                                            if (users.get(0).getRefDepot().isEmpty()) {
                                                inventoryHeadersList.addAll(inventoryHeaders);
                                                System.out.println("============ HERE 0000 ===========");
                                            } else {
                                                // For example, refDepot "D1 ; D2" splits into "D1"
                                                // and "D2", so a header with depot " D2" is kept,
                                                // while "D12" is dropped, because the match is exact
                                                // after trimming, not a substring test.
                                                for (InventoryHeader inventoryHeaderItem : inventoryHeaders) {
                                                    System.out.println("============ HERE 0===========");
                                                    System.out.println("============ HERE 1 =========== " + users.get(0).getRefDepot().trim());
                                                    System.out.println("============ HERE 1 =========== " + inventoryHeaderItem.getDepotID().trim());
                                                    // refDepot lists ids separated by ";" or ",", and a
                                                    // header is kept when one of them equals its depot.
                                                    if (Arrays.asList(users.get(0).getRefDepot().trim().split("\\s*[;,]\\s*")).contains(inventoryHeaderItem.getDepotID().trim())) {
                                                        System.out.println("============ HERE ===========");
                                                        inventoryHeadersList.add(inventoryHeaderItem);
                                                        System.out.println("============ SIze IS =========== " + inventoryHeadersList.size());
                                                    }
                                                }
                                            }

                                            System.out.println("============ SIze IS =========== " + inventoryHeadersList.size());
                                            // The count shows the depot-filtered size; later
                                            // search filtering does not change it.
                                            inventoryCount.setText(String.valueOf(inventoryHeadersList.size()));
                                            progressBarInventory.setVisibility(View.INVISIBLE);
                                            inventoryListAdapter.setInventoryHeaders(inventoryHeadersList);
                                            inventoryListRecyclerView.setAdapter(inventoryListAdapter);
                                            // A single inventory is opened directly
                                            if (inventoryHeadersList.size() == 1) {
                                                System.out.println("============ HERE Size not 0===========");
                                                if (inventoryHeadersList.get(0).getStatus() == 0) {
                                                    startActivity(new Intent(InventoryList.this, InventoryMaker.class)
                                                            .putExtra("entering_state", "add")
                                                            .putExtra("header_id", inventoryHeadersList.get(0).getLocalID())
                                                            .putExtra("depot_id", inventoryHeadersList.get(0).getDepotID())
                                                            .putExtra("depot_name", getDepotName(depots, inventoryHeadersList.get(0).getDepotID()))
                                                            .putExtra("adding_datetime", inventoryHeadersList.get(0).getDateTime())
                                                            .putExtra("editing_datetime", inventoryHeadersList.get(0).getLastUpdateDateTime())
                                                    );
                                                    finish();
                                                } else {
                                                    startActivity(new Intent(InventoryList.this, InventoryMaker.class)
                                                            .putExtra("entering_state", "view")
                                                            .putExtra("header_id", inventoryHeadersList.get(0).getLocalID())
                                                            .putExtra("depot_id", inventoryHeadersList.get(0).getDepotID())
                                                            .putExtra("depot_name", getDepotName(depots, inventoryHeadersList.get(0).getDepotID()))
                                                            .putExtra("adding_datetime", inventoryHeadersList.get(0).getDateTime())
                                                            .putExtra("editing_datetime", inventoryHeadersList.get(0).getLastUpdateDateTime())
                                                    );
                                                }
                                            }
                                        }
                                    }
                                });

                            }
                        }
                    });

                }
            }
        });
    }

    // Returns the name of the depot with the given remote id, or the id itself if none matches
    public String getDepotName(List<Depot> depots, String id) {
        // With an empty depot list, getDepotIndex returns 0, which equals the size, so the id is
        // returned without reading the list.
        int index = getDepotIndex(depots, id);
        return index < depots.size() ? depots.get(index).getName() : id;
    }

    // Returns the position of the depot with the given remote id, or the list size if none matches
    public int getDepotIndex(List<Depot> depots, String id) {
        // getDepotName checks the result against the list size. Both ids are trimmed before
        // comparing. For example, remote ids ["A", " B"] with id "B" give 1, and id "C" gives 2.
        int index = 0;

        for (Depot depotsItems : depots) {

            // The first match wins; later depots sharing the id are never reached, whereas the
            // adapter's row text takes the last match.
            if (depotsItems.getRemoteID().trim().equals(id.trim())) {
                break;
            }

            index++;
        }
        Log.d(TAG, " DEPOT Index is ===================++++============= " + index);
        return index;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem searchItem = menu.findItem(R.id.search_btn_menu);
        // The search field filters the adapter on each text change; its hint names the depot
        // because the adapter matches on depot id.
        SearchView searchView = (SearchView) searchItem.getActionView();
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint(getResources().getString(R.string.depot));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling, since
                // filtering already happened as the text changed.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                InventoryList.this.inventoryListAdapter.getFilter().filter(query);
                return false;
            }
        });

        // Returning true makes the inflated menu show.
        return true;
    }


    /**
     * Sets one header's status to 1 in the background. As an inner class it reads the activity's
     * resources in onPostExecute, and it keeps a reference to the activity until it finishes,
     * which the lint suppression covers.
     */
    @SuppressLint("StaticFieldLeak")
    public class FinishInventory extends AsyncTask<Void, Void, Void> {

        private Context ctx;
        private String headerId;
        private CospackINVENTLocalDatabase database;
        private boolean done = false;
        private DaoInventoryHeader daoInventoryHeader;

        public FinishInventory(Context ctx, String headerId) {
            this.ctx = ctx;
            this.headerId = headerId;
            // The database is obtained on the thread that builds the task; the DAO is fetched
            // later in doInBackground.
            database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            daoInventoryHeader = database.daoInventoryHeader();
            try {
                daoInventoryHeader.UpdateInventoryStatus(headerId, 1);
                // done is written on the worker thread and read in onPostExecute, which AsyncTask
                // runs on the main thread after doInBackground returns.
                done = true;
            } catch (Exception e) {
                e.printStackTrace();
                // A failed update is only printed, so the user sees no toast at all.
                done = false;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if (done) {
                Toasty.success(ctx, getResources().getString(R.string.this_invent_finished), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Calls the inventory DAO's DeleteInventory for one header id in the background and reports
     * nothing to the user afterwards. The database and DAO are both obtained in the constructor,
     * on the creating thread.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteInventory extends AsyncTask<Void, Void, Void> {

        private Context ctx;
        private String headerID;
        private DaoInventory daoInventory;

        public DeleteInventory(String headerID, Context ctx) {
            this.ctx = ctx;
            this.headerID = headerID;
            CospackINVENTLocalDatabase database = CospackINVENTLocalDatabase.getDatabaseInstance(ctx);
            daoInventory = database.daoInventory();
        }

        @Override
        protected Void doInBackground(Void... voids) {

            daoInventory.DeleteInventory(headerID);

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }
    }

}
