/*
 * Runs the app from the command line and prints what a user would see. run starts the activity,
 * then carries out each word of -Dsteps in order, printing the view tree, any showing dialog and
 * any vibration after each one. Lifecycle words go to the controller and back goes to the activity
 * as a key event. wait sleeps for real and then advances the looper. Any other word is resolved by
 * reflection to a static JsAndroidBridge method. Every step is followed by idle, and the run stops
 * early once the process has been marked as killed.
 */
package org.cocos2dx.javascript;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Process;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.raldador.knife666.common.JsAndroidBridge;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * The start command (README): starts the app, then plays the JS layer and the user, one step for
 * each word of -Dsteps. A step is a JsAndroidBridge method name (an int argument after a colon,
 * as in vibrate:200), or pause, resume, back, close (the ad dialog on screen) or wait:N seconds.
 */
public class AppLauncher extends AppHost {

    @Test
    public void run() throws Exception {
        start();
        show("start", null);
        // When -Dsteps is absent, the empty default splits into a single empty word, which is
        // skipped, so run only starts the app and prints. For example, -Dsteps="showAd close"
        // gives two steps.
        for (String step : System.getProperty("steps", "").trim().split("\\s+")) {
            if (step.isEmpty()) {
                continue;
            }
            // "vibrate:200" splits into {"vibrate", "200"}; a word without a colon gives a single
            // part.
            String[] parts = step.split(":");
            Object result = null;
            switch (parts[0]) {
                case "pause": controller.pause(); break;
                case "resume": controller.resume(); break;
                case "back": activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)); break;
                // Needs a dialog to have been shown: with none, getLatestDialog is null and this
                // step throws.
                case "close": ShadowDialog.getLatestDialog().dismiss(); break;
                case "wait":
                    // The wall clock that ChannelManager reads really moves; the looper's clock follows.
                    Thread.sleep(Integer.parseInt(parts[1]) * 1000L);
                    // For example, wait:3 sleeps 3000 ms and then runs every looper task that
                    // falls due within the next 3 seconds.
                    idleFor(Integer.parseInt(parts[1]));
                    break;
                default:
                    // Holds the bridge method's return value, which show prints after "returned".
                    result = call(parts);
            }
            // Lets answers that the step posted to the main thread run before the screen is
            // printed.
            idle();
            show(step, result);
            // Stops the run once a step, such as back with an exit answer or callSecret:0, has
            // killed the process. Any later words are not run.
            if (ShadowProcess.wasKilled(Process.myPid())) {
                System.out.println("== the process has ended");
                return;
            }
        }
    }

    private static Object call(String[] parts) throws Exception {
        // getMethods lists only public methods. The first static one with a matching name is
        // taken, whatever its parameters are.
        for (Method m : JsAndroidBridge.class.getMethods()) {
            if (m.getName().equals(parts[0]) && Modifier.isStatic(m.getModifiers())) {
                // The argument is always parsed as an int, so only methods that take no argument
                // or one int can be called. For example, vibrate:200 calls vibrate(200).
                return parts.length > 1 ? m.invoke(null, Integer.parseInt(parts[1])) : m.invoke(null);
            }
        }
        // An unknown word fails the run.
        throw new IllegalArgumentException("no JsAndroidBridge method " + parts[0]);
    }

    private void show(String step, Object result) {
        // Prints lines such as "== getChannel returned mi".
        System.out.println("== " + step + (result != null ? " returned " + result : ""));
        print(layout, "  ");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The last dialog stays reachable after it is dismissed, so the isShowing check decides
        // whether it is printed.
        if (dialog != null && dialog.isShowing()) {
            System.out.println("  full-screen ad dialog showing");
        }
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        // getMilliseconds gives the duration passed to the last vibrate call.
        if (shadowOf(vibrator).isVibrating()) {
            System.out.println("  vibrating for " + shadowOf(vibrator).getMilliseconds() + " ms");
        }
    }

    private static void print(View view, String indent) {
        // Any visibility other than VISIBLE or GONE is printed as INVISIBLE.
        String visibility = view.getVisibility() == View.VISIBLE ? "VISIBLE" : view.getVisibility() == View.GONE ? "GONE" : "INVISIBLE";
        // Only TextViews print their text, so an ad's "Ad" label appears in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + visibility + text);
        // Each level of nesting adds two spaces of indent.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
