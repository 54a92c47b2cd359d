/*
 * Holds fixed connection settings for a MySQL database, reached through the named JDBC driver
 * class.
 */
package com.jalvaria.cospackinvent;

public class StringsDB {

    public static final String JDBC_DRIVER = "com.mysql.jdbc.Driver";
    public static final String DATABASE_URL = "db.example";
    public static final String DATABASE_NAME = "inventory_db";
    public static final String USERNAME = "root";
    public static final String PASSWORD = "<DB_PASSWORD>";
}
