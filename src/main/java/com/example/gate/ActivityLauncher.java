/*
 * Lets a web page start an activity for a result and receive that result back. handle parses the
 * page's intent description, refuses non-exported activities of this app, copies the extras with
 * their number types narrowed, and starts the activity from the top activity. It keeps the call's
 * JsData in a static field so that handleActivityResult can later answer the same callback. The
 * activity code must therefore pass its onActivityResult data to handleActivityResult after handle
 * has run.
 */
package com.example.gate;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.Utils;
import com.example.browser.bridge.JsHandler;

import app.model2.JsData;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.model.IntentConfig;
import app.callback.JsEvaluator;

public final class ActivityLauncher extends JsHandler {

    private ActivityLauncher() {

    }

    public static final ActivityLauncher instance = new ActivityLauncher();

    /**
     * Only one pending call is kept, so a second handle before the result arrives makes the result
     * answer the newer callback.
     */
    private static JsData<?> pendingJsData;
    private static final DecimalFormat decimalFormat = new DecimalFormat("#.#");
    /**
     * Holds the request code of the last launch, not an activity result; it stays -1 until handle
     * first starts an activity.
     */
    private static int resultCode = -1;

    static {
        // A value that needs rounding, such as 2.96, throws and stays a double.
        decimalFormat.setRoundingMode(RoundingMode.UNNECESSARY);
        // Gson with a serializer that writes whole-number doubles as longs; the instance is not kept
        new GsonBuilder().registerTypeAdapter(double.class, new JsonSerializer<Double>() {
            @Override
            public JsonElement serialize(Double src, Type typeOfSrc, JsonSerializationContext context) {
                // Writes whole-number doubles as longs by comparing the value with its long
                // truncation. For example, 3.0 equals 3 and is written as 3, while 3.5 differs
                // from 3 and stays 3.5.
                return Intrinsics.areEqual(src, src != null ? Double.valueOf((long) src.doubleValue()) : null)
                        ? new JsonPrimitive(src != null ? Long.valueOf((long) src.doubleValue()) : null) : new JsonPrimitive(src);
            }
        }).create();
    }

    public final int getResultCode() {
        return resultCode;
    }
    /*
        Handling the Activity feedback received after startActivityForResult call
     */
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs pendingJsData from an earlier handle call, because the reply goes to that call's
        // callback id.
        try {
            Bundle bundle = null;
            if (data != null) {
                bundle = data.getExtras();
            }
            if (bundle != null) {
                Set<String> keys = bundle.keySet();
                if (keys != null) {
                    Iterator iterator = keys.iterator();
                    if (iterator != null) {
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            Log.e("Bundle Content", "Key=" + key + ", content=" + bundle.getString(key));
                        }
                    }
                }
            }
            JSONObject jSONObject = new JSONObject();
            // With no extras, the four bundle fields are left out, since org.json drops a key put
            // with null. A missing statusCode inside a bundle reads as 0.
            jSONObject.put("statusCode", bundle != null ? bundle.getInt("statusCode") : null);
            jSONObject.put("content", bundle != null ? bundle.getString("content") : null);
            jSONObject.put("errorMsg", bundle != null ? bundle.getString("errorMsg") : null);
            jSONObject.put("platform", bundle != null ? bundle.getString("platform") : null);
            jSONObject.put("requestCode", requestCode);
            jSONObject.put("resultCode", resultCode);
            JsEvaluator.callJs$default(pendingJsData.getCallbackId(), true, jSONObject, false, 8, null);
        } catch (Throwable thrown) {
            // The checked JSONException thrown by put escapes through sneakyThrow without being
            // declared.
            throw sneakyThrow(thrown);
        }
    }
    /*
        Launch an Activity for getting result
     */
    public void handle(JsData<?> jsData) throws JSONException {
        ActivityLauncher.pendingJsData = jsData;
        JSONObject dataJsonObject = new JSONObject(jsData.getMessage().toString());
        // optString returns an empty string for a missing field, so the blank check below also
        // covers an absent jsonString.
        String jsonString = dataJsonObject.optString("jsonString");
        boolean isNullOrBlank = jsonString == null || StringsKt.isBlank(jsonString);
        if (isNullOrBlank) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", "jsonString field isNullOrBlank");
            JsEvaluator.callJs$default(jsData.getCallbackId(), false, jsonObject, false, 8, null);
            return;
        }

        IntentConfig intentConfig = GsonUtils.fromJson(jsonString, IntentConfig.class);

        Intent intent = new Intent();
        intent.setClassName(intentConfig.getPackageName(), intentConfig.getClassName());
        // Like any caller outside the app, the page may start only the app's exported activities.
        ActivityInfo target = intent.resolveActivityInfo(Utils.getApp().getPackageManager(), 0);
        // Only targets inside this app's own package are checked. resolveActivityInfo gives null
        // when no such activity exists, and that case is refused too.
        if (Utils.getApp().getPackageName().equals(intentConfig.getPackageName()) && (target == null || !target.exported)) {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("message", "activity not exported");
            JsEvaluator.callJs$default(jsData.getCallbackId(), false, jsonObject, false, 8, null);
            return;
        }
        // Integer, Long, Float and Boolean values keep their type. Doubles are narrowed when they
        // are whole, and anything else is sent as its toString text.
        for (Map.Entry en : intentConfig.getExtras().entrySet()) {
            Object value = en.getValue();
            if (value instanceof Integer) {
                intent.putExtra((String) en.getKey(), ((Number)value).intValue());
            } else if (value instanceof Long) {
                intent.putExtra((String) en.getKey(), ((Number)value).longValue());
            } else if (value instanceof Float) {
                intent.putExtra((String) en.getKey(), ((Number)value).floatValue());
            } else if (value instanceof Double) {
                try {
                    // "#.#" with rounding UNNECESSARY turns 3.0 into "3", which parses to an int
                    // extra, and 5e9 into "5000000000", which becomes a long extra. 2.5 formats as
                    // "2.5", so parseLong fails. 2.96 would need rounding, so format throws. Both
                    // of these fall back to a double extra.
                    String formatted = decimalFormat.format(en.getValue());
                    long numericVal = Long.parseLong(formatted);
                    if (numericVal > Integer.MAX_VALUE || numericVal < Integer.MIN_VALUE) {
                        intent.putExtra((String) en.getKey(), numericVal);
                    } else {
                        intent.putExtra((String) en.getKey(), (int) numericVal);
                    }
                } catch (Exception e) {
                    intent.putExtra((String) en.getKey(), ((Number)value).doubleValue());
                }
            } else if (value instanceof Boolean) {
                intent.putExtra((String) en.getKey(), ((Boolean)value).booleanValue());
            } else {
                intent.putExtra((String) en.getKey(), en.getValue().toString());
            }
        }
        // Kept so getResultCode can report which request was last launched.
        resultCode = intentConfig.getRequestCode();
        ActivityUtils.startActivityForResult(ActivityUtils.getTopActivity(), intent, intentConfig.getRequestCode());
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
