/*
 * Persists three ad-related strings in a private SharedPreferences file, plus an integer flag that
 * marks the store as filled. One process-wide instance keeps the first Context it is given, and
 * every getter and setter opens the same preference file through it. isHaveData reads only that
 * flag, which storeAd_ban sets and clear removes.
 */
package com.norrazo.app.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AdsPrefManager
{

    private static AdsPrefManager mInstance;
    /**
     * Static and set only on first construction, so a Context passed to later getInstance calls is
     * ignored.
     */
    private static Context mCtx;

    private static final String SHARED_PREF_NAME = "mnjni";
    private static final String KEY_BANONE = "vdfc2v41";
    private static final String KEY_INTONE = "4vfv545f";
    private static final String KEY_BANTWO = "dv65d";
    private static final String KEY_ID = "vjhvb";

    private AdsPrefManager(Context context)
    {
        mCtx = context;
    }

    /**
     * Synchronized so threads racing on first use cannot build two instances.
     */
    public static synchronized AdsPrefManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AdsPrefManager(context);
        }
        return mInstance;
    }

    public boolean isHaveData() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // A missing key reads as 0, so a fresh or cleared file reports no data.
        if (sharedPreferences.getInt(KEY_ID, 0) != 0) {
            return true;
        }
        return false;
    }

    public boolean clear() {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key, the flag included, so isHaveData turns false at once; apply writes to
        // disk in the background and the method always returns true.
        editor.clear();
        editor.apply();

        return true;
    }

    public String getBanOne()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        // Returns null when nothing was stored under this key; the other two getters behave the
        // same.
        return sharedPreferences.getString(KEY_BANONE, null);
    }
    public String getIntOne()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_INTONE, null);
    }
    public String getBanTwo()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_BANTWO, null);
    }

    public void storeAd_ban(String ban1)
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BANONE, ban1);
        // Only storeAd_ban sets the flag, so calling storeAd_int or storeAd_ban2 alone leaves
        // isHaveData false.
        editor.putInt(KEY_ID, 1);
        editor.apply();

    }
    public void storeAd_int(String int1)
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_INTONE, int1);
        editor.apply();

    }

    public void storeAd_ban2(String ban2)
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_BANTWO, ban2);
        editor.apply();

    }

}
