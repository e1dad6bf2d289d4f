/*
 * Lazily created singleton that holds the system vibrator; vibrate does nothing until init has
 * fetched the service from a Context.
 */
package com.raldador.knife666.manager;

import android.content.Context;
import android.os.Vibrator;

public class VirbrateManager {
    private static Vibrator mVibrator = null;
    /**
     * Volatile, so the double-checked locking in getInstance cannot hand another thread a partly
     * built instance.
     */
    private static volatile VirbrateManager _virbrateManager = null;

    public static VirbrateManager getInstance() {
        if (_virbrateManager == null) {
            synchronized (VirbrateManager.class) {
                if (_virbrateManager == null) {
                    _virbrateManager = new VirbrateManager();
                }
            }
        }
        return _virbrateManager;
    }

    public void init(Context ctx) {
        mVibrator = (Vibrator) ctx.getSystemService(Context.VIBRATOR_SERVICE);
    }

    public void vibrate(int time) {
        if(mVibrator != null) {
            mVibrator.vibrate(time);
        }
    }
}
