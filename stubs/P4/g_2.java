// Stand-in for play-services-tasks (not a dependency of this build) under the name app.launch.TaskDispatcher uses: TaskCompletionSource.
package P4;

public class g_2 {
    public final m_2 task = new m_2();

    /** setException */
    public void a(Exception e) {
        task.complete(null, e);
    }

    /** setResult */
    public void b(Object result) {
        task.complete(result, null);
    }
}
