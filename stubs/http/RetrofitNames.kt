// Stand-ins naming Retrofit's public Call, Callback, Response and Converter as app.dispatch.TypeDispatcher uses them.
package http

typealias RemoteCall = retrofit2.Call<Any?>

typealias ResponseCallback = retrofit2.Callback<Any?>

typealias ResponseEnvelope = retrofit2.Response<Any?>

typealias ValueConverter = retrofit2.Converter<Any?, Any?>
