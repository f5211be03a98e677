/*
 * Turns values into short log strings that keep only the sign and order of magnitude of large
 * integers, and logs discarded hits through the inherited log method. An instance built with kind
 * 0 becomes the static instance when registerInstance is called; other kinds register nothing.
 */
package analytics;

public final class AnalyticsLogger extends AnalyticsComponent {
    public static AnalyticsLogger instance;
    public final int kind;

    public AnalyticsLogger(AnalyticsContext context, int i) {
        super(context);
        this.kind = i;
    }

    private final void prepareState() {
    }

    private final void releaseState() {
    }

    // Large numbers are reduced to their order-of-magnitude range, e.g. "100...999".
    public static final String formatForLog(Object obj) {
        if (obj == null) {
            return null;
        }
        if (obj instanceof Integer) {
            // Integers are widened to Long so that one branch formats both types.
            obj = (long) ((Integer) obj).intValue();
        }
        if (obj instanceof Long) {
            // Magnitudes below 100 are returned unchanged, so -42 gives "-42".
            if (Math.abs(((Long) obj).longValue()) < 100) {
                return obj.toString();
            }
            String obj2 = obj.toString();
            char charAt = obj2.charAt(0);
            String str = "-";
            if (charAt != '-') {
                str = "";
            }
            String digits = String.valueOf(Math.abs(((Long) obj).longValue()));
            // An n-digit magnitude maps to the range 10^(n-1) to 10^n - 1, so -4321 has four
            // digits and gives "-1000...-9999".
            long round = Math.round(Math.pow(10.0d, (double) (digits.length() - 1)));
            return str + round + "..." + str + Math.round(Math.pow(10.0d, (double) digits.length()) - 1.0d);
        } else if (obj instanceof Boolean) {
            return obj.toString();
        } else {
            // A Throwable gives only its class name, and any other type gives "-".
            return obj instanceof Throwable ? obj.getClass().getCanonicalName() : "-";
        }
    }

    @Override
    public final void registerInstance() {
        switch (this.kind) {
            case 0:
                synchronized (AnalyticsLogger.class) {
                    instance = this;
                }
                return;
            default:
                return;
        }
    }

    public void discardHit(Hit hit, String str) {
        // The reason is appended after a fixed prefix and logged with the hit's string form.
        log(hit.toString(), "Discarding hit. ".concat(str));
    }
}
