// Stand-in for Crashlytics' submitAllReports background step that merged library code in app.support.MultiRoleWrapper touches.
package remote;

import app.support.MultiRoleWrapper;
import java.util.concurrent.Callable;

/** Moves the unsent reports to the sent list when send is true; otherwise deletes them. Nothing leaves the device. */
public class FlagStep implements Callable<Void> {
    private final MultiRoleWrapper owner;
    private final boolean send;

    public FlagStep(MultiRoleWrapper owner, Boolean send, int kind) {
        this.owner = owner;
        this.send = send;
    }

    @Override
    public Void call() {
        Fetcher controller = (Fetcher) owner.secondary;
        synchronized (controller) {
            if (send) controller.sentReports.addAll(controller.unsentReports);
            controller.unsentReports.clear();
        }
        return null;
    }
}
