// Stand-in for androidx.core's Preconditions.checkNotNull(value, message) under the name app.dispatch.TypeDispatcher calls.
package checks;

public final class Requirements {
    private Requirements() {}

    public static <T> T requireNonNull(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }
}
