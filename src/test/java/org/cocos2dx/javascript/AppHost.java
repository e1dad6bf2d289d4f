/*
 * Serves as the base for the Robolectric tests and the launcher. start builds AppActivity and
 * picks out the layout it set as content; idle and idleFor run the paused main looper, and js()
 * and messages() read the lines logged so far. A subclass calls start, acts, then idles so that
 * answers posted to the main thread have run before it reads the log or the views. After each
 * test, endProcess wipes the static state of the listed singletons and clears the two system
 * properties, so the next test begins as a fresh process would.
 */
package org.cocos2dx.javascript;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.raldador.common.manager.BannerAdManager;
import com.raldador.common.manager.ChannelManager;
import com.raldador.common.manager.InterstitialAdManager;
import com.raldador.common.manager.NativeAdManager;
import com.raldador.common.manager.RewardVideoAdManager;
import com.raldador.common.manager.SplashAdManager;
import com.raldador.knife666.common.JsAndroidBridge;
import com.raldador.knife666.manager.VirbrateManager;
import com.raldador.knife666.utils.ConfigUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Runs the app as Android would: Robolectric creates the manifest's Application, then AppActivity.
 * Each run starts from a fresh process: the singletons' static state is cleared afterwards.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppHost {
    /**
     * Kept so that subclasses can drive later lifecycle steps such as pause and resume.
     */
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;
    protected RelativeLayout layout;

    protected void start() {
        // setup() runs create, start and resume, so AppActivity's onResume has already run when
        // this returns.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // The content frame's first child is the RelativeLayout that AppActivity passed to
        // setContentView.
        layout = (RelativeLayout) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // Runs the work that the start-up calls posted to the main looper.
        idle();
    }

    protected static void idle() {
        // Runs only the tasks that are due at the looper's current time; delayed tasks wait for
        // idleFor.
        shadowOf(getMainLooper()).idle();
    }

    protected static void idleFor(long seconds) {
        // Moves the looper clock forward and runs each task that falls due. For example,
        // idleFor(3) lets a task posted with a 3000 ms delay run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** The scripts the app sent to the JS layer, in order. */
    protected static List<String> js() {
        return messages("Cocos2dxJavascriptJavaBridge");
    }

    protected static List<String> messages(String tag) {
        // Keeps the order in which the lines were logged and drops the level and the tag.
        return ShadowLog.getLogsForTag(tag).stream().map(l -> l.msg).collect(Collectors.toList());
    }

    @After
    public void endProcess() throws Exception {
        // Only these classes are reset. A singleton that is not named here keeps its statics into
        // the next test.
        for (Class<?> c : new Class<?>[] {ChannelManager.class, SplashAdManager.class, BannerAdManager.class,
                NativeAdManager.class, RewardVideoAdManager.class, InterstitialAdManager.class,
                JsAndroidBridge.class, VirbrateManager.class, ConfigUtils.class}) {
            for (Field f : c.getDeclaredFields()) {
                // Final statics, such as log tags and constants, are left alone, because
                // reflection cannot set a static final field.
                if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers())) {
                    continue;
                }
                f.setAccessible(true);
                // A Map is emptied rather than set to null. Static initialisers do not run again,
                // so a map set to null would stay null.
                if (f.get(null) instanceof Map) {
                    ((Map<?, ?>) f.get(null)).clear();
                } else {
                    // Booleans go back to false and every other field goes to null. A non-final
                    // static int or other primitive in these classes would make set throw.
                    f.set(null, f.getType() == boolean.class ? (Object) false : null);
                }
            }
        }
        // Tests set these properties before start to choose the login and exit result codes.
        // Clearing them brings back the default answers.
        System.clearProperty("mi.login.code");
        System.clearProperty("mi.exit.code");
    }
}
