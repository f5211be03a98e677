package app.launch;

import D7.L_2;
import D7.N_2;
import D7.O;
import D7.T_2;
import D7.V_2;

import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zaldeno.screen_mirroring.MyApplication;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.callbacks.EntitlementCallback;
import app.common.AppContext;
import app.result.TaskResult;
import app.screens.ResultCallback;

/**
 * kind 0 checks entitlement with a bearer token, and kind 1 registers the device and returns a
 * bearer token. Both hand a TaskResult to callback.
 */
public final class ServerRequestTask extends AsyncTask {
    public final Function1 callback;
    public final int kind;
    /**
     * Holds the install referrer for registration, or the bearer token for the entitlement check.
     */
    public String referrer;

    public ServerRequestTask(String referrer, Function1 callback) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(referrer, "referrer");
        this.referrer = referrer;
        this.callback = callback;
    }

    @Override
    public final Object doInBackground(Object[] params) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter((Void[]) params, "params");
                Log.i("sm_tag", "Check if user is entitled: https://api.license-server.example/api/is_entitled/screen_mirroring");
                L_2 httpClient = new L_2();
                N_2 requestBuilder = new N_2();
                requestBuilder.g("https://api.license-server.example/api/is_entitled/screen_mirroring");
                requestBuilder.a("Accept", "application/json");
                requestBuilder.a("Authorization", "Bearer " + this.referrer);
                O request = requestBuilder.b();
                try {
                    T_2 response = httpClient.a(request).f();
                    int status = response.E;
                    Log.i("sm_tag", "Received HTTP status code " + status);
                    if (response.f()) {
                        V_2 body = response.H;
                        o6.q_2 responseJson = P6.y_2.v(body != null ? body.g() : null).g();
                        // Entitled only if status is "ok" and entitled is true. A missing key
                        // throws inside the try and becomes an error result.
                        return new TaskResult(Intrinsics.areEqual(((o6.o_2) responseJson.s.get("status")).h(), "ok")
                                && ((o6.o_2) responseJson.s.get("entitled")).c(), null, 2);
                    }
                    if (status == 401) {
                        // Register again to obtain a fresh token, then retry the entitlement check once.
                        String token = (String) l7.z_2.y(new ReferrerLookup(2, null));
                        // Passed to the registration callback, and the retry runs only when it
                        // ends up true.
                        Ref.BooleanRef registered = new Ref.BooleanRef();
                        new ServerRequestTask(token, new ResultCallback(this, registered, 1)).get();
                        if (registered.element) {
                            N_2 retryBuilder = new N_2();
                            retryBuilder.g("https://api.license-server.example/api/is_entitled/screen_mirroring");
                            retryBuilder.a("Accept", "application/json");
                            retryBuilder.a("Authorization", "Bearer " + this.referrer);
                            T_2 retryResponse = httpClient.a(retryBuilder.b()).f();
                            Log.i("sm_tag", "Received HTTP status code " + retryResponse.E);
                            if (retryResponse.f()) {
                                V_2 retryBody = retryResponse.H;
                                o6.q_2 retryJson = P6.y_2.v(retryBody != null ? retryBody.g() : null).g();
                                return new TaskResult(Intrinsics.areEqual(((o6.o_2) retryJson.s.get("status")).h(), "ok")
                                        && ((o6.o_2) retryJson.s.get("entitled")).c(), null, 2);
                            }
                        }
                    }
                    // A rejected or failed check, including a failed retry, means "not entitled"
                    // rather than an error.
                    return new TaskResult(Boolean.FALSE, null, 2);
                } catch (Exception e) {
                    Log.e("sm_tag", e.getMessage(), e);
                    // Network and parse failures return an error result, kept apart from a plain
                    // FALSE.
                    return new TaskResult(null, e, 1);
                }
            }
            default: {
                Intrinsics.checkNotNullParameter((Void[]) params, "params");
                MyApplication application = MyApplication.instance;
                String androidDeviceId = Settings.Secure.getString(AppContext.getContext().getContentResolver(), "android_id");
                L_2 httpClient = new L_2();
                // LinkedHashMap keeps insertion order, so fields are logged and sent in the order
                // added.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("platform", "android");
                String model = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                linkedHashMap.put("model", model);
                String manufacturer = Build.MANUFACTURER;
                Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                linkedHashMap.put("manufacturer", manufacturer);
                // The SDK level is sent as a number string, e.g. "34" on API level 34.
                linkedHashMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                Intrinsics.checkNotNullExpressionValue(androidDeviceId, "androidDeviceId");
                linkedHashMap.put("uuid", androidDeviceId);
                linkedHashMap.put("os", "android");
                linkedHashMap.put("referrer", this.referrer);
                String packageName = AppContext.getContext().getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "MyApplication.applicationContext().packageName");
                linkedHashMap.put("package_name", packageName);
                Log.i("sm_tag", "Start registering our app: https://api.license-server.example/api/users");
                Log.i("sm_tag", "Submitting data:");
                ArrayList names = new ArrayList();
                ArrayList values = new ArrayList();
                for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    Log.d("sm_tag", key + " = " + value);
                    Intrinsics.checkNotNullParameter(key, "name");
                    Intrinsics.checkNotNullParameter(value, "value");
                    // Names and values go through the same encoder with the same
                    // reserved-character set, so both halves of each pair are escaped the same
                    // way.
                    names.add(D7.b_2.b(key, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                    values.add(D7.b_2.b(value, 0, 0, " \"':;<=>@[]^`{}|/\\?#&!$(),~", false, false, true, false, null, 91));
                }
                // names and values stay index-aligned: entry i of each list forms one form field.
                D7.x_2 formBody = new D7.x_2(names, values);
                N_2 requestBuilder = new N_2();
                requestBuilder.g("https://api.license-server.example/api/users");
                requestBuilder.e("POST", formBody);
                O request = requestBuilder.b();
                try {
                    T_2 response = httpClient.a(request).f();
                    int status = response.E;
                    Log.i("sm_tag", "Received response: " + status);
                    if (response.f()) {
                        V_2 body = response.H;
                        o6.q_2 responseJson = P6.y_2.v(body != null ? body.g() : null).g();
                        // A missing bearer_token key throws inside the try and becomes an error
                        // result.
                        return new TaskResult(((o6.o_2) responseJson.s.get("bearer_token")).h(), null, 2);
                    }
                    // A non-success status is an error here, unlike the entitlement check, which
                    // returns FALSE.
                    return new TaskResult(null, new Exception("HTTP error code: " + status), 1);
                } catch (Exception e) {
                    return new TaskResult(null, e, 1);
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        switch (this.kind) {
            case 0: {
                TaskResult taskResult = (TaskResult) result;
                Intrinsics.checkNotNullParameter(taskResult, "result");
                super.onPostExecute(taskResult);
                this.callback.invoke(taskResult);
                return;
            }
            default: {
                TaskResult taskResult = (TaskResult) result;
                Intrinsics.checkNotNullParameter(taskResult, "result");
                super.onPostExecute(taskResult);
                this.callback.invoke(taskResult);
                return;
            }
        }
    }

    /**
     * Entitlement constructor: referrer holds the bearer token here and is not null-checked.
     */
    public ServerRequestTask(String referrer, EntitlementCallback callback) {
        this.kind = 0;
        this.referrer = referrer;
        this.callback = callback;
    }
}
