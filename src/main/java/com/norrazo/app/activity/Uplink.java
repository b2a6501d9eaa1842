/*
 * Shows the server's uplink page for the signed-in user inside a WebView, with a loading indicator
 * and a failure panel. onCreate checks for a network, wires the back button and title, and
 * configures the WebView. It then loads TOP_UP_API + "uplink.php" followed by the query string
 * from SharedPrefManager.getUsernameHash(). The anonymous WebViewClient shares avLoading and
 * contentView with onCreate. It shows the spinner when a page starts, hides it when the page
 * finishes, and swaps the WebView for the failure layout when loading fails.
 */
package com.norrazo.app.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.norrazo.app.ErrorAndroidMan;
import com.norrazo.app.R;
import com.norrazo.app.constant.Constants;
import com.norrazo.app.utils.SharedPrefManager;
import com.wang.avi.AVLoadingIndicatorView;

public class Uplink extends AppCompatActivity {

    /**
     * Kept as a field so the WebViewClient callbacks, which run after onCreate returns, can toggle
     * it.
     */
    private AVLoadingIndicatorView avLoading;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uplink);

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo() returns null when no network is connected; the screen still goes
        // on to configure and load the page in that case.
        if (conMgr.getActiveNetworkInfo() == null) {
            new ErrorAndroidMan(Uplink.this);
        }

        avLoading = findViewById(R.id.avLoadingUpline);


        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        TextView activityTitle = findViewById(R.id.activity_title);
        activityTitle.setText("UpLine");

        final WebView contentView = findViewById(R.id.webview_uplink);

        WebSettings webSettings = contentView.getSettings();
        webSettings.setSupportZoom(false);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDomStorageEnabled(false);
        webSettings.setAllowFileAccess(true);

        contentView.getSettings().setPluginState(WebSettings.PluginState.ON);
        contentView.getSettings().setDisplayZoomControls(false);
        contentView.getSettings().setSupportMultipleWindows(false);
        contentView.getSettings().setBuiltInZoomControls(false);
        contentView.getSettings().setDisplayZoomControls(false);
        contentView.getSettings().setUseWideViewPort(true);
        contentView.getSettings().setLoadWithOverviewMode(true);
        contentView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        contentView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 4.4; sdk Build/KRT16L) AppleWebKit/537.36 (KHTML, like Gecko) Version/4.0 Chrome/30.0.0.0 Mobile Safari/537.36");

        // Example: with mobile "123" and hash "ab" stored, the request goes to ROOT_URL +
        // "web/uplink.php?email=123&hash=ab"; the "?" comes from getUsernameHash, not from this
        // line.
        contentView.loadUrl(Constants.TOP_UP_API + "uplink.php" + SharedPrefManager.getInstance(Uplink.this).getUsernameHash());


        contentView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on each page start, redirects included.
                avLoading.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                avLoading.setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Each cleanup call has its own try, so an exception from stopLoading does not
                // skip clearView or the panel swap below.
                try {
                    view.stopLoading();
                } catch (Exception e) {
                }

                try {
                    view.clearView();
                } catch (Exception e) {
                }

                // Looked up in the activity layout, not in the WebView; nothing here swaps the
                // views back, so the failure panel stays until the activity is recreated.
                View failedTopup = findViewById(R.id.lyt_failed_topup);

                contentView.setVisibility(View.GONE);
                failedTopup.setVisibility(View.VISIBLE);

                super.onReceivedError(view, errorCode, description, failingUrl);
            }
        });

    }
}
