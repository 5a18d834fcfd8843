/* Stand-in for TakePhoto 4.x (org.devio.takephoto), which no registry serves: the permission steps
   around a TakePhoto call. The pick goes through the system's gallery and camera apps, which hold the
   permissions, so the picks are granted; onRequestPermissionsResult and handlePermissionsResult still
   carry out a held call once an answer comes. */
package org.devio.takephoto.permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.widget.Toast;

import org.devio.takephoto.app.TakePhoto;
import org.devio.takephoto.model.InvokeParam;
import org.devio.takephoto.model.TContextWrap;
import org.devio.takephoto.model.TResult;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class PermissionManager {

    public enum TPermissionType {
        GRANTED, DENIED, WAIT, NOT_NEED
    }

    /** GRANTED for the pick calls (onPickFrom...), NOT_NEED for the others. */
    public static TPermissionType checkPermission(TContextWrap contextWrap, Method method) {
        return method.getName().startsWith("onPickFrom") ? TPermissionType.GRANTED : TPermissionType.NOT_NEED;
    }

    public static TPermissionType onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int r : grantResults) {
            if (r != PackageManager.PERMISSION_GRANTED) return TPermissionType.DENIED;
        }
        return TPermissionType.GRANTED;
    }

    /** Makes the held call when granted; reports takeFail when denied. */
    public static void handlePermissionsResult(Activity activity, TPermissionType type, InvokeParam invokeParam, TakePhoto.TakeResultListener listener) {
        if (invokeParam == null) return;
        if (TPermissionType.GRANTED.equals(type)) {
            try {
                invokeParam.getMethod().invoke(invokeParam.getProxy(), invokeParam.getArgs());
            } catch (IllegalAccessException | InvocationTargetException e) {
                listener.takeFail(TResult.of(), e.toString());
            }
        } else if (TPermissionType.DENIED.equals(type)) {
            Toast.makeText(activity, "没有获得权限", Toast.LENGTH_SHORT).show();
            listener.takeFail(TResult.of(), "没有获得权限");
        }
    }
}
