/*
 * Posts a request to a relative API path with the app headers and passes the reply to a Callback
 * only when its JSON code is "100000". checkret makes that decision: it returns false for any body
 * that is not a JSON object with a primitive code, and for known error codes it shows a toast or
 * opens the login screen. Network and read errors end in Os.onError, so the Callback never runs in
 * those cases. The Os response handler runs on the main thread, so the toasts and the Callback do
 * too.
 */
package com.android.carmall.http;

import android.content.Context;
import android.content.Intent;

import com.android.carmall.Application;
import com.android.carmall.LoginActivity;
import com.android.carmall.ToastUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

public class NetData {

    /**
     * req is turned into the parameter map by Application.getMap, and URIAPI is passed back to the
     * callback, so one Callback can serve several endpoints.
     */
    public static void loadData(Context ctx, String URIAPI, String req, Callback cb) {
        Http.getInstance().post(URIAPI, Application.getMap(req), new Os<ResponseBody>() {
            @Override
            public void R(String response) {
                // A body that is not a JSON object, or has no code field, is rejected by
                // checkret.
                if (response != null && checkret(response, ctx)) {
                    JsonParser jsonParser = new JsonParser();
                    // The cast holds because checkret has already returned true, which requires
                    // the body to parse to a JSON object.
                    JsonObject jsonObject = (JsonObject) jsonParser.parse(response);
                    if (jsonObject.get("code").getAsString().equals("100000")) {
                        cb.onResponse(response, URIAPI);
                    } else {
                        ToastUtils.showToast(jsonObject.get("message").getAsString());
                    }
                }
            }
        });
    }


    public static void login(Context ctx) {
        // FLAG_ACTIVITY_NEW_TASK lets ctx be a non-Activity context, such as the application
        // context, when it starts the login screen.
        Intent intent5 = new Intent(ctx.getApplicationContext(), LoginActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent5);
    }


    public interface Callback {
        public void onResponse(String response, String url);
    }

    // return true if need callback
    public static boolean checkret(String response, Context ctx) {

        JsonParser jsonParser = new JsonParser();
        JsonElement element;
        try {
            element = jsonParser.parse(response);
        } catch (JsonParseException e) {
            return false;
        }
        // Rejects arrays, primitives, and objects whose code is missing or not a primitive, so the
        // getAsString calls below on code cannot fail.
        if (!element.isJsonObject() || !element.getAsJsonObject().has("code")
                || !element.getAsJsonObject().get("code").isJsonPrimitive()) {
            return false;
        }
        JsonObject jsonObject = element.getAsJsonObject();
        if (jsonObject.get("code").getAsString().equals("100000")) {
            return true;
        }
        // For either of these two codes, shows the re-login toast and then opens the login screen.
        if (jsonObject.get("code").getAsString().equals("900001") || jsonObject.get("code").getAsString().equals("900009")) {
            ToastUtils.showToast("请重新登录");
            login(ctx);
        }
        if (jsonObject.get("code").getAsString().equals("900202905")) {
            ToastUtils.showToast(jsonObject.get("message").getAsString());
        }
        // This toast appears only when both the code and the exact English message match.
        if (jsonObject.get("code").getAsString().equals("105801") && jsonObject.get("message").getAsString().equals("the citycode you passed is invalid!")) {
            ToastUtils.showToast("定位失败,请选择所在城市");
        }

        // Every code other than "100000" ends here, so the callback is skipped whether or not a
        // toast was shown.
        return false;
    }
}
