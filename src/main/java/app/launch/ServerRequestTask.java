/*
 * Runs one of two calls against the licence server off the main thread, chosen by kind through the
 * constructor used. Kind 0 comes from the EntitlementCallback constructor and asks whether the
 * bearer token in referrer is entitled. Kind 1 comes from the Function1 constructor; it registers
 * the device with referrer and returns a bearer token. doInBackground always returns a TaskResult
 * carrying either a value or an exception, and onPostExecute hands it to callback on the main
 * thread. On a 401, the entitlement check registers inline and retries once.
 */
package app.launch;

import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.zaldeno.screen_mirroring.MyApplication;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import kotlinx.coroutines.BuildersKt;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import app.callbacks.EntitlementCallback;
import app.result.TaskResult;
import app.screens.ResultCallback;

public final class ServerRequestTask extends AsyncTask {
    public final Function1 callback;
    /**
     * 0 means the entitlement check and 1 means registration; doInBackground treats any value
     * other than 0 as registration.
     */
    public final int kind;
    /**
     * Sent as the Bearer token for kind 0 and as the referrer form field for kind 1. It is not
     * final, and the retry after a 401 reads it afresh.
     */
    public String referrer;

    public ServerRequestTask(String referrer, Function1 callback) {
        this.kind = 1;
        // Only this constructor rejects a null referrer; the kind 0 constructor stores whatever it
        // gets.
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
                OkHttpClient httpClient = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(licenseServer() + "/api/is_entitled/screen_mirroring");
                requestBuilder.addHeader("Accept", "application/json");
                requestBuilder.addHeader("Authorization", "Bearer " + this.referrer);
                Request request = requestBuilder.build();
                try {
                    Response response = httpClient.newCall(request).execute();
                    int status = response.code();
                    Log.i("sm_tag", "Received HTTP status code " + status);
                    // isSuccessful covers 200 to 299. The body must be a JSON object with a string
                    // status and a boolean entitled; a missing key or any other shape throws and
                    // ends in the catch below.
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        JsonObject responseJson = JsonParser.parseString(body != null ? body.string() : null).getAsJsonObject();
                        // Entitled only when both hold: status ok with entitled true gives true,
                        // while status error with entitled true gives false.
                        return new TaskResult(Intrinsics.areEqual(((JsonPrimitive) responseJson.get("status")).getAsString(), "ok")
                                && ((JsonPrimitive) responseJson.get("entitled")).getAsBoolean(), null);
                    }
                    if (status == 401) {
                        // Register again to obtain a fresh token, then retry the entitlement check once.
                        String token = (String) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new ReferrerLookup(2, null));
                        Ref.BooleanRef registered = new Ref.BooleanRef();
                        ResultCallback onRegistered = new ResultCallback(this, registered, 1);
                        // The nested registration task is never executed as an AsyncTask. Its
                        // doInBackground runs inline on this thread, so its onPostExecute never
                        // fires, and the result is passed to onRegistered by hand.
                        onRegistered.invoke(new ServerRequestTask(token, onRegistered).doInBackground(new Void[0]));
                        // registered is a shared flag the callback may set. The retry runs only
                        // when it is true, and it uses this.referrer as it stands at that moment,
                        // so any token the callback stored into this task is sent.
                        if (registered.element) {
                            Request.Builder retryBuilder = new Request.Builder();
                            retryBuilder.url(licenseServer() + "/api/is_entitled/screen_mirroring");
                            retryBuilder.addHeader("Accept", "application/json");
                            retryBuilder.addHeader("Authorization", "Bearer " + this.referrer);
                            Response retryResponse = httpClient.newCall(retryBuilder.build()).execute();
                            Log.i("sm_tag", "Received HTTP status code " + retryResponse.code());
                            if (retryResponse.isSuccessful()) {
                                ResponseBody retryBody = retryResponse.body();
                                JsonObject retryJson = JsonParser.parseString(retryBody != null ? retryBody.string() : null).getAsJsonObject();
                                return new TaskResult(Intrinsics.areEqual(((JsonPrimitive) retryJson.get("status")).getAsString(), "ok")
                                        && ((JsonPrimitive) retryJson.get("entitled")).getAsBoolean(), null);
                            }
                        }
                    }
                    // Reached for non-success statuses other than 401, and for a 401 whose
                    // re-registration or retry failed; these report not entitled with no error.
                    return new TaskResult(Boolean.FALSE, null);
                } catch (Exception e) {
                    Log.e("sm_tag", e.getMessage(), e);
                    return new TaskResult(null, e);
                }
            }
            default: {
                Intrinsics.checkNotNullParameter((Void[]) params, "params");
                MyApplication application = MyApplication.instance;
                // Needs MyApplication.instance to be set; the secure ANDROID_ID is sent as the
                // uuid field.
                String androidDeviceId = Settings.Secure.getString(application.getApplicationContext().getContentResolver(), "android_id");
                OkHttpClient httpClient = new OkHttpClient();
                // A LinkedHashMap keeps insertion order, so the form fields go out as platform,
                // model, manufacturer, os_version, uuid, os, referrer, package_name.
                LinkedHashMap<String, String> linkedHashMap = new LinkedHashMap<>();
                linkedHashMap.put("platform", "android");
                String model = Build.MODEL;
                Intrinsics.checkNotNullExpressionValue(model, "MODEL");
                linkedHashMap.put("model", model);
                String manufacturer = Build.MANUFACTURER;
                Intrinsics.checkNotNullExpressionValue(manufacturer, "MANUFACTURER");
                linkedHashMap.put("manufacturer", manufacturer);
                // os_version is the API level number, for example 34, not a release name.
                linkedHashMap.put("os_version", String.valueOf(Build.VERSION.SDK_INT));
                Intrinsics.checkNotNullExpressionValue(androidDeviceId, "androidDeviceId");
                linkedHashMap.put("uuid", androidDeviceId);
                linkedHashMap.put("os", "android");
                linkedHashMap.put("referrer", this.referrer);
                String packageName = application.getApplicationContext().getPackageName();
                Intrinsics.checkNotNullExpressionValue(packageName, "MyApplication.applicationContext().packageName");
                linkedHashMap.put("package_name", packageName);
                Log.i("sm_tag", "Start registering our app: https://api.license-server.example/api/users");
                Log.i("sm_tag", "Submitting data:");
                FormBody.Builder formBuilder = new FormBody.Builder();
                for (Map.Entry<String, String> entry : linkedHashMap.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    // Every field, including uuid and referrer, is written to the debug log.
                    Log.d("sm_tag", key + " = " + value);
                    Intrinsics.checkNotNullParameter(key, "name");
                    Intrinsics.checkNotNullParameter(value, "value");
                    formBuilder.add(key, value);
                }
                FormBody formBody = formBuilder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(licenseServer() + "/api/users");
                requestBuilder.method("POST", formBody);
                Request request = requestBuilder.build();
                try {
                    Response response = httpClient.newCall(request).execute();
                    int status = response.code();
                    Log.i("sm_tag", "Received response: " + status);
                    if (response.isSuccessful()) {
                        ResponseBody body = response.body();
                        JsonObject responseJson = JsonParser.parseString(body != null ? body.string() : null).getAsJsonObject();
                        // Success needs a bearer_token string in the JSON object; that string
                        // becomes the task's value.
                        return new TaskResult(((JsonPrimitive) responseJson.get("bearer_token")).getAsString(), null);
                    }
                    // Non-success statuses become an error; for example, a 500 yields the message
                    // HTTP error code: 500.
                    return new TaskResult(null, new Exception("HTTP error code: " + status));
                } catch (Exception e) {
                    // Unlike kind 0, failures here are not logged before being returned.
                    return new TaskResult(null, e);
                }
            }
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        // Both branches do the same thing: cast, call super and pass the TaskResult to callback. A
        // null result makes the null check throw.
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
     * Base URL of the licence server. The system property license.server.url points the app at
     * another server, such as a local one in tests.
     */
    static String licenseServer() {
        // Read on each call, so a property value V makes the two endpoints V plus
        // /api/is_entitled/screen_mirroring and V plus /api/users.
        return System.getProperty("license.server.url", "https://api.license-server.example");
    }

    /**
     * Selects kind 0, the entitlement check.
     */
    public ServerRequestTask(String referrer, EntitlementCallback callback) {
        this.kind = 0;
        this.referrer = referrer;
        this.callback = callback;
    }
}
