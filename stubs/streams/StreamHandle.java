// Stand-in for an OkHttp stream's failure hook that merged library code in app.screens.ResultCallback touches.
package streams;

public interface StreamHandle {
    void onFailure();
}
