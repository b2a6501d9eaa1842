/*
 * Lazily builds one Volley RequestQueue and hands the same one to every caller; getInstance is
 * synchronized so two threads can't each create a queue.
 */
package com.norrazo.app.utils;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Process-wide Volley request queue. The static context is the first one passed to getInstance.
 */
public class RequestHandler {
    private static RequestHandler mInstance;
    private static Context mCtx;
    private RequestQueue mRequestQueue;

    private RequestHandler(Context context)
    {
        mCtx = context;
        // The queue itself is built from the application context, not the Activity passed in.
        mRequestQueue = Volley.newRequestQueue(mCtx.getApplicationContext());
    }

    public static synchronized RequestHandler getInstance(Context context)
    {
        if(mInstance == null)
        {
            mInstance = new RequestHandler(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> request)
    {
        mRequestQueue.add(request);
    }
}
