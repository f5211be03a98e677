// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.models;

public class PLYError extends Throwable {
    public PLYError(String message) {
        super(message);
    }
}
