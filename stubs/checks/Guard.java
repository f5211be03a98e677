// Stand-in for GMS basement's Preconditions that merged library code in app.support.MultiRoleWrapper touches.
package checks;

public final class Guard {
    public static <T> T checkNotNull(T value) {
        if (value == null) throw new NullPointerException("null reference");
        return value;
    }

    public static <T> T checkNotNullWithMessage(T value, String message) {
        if (value == null) throw new NullPointerException(message);
        return value;
    }

    public static String checkNotEmpty(String value) {
        if (value == null || value.isEmpty()) throw new IllegalArgumentException("Given String is empty or null");
        return value;
    }

    public static void checkArgument(boolean condition) {
        if (!condition) throw new IllegalArgumentException();
    }
}
