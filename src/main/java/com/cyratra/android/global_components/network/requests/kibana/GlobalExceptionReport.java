/*
 * Describes an exception report as a KibanaRequest. The constructor passes the SDK version and
 * timestamp to the parent and keeps the other four strings, and getJsonBody assembles all six into
 * a new object on each call.
 */
package com.cyratra.android.global_components.network.requests.kibana;

import com.cyratra.android.utils.JSONUtils;
import com.cyratra.android.utils.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class GlobalExceptionReport extends KibanaRequest {

    private static final String KIBANA_KEY_VERIFIER_PACKAGE_NAME = "packageName";
    private static final String KIBANA_KEY_VERIFIER_EXCEPTION = "exception";
    private static final String KIBANA_KEY_VERIFIER_DEVICE_ID = "deviceId";
    private static final String KIBANA_KEY_VERIFIER_STACK_TRACE = "stackTrace";

    private final static String TAG = GlobalExceptionReport.class.getSimpleName();
    private final String packageName;
    private final String exception;
    private final String deviceId;
    private final String stackTrace;

    /**
     * SDK_VER and timestamp go to the parent and are read back as the inherited sdkVer and
     * timestamp fields in getJsonBody.
     */
    public GlobalExceptionReport(String packageName, String exception, String SDK_VER, String timestamp, String deviceId, String stackTrace) {
        super(SDK_VER, timestamp);
        this.packageName = packageName;
        this.exception = exception;
        this.deviceId = deviceId;
        this.stackTrace = stackTrace;
    }

    @Override
    public JSONObject getJsonBody() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(KIBANA_KEY_VERIFIER_PACKAGE_NAME, packageName);
            // exception, deviceId and stackTrace go through JSONUtils.getJsonNullIfNeeded, while
            // packageName is put directly; org.json's put drops the key entirely when given a
            // plain null value.
            jsonObject.put(KIBANA_KEY_VERIFIER_EXCEPTION, JSONUtils.getJsonNullIfNeeded(exception));
            jsonObject.put("sdk_version", sdkVer);
            jsonObject.put("timestamp", timestamp);
            jsonObject.put(KIBANA_KEY_VERIFIER_DEVICE_ID, JSONUtils.getJsonNullIfNeeded(deviceId));
            jsonObject.put(KIBANA_KEY_VERIFIER_STACK_TRACE, JSONUtils.getJsonNullIfNeeded(stackTrace));
        } catch (JSONException e) {
            Logger.e(TAG, "GlobalExceptionReport | getJsonBody | Failed to extract Json from object.");
        }
        return jsonObject;
    }
}
