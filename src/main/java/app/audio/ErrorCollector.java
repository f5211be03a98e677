/*
 * Delays rethrowing failures. The first exception recorded is held and opens a 100 ms window on
 * the elapsed-realtime clock, and calls inside that window return quietly. The first call at or
 * after the window's end throws the held exception with that call's exception added as suppressed,
 * then resets. recordError and recordFailure behave identically.
 */
package app.audio;

import android.os.SystemClock;

public final class ErrorCollector {
    public Exception e;
    public long elapseTime;

    public void recordError(Exception exc) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (this.e == null) {
                this.e = exc;
                this.elapseTime = 100 + elapsedRealtime;
            }
            // Example: a first call at 1000 ms sets the deadline to 1100, a call at 1050 returns
            // without keeping its exception, and a call at 1100 throws the first exception.
            if (elapsedRealtime >= this.elapseTime) {
                Exception e = this.e;
                if (e != exc) {
                    e.addSuppressed(exc);
                }
                Exception pending = this.e;
                this.e = null;
                throw pending;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public void recordFailure(Exception exc) {
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (this.e == null) {
                this.e = exc;
                this.elapseTime = 100 + elapsedRealtime;
            }
            if (elapsedRealtime >= this.elapseTime) {
                Exception e = this.e;
                if (e != exc) {
                    e.addSuppressed(exc);
                }
                Exception pending = this.e;
                this.e = null;
                throw pending;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
