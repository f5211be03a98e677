// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.ext;

import kotlin.jvm.functions.Function0;

public class PLYPresentationViewProperties {
    private final Function0<?> onClose;

    public PLYPresentationViewProperties(Function0<?> onClose) {
        this.onClose = onClose;
    }

    public Function0<?> getOnClose() {
        return onClose;
    }
}
