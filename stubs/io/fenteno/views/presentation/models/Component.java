// Stand-in for the paywall SDK (io.fenteno): a component of a presentation, as a carousel item
// click (merged into app.media.ClickHandler) hands it on.
package io.fenteno.views.presentation.models;

public class Component {
    public final String id;

    public Component(String id) {
        this.id = id;
    }
}
