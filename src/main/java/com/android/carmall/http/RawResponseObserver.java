package com.android.carmall.http;

/**
 * An Os that hands the raw response body on under the name its caller prefers. Os passes the body
 * string to R, and R passes it to each of onResponse, onResult, onSuccess and onRawResponse; a
 * caller overrides the one it uses (or R itself) and the others do nothing. The body is not
 * checked here: callers run checkret or read the code themselves.
 */
public class RawResponseObserver<T> extends Os<T> {
    @Override
    public void R(String rspString) {
        onResponse(rspString);
        onResult(rspString);
        onSuccess(rspString);
        onRawResponse(rspString);
    }

    public void onResponse(String response) {
    }

    public void onResult(String result) {
    }

    public void onSuccess(String result) {
    }

    public void onRawResponse(String response) {
    }
}
