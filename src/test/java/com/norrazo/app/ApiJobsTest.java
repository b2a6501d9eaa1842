/*
 * Drives LoginActivity and DeviceCheck under Robolectric against a local ApiServer seeded with two
 * users. Each test clears the app's singletons first, so no stored login or queue carries over,
 * and the server is stopped afterwards. Tests that need replies start the server themselves; the
 * last test never starts it, so its request fails. Every network step is followed by
 * TestSupport.awaitReply, because Volley posts its answer to the main looper, which these tests
 * run by hand.
 */
package com.norrazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.norrazo.app.activity.Uplink;
import com.norrazo.app.app.DeviceCheck;
import com.norrazo.app.stub.ApiServer;
import com.norrazo.app.utils.SharedPrefManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The login screen and the device check against the API server's stand-in. Run alone, the first
 * test starts the app as its users do: the manifest's launcher with the stand-in serving it.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiJobsTest {

    /**
     * Two accounts let the device test have a second account claim a device id the first already
     * holds.
     */
    private final ApiServer server = new ApiServer()
            .user(1, "01711000001", "secret")
            .user(2, "01811000002", "hidden");

    @Before
    public void freshApp() throws Exception {
        TestSupport.resetSingletons();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Starts the login screen as the launcher would: it takes the package's launch intent, checks
     * that it names LoginActivity, then fills in the form, clicks and waits for the reply. It
     * returns the screen so callers can inspect what was stored or started.
     */
    private LoginActivity logIn(String mobile, String password) throws InterruptedException {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(LoginActivity.class.getName(), launch.getComponent().getClassName());
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
        ((EditText) screen.findViewById(R.id.editTextMobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.editTextPassword)).setText(password);
        screen.findViewById(R.id.buttonLogin).performClick();
        TestSupport.awaitReply();
        return screen;
    }

    @Test
    public void loginScreenSignsInAndOpensUpLine() throws Exception {
        server.start();
        LoginActivity screen = logIn("01711000001", "secret");
        SharedPrefManager store = SharedPrefManager.getInstance(screen);
        assertTrue(store.isLoggedIn());
        assertEquals("01711000001", store.getMobile());
        assertEquals(Uplink.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginScreenShowsTheServersMessageForAWrongPassword() throws Exception {
        server.start();
        LoginActivity screen = logIn("01711000001", "guess");
        // The toast carries the server's message text unchanged.
        assertEquals("Wrong mobile number or password", ShadowToast.getTextOfLatestToast());
        assertFalse(SharedPrefManager.getInstance(screen).isLoggedIn());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void deviceCheckStopsASecondAccountOnAClaimedDevice() throws Exception {
        server.start();
        // The first account logs in and claims device-1; no dialog is showing afterwards, so the
        // check passed.
        new DeviceCheck(logIn("01711000001", "secret"), "device-1");
        TestSupport.awaitReply();
        assertNull(TestSupport.dialogMessage());

        // logIn builds a fresh LoginActivity for the second account; the same device id now gets
        // an error, shown in a dialog that Back can't dismiss.
        new DeviceCheck(logIn("01811000002", "hidden"), "device-1");
        TestSupport.awaitReply();
        assertEquals("This device is already used by another account", TestSupport.dialogMessage());
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
    }

    @Test
    public void deviceCheckShowsTheErrorScreenWhenTheServerIsUnreachable() throws Exception {
        // With no server started, the request can't be answered, and the login is written straight
        // into the store, since no login call could succeed here.
        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
        SharedPrefManager.getInstance(screen).userLoginAdd(1, "01711000001", "abc");
        new DeviceCheck(screen, "device-1");
        TestSupport.awaitReply();
        assertEquals(screen.getString(R.string.error_message), TestSupport.dialogMessage());
    }
}
