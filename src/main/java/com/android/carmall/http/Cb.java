package com.android.carmall.http;

import android.util.Log;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import okhttp3.ResponseBody;

public abstract class Cb<R> implements Observer<ResponseBody> {
    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseBody responseBody) {
        // The body is read fully into one string; on IOException the trace is printed and
        // onFailed runs with the error message.
        try {
            onSuccess(responseBody.string());

        } catch (IOException e) {
            e.printStackTrace();
            onFailed(e.getMessage());
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.d("net", "onError: " + e);
        onFailed(e.getMessage());
    }

    @Override
    public void onComplete() {
    }

    public abstract void onSuccess(String s);

    public abstract void onFailed(String error);
}
