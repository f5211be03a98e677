// Stand-in for play-services-appset's AppSetIdClient that merged library code in app.support.MultiRoleWrapper touches.
package appset;

import async.Promise;

public interface IdProvider {
    /** The app set ID, delivered through the returned promise. */
    Promise getTask();
}
