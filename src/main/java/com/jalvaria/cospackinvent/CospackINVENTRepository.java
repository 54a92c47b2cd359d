/*
 * Gives the rest of the app one access point to the local Room database. The constructor takes the
 * shared database instance, keeps its DAOs and caches LiveData queries for products, inventory
 * headers, depots and inventory details. Reads return LiveData that follows changes to the tables.
 * Each insert, update or delete of a depot, product or user starts a small AsyncTask, so the write
 * runs off the main thread and the call returns at once with no result or callback.
 */
package com.jalvaria.cospackinvent;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;

import com.jalvaria.cospackinvent.Dao.DaoCompanyFolders;
import com.jalvaria.cospackinvent.Dao.DaoDepot;
import com.jalvaria.cospackinvent.Dao.DaoInventoryDetail;
import com.jalvaria.cospackinvent.Dao.DaoInventoryHeader;
import com.jalvaria.cospackinvent.Dao.DaoProduct;
import com.jalvaria.cospackinvent.Dao.DaoUsers;
import com.jalvaria.cospackinvent.Tables.Depot;
import com.jalvaria.cospackinvent.Tables.InventoryDetail;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;
import com.jalvaria.cospackinvent.Tables.Product;
import com.jalvaria.cospackinvent.Tables.User;

import java.util.List;

public class CospackINVENTRepository {


    private DaoCompanyFolders daoCompanyFolders;
    private DaoUsers daoUsers;
    private DaoProduct daoProduct;
    private DaoDepot daoDepot;
    private DaoInventoryHeader daoInventoryHeader;
    private DaoInventoryDetail daoInventoryDetail;


    /**
     * Fetched once in the constructor, so every caller of a getter shares the same LiveData
     * instance.
     */
    private LiveData<List<Product>> allProducts;
    private LiveData<List<InventoryHeader>> allInventoryHeaders;
    private LiveData<List<Depot>> allDepots;
    private LiveData<List<Depot>> loginUsers;
    private LiveData<List<InventoryDetail>> allInventoryDetails;
    private LiveData<List<InventoryDetail>> allIOhistoryDetails;

    /**
     * These strings select the branch in the task switches and must match the case labels exactly.
     */
    private String insert ="insert";
    private String update ="update";
    private String delete ="delete";
    private String clientRef;
    private String ref;

    private Application application;

    public CospackINVENTRepository(Application application) {
        // Taking the shared instance here copies no data by itself. The first query on it opens
        // the database, which runs the remote import if the file is new.
        CospackINVENTLocalDatabase db = CospackINVENTLocalDatabase.getDatabaseInstance(application);
        daoCompanyFolders = db.daoCompanyFolders();
        daoUsers = db.daoUsers();
        daoProduct = db.daoProducts();
        daoDepot = db.daoDepot();
        daoInventoryHeader=db.daoInventoryHeader();
        daoInventoryDetail=db.daoInventoryDetail();
        this.application = application;

        allProducts = daoProduct.getAllProducts();
        allInventoryHeaders=daoInventoryHeader.GetAllInventoryHeaders();
        allDepots = daoDepot.GetAllDepots();
        allInventoryDetails=daoInventoryDetail.GetAllInventoryDetails();
        allIOhistoryDetails=daoInventoryDetail.GetAllIOhistoryDetails();
    }

    //GETTERS ==========================================

    public LiveData<List<Product>> getAllProducts() {
        return allProducts;
    }

    public LiveData<List<InventoryHeader>> getAllInventoryHeaders() {
        return allInventoryHeaders;
    }

    public LiveData<List<Depot>> getAllDepots() {
        return allDepots;
    }

    /**
     * Builds a new query, filtered by username, on every call instead of using a cached field.
     */
    public LiveData<List<User>> getLoginUser(String username) {
        return daoUsers.GetLoginUser(username);
    }

    public LiveData<List<InventoryDetail>> getAllInventoryDetails() {
        return allInventoryDetails;
    }

    /**
     * Also a fresh query on each call, limited to the details of the given header.
     */
    public LiveData<List<InventoryDetail>> getHeaderDetails(String headerID) {
        return daoInventoryDetail.getHeaderDetails(headerID);
    }

    /**
     * Returns a new LiveData from the DAO on each call rather than the one stored in
     * allIOhistoryDetails.
     */
    public LiveData<List<InventoryDetail>> getAllIOhistoryDetails() {
        return daoInventoryDetail.GetAllIOhistoryDetails();
    }

    public LiveData<List<InventoryDetail>> getHeaderDetailsExceptIOhistory(String headerID) {
        return daoInventoryDetail.getHeaderDetailsExceptIOHistory(headerID);
    }

    ////INSERT ==========================================

    public void insert(Depot depot) {
        // execute() uses AsyncTask's default serial executor, so writes issued here run one after
        // another in call order. The empty third argument plays no part in the write.
        new crudDepotsAsyncTask(daoDepot, insert, "").execute(depot);
    }

    public void insert(Product product) {
        new crudProductAsyncTask(daoProduct, insert, "").execute(product);
    }

    public void insert(User user) {
        new crudUsersAsyncTask(daoUsers, insert, "").execute(user);
    }

    //UPDATE ===========================================

    public void update(Depot depot) {
        new crudDepotsAsyncTask(daoDepot, update, "").execute(depot);
    }

    public void update(Product product) {
        new crudProductAsyncTask(daoProduct, update, "").execute(product);
    }

    public void update(User user) {
        new crudUsersAsyncTask(daoUsers, update, "").execute(user);
    }


    //Delete ===========================================

    public void delete(Depot depot) {
        new crudDepotsAsyncTask(daoDepot, delete, "").execute(depot);
    }

    public void delete(Product product) {
        new crudProductAsyncTask(daoProduct, delete, "").execute(product);
    }

    public void delete(User user) {
        new crudUsersAsyncTask(daoUsers, delete, "").execute(user);
    }

    /// Asynck Tasks ====================================

    private static class crudDepotsAsyncTask extends AsyncTask<Depot, Void, Void> {
        private DaoDepot daoDepot;
        private String crud;

        private crudDepotsAsyncTask(DaoDepot daoDepot, String crud, String ref) {
            this.daoDepot = daoDepot;
            this.crud = crud;
        }

        @Override
        protected Void doInBackground(Depot... depots) {
            // Only the first element of the varargs is used, and a crud value that matches no case
            // does nothing.
            switch (crud) {
                case "insert":
                    daoDepot.insert(depots[0]);
                    break;
                case "update":
                    daoDepot.update(depots[0]);
                    break;
                case "delete":
                    daoDepot.delete(depots[0]);
                    break;
            }
            return null;
        }
    }


    /**
     * Same dispatch as the depot task, applied to products through DaoProduct.
     */
    private static class crudProductAsyncTask extends AsyncTask<Product, Void, Void> {
        private DaoProduct daoProduct;
        private String crud;

        private crudProductAsyncTask(DaoProduct daoProduct, String crud, String ref) {
            this.daoProduct = daoProduct;
            this.crud = crud;
        }

        @Override
        protected Void doInBackground(Product... products) {
            switch (crud) {
                case "insert":
                    daoProduct.insert(products[0]);
                    break;
                case "update":
                    daoProduct.update(products[0]);
                    break;
                case "delete":
                    daoProduct.delete(products[0]);
                    break;
            }
            return null;
        }
    }

    /**
     * Same dispatch for users. Results reach observers through the LiveData returned by the DAO
     * queries, not through this task.
     */
    private static class crudUsersAsyncTask extends AsyncTask<User, Void, Void> {
        private DaoUsers daoUsers;
        private String crud;

        private crudUsersAsyncTask(DaoUsers daoUsers, String crud, String ref) {
            this.daoUsers = daoUsers;
            this.crud = crud;
        }

        @Override
        protected Void doInBackground(User... users) {
            switch (crud) {
                case "insert":
                    daoUsers.insert(users[0]);
                    break;
                case "update":
                    daoUsers.update(users[0]);
                    break;
                case "delete":
                    daoUsers.delete(users[0]);
                    break;
            }
            return null;
        }
    }


}
