package com.norrazo.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.norrazo.app.utils.AdsPrefManager;
import com.norrazo.app.utils.RequestHandler;
import com.norrazo.app.utils.SharedPrefManager;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

/**
 * The app's singletons outlive a test under Robolectric, so each test starts them anew; Volley
 * answers on the main looper, which the tests run by hand.
 */
final class TestSupport {

    static void resetSingletons() throws Exception {
        for (Class<?> type : new Class<?>[] {SharedPrefManager.class, AdsPrefManager.class, RequestHandler.class}) {
            // Each class must have a static field with this name, or this throws
            // NoSuchFieldException.
            Field instance = type.getDeclaredField("mInstance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Waits up to 10 s for Volley to post its reply to the main looper, then runs it. */
    static void awaitReply() throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // Runs whatever is already queued, so a stale task can't end the wait below early.
        main.idle();
        // Polls every 20 ms, 500 times, for at most 10 s, and stops as soon as anything is queued.
        // If nothing arrives, it returns quietly and the test's assertions fail.
        for (int i = 0; i < 500 && main.isIdle(); i++) {
            Thread.sleep(20);
        }
        main.idle();
    }

    /** The message of the dialog showing last, or null when none shows. */
    static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        // Assumes an AlertDialog, whose message sits in this view.
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }
}
