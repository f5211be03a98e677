/*
 * Closeable handle exposing a SqliteDatabase, with a write-ahead logging toggle.
 */
package app.database;

import app.sqlite.SqliteDatabase;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
    void setWriteAheadLoggingEnabled(boolean enabled);
    SqliteDatabase getDatabase();
}
