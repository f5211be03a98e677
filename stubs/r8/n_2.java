// Stand-in for a Retrofit internal that app.launch.TaskDispatcher reaches: DefaultCallAdapterFactory.ExecutorCallbackCall (C is its delegate call), whose callbacks run on the callback executor.
package r8;

import com.google.android.gms.internal.ads.jD;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Request;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class n_2<T> implements Call<T> {
    public final Executor B;
    public final Call<T> C;

    public n_2(Executor callbackExecutor, Call<T> delegate) {
        this.B = callbackExecutor;
        this.C = delegate;
    }

    @Override
    public void enqueue(Callback<T> callback) {
        C.enqueue(new jD(this, callback));
    }

    @Override public Response<T> execute() throws IOException { return C.execute(); }
    @Override public boolean isExecuted() { return C.isExecuted(); }
    @Override public void cancel() { C.cancel(); }
    @Override public boolean isCanceled() { return C.isCanceled(); }
    @Override public Call<T> clone() { return new n_2<>(B, C.clone()); }
    @Override public Request request() { return C.request(); }
    @Override public Timeout timeout() { return C.timeout(); }
}
