package com.raldador.common.callback;

/**
 * Answer of a channel login: exactly one of the two is called, unless the SDK gives no answer.
 */
public interface LoginCallback {
    void onSucc(String token);

    void onFail();
}
