// Stand-in for the paywall SDK (io.fenteno): the view a presentation component is shown in.
package io.fenteno.views.presentation.views;

import android.content.Context;
import android.widget.FrameLayout;

public class FentenoView extends FrameLayout {
    public FentenoView(Context context) {
        super(context);
    }
}
