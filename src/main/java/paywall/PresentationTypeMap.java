/*
 * Builds at class load an array indexed by presentation type ordinal: NORMAL maps to 1, FALLBACK
 * to 2, DEACTIVATED to 3 and any other constant to 0. A constant missing at run time is skipped
 * through the swallowed NoSuchFieldError.
 */
package paywall;

import io.fenteno.ext.PLYPresentationType;

public abstract class PresentationTypeMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PLYPresentationType.values().length];
        try {
            mapping[PLYPresentationType.NORMAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PLYPresentationType.FALLBACK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PLYPresentationType.DEACTIVATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
