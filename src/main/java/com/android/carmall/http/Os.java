package com.android.carmall.http;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class Os<R> implements Observer<ResponseBody> {
    @Override
    public void onSubscribe(Disposable d) {
    }
    @Override
    public void onComplete() {
    }
    @Override
    public void onNext(ResponseBody responseBody) {
        // The body is logged and then passed to R on the observer thread. Read failures are
        // passed to onError, which only logs, so R never sees a failure.
        try {
            String s=responseBody.string();
            Logger.i("znetz","onR: "+s);
            R(s);

        } catch (IOException e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("znetz", "onError: "+e.toString());
    }

    public abstract void R(String rspString);
}
