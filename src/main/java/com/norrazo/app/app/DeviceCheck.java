/*
 * Sends a device value to the server's duplicate check and, when the server answers with an error,
 * shows its message in a dialog that cannot be dismissed. The constructor builds a Volley GET from
 * ROOT_URL, "v1/", the user's email/hash query and "&dv=" plus the given md5, and queues it on the
 * RequestHandler singleton. Results arrive later on the listeners, so the caller gets nothing
 * back.
 */
package com.norrazo.app.app;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norrazo.app.ErrorAndroidMan;
import com.norrazo.app.constant.Constants;
import com.norrazo.app.utils.RequestHandler;
import com.norrazo.app.utils.SharedPrefManager;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceCheck {
    public DeviceCheck(final Context ctx, String md5) {
        // "&dv=" can be appended directly because getUsernameHash already opens the query with
        // "?email=". Example: md5 "f00" gives
        // "...check-duplicate-did.php?email=123&hash=ab&dv=f00".
        StringRequest stringRequest = new StringRequest(Request.Method.GET,
                Constants.ROOT_URL+Constants.API_VERSION+"check-duplicate-did.php"+ SharedPrefManager.getInstance(ctx).getUsernameHash()+"&dv="+md5,

                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            //converting response to json object
                            JSONObject obj = new JSONObject(response);
                            //if the server reports an error, show its message
                            if (obj.getBoolean("error")){

                                // A false "error" leaves the screen untouched. A response that
                                // lacks "error" or "message", or is not JSON, throws JSONException
                                // and is only logged.
                                AlertDialog.Builder builder = new AlertDialog.Builder(ctx);

                                final AlertDialog alertDialog=builder.create();
                                alertDialog.setTitle(" ");

                                // With cancelable off and no buttons added, neither back press nor
                                // an outside touch closes this dialog.
                                alertDialog.setCancelable(false);
                                alertDialog.setMessage(obj.getString("message"));
                                alertDialog.show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, such as no connection, a timeout or a non-2xx
                        // status, lands here instead of in onResponse.
                        new ErrorAndroidMan(ctx);
                    }
                });

        RequestHandler.getInstance(ctx).addToRequestQueue(stringRequest);

    }
}
