// Stand-in for an obfuscated ads SDK class that only shares the androidx.lifecycle package name (not a lifecycle class), which app.dispatch.TypeDispatcher assembles.
package androidx.lifecycle

class j0_2
