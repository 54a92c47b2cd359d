/*
 * Reads and writes the app's persisted settings. Each setting lives in its own private
 * SharedPreferences file named by a string resource, and that same resource string is the key
 * inside the file. Every writer clears its file before putting the new value, so each file holds
 * at most one entry. Readers fall back to an empty string for text and false for flags when
 * nothing was written.
 */
package com.jalvaria.cospackinvent;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesAll {

    /**
     * Kept for the object's lifetime because every read and write looks up its key through the
     * context's resources.
     */
    private Context context;

    private SharedPreferences  spAppLang,
                               spPopulateDbFinished,
                               spPopulateDbErr,
                               spMainDatabaseURL,
                               spMainDatabaseName,
                               spLicenceDatabaseURL,
                               spLicenceDatabaseName,
                               spLastLoggedUser,
                               spDatabaseLinking;
    /**
     * Opens all nine preference files up front; the getters and setters only use these handles.
     */
    public SharedPreferencesAll(Context ctx){
        context = ctx;


        spPopulateDbFinished = context.getSharedPreferences(context.getResources().getString(R.string.populate_db_finished),Context.MODE_PRIVATE);
        spPopulateDbErr = context.getSharedPreferences(context.getResources().getString(R.string.populate_db_err),Context.MODE_PRIVATE);
        spMainDatabaseURL = context.getSharedPreferences(context.getResources().getString(R.string.main_database_url),Context.MODE_PRIVATE);
        spMainDatabaseName = context.getSharedPreferences(context.getResources().getString(R.string.main_database_name),Context.MODE_PRIVATE);
        spLicenceDatabaseURL = context.getSharedPreferences(context.getResources().getString(R.string.licence_database_url),Context.MODE_PRIVATE);
        spLicenceDatabaseName = context.getSharedPreferences(context.getResources().getString(R.string.licence_database_name),Context.MODE_PRIVATE);
        spLastLoggedUser = context.getSharedPreferences(context.getResources().getString(R.string.last_logged_user),Context.MODE_PRIVATE);
        spDatabaseLinking =  context.getSharedPreferences(context.getResources().getString(R.string.database_linking),Context.MODE_PRIVATE);
        spAppLang =  context.getSharedPreferences(context.getResources().getString(R.string.app_lang),Context.MODE_PRIVATE);

    }

    //Write App Lang
    public void writeAppLang(String lang){
        SharedPreferences.Editor editor = spAppLang.edit();
        // clear() removes every key in this file, not just the language, which is harmless because
        // the file holds only this one entry.
        editor.clear();
        editor.putString(context.getResources().getString(R.string.app_lang),lang);
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    //Read App Lang
    public String readAppLang(){
        // Returns an empty string if no language was ever written.
        return spAppLang.getString(context.getResources().getString(R.string.app_lang),"");
    }

    //Write Database_linking
    public void writeDatabaseLinking(boolean status){
        SharedPreferences.Editor editor = spDatabaseLinking.edit();
        editor.clear();
        // Stored as a flag under the same name as its file.
        editor.putBoolean(context.getResources().getString(R.string.database_linking),status);
        editor.apply();
    }

    //Read Database_linking
    public boolean readDatabaseLinking(){
        // Defaults to false when no linking state was written.
        return spDatabaseLinking.getBoolean(context.getResources().getString(R.string.database_linking),false);
    }

    //Write Logged User
    public void writeLastLoggedUser(String username){
        SharedPreferences.Editor editor = spLastLoggedUser.edit();
        editor.clear();
        // Replaces any previously stored username.
        editor.putString(context.getResources().getString(R.string.last_logged_user),username);
        editor.apply();
    }

    //Read Logged User
    public String readLastLoggedUser(){
        // Returns an empty string if no user was ever written.
        return spLastLoggedUser.getString(context.getResources().getString(R.string.last_logged_user),"");
    }

    //Write Populate Database Error
    public void writePopulateDbErr(boolean err){
        SharedPreferences.Editor editor = spPopulateDbErr.edit();
        editor.clear();
        // Like the other writers, this clears the file before putting the flag.
        editor.putBoolean(context.getResources().getString(R.string.populate_db_err),err);
        editor.apply();
    }

    //Read Populate Database Error
    public boolean readPopulateDbErr(){
        // Defaults to false, so an unwritten file reads as no error.
        return spPopulateDbErr.getBoolean(context.getResources().getString(R.string.populate_db_err),false);
    }

    //Write populate Database finished
    public void writePopulateDbFinished(boolean status){
        SharedPreferences.Editor editor = spPopulateDbFinished.edit();
        editor.clear();
        // Overwrites the single finished flag in its own file.
        editor.putBoolean(context.getResources().getString(R.string.populate_db_finished),status);
        editor.apply();
    }

    //Read populate Database finished
    public boolean readPopulateDbFinished(){
        // Defaults to false until a finished state is written.
        return spPopulateDbFinished.getBoolean(context.getResources().getString(R.string.populate_db_finished),false);
    }

    //write Main Database URL
    public void writeMainDatabaseURL(String url){
        SharedPreferences.Editor editor = spMainDatabaseURL.edit();
        editor.clear();
        // The URL string is stored as given, with no checks.
        editor.putString(context.getResources().getString(R.string.main_database_url),url);
        editor.apply();
    }

    //Read Main Database URL
    public String readMainDatabaseURL(){
        // Returns an empty string if no URL was written.
        return spMainDatabaseURL.getString(context.getResources().getString(R.string.main_database_url),"");
    }

    //Write Main Database Name
    public void writeMainDatabaseName(String name){
        SharedPreferences.Editor editor = spMainDatabaseName.edit();
        editor.clear();
        // Replaces the stored main database name.
        editor.putString(context.getResources().getString(R.string.main_database_name),name);
        editor.apply();
    }

    //Read Main Database Name
    public String readMainDatabaseName(){
        // Returns an empty string if no name was written.
        return spMainDatabaseName.getString(context.getResources().getString(R.string.main_database_name),"");
    }

    //write License Database URL
    public void writeLicenceDatabaseURL(String url){
        SharedPreferences.Editor editor = spLicenceDatabaseURL.edit();
        editor.clear();
        // Writes the licence database URL to its own file, separate from the main one.
        editor.putString(context.getResources().getString(R.string.licence_database_url),url);
        editor.apply();
    }

    //Read License Database URL
    public String readLicenceDatabaseURL(){
        // Returns an empty string if no licence URL was written.
        return spLicenceDatabaseURL.getString(context.getResources().getString(R.string.licence_database_url),"");
    }

    //Write License Database Name
    public void writeLicenceDatabaseName(String name){
        SharedPreferences.Editor editor = spLicenceDatabaseName.edit();
        editor.clear();
        // Replaces the stored licence database name.
        editor.putString(context.getResources().getString(R.string.licence_database_name),name);
        editor.apply();
    }

    //Read License Database Name
    public String readLicenceDatabaseName(){
        // Returns an empty string if no licence database name was written.
        return spLicenceDatabaseName.getString(context.getResources().getString(R.string.licence_database_name),"");
    }

}
