// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper.Configuration (not on the build's classpath), the type app.database names; nothing calls it.
package app.config;

public final class OpenHelperConfiguration {
}
