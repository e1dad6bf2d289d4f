package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

import com.raldador.common.manager.ChannelManager;
import com.raldador.knife666.common.JsAndroidBridge;
import com.raldador.knife666.manager.VirbrateManager;

import org.cocos2dx.lib.Cocos2dxActivity;

/**
 * The launcher activity. Its RelativeLayout holds the splash, banner and native ad containers.
 */
public class AppActivity extends Cocos2dxActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        RelativeLayout layout = new RelativeLayout(this);
        setContentView(layout);
        JsAndroidBridge.activityInit(this, layout);
        VirbrateManager.getInstance().init(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JsAndroidBridge.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        ChannelManager.getInstance().onPause(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key asks the account SDK whether to leave the game.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ChannelManager.getInstance().exit(this);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
