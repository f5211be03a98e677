package measurement;

import java.util.concurrent.Executor;

public final class DirectOrMainExecutor implements Executor {
    public final int mode;

    public DirectOrMainExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 runs the task on the calling thread; other modes pass it to the executor reached
        // through q.a_2.M().
        switch (this.mode) {
            case 0:
                runnable.run();
                break;
            default:
                androidx.arch.core.executor.ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
        }
    }
}
