// Stand-in for androidx.sqlite's SupportSQLiteDatabase (not on the build's classpath), the type app.database names; nothing calls it.
package app.sqlite;

public interface SqliteDatabase {
}
