// Stand-in for the GMS measurement logger (its error and warning channels) that merged library code in app.support.MultiRoleWrapper touches.
package tracking;

import android.util.Log;

public class EventLogger {
    public final Channel errorLog = new Channel(Log.ERROR);
    public final Channel warningLog = new Channel(Log.WARN);

    public static LogArg wrap(String value) {
        return new LogArg(value);
    }

    /** Writes "message, arg, ..." to the platform log at one priority. */
    public static class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void logWithCause(Throwable cause, String message) {
            Log.println(priority, "FA", message + ", " + cause);
        }

        public void logPair(LogArg first, LogArg second, String message) {
            Log.println(priority, "FA", message + ", " + first + ", " + second);
        }

        public void logTriple(String message, LogArg first, LogArg second, LogArg third) {
            Log.println(priority, "FA", message + ", " + first + ", " + second + ", " + third);
        }
    }
}
