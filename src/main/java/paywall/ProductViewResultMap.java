/*
 * Builds at class load an array indexed by product view result ordinal: PURCHASED maps to 1,
 * CANCELLED to 2, RESTORED to 3 and any other constant to 0. A missing constant is skipped through
 * the caught NoSuchFieldError.
 */
package paywall;

import io.fenteno.ext.PLYProductViewResult;

public abstract class ProductViewResultMap {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PLYProductViewResult.values().length];
        try {
            mapping[PLYProductViewResult.PURCHASED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PLYProductViewResult.CANCELLED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PLYProductViewResult.RESTORED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
