// Stand-in for a Firebase Crashlytics internal (not a dependency of this build) that app.launch.TaskDispatcher reaches: the continuation of Utils.callTask, which passes the task's outcome to a TaskCompletionSource.
package J5;

import P4.g_2;
import P4.m_2;

public final class A_2 {
    private final g_2 source;

    public A_2(g_2 source, int kind) {
        this.source = source;
    }

    public Object then(m_2 task) {
        if (task.isSuccessful()) {
            source.b(task.getResult());
        } else if (task.getException() != null) {
            source.a(task.getException());
        }
        return null;
    }
}
