// Stand-in for javax.inject.Provider as the ads SDK's Dagger code uses it (not on the build's classpath), implemented by app.dispatch.TypeDispatcher.
package supply

interface ValueSource {
    fun get(): Any?
}
