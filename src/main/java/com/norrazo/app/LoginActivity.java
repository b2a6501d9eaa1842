/*
 * Reads the mobile number and password from the login form, posts them to the login endpoint
 * through the shared Volley queue and acts on the JSON reply. When the reply's error flag is
 * false, it stores id, mobile and hash in SharedPrefManager, starts Uplink and finishes this
 * screen, so Back does not return to it. An error reply shows the server's message as a toast, and
 * a failed request shows the ErrorAndroidMan dialog. The fields are bound in onCreate, which runs
 * before any click can reach userLogin.
 */
package com.norrazo.app;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrazo.app.activity.Uplink;
import com.norrazo.app.constant.Constants;
import com.norrazo.app.utils.RequestHandler;
import com.norrazo.app.utils.SharedPrefManager;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's start: posts mobile and password to the server, stores the login it answers with and
 * opens the UpLine screen.
 */
public class LoginActivity extends AppCompatActivity {

    private EditText editTextMobile, editTextPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        editTextMobile = findViewById(R.id.editTextMobile);
        editTextPassword = findViewById(R.id.editTextPassword);

        findViewById(R.id.buttonLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userLogin();
            }
        });
    }

    /**
     * The trimmed values are captured as final locals when the button is pressed, so getParams
     * sends what was typed then, even though Volley builds the body later on its own thread.
     */
    private void userLogin() {
        final String mobile = editTextMobile.getText().toString().trim();
        final String password = editTextPassword.getText().toString().trim();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, Constants.URL_LOGIN,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A reply that is not JSON, or that lacks one of the keys read below,
                        // throws JSONException, which is only printed, so the screen stays as it
                        // is.
                        try {
                            //converting response to json object
                            JSONObject obj = new JSONObject(response);
                            //on success store the login and open the UpLine screen, else show the message
                            if (!obj.getBoolean("error")) {
                                // The mobile stored is the one the server returns, not the typed
                                // text.
                                SharedPrefManager.getInstance(LoginActivity.this)
                                        .userLoginAdd(obj.getInt("id"), obj.getString("mobile"), obj.getString("hash"));
                                startActivity(new Intent(LoginActivity.this, Uplink.class));
                                finish();
                            } else {
                                Toast.makeText(LoginActivity.this, obj.getString("message"), Toast.LENGTH_LONG).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Volley calls this for connection failures, timeouts and non-2xx
                        // statuses; the dialog shows itself from its constructor, so no reference
                        // is kept.
                        new ErrorAndroidMan(LoginActivity.this);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Volley form-encodes these into the POST body; the keys must match what the
                // server reads.
                Map<String, String> params = new HashMap<>();
                params.put("mobile", mobile);
                params.put("password", password);
                return params;
            }
        };

        // Volley runs the request off the main thread and delivers both listeners back on the main
        // looper.
        RequestHandler.getInstance(LoginActivity.this).addToRequestQueue(stringRequest);
    }
}
