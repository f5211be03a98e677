// Stand-in for the Fenteno paywall SDK (not on Maven Central): plain local replacement of the members the app calls.
package io.fenteno.ext;

/** The order matters: the app switches on ordinal(). */
public enum PLYProductViewResult { PURCHASED, CANCELLED, RESTORED }
