/*
 * Static lookup table sized to the number of ConsentStatus constants. PERSONALIZED,
 * NON_PERSONALIZED and UNKNOWN get 1, 2 and 3, and any other ordinal stays 0.
 */
package app.launch;

import com.google.ads.consent.ConsentStatus;

public abstract class ConsentStatusMapping {
    public static final int[] $EnumSwitchMapping$0;

    // Maps each ConsentStatus ordinal to its switch case index
    static {
        int[] mapping = new int[ConsentStatus.values().length];
        // If a constant is missing from the runtime enum, the resulting NoSuchFieldError is
        // swallowed and that slot stays 0.
        try {
            mapping[ConsentStatus.PERSONALIZED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ConsentStatus.NON_PERSONALIZED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[ConsentStatus.UNKNOWN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
