// Stand-in naming OkHttp's public ResponseBody as app.dispatch.TypeDispatcher uses it.
package payload

typealias ResponsePayload = okhttp3.ResponseBody
