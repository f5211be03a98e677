// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.ext;

import android.content.Context;
import io.fenteno.models.PLYPlan;
import io.fenteno.views.presentation.PLYPresentationView;
import kotlin.jvm.functions.Function2;

/** A paywall for one placement, offering a single plan. */
public class PLYPresentation {
    private final String placementId;
    private final PLYPresentationType type;
    private final PLYPlan plan = new PLYPlan("premium");

    public PLYPresentation(String placementId, PLYPresentationType type) {
        this.placementId = placementId;
        this.type = type;
    }

    public PLYPresentationType getType() {
        return type;
    }

    /** callback receives (PLYProductViewResult, PLYPlan) when the user acts on the view. */
    public PLYPresentationView buildView(Context context, PLYPresentationViewProperties properties,
            Function2<? super PLYProductViewResult, ? super PLYPlan, ?> callback) {
        return new PLYPresentationView(context, placementId, plan, properties, callback);
    }
}
