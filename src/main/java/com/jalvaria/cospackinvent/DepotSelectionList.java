/*
 * Lists the depots assigned to the last logged-in user, with a search box that filters the list,
 * and opens InventoryMaker for the depot that is tapped. Each non-empty depot emission starts a
 * fresh observation of the user row. Each user emission rebuilds allDepots from that depot list
 * and hands it to the adapter. Because the adapter keeps allDepots by reference and filters it in
 * place, a row position indexes the same depot in allDepots.
 */
package com.jalvaria.cospackinvent;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.inputmethod.EditorInfo;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvaria.cospackinvent.Tables.Depot;
import com.jalvaria.cospackinvent.Tables.User;
import com.jalvaria.cospackinvent.ViewModels.ViewModelDepot;
import com.jalvaria.cospackinvent.ViewModels.ViewModelUsers;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DepotSelectionList extends AppCompatActivity {
    private SharedPreferencesAll sharedPreferencesAll;
    private DepotSelectionListAdapter depotSelectionListAdapter = new DepotSelectionListAdapter();
    private ViewModelUsers viewModelUser;
    private ViewModelDepot viewModelDepot;
    private RecyclerView depotSelectionRv;
    /**
     * Passed to the adapter by reference, so the adapter's filter rewrites its contents as the
     * query changes.
     */
    private List<Depot> allDepots = new ArrayList<>();
    /**
     * The user's LiveData from the latest depots emission. Each emission replaces it and its
     * observer, so observers do not pile up.
     */
    private LiveData<List<User>> loginUser;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_depot_selection_list);
        sharedPreferencesAll = new SharedPreferencesAll(getApplicationContext());

        depotSelectionRv = findViewById(R.id.depot_selection_rv);
        depotSelectionRv.setLayoutManager(new LinearLayoutManager(this));
        depotSelectionRv.setHasFixedSize(true);

        depotSelectionListAdapter.setOnItemClickListener(new DepotSelectionListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Extras: depot_id is the remote id, depot_name is the name and entering_state is
                // "add". finish() removes this screen from the back stack.
                startActivity(new Intent(DepotSelectionList.this, InventoryMaker.class).putExtra("depot_id",allDepots.get(position).getRemoteID()).putExtra("depot_name",allDepots.get(position).getName()).putExtra("entering_state","add"));
                finish();
            }
        });

        viewModelDepot = ViewModelProviders.of(DepotSelectionList.this).get(ViewModelDepot.class);
        viewModelUser =ViewModelProviders.of(DepotSelectionList.this).get(ViewModelUsers.class);
        viewModelDepot.getAllDepots().observe(DepotSelectionList.this, new Observer<List<Depot>>() {
            @Override
            public void onChanged(List<Depot> depots) {
                // An empty depot emission changes nothing, leaving the list and the user observer
                // as they were.
                if (depots.size()>0){
                    if (loginUser != null) {
                        loginUser.removeObservers(DepotSelectionList.this);
                    }
                    loginUser = viewModelUser.GetLoginUser(sharedPreferencesAll.readLastLoggedUser());
                    loginUser.observe(DepotSelectionList.this, new Observer<List<User>>() {
                        @Override
                        public void onChanged(List<User> users) {
                            // With no user row, allDepots is not cleared, and the code below shows
                            // its old contents again.
                            if (users.size()>0) {
                                allDepots.clear();
                                for (Depot d : depots) {
                                    // Keeps only depots whose remote id is one of the ids, separated
                                    // by ";" or ",", in the user's getRefDepot() value.
                                    if (Arrays.asList(users.get(0).getRefDepot().trim().split("\\s*[;,]\\s*")).contains(d.getRemoteID().trim())) {
                                        // Example: a refDepot of "D1 ; D2,D3" splits into D1, D2
                                        // and D3, so a depot whose id is " D2" matches after trim.
                                        // The copy keeps only the remote id, name and address.
                                        allDepots.add(new Depot(d.getRemoteID(), d.getName(), d.getAdresse()));
                                    }
                                }

                            }
                            // Show only the depots the click handler picks from
                            depotSelectionListAdapter.setDepots(allDepots);
                            // Runs on every user emission; the same adapter instance is attached
                            // again each time.
                            depotSelectionRv.setAdapter(depotSelectionListAdapter);
                            Toasty.success(DepotSelectionList.this,"Changed",Toast.LENGTH_SHORT).show();
                        }
                    });

                }

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        MenuItem menuItem = menu.findItem(R.id.search_btn_menu);
        SearchView searchView = (SearchView) menuItem.getActionView();
        // Filtering runs on each text change, while submit returns false so the SearchView keeps
        // its default handling. Filter does its matching on a worker thread and publishes the
        // results on the UI thread.
        searchView.setImeOptions(EditorInfo.IME_ACTION_DONE);
        searchView.setQueryHint("Ref. Depot | Designation");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                depotSelectionListAdapter.getFilter().filter(s);
                return false;
            }
        });
        return true;
    }
}
