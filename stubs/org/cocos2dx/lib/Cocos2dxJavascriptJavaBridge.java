/*
 * Stand-in for the Cocos engine's Java-to-JS bridge: the JS layer is not here, so the script is
 * only logged (tag "Cocos2dxJavascriptJavaBridge").
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {

    public static void evalString(String value) {
        Log.i("Cocos2dxJavascriptJavaBridge", value);
    }
}
