package com.raldador.common.callback;

/**
 * Events of one reward video request, as RewardVideoAdManager passes them on.
 */
public interface RewardVideoAdCallback {
    void onShow();

    void onLoad();

    void onError(String errCode, String msg);

    void onClose();

    void onReward();
}
