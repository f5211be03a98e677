// Stand-in for a GMS measurement log argument that merged library code in app.support.MultiRoleWrapper touches.
package tracking;

public final class LogArg {
    private final String value;

    LogArg(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
