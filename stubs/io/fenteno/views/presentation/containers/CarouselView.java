// Stand-in for the paywall SDK (io.fenteno): the carousel container whose item click app.media.ClickHandler (its default kind) hands on.
package io.fenteno.views.presentation.containers;

import android.view.View;

import io.fenteno.views.presentation.models.Component;
import io.fenteno.views.presentation.views.FentenoView;

import kotlin.jvm.functions.Function1;

import refs.StateRef;

public class CarouselView {
    public static final class Holder {
        private Holder() {}

        /** An item was clicked: it becomes the selected component and the listener learns of it. */
        public static void a(Component component, FentenoView view, StateRef selected, Function1 listener, View clicked) {
            selected.value = component;
            listener.invoke(component);
        }
    }
}
