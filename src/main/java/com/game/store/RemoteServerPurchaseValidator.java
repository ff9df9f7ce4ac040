/*
 * Checks a purchase receipt against a remote server. validate POSTs a JSON body with the bundle
 * id, device type, adjust id and the receipt itself to the configured URL. Then it maps the
 * server's numeric status to a ValidationResult and reports it to the script as
 * AndroidPurchaseValidator.onValidated('orderId', code). The OkHttp callbacks run on OkHttp's
 * background threads, so the script calls are made from there, not from the caller's thread. A
 * network failure and an unreadable reply both end up reported as Failed.
 */
package com.game.store;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.cocos.game.StatisticSDK;
import com.game.utils.ApplicationInfo;
import com.game.utils.IJavaToJS;

import java.io.IOException;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class RemoteServerPurchaseValidator {
    private final OkHttpClient _client = new OkHttpClient();
    private final String _remoteServerURL;
    private final IJavaToJS _executor;
    private final Activity _activity;

    public RemoteServerPurchaseValidator(IJavaToJS executor, Activity activity, String remoteServerURL) {
        _remoteServerURL = remoteServerURL;
        _executor = executor;
        _activity = activity;
    }

    /**
     * The receipt must be JSON object text, because it is parsed and nested; any JSONException
     * makes this return null.
     */
    private String makeBody(String receipt) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("bundle_id", ApplicationInfo.getName());
            jsonObject.put("device_type", "Android");
            jsonObject.put("adjust_id", StatisticSDK.shared().GetUID());
            // Nested as an object rather than a string, so the server receives structured receipt
            // fields.
            jsonObject.put("receipt", new JSONObject(receipt));
            return jsonObject.toString();
        } catch (JSONException ignore) {

        }
        return null;
    }

    private void onValidated(String orderId, int result) {
        // The order id is wrapped in single quotes as a string literal; the result is passed as a
        // bare number.
        _executor.evalString("AndroidPurchaseValidator.onValidated('" + orderId + "'," + result + ")");
    }

    public void onFailed(String orderId) {
        onValidated(orderId, ValidationResult.Failed);
    }

    /**
     * Called for every HTTP response, whatever its status code. A missing or unparsable status
     * leaves -1, which maps to Failed.
     */
    public void onSuccess(String orderId, Response response) {
        int result = -1;
        try {
            JSONObject json = new JSONObject(response.body().string());
            result = json.getInt("status");
        } catch (Exception ignored) {
        }

        // Server status 1 means sandbox, 0 means success
        int validationResult = ValidationResult.Failed;
        if (result == 1) {
            validationResult = ValidationResult.Sandbox;
        } else if (result == 0) {
            validationResult = ValidationResult.Success;
        }

        onValidated(orderId, validationResult);
    }

    public void validate(String orderId, String receipt) {
        Request request = new Request.Builder()
                .url(_remoteServerURL)
                .post(RequestBody.create(makeBody(receipt), MediaType.parse("application/json")))
                .cacheControl(CacheControl.FORCE_NETWORK)
                .build();

        _client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                onFailed(orderId);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                onSuccess(orderId, response);
            }
        });
    }

    /**
     * Values sent to the script; they are not the server's status numbers.
     */
    public interface ValidationResult {
        int Failed = 0;
        int Sandbox = 1;
        int Success = 2;
    }
}
