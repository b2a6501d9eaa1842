/*
 * Runs the Uplink screen with a stored login and checks what it loads, how it reacts to WebView
 * events, and what it does without a network. The stored mobile and hash abc put
 * email=01711000001&hash=abc into the page URL. The WebViewClient callbacks are invoked by hand,
 * because Robolectric's WebView records URLs but loads nothing.
 */
package com.norrazo.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.norrazo.app.activity.Uplink;
import com.norrazo.app.constant.Constants;
import com.norrazo.app.utils.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UplinkTest {

    @Before
    public void storeLogin() throws Exception {
        TestSupport.resetSingletons();
        // A nonzero id is what makes the store count as logged in.
        SharedPrefManager.getInstance(RuntimeEnvironment.getApplication()).userLoginAdd(7, "01711000001", "abc");
    }

    @Test
    public void loadsThePageAndFollowsItsProgress() {
        Uplink uplink = Robolectric.buildActivity(Uplink.class).setup().get();
        assertEquals("UpLine", ((TextView) uplink.findViewById(R.id.activity_title)).getText().toString());
        assertNull(TestSupport.dialogMessage());

        WebView page = uplink.findViewById(R.id.webview_uplink);
        // TOP_UP_API plus uplink.php plus the query suffix that getUsernameHash builds from the
        // stored login.
        String url = Constants.TOP_UP_API + "uplink.php?email=01711000001&hash=abc";
        assertEquals(url, shadowOf(page).getLastLoadedUrl());

        View spinner = uplink.findViewById(R.id.avLoadingUpline);
        WebViewClient client = shadowOf(page).getWebViewClient();
        // The spinner is shown while a page loads and hidden once it finishes.
        client.onPageStarted(page, url, null);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        client.onPageFinished(page, url);
        assertEquals(View.GONE, spinner.getVisibility());

        View failed = uplink.findViewById(R.id.lyt_failed_topup);
        assertEquals(View.GONE, failed.getVisibility());
        // A load error hides the WebView and shows the failure layout in its place.
        client.onReceivedError(page, WebViewClient.ERROR_CONNECT, "refused", url);
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, failed.getVisibility());

        // The title bar's back button finishes the screen.
        uplink.findViewById(R.id.back).performClick();
        assertTrue(uplink.isFinishing());
    }

    @Test
    public void showsTheErrorScreenWithoutANetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the screen shows ErrorAndroidMan's dialog, identified here by its
        // message text.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Robolectric.buildActivity(Uplink.class).setup();
        assertEquals(app.getString(R.string.error_message), TestSupport.dialogMessage());
    }
}
