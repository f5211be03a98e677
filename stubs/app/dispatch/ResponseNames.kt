// Stand-ins for the Retrofit/OkHttp response members app.dispatch.TypeDispatcher reads as properties (raw, body) or calls (isSuccessful), over the public methods.
package app.dispatch

val retrofit2.Response<*>.raw: okhttp3.Response
    get() = raw()

val <T> retrofit2.Response<T>.body: T?
    get() = body()

fun okhttp3.Response.isSuccessful(): Boolean = isSuccessful
