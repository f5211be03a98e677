// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.ext;

public enum PLYPresentationType { NORMAL, FALLBACK, DEACTIVATED, CLIENT }
