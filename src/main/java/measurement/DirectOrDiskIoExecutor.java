package measurement;

import androidx.arch.core.executor.ArchTaskExecutor;

import java.util.concurrent.Executor;

/**
 * mode is fixed at construction. In mode 0 the task runs synchronously, so its exceptions reach
 * the caller of execute.
 */
public final class DirectOrDiskIoExecutor implements Executor {
    public final int mode;

    public DirectOrDiskIoExecutor(int mode) {
        this.mode = mode;
    }

    @Override
    public final void execute(Runnable runnable) {
        // Mode 0 runs the task on the calling thread; other modes pass it to ArchTaskExecutor's disk
        // I/O executor.
        switch (this.mode) {
            case 0:
                runnable.run();
                break;
            default:
                ArchTaskExecutor.getInstance().executeOnDiskIO(runnable);
        }
    }
}
