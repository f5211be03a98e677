/*
 * Factory contract building an OpenHelper from an OpenHelperConfiguration.
 */
package app.database;

import app.config.OpenHelperConfiguration;

public interface OpenHelperFactory {
    OpenHelper createOpenHelper(OpenHelperConfiguration configuration);
}
