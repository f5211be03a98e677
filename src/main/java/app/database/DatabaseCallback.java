/*
 * Contract supplying a database name and a hook run on creation.
 */
package app.database;

import app.sqlite.SqliteDatabase;

public interface DatabaseCallback {
    String getDatabaseName();
    void onCreate(SqliteDatabase db);
}
