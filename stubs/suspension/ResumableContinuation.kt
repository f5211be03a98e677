// Stand-in naming kotlin's public Continuation as app.dispatch.TypeDispatcher uses it.
package suspension

typealias ResumableContinuation<T> = kotlin.coroutines.Continuation<T>
