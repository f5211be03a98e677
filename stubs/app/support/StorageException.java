// Stand-in for play-services-appset's storage failure exception that merged library code in app.support.MultiRoleWrapper touches.
package app.support;

public class StorageException extends Exception {
    public StorageException(String message) {
        super(message);
    }
}
