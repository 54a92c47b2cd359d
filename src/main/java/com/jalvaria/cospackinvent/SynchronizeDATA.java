/*
 * Performs a two-way sync between the app's local database and a remote MySQL server on an
 * AsyncTask background thread, then reports success or failure to a callback. doInBackground first
 * takes snapshots of local users, depots, products, inventory headers and inventory details. It
 * then runs fixed stages in order: users from the root database; depots; pushing added, edited and
 * deleted inventory details and edited headers; pulling header statuses and new headers; pushing
 * and pulling product barcodes; and rebuilding the product table. The syncStatus field is set to
 * true only when every stage completes. onPostExecute passes that flag to the
 * SynchronizationDataStatus callback.
 */
package com.jalvaria.cospackinvent;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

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

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Each instance runs one sync; results are reported through the callback given to the constructor.
 */
public class SynchronizeDATA extends AsyncTask<Void,Void,Void> {

    /**
     * Context used to build SharedPreferencesAll when doInBackground starts, which supplies the
     * server address, database name and last logged user.
     */
    private Context ctx;

    //---> Local database
    private CospackINVENTLocalDatabase database;
    /**
     * DAOs taken once from the local database in the constructor and used for every local read and
     * write during the sync.
     */
    private DaoProduct daoProduct;
    private DaoInventoryHeader daoInventoryHeader;
    private DaoInventoryDetail daoInventoryDetail;
    private DaoUsers daoUsers ;
    private DaoDepot daoDepot;

    /**
     * allProductsForUpdate holds products flagged for a barcode push. allProducts first serves as
     * the local snapshot that decides whether this is a first login, then is cleared and refilled
     * with remote rows to insert.
     */
    private List<Product> allProductsForUpdate;
    private List<Product> allProducts;
    private List<User> allUsers = new ArrayList<User>();
    private List<Depot> allDepots = new ArrayList<Depot>();

    /**
     * Snapshot of every local header, used three ways: to keep referenced depots, to refresh
     * header statuses, and to skip remote headers already present.
     */
    private List<InventoryHeader> allInventoryHeaders = new ArrayList<InventoryHeader>();

    /**
     * Pending-change lists filled by the DAO queries at the start of doInBackground; only the
     * editing list for headers is pushed to the remote server.
     */
    private List<InventoryHeader> allInventoriesHeadersForAdding = new ArrayList<InventoryHeader>();
    private List<InventoryHeader> allInventoriesHeadersForEditing = new ArrayList<InventoryHeader>();
    private List<InventoryHeader> allInventoriesHeadersForDeletion = new ArrayList<InventoryHeader>();

    /**
     * Snapshot of every local detail, used to keep users still referenced by a detail and to keep
     * products still referenced by a detail.
     */
    private List<InventoryDetail> allInventoriesDetailsNVM = new ArrayList<InventoryDetail>();
    /**
     * Details to push as remote inserts, updates and deletes, in that order.
     */
    private List<InventoryDetail> allInventoriesDetailsForAdding = new ArrayList<InventoryDetail>();
    private List<InventoryDetail> allInventoriesDetailsForEditing = new ArrayList<InventoryDetail>();
    private List<InventoryDetail> allInventoriesDetailsForDeletion = new ArrayList<InventoryDetail>();

    /**
     * Product references gathered from local details; these products survive the product rebuild
     * and are skipped when remote products are re-inserted.
     */
    private List<String> inventDetailRefs = new ArrayList<String>();

    private SharedPreferencesAll sharedPreferencesAll;

    /**
     * Written on the background thread and read in onPostExecute; false unless doInBackground
     * reached its final step.
     */
    private boolean syncStatus ;
    public static final String TAG = "SynchronizeDATA: ";

    /**
     * Stores the callback and context and opens the local database, then takes each DAO from it;
     * no remote work happens until execute() runs doInBackground.
     */
    public SynchronizeDATA(Context context, SynchronizationDataStatus _synchronizationDataStatus) {

        synchronizationDataStatus = _synchronizationDataStatus;
        ctx = context;

        database = CospackINVENTLocalDatabase.getDatabaseInstance(context);
        daoProduct = database.daoProducts();
        daoInventoryHeader = database.daoInventoryHeader();
        daoInventoryDetail = database.daoInventoryDetail();
        daoUsers = database.daoUsers();
        daoDepot = database.daoDepot();
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Runs every sync stage inside one try block, so the first exception stops all later stages
     * and leaves syncStatus false. Writes already made locally or remotely before the failure are
     * not undone here.
     */
    @Override
    protected Void doInBackground(Void... voids) {
        // Reset so a rerun of the same object cannot report a stale success.
        syncStatus = false ;

        //---> All Data fetching from local database ------------------------------------------
        allUsers = daoUsers.GetAllUsersNVM();
        allDepots = daoDepot.GetAllDepotsNVM();

        // All snapshots are taken before any remote work. Rows inserted later in this run, such as
        // new users, are not in these lists, so the later deletion passes never examine them.
        allProductsForUpdate = daoProduct.getAllProductsForUpdateNVM();
        allProducts = daoProduct.getAllProductsNVM();

        allInventoriesHeadersForAdding = daoInventoryHeader.GetAllInventoryHeadersForAdding();
        allInventoriesDetailsForAdding = daoInventoryDetail.GetAllInventoryDetailsForAdding();

        allInventoriesHeadersForEditing = daoInventoryHeader.GetAllInventoryHeadersForEditing();
        allInventoriesDetailsForEditing = daoInventoryDetail.GetAllInventoryDetailsForEditing();

        allInventoriesHeadersForDeletion = daoInventoryHeader.GetAllInventoryHeadersForDeletion();
        allInventoriesDetailsForDeletion = daoInventoryDetail.GetAllInventoryDetailsForDeletion();

        // Taken after the pending-change lists but before any pushes.
        allInventoryHeaders = daoInventoryHeader.GetAllInventoryHeadersNVM();
        allInventoriesDetailsNVM = daoInventoryDetail.GetAllInventoryDetailsNVM();

        sharedPreferencesAll = new SharedPreferencesAll(ctx);
        Log.d(TAG, "SYNCH: ================ Initializing =======================================");

        String Query;
        // Timestamps with milliseconds are used for adding and editing times; the date-only format
        // is used for expiration dates. Parsing and reformatting checks that each stored string
        // fits the pattern, and a mismatch throws ParseException, which aborts the sync.
        SimpleDateFormat sdtf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        PreparedStatement preparedStatement;
        Connection rootConnection,connection;
        ResultSet rootResultSet,resultSet;
        boolean userExistInLocal;
        try {
            // Loads the MySQL JDBC driver by name; if the class is absent, the exception lands in
            // the catch block and the sync reports failure.
            Class.forName("com.mysql.jdbc.Driver");

            //creating connection
            connection = DriverManager.getConnection("jdbc:mysql://" + sharedPreferencesAll.readMainDatabaseURL() + "/" + sharedPreferencesAll.readMainDatabaseName() +  "?zeroDateTimeBehavior=convertToNull" , StringsDB.USERNAME, StringsDB.PASSWORD);
            // The root database name is the configured name with its last six characters removed
            // and "root" appended; for example "abcdef123456" becomes "abcdefroot". A configured
            // name shorter than six characters makes substring throw, which fails the sync.
            rootConnection = DriverManager.getConnection("jdbc:mysql://" + sharedPreferencesAll.readMainDatabaseURL() + "/" +sharedPreferencesAll.readMainDatabaseName().substring(0, (sharedPreferencesAll.readMainDatabaseName().length()) - 6 )   +"root"+ "?zeroDateTimeBehavior=convertToNull" , StringsDB.USERNAME, StringsDB.PASSWORD);

            //--- Handeling Users ------------------------------------------------------------------------------------------------------------------------------
            Log.d(TAG, "SYNCH: ================ Handeling Users =======================================");
            // Users are read from the root database, while every later stage uses the main
            // connection.
            Query = "SELECT * FROM toperateur " ;
            preparedStatement = rootConnection.prepareStatement(Query);
            rootResultSet = preparedStatement.executeQuery();

            // First pass: each remote user updates the local user with the same trimmed remote ID,
            // or is inserted when none matches.
            while (rootResultSet.next()){
                userExistInLocal = false;
                for (User user : allUsers) {
                    if(rootResultSet.getString("cuser_name").trim().equals(user.getRemoteID().trim())){
                        userExistInLocal = true ;

                        // The user is rebuilt from the remote row, with a null remote password
                        // stored as an empty string. The matched row's local ID is copied onto it
                        // before daoUsers.update receives it.
                        User _user = new User(rootResultSet.getString("cuser_name"), rootResultSet.getString("cuser_name"), (rootResultSet.getString("cmot_passe")  == null)? "":rootResultSet.getString("cmot_passe") ,rootResultSet.getString("cnom"),rootResultSet.getString("cmobile"),rootResultSet.getString("pf_dep"),0);
                        _user.setLocalID(user.getLocalID());
                        daoUsers.update(_user);
                        Log.d(TAG, "SYNCH: " + " Handeling Users ===============" + "  OLD USER UPDATED ========================");

                        // Stops at the first match, so if two local users share a remote ID, only
                        // the first is updated.
                        break;
                    }
                }
                if(!userExistInLocal){
                    // Same null-to-empty password rule as the update branch, written with the
                    // condition reversed.
                    daoUsers.insert(new User(rootResultSet.getString("cuser_name"), rootResultSet.getString("cuser_name"), (rootResultSet.getString("cmot_passe")  != null)? rootResultSet.getString("cmot_passe"):"" , rootResultSet.getString("cnom"),rootResultSet.getString("cmobile"),rootResultSet.getString("pf_dep"),0));
                    Log.d(TAG, "SYNCH: " + " Handeling Users ===============" + "  NEW USER ADDED ========================");
                }
            }

            // Second pass: each local user missing from the remote list is deleted, unless an
            // inventory detail still refers to it.
            for (User user : allUsers) {
                // Rewinds the cursor so that each local user is checked against every remote row.
                rootResultSet.beforeFirst();
                userExistInLocal = false ;
                while (rootResultSet.next()){
                    if(rootResultSet.getString("cuser_name").trim().equals(user.getRemoteID().trim())){
                        userExistInLocal = true ;
                        break;
                    }
                }
                if(!userExistInLocal){
                    boolean existUserForDeletion = false ;

                    for (InventoryDetail inventoryDetailExitingUser : allInventoriesDetailsNVM) {
                        // A detail with a null user ID is compared as an empty string, so it
                        // matches only a user whose remote ID trims to empty.
                        if(((inventoryDetailExitingUser.getUserID() == null)? "" : inventoryDetailExitingUser.getUserID().trim()).equals(user.getRemoteID().trim())){
                            existUserForDeletion = true;
                            break;
                        }
                    }

                    if(!existUserForDeletion){
                        daoUsers.delete(user);
                        Log.d(TAG, "SYNCH: " + " Handeling Users ===============" + "  OLD USER DELETED ========================");
                    }else{
                        Log.d(TAG, "SYNCH: " + " Handeling Users ===============" + "  Old User Can't be deleted cus it exist in inventory header ========================");
                    }
                }
            }
            //--- Handeling Depots ------------------------------------------------------------------------------------------------------------------------------
            Log.d(TAG, "SYNCH: " + " Handeling Depots =======================================");
            // Depots follow the same two passes as users, but read from the main database; a depot
            // is kept while any local header refers to it.
            Query = "SELECT * FROM tdepot " ;
            preparedStatement = connection.prepareStatement(Query);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()){
                boolean depotFound = false;
                for (Depot allDepot : allDepots) {
                    if(resultSet.getString("ccode").trim().equals(allDepot.getRemoteID().trim())){
                        depotFound = true;
                        // Code and label are trimmed, but the address is stored as read.
                        Depot _depot = new Depot(resultSet.getString("ccode").trim(), resultSet.getString("clibel").trim(), resultSet.getString("cadresse"));
                        _depot.setLocalID(allDepot.getLocalID());
                        daoDepot.update(_depot);

                        Log.d(TAG, "SYNCH: " + " Handeling Depots " + resultSet.getString("ccode") + " ===============" + "  DEPOT UPDATED ========================");
                        break;
                    }
                }
                if (!depotFound) {
                    daoDepot.insert(new Depot(resultSet.getString("ccode").trim(),resultSet.getString("clibel").trim(), resultSet.getString("cadresse")));
                    Log.d(TAG, "SYNCH: " + " Handeling Depots " + resultSet.getString("ccode") + " ===============" + "  DEPOT ADDED ========================");
                }
            }
            for (Depot allDepot : allDepots) {
                resultSet.beforeFirst();
                boolean depotFound = false;
                // Stops scanning as soon as a match is found, like the break in the user loop.
                while (!depotFound && resultSet.next()){
                    if(resultSet.getString("ccode").trim().equals(allDepot.getRemoteID().trim())){
                        depotFound = true;
                    }
                }
                if (!depotFound) {
                   //Check if this depot exist in header

                    boolean existDepotForDeletion = false;
                    for (InventoryHeader header : allInventoryHeaders) {
                        if(header.getDepotID().trim().equals(allDepot.getRemoteID().trim())){
                            existDepotForDeletion = true;
                            break;
                        }
                    }
                    if(!existDepotForDeletion){
                        daoDepot.delete(allDepot);
                        Log.d(TAG, "SYNCH: " + " Handeling Depots " + allDepot.getRemoteID() + " =============== OLD DEPOT DELETED ========================");
                    }else{
                        Log.d(TAG, "SYNCH: " + " Handeling Depots " + allDepot.getRemoteID() + " =============== Old Depot Can't be deleted cus it exist in inventory header ========================");
                    }

                }
            }

            //--- Handeling INVENTORY detail ------------------------------------------------------------------------------------------------------------------------------

            Log.d(TAG, "SYNCH: " + " Handeling INVENTORY " + " =======================================");
            // Adding existing inventory details to remote database

            for (InventoryDetail inventoryDetail : allInventoriesDetailsForAdding) {
                // Each pending detail becomes one remote insert. Empty or null dates are sent as
                // SQL NULL, and dates are reformatted with the same patterns used by the later
                // update and delete statements.
                Query = "INSERT INTO tinventdetail (ccode,cref_depot,ddat_ajou,ddat_modi,nqte,ddat_perem,cref_artic,cinvent_opr,cpos_tarif) VALUES (?,?,?,?,?,?,?,?,?)";
                preparedStatement = connection.prepareStatement(Query);
                preparedStatement.setString(1, inventoryDetail.getInventoryHeaderID());
                preparedStatement.setString(2, inventoryDetail.getDepotID());
                preparedStatement.setString(3, (inventoryDetail.getAddingDateTime() != null && !inventoryDetail.getAddingDateTime().equals(""))?sdtf.format(sdtf.parse(inventoryDetail.getAddingDateTime())):null);
                preparedStatement.setString(4, (inventoryDetail.getEditingDateTime() != null && !inventoryDetail.getEditingDateTime().equals(""))?sdtf.format(sdtf.parse(inventoryDetail.getEditingDateTime())):null);
                preparedStatement.setDouble(5, inventoryDetail.getQuantity());
                preparedStatement.setString(6, (inventoryDetail.getExpirationDate() != null && !inventoryDetail.getExpirationDate().equals(""))? sdf.format(sdf.parse(inventoryDetail.getExpirationDate())):null);
                preparedStatement.setString(7, inventoryDetail.getProductID());
                preparedStatement.setString(8, inventoryDetail.getDetailOperation());
                preparedStatement.setString(9, sharedPreferencesAll.readLastLoggedUser());//The cpos_tarif field holds the last logged user
                preparedStatement.executeUpdate();

                // Marked only after executeUpdate returns. A failed insert throws before this
                // line, so that detail is never marked.
                daoInventoryDetail.setInvDetailAsAdded(inventoryDetail.getInventoryDetailID());
                Log.d(TAG, "SYNCH: " + " Handeling INVENTORY ==================== NEW INVENTORY DETAIL ADDED TO REMORTE ===================");

            }
            // Editing existing inventory header to remote database
            for (InventoryHeader inventoryHeader : allInventoriesHeadersForEditing) {
                // The remote header row is found by its ccode, which is the local header's local
                // ID.
                Query = "UPDATE tinvententete SET ddat_ajou = ? ,ddat_mod = ?,nnbr_art = ? ,linvent_status = ? WHERE ccode = ?";
                preparedStatement = connection.prepareStatement(Query);
                preparedStatement.setString(1,(inventoryHeader.getDateTime() != null && !inventoryHeader.getDateTime().equals(""))? sdtf.format(sdtf.parse(inventoryHeader.getDateTime())):null);
                preparedStatement.setString(2,(inventoryHeader.getLastUpdateDateTime() != null && !inventoryHeader.getLastUpdateDateTime().equals(""))? sdtf.format(sdtf.parse(inventoryHeader.getLastUpdateDateTime())):null);
                preparedStatement.setDouble(3, inventoryHeader.getProductCount());
                preparedStatement.setInt(4, inventoryHeader.getStatus());
                preparedStatement.setString(5, inventoryHeader.getLocalID());
                preparedStatement.executeUpdate();

                daoInventoryHeader.setInvHeaderAsEdited(inventoryHeader.getLocalID());
                Log.d(TAG, "SYNCH: " + " Handeling INVENTORY ==================== INVENTORY HEADER EDITED IN REMORTE ===================");
            }

            System.out.println("DOne 3 ====================== ============================");

            // Editing existing inventory detail to remote database
            for (InventoryDetail inventoryDetail : allInventoriesDetailsForEditing) {
                Query = "UPDATE tinventdetail SET nqte = ?, ddat_perem= ? ,ddat_modi = ? WHERE ccode = ? AND ddat_ajou = ?" ;
                preparedStatement = connection.prepareStatement(Query);
                preparedStatement.setDouble(1,inventoryDetail.getQuantity());
                preparedStatement.setString(2,(inventoryDetail.getExpirationDate() != null && !inventoryDetail.getExpirationDate().equals(""))?sdf.format(sdf.parse(inventoryDetail.getExpirationDate())):null);
                preparedStatement.setString(3,(inventoryDetail.getEditingDateTime() != null && !inventoryDetail.getEditingDateTime().equals(""))?sdtf.format(sdtf.parse(inventoryDetail.getEditingDateTime())):null);
                preparedStatement.setString(4,inventoryDetail.getInventoryHeaderID());
                preparedStatement.setString(5,(inventoryDetail.getAddingDateTime() != null && !inventoryDetail.getAddingDateTime().equals(""))?sdtf.format(sdtf.parse(inventoryDetail.getAddingDateTime())):null);
                preparedStatement.executeUpdate();

                daoInventoryDetail.setInvDetailAsEdited(inventoryDetail.getInventoryDetailID());
                Log.d(TAG, "SYNCH: " + " Handeling INVENTORY ==================== INVENTORY DETAIL EDITED IN REMORTE ===================");

            }

            // Deleting inventory detail from remote database
            for (InventoryDetail inventoryDetail : allInventoriesDetailsForDeletion) {
                // Matched by the same header-code and adding-time pair. If the adding time is
                // null, the parameter is NULL, and since SQL equality with NULL is never true, no
                // row is deleted.
                Query = "DELETE FROM tinventdetail WHERE ccode = ? AND ddat_ajou = ?" ;
                preparedStatement = connection.prepareStatement(Query);
                preparedStatement.setString(1,inventoryDetail.getInventoryHeaderID());
                preparedStatement.setString(2,(inventoryDetail.getAddingDateTime() != null && !inventoryDetail.getAddingDateTime().equals(""))?sdtf.format(sdtf.parse(inventoryDetail.getAddingDateTime())):null);
                preparedStatement.executeUpdate();

                Log.d(TAG, "SYNCH: " + " Handeling INVENTORY ==================== INVENTORY DETAIL DELETED FROM REMOTE ===================");

            }
            // Deleting inventory detail from local database
            for (InventoryDetail inventoryDetail : allInventoriesDetailsForDeletion) {
               daoInventoryDetail.DeleteInventoryDetailByID(inventoryDetail.getInventoryDetailID());
                Log.d(TAG, "SYNCH: " + " Handeling INVENTORY ==================== INVENTORY DETAIL DELETED ===================");
            }

            // Refreshing the local inventory header status from remote database
            ResultSet resultSetInventoryHeader;
            // Pulls the remote status back into each local header, overwriting whatever status was
            // pushed earlier in this run.
            for (InventoryHeader inventoryHeader : allInventoryHeaders) {
                Query = "SELECT * FROM tinvententete WHERE ccode = ?" ;
                preparedStatement = connection.prepareStatement(Query);
                preparedStatement.setString(1,inventoryHeader.getLocalID());
                resultSetInventoryHeader = preparedStatement.executeQuery();

                // If several remote rows share the code, each one overwrites the status and the
                // last one wins.
                while (resultSetInventoryHeader.next()){
                    // Updating the inventory headeer status
                    daoInventoryHeader.UpdateInventoryStatus(inventoryHeader.getLocalID(),resultSetInventoryHeader.getInt("linvent_status"));
                    Log.d(TAG, "SYNCH: " + " Handeling INVENTORY ==================== INVENTORY HEADER STATUS UPDATED ===================");
                }
            }

            // Updating local database with remote database inventory latest elements
            Query = "SELECT * FROM tinvententete" ;
            // Every remote header whose code is missing from the local snapshot is inserted
            // locally with a product count of 0 and the remote status.
            preparedStatement = connection.prepareStatement(Query);
            resultSetInventoryHeader = preparedStatement.executeQuery();
            // Must be reset after each remote row, which is done at the end of the loop; otherwise
            // one match would mark all later rows as found.
            boolean inventHeaderFound = false;
            while (resultSetInventoryHeader.next()){
                for (InventoryHeader inventoryHeaderx : allInventoryHeaders) {
                    // Unlike the user and depot matching, this comparison does not trim either
                    // code.
                    if(inventoryHeaderx.getLocalID().equals(resultSetInventoryHeader.getString("ccode"))){
                        inventHeaderFound = true;
                        break;
                    }
                }
                if(!inventHeaderFound){//NewInventoryHeader
                    //Adding it to database
                    daoInventoryHeader.insert(new  InventoryHeader(resultSetInventoryHeader.getString("ccode"),
                            resultSetInventoryHeader.getString("ddat_ajou"),
                            resultSetInventoryHeader.getString("cuser_ajou"),
                            resultSetInventoryHeader.getString("cref_depot"),
                            resultSetInventoryHeader.getString("ddat_mod"),
                            0,
                            resultSetInventoryHeader.getInt("linvent_status"),
                            false,
                            false,
                            false)
                    );

                    Log.d(TAG, "SYNCH: " + " Handeling INVENTORY ==================== One New Header Added from remote ===================");
                }else{
                    Log.d(TAG, "SYNCH: " + " Handeling INVENTORY ==================== Header Allready exist in local ===================");
                }
                // Resets the flag for the next remote row.
                inventHeaderFound = false;
            }

//--- Handeling Products ------------------------------------------------------------------------------------------------------------------------------

            //Editing existing products barcode to remote database
            for (Product product : allProductsForUpdate) {
                // Blank barcodes are never pushed, so the product keeps its flag and is offered
                // again on the next sync.
                if (product.getBarreCode() != null && !product.getBarreCode().trim().equals("")){
                    Query = "UPDATE tarticle SET ccod_barre = ? WHERE ccode = ?" ;
                    preparedStatement = connection.prepareStatement(Query);
                    preparedStatement.setString(1,product.getBarreCode());
                    preparedStatement.setString(2,product.getRef());
                    preparedStatement.executeUpdate();
                    daoProduct.setProductAsEdited(product.getRef());
                    Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS ==================== NEW PRODUCT BARCODE ADDED TO REMOTE ===================");
                }
            }

            //--> Inserting remote product barecode to local it dosnt exist
            Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS ==================== GETTING PRODUCT BARCODE TO LOCAL DATABESE ===================");
            // Pulls barcodes back only into products in the update snapshot that have no local
            // barcode; those are exactly the products the push loop skipped.
            Query = "SELECT * FROM tarticle WHERE ccod_barre IS NOT NULL";
            preparedStatement = connection.prepareStatement(Query);
            resultSet = preparedStatement.executeQuery();

            while (resultSet.next()) {
                for (Product product : allProductsForUpdate) {
                    // All three conditions must hold: same code, a non-empty remote barcode, and a
                    // null or empty local barcode.
                    if(resultSet.getString("ccode").equals(product.getRef()) && (resultSet.getString("ccod_barre") != null && !(resultSet.getString("ccod_barre").equals("")))  && (product.getBarreCode() == null || product.getBarreCode().equals(""))){
                        daoProduct.setProductBarecodeFromRemote(resultSet.getString("ccod_barre"),product.getRef());
                        Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS" + " =========" + "  NEW CODEBARRE ( " + resultSet.getString("ccod_barre") + " ) FETCHED FROM REMOTE FOR THE PRODUCT " + product.getRef());
                    }
                }
            }

           //Checking if we first login
            if(allProducts.size() == 0){//Means that it is the first login and subsequently everything must be added
                    //Reseting the autoincriment to strt at 1
                daoProduct.resetautoIncForTproduct();
                // The list is already empty on this branch, so clearing it only makes the refill
                // explicit.
                allProducts.clear();
                // Rows are ordered by code, so insertAll adds products in code order after the
                // counter reset.
                Query = "SELECT * FROM tarticle ORDER BY ccode ASC";
                resultSet = connection.prepareStatement(Query).executeQuery();
                while (resultSet.next()) {
                    // Each remote article becomes a local product with its code trimmed and used
                    // for both of the first two fields. Label and unit are also trimmed, while the
                    // barcode is kept as read.
                    allProducts.add( new Product(resultSet.getString("ccode").trim(),
                            resultSet.getString("ccode").trim(),
                            resultSet.getString("clibel").trim(),
                            resultSet.getString("ccod_barre"),
                            "",
                            resultSet.getDouble("nqte"),
                            resultSet.getDouble("npvent_pp"),
                            resultSet.getDouble("ncolisage"),
                            resultSet.getString("cunite").trim(),
                            false
                    ));
                    Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS ==================== PREPARING ================== : " + resultSet.getString("ccode") + " ===================");
                }
            }else{//Means that the products table must be administrated
                // On later syncs, every product is rebuilt except those a local detail refers to.
                // For example, if details refer to A and C and the remote table has A, B and C,
                // the local table keeps A and C and only B is inserted.
                inventDetailRefs.clear();
                // A product used by several details is added several times; this only affects the
                // membership test below, not its result.
                for (InventoryDetail inventoryDetails : allInventoriesDetailsNVM) {
                     inventDetailRefs.add(inventoryDetails.getProductID());
                }
                Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS ==================== Deleting Products except in inventory ===================");
               daoProduct.DeleteAllProductsExcept(inventDetailRefs);
               //Reseting the autoincriment to start at 1
                daoProduct.resetautoIncForTproduct();
                Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS ==================== localProducts except in inventory DELETED===================");
                allProducts.clear();
                Query = "SELECT * FROM tarticle ORDER BY ccode ASC";
                resultSet = connection.prepareStatement(Query).executeQuery();

                // Skips remote articles whose code matches a kept reference, so the kept products
                // are not inserted a second time.
                while (resultSet.next()) {
                    boolean productExist = false ;
                    for (String ref : inventDetailRefs) {
                        if(ref.trim().equals(resultSet.getString("ccode").trim())){
                            productExist = true ;
                            break;
                        }
                    }
                    if(!productExist){
                        allProducts.add( new Product(resultSet.getString("ccode").trim(),
                                resultSet.getString("ccode").trim(),
                                resultSet.getString("clibel").trim(),
                                resultSet.getString("ccod_barre"),
                                "",
                                resultSet.getDouble("nqte"),
                                resultSet.getDouble("npvent_pp"),
                                resultSet.getDouble("ncolisage"),
                                resultSet.getString("cunite").trim(),
                                false
                        ));
                        Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS ==================== PREPARING ================== : " + resultSet.getString("ccode") + " ===================");
                    }
                }
            }

            //Adding products to database
            if (allProducts.size() > 0 ){
                // insertAll runs only when there is at least one product to add.
                Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS ==================== ADDING ================== : " + allProducts.size() + " ============== PRODUCTS =====");
                daoProduct.insertAll(allProducts);
                Log.d(TAG, "SYNCH: " + " Handeling PRODUCTS ==================== ADDING ================== : " + allProducts.size() + " ============== PRODUCTS ===== FINISHED");

            }

            // Reached only when every stage succeeded; a failure before this point jumps to the
            // catch block without running these closes.
            connection.close();
            rootConnection.close();
            // The only place success is set; the callback receives true only when this line is
            // reached.
            syncStatus = true ;
            Log.d(TAG, "SYNCH: " + "SYNCH FINICHED");

        }  catch (Exception e) {
            // Any SQL, parse, driver or runtime error ends up here, leaving syncStatus false.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // AsyncTask runs this on the main thread after doInBackground returns, so the callback can
        // update the UI.
        synchronizationDataStatus.processFinished(syncStatus);
    }

    /**
     * Callback that receives the result of one sync run: true only when every stage completed.
     */
    public interface SynchronizationDataStatus {
        void processFinished(Boolean success);
    }
    /**
     * Set once in the constructor and used only by onPostExecute.
     */
    SynchronizationDataStatus synchronizationDataStatus ;
}
