/*
 * Callback pair that returns a mall request's parsed result or an error message.
 */
package com.torridex.projectx.repository;

public interface DefaultPresenterCallBack<T> {
    void onSuccess(T t);
    void onError(String msg);
}
