// Stand-in for the ads SDK's MediationAdRequest that app.audio.MediaConfig implements.
package app.adrequest;

import java.util.Set;

public interface AdRequestInfo {
    boolean isFamilyMode();

    boolean isTestMode();

    Set getKeywords();

    int getChildTag();
}
