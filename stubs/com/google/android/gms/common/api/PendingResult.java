/*
 * Stand-in for Google Play services' PendingResult (see com.google.android.gms.auth.api.Auth): a
 * result that is already there and goes to the callback at once.
 */
package com.google.android.gms.common.api;

public class PendingResult<R extends Result> {
    private final R result;

    public PendingResult(R result) {
        this.result = result;
    }

    public void setResultCallback(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
