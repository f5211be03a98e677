// Stand-in for an OkHttp connection, used as the lock for its stream's failure,
// that merged library code in app.screens.ResultCallback touches.
package http;

public class HttpConnection {
}
