/*
 * Posts to "api/open/8000" through the shared Http instance with the map from
 * Application.getMap(""). A reply whose code is "100000" is parsed by Gson into a
 * PlatformInfoBean. The one-element array lets the anonymous observer write the bean into a
 * variable that the method returns.
 */
package com.android.carmall.getData;

import android.app.Activity;

import com.android.carmall.Application;
import com.android.carmall.http.Http;
import com.android.carmall.http.RawResponseObserver;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import okhttp3.ResponseBody;

public class PlatformInfo {

    public static final PlatformInfoBean getPlatformInfo(final Activity activity){
        final PlatformInfoBean[] data = new PlatformInfoBean[1];
        Http.getInstance().post("api/open/8000", Application.getMap(""), new RawResponseObserver<ResponseBody>() {
            Application app = (Application) activity.getApplication();
            @Override
            public void onResponse(String response) {
                if (response != null){
                    JsonObject asJsonObject = (JsonObject) new JsonParser().parse(response);
                    // Any other code, or a null response, leaves data[0] as it was.
                    if (asJsonObject.get("code").getAsString().equals("100000")){
                        data[0] = new Gson().fromJson(asJsonObject, PlatformInfoBean.class);
                    }
                }
            }
        });
        return data[0];
    }
}
