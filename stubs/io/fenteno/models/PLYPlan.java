// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.models;

public class PLYPlan {
    private final String name;

    public PLYPlan(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
