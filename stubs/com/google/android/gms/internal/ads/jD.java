// Stand-in for a Retrofit internal under an ads obfuscated name that app.launch.TaskDispatcher reaches: ExecutorCallbackCall's delegate callback (D is the call); it hands each outcome to TaskDispatcher on the callback executor.
package com.google.android.gms.internal.ads;

import app.launch.TaskDispatcher;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class jD implements Callback {
    public final r8.n_2 D;
    private final Callback callback;

    public jD(r8.n_2 call, Callback callback) {
        this.D = call;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call call, Response response) {
        D.B.execute(new TaskDispatcher(this, callback, response, 12));
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        D.B.execute(new TaskDispatcher(this, callback, t, 13));
    }
}
