/* Stand-in for the account SDK's exit answer: a result code. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListener {
    void onExit(int code);
}
