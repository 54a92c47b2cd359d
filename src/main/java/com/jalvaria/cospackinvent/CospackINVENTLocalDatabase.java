/*
 * Defines the app's Room database for company folders, depots, users, products and inventory
 * headers and details, and keeps one shared instance of it. When the database file is first
 * created, a callback starts PopulateDbAsynckTask. That task copies users, products, depots and
 * inventory rows from a remote MySQL server into the local tables and records progress and failure
 * in SharedPreferencesAll. ClearDbAsynckTask empties those tables and starts a new population only
 * if the clear succeeded, so a refresh is a clear followed by a fill. Both tasks report their
 * outcome with a toast on the main thread.
 */
package com.jalvaria.cospackinvent;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.jalvaria.cospackinvent.Dao.DaoCompanyFolders;
import com.jalvaria.cospackinvent.Dao.DaoDepot;
import com.jalvaria.cospackinvent.Dao.DaoInventory;
import com.jalvaria.cospackinvent.Dao.DaoInventoryDetail;
import com.jalvaria.cospackinvent.Dao.DaoInventoryHeader;
import com.jalvaria.cospackinvent.Dao.DaoProduct;
import com.jalvaria.cospackinvent.Dao.DaoProductFamily;
import com.jalvaria.cospackinvent.Dao.DaoUsers;
import com.jalvaria.cospackinvent.Tables.CompanyFolders;
import com.jalvaria.cospackinvent.Tables.Depot;
import com.jalvaria.cospackinvent.Tables.InventoryDetail;
import com.jalvaria.cospackinvent.Tables.InventoryHeader;
import com.jalvaria.cospackinvent.Tables.Product;
import com.jalvaria.cospackinvent.Tables.User;

import es.dmoral.toasty.Toasty;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

/**
 * Moving to version 2 needs the MIGRATION_1_2 step below for devices that still hold a version 1
 * file; without it Room refuses to open those databases.
 */
@Database(entities = {CompanyFolders.class, Depot.class, User.class, Product.class, InventoryHeader.class, InventoryDetail.class}, version = 2)
public abstract class CospackINVENTLocalDatabase extends RoomDatabase {

    // Holds the singleton built by getDatabaseInstance and stays null until the first call.
    public static CospackINVENTLocalDatabase databaseInstance;
    public static final String TAG="CpINVENTLocalDatabase :";

    // Synchronized so that concurrent first callers build only one instance. Every later call
    // returns the cached instance, and the context it passes is not used.
    public static synchronized CospackINVENTLocalDatabase getDatabaseInstance(Context context){
        // Going from version 1 to 2 adds a nullable userID text column to tinventory_detail, so
        // existing rows get null there.
        Migration MIGRATION_1_2 = new Migration(1, 2) {
            @Override
            public void migrate(SupportSQLiteDatabase database) {
                database.execSQL("ALTER TABLE tinventory_detail ADD userID TEXT");
            }
        };
        if(databaseInstance==null){
            // The database is built on the application context so it does not keep an activity
            // alive.
            databaseInstance= Room.databaseBuilder(context.getApplicationContext(),
                    CospackINVENTLocalDatabase.class,"local_database")
                    .addMigrations(MIGRATION_1_2)
                    .addCallback(new RoomDatabase.Callback(){

                        @Override
                        public void onCreate(@NonNull SupportSQLiteDatabase db) {
                            super.onCreate(db);
                            Log.d(TAG, "onCreate: ================== Create Database ===========");
                            // databaseInstance is read here rather than passed in. This works
                            // because Room opens the database lazily, after build() has returned
                            // and the field has been assigned. The context is the one passed to
                            // the first getDatabaseInstance call.
                            PopulateDbAsynckTask populate =
                                    new PopulateDbAsynckTask(databaseInstance, context);

                            populate.execute();
                        }

                    })
                    .build();
        }
        return databaseInstance;
    }

     // Imports the remote data in a fixed order: users, products, depots, inventory headers, then
     // inventory details. PopulateDbFinished stays false while the task runs and becomes true only
     // after every step succeeds. PopulateDbErr records whether the last run failed.
     public  static  class PopulateDbAsynckTask extends AsyncTask<Void, Void, Void> {

         SharedPreferencesAll sharedPreferencesAll;

        /**
         * Products are collected here first so they can be written with a single insertAll call
         * instead of one insert per row.
         */
        private List<Product> allProducts = new ArrayList<>();
        private DaoCompanyFolders daoCompanyFolders;
        private DaoDepot daoDepot;
        private DaoInventoryHeader daoInventoryHeader;
        private DaoInventoryDetail daoInventoryDetail;
        private DaoProduct daoProduct;
        private DaoProductFamily daoProductFamily;
        private DaoUsers daoUsers;
         Context ctx;

         /**
          * doInBackground fills one of these messages and onPostExecute picks the toast by which
          * one is non-empty, so the empty string means "not set".
          */
         String errmsg="";
         String succmsg="";

        public PopulateDbAsynckTask(CospackINVENTLocalDatabase db, Context context) {
            daoCompanyFolders=db.daoCompanyFolders();
            daoDepot=db.daoDepot();
            daoInventoryHeader=db.daoInventoryHeader();
            daoInventoryDetail=db.daoInventoryDetail();
            daoProduct=db.daoProducts();
            daoProductFamily=db.daoProductFamily();
            daoUsers=db.daoUsers();

            ctx=context;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            // Created on the main thread in onPreExecute, before doInBackground reads and writes
            // the flags.
            sharedPreferencesAll = new SharedPreferencesAll(ctx);
            Log.d(TAG, "getDatabaseInstance: Populating ==========================");
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // Cleared first so an interrupted or failed run never leaves the flag saying
            // population finished.
            sharedPreferencesAll.writePopulateDbFinished(false);
            try {
                //definir le type de base de donnée
                Class.forName("com.mysql.jdbc.Driver");

                //connection serveur SQL
                Connection con = DriverManager.getConnection("jdbc:mysql://" + sharedPreferencesAll.readMainDatabaseURL() + "/" + sharedPreferencesAll.readMainDatabaseName() +
                        "?zeroDateTimeBehavior=convertToNull", StringsDB.USERNAME, StringsDB.PASSWORD);


                // Opens a second database on the same server. Its name is the main name with the
                // last six characters dropped and "root" appended; for example "store_db_sales"
                // becomes "store_dbroot". A name shorter than six characters throws, and the catch
                // below turns that into the error flags.
                Connection conRoot = DriverManager.getConnection("jdbc:mysql://" + sharedPreferencesAll.readMainDatabaseURL() + "/" + sharedPreferencesAll.readMainDatabaseName().substring(0,sharedPreferencesAll.readMainDatabaseName().length()-6) + "root" +
                        "?zeroDateTimeBehavior=convertToNull", StringsDB.USERNAME, StringsDB.PASSWORD);


                System.out.println("================ DB Population STARTED =========================");

                //loginusers ==============================================
                String Query = "SELECT * FROM toperateur";
                // Users are read through the root connection; products and the other tables come
                // through the main connection.
                PreparedStatement preparedStatement = conRoot.prepareStatement(Query);
                ResultSet rs = preparedStatement.executeQuery();
                while (rs.next()) {
                    // cuser_name fills both of the first two User fields, and a null cmot_passe is
                    // stored as an empty string.
                    daoUsers.insert(new User(
                            rs.getString("cuser_name"),
                            rs.getString("cuser_name"),
                            rs.getString("cmot_passe")==null?"":rs.getString("cmot_passe"),
                            rs.getString("cnom"),
                            rs.getString("cmobile"),
                            rs.getString("pf_dep"),
                            0));

                }


                //products ===============================================

                System.out.println("================ Inserting Products Started ======================");
                // Cleared so the list holds only rows read in this run.
                allProducts.clear();
                String Query1 = "SELECT * FROM tarticle ORDER BY ccode ASC";
                rs = con.prepareStatement(Query1).executeQuery();
                System.out.println("================ Preparing Products=======");

                while (rs.next()) {


                    // trim() is applied to ccode, clibel and cunite, so a null in any of them
                    // throws and stops the whole import. ccod_barre is kept as read.
                    allProducts.add(new Product(
                            rs.getString("ccode").trim(),
                            rs.getString("ccode").trim(),
                            rs.getString("clibel").trim(),
                            rs.getString("ccod_barre"),
                            "",
                            rs.getDouble("nqte"),
                            rs.getDouble("npvent_pp"),
                            rs.getDouble("ncolisage"),
                            rs.getString("cunite").trim(),
                            false
                    ));


                }

                System.out.println("================ Inserting Products ===================");
                // Products are written only after the whole result set has been read, so a failure
                // while reading leaves no products from this run in the table.
                daoProduct.insertAll(allProducts);
                System.out.println("================ Inserting Products FINISHED ===================");

                Query = "SELECT * FROM tdepot";
                preparedStatement = con.prepareStatement(Query);
                rs = preparedStatement.executeQuery();
                while (rs.next()) {
                    daoDepot.insert(new Depot(
                            rs.getString("ccode").trim(),
                            rs.getString("clibel").trim(),
                            rs.getString("cadresse")
                    ));
                }


                System.out.println("================ Inserting Depots FINISHED =====================");
                //Inventory Headers  =======================================

                Query = "SELECT * FROM tinvententete";
                preparedStatement = con.prepareStatement(Query);
                rs = preparedStatement.executeQuery();
                while (rs.next()) {
                    // Only the code, dates, user, depot and status come from the server; the other
                    // fields start as null, 0 or false.
                    daoInventoryHeader.insert(new InventoryHeader(
                            rs.getString("ccode"),
                            rs.getString("ddat_ajou"),
                            rs.getString("cuser_ajou"),
                            rs.getString("cref_depot"),
                            null,
                            0,
                            rs.getInt("linvent_status"),
                            false,
                            false,
                            false
                    ));
                }

                System.out.println("================ Inserting Depots FINISHED =====================");


                //Inventory Details ======================================
                Query = "SELECT * FROM tinventdetail";
                preparedStatement = con.prepareStatement(Query);
                rs = preparedStatement.executeQuery();
                while (rs.next()) {
                    // Each detail row takes ten values from tinventdetail plus three flags set to
                    // false.
                    daoInventoryDetail.insert(new InventoryDetail(
                            rs.getString("ccode"),
                            rs.getString("cref_artic"),
                            rs.getString("cref_depot"),
                            rs.getString("cpos_tarif"),
                            rs.getDouble("nqte"),
                            rs.getDouble("npri_vente"),
                            rs.getString("ddat_perem"),
                            rs.getString("ddat_ajou"),
                            rs.getString("ddat_modi"),
                            rs.getString("cinvent_opr"),
                            false,
                            false,
                            false

                    ));
                }

                preparedStatement.close();
                con.close();
                conRoot.close();
                rs.close();

                // Reached only when every query and insert above has succeeded.
                sharedPreferencesAll.writePopulateDbFinished(true);
                sharedPreferencesAll.writePopulateDbErr(false);
                succmsg="Populate Db Done !.";


            } catch (Exception e) {
                // Any failure, whether a driver, connection, SQL or null-trim error, sets finished
                // to false and error to true. Nothing here wraps the inserts in a transaction, so
                // rows written by earlier steps stay in the local tables.
                sharedPreferencesAll.writePopulateDbFinished(false);
                sharedPreferencesAll.writePopulateDbErr(true);
                e.printStackTrace();
                errmsg="Une erreur est survenu lors la population de la base de donnée !";
            }
            return null;
        }

         @Override
         protected void onPostExecute(Void aVoid) {
             super.onPostExecute(aVoid);

             // Runs on the main thread, where the toast can be shown. An error message takes
             // precedence over the success message.
             if(!errmsg.equals("")){
                 Toasty.error(ctx, errmsg, Toast.LENGTH_LONG).show();
             } else  if(!succmsg.equals("")){
                 Toasty.success(ctx, succmsg, Toast.LENGTH_LONG).show();
             }

         }
     }


    // Deletes every row from the company folder, depot, user, product and inventory tables. Only
    // if that succeeds does it run PopulateDbAsynckTask with the same database and context to
    // refill them. It never changes PopulateDbErr.
    public static class ClearDbAsynckTask extends AsyncTask<Void, Void, Void> {

        SharedPreferencesAll sharedPreferencesAll;

        private DaoCompanyFolders daoCompanyFolders;
        private DaoDepot daoDepot;
        private DaoInventoryHeader daoInventoryHeader;
        private DaoInventoryDetail daoInventoryDetail;
        private DaoProduct daoProduct;
        private DaoProductFamily daoProductFamily;
        private DaoUsers daoUsers;
        Context ctx;

        String errmsg="";
        String succmsg="";

        /**
         * Kept so onPostExecute can hand the same database to the population task.
         */
        private CospackINVENTLocalDatabase db;

        public ClearDbAsynckTask(CospackINVENTLocalDatabase db, Context context) {
            daoCompanyFolders=db.daoCompanyFolders();
            daoDepot=db.daoDepot();
            daoInventoryHeader=db.daoInventoryHeader();
            daoInventoryDetail=db.daoInventoryDetail();
            daoProduct=db.daoProducts();
            daoProductFamily=db.daoProductFamily();
            daoUsers=db.daoUsers();

            ctx=context;
            this.db=db;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            sharedPreferencesAll = new SharedPreferencesAll(ctx);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Log.d(TAG, "================== Clearing Database Started =========================");
                //clear local tables =======

                daoCompanyFolders.DeleteAllCompanyFolders();
                daoDepot.DeleteAllDepots();
                daoUsers.DeleteAllUsers();
                daoProduct.DeleteAllProducts();
                daoInventoryHeader.DeleteAllInventoryHeaders();
                daoInventoryDetail.DeleteAllInventoryDetails();

                Log.d(TAG, "================== Clearing Database Finished =========================");

                // Marks population as not finished, because the tables stay empty until the
                // follow-up population completes.
                sharedPreferencesAll.writePopulateDbFinished(false);
                succmsg="Clearing Db Done !.";

            } catch (Exception e) {
                e.printStackTrace();
                errmsg="Une erreur est survenu lors la Suppression de la base de donnée !";
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            if(!errmsg.equals("")){
                Toasty.error(ctx, errmsg, Toast.LENGTH_LONG).show();
            } else  if(!succmsg.equals("")){
                Toasty.success(ctx, succmsg, Toast.LENGTH_LONG).show();
                // Started from onPostExecute, after the deletes in doInBackground have returned,
                // so the refill never overlaps the clear. When the clear fails, no refill is
                // attempted.
                PopulateDbAsynckTask populate =
                        new PopulateDbAsynckTask(db, ctx);

                populate.execute();
            }

        }
    }

    // Room generates the implementations of these DAO accessors for the built database class.
    public abstract DaoCompanyFolders daoCompanyFolders();
    public abstract DaoUsers daoUsers();
    public abstract DaoDepot daoDepot();
    public abstract DaoInventory daoInventory();
    public abstract DaoProduct daoProducts();
    public abstract DaoProductFamily daoProductFamily();
    public abstract DaoInventoryHeader daoInventoryHeader();
    public abstract DaoInventoryDetail daoInventoryDetail();

}
