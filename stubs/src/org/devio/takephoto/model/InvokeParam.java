/* Stand-in for TakePhoto 4.x (org.devio.takephoto), which no registry serves: one TakePhoto call held
   by TakePhotoInvocationHandler, so it can be made once its permissions are answered. */
package org.devio.takephoto.model;

import java.lang.reflect.Method;

public class InvokeParam {
    private final Object proxy;
    private final Method method;
    private final Object[] args;

    public InvokeParam(Object proxy, Method method, Object[] args) {
        this.proxy = proxy;
        this.method = method;
        this.args = args;
    }

    /** The TakePhoto that the call is made on. */
    public Object getProxy() {
        return proxy;
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArgs() {
        return args;
    }
}
