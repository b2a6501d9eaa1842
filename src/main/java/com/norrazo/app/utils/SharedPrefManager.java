/*
 * Keeps the login session in a private SharedPreferences file and builds the email/hash query
 * string other classes append to server URLs. A single instance holds the first Context it
 * receives. userLoginAdd fills the session, isLoggedIn tests the stored id, and logout wipes the
 * file and opens LoginActivity. getUsernameHash reads the stored mobile and hash, so it yields
 * real values only after userLoginAdd. The same file also holds the timestamp written by
 * updateWatchVideoWaitTime.
 */
package com.norrazo.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.norrazo.app.LoginActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class SharedPrefManager {
    private static SharedPrefManager mInstance;
    /**
     * Kept from the first getInstance call only; logout also starts LoginActivity through this
     * Context.
     */
    private static Context mCtx;
    private static final String SHARED_PREF_NAME = "loginShared1";
    private static final String KEY_USER_ID = "userid";
    private static final String KEY_MOBILE = "mobile";
    private static final String KEY_USER_HASH = "userhash";
    private static final String KEY_WATCH_VIDEO = "vxcwatc";
    private static final String KEY_SPIN_VIEW = "spinc";

    private SharedPrefManager(Context context)
    {
        mCtx = context;
    }


    public static synchronized SharedPrefManager getInstance(Context context)
    {
        if(mInstance == null)
        {
            mInstance = new SharedPrefManager(context);
        }
        return mInstance;
    }

    /**
     * Overwrites any earlier session and resets the KEY_SPIN_VIEW value to 0; always returns true,
     * while apply finishes the disk write in the background.
     */
    public boolean userLoginAdd(int id,String mobile,String user_hash)
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();

        editor.putInt(KEY_USER_ID, id);
        editor.putString(KEY_MOBILE , mobile);
        editor.putString(KEY_USER_HASH , user_hash);
        editor.putInt(KEY_SPIN_VIEW, 0);
        editor.apply();

        return true;
    }

    public boolean isLoggedIn()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        // A missing id reads as 0, so a stored id of 0 is indistinguishable from no session and
        // reads as logged out.
        if(sharedPreferences.getInt(KEY_USER_ID, 0) != 0) {
            return true;
        }
        return false;
    }


    public boolean logout()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Also wipes the watch timestamp and the spin value, not just the login fields.
        editor.clear();
        editor.apply();
        mCtx.startActivity(new Intent(mCtx, LoginActivity.class));

        return true;
    }

    public String getMobile()
    {
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_MOBILE, null);
    }

    public String getUserHash(){
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_USER_HASH, null);
    }

    public void updateWatchVideoWaitTime(){
        // Local time in the device's default locale, nineteen characters in the form yyyy-MM-dd
        // HH:mm:ss; getWatchVideoWaitTime returns this string, or null if it was never set.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(KEY_WATCH_VIDEO,currentTime);
        editor.apply();
    }

    public String getWatchVideoWaitTime(){
        SharedPreferences sharedPreferences = mCtx.getSharedPreferences(SHARED_PREF_NAME,Context.MODE_PRIVATE);
        return sharedPreferences.getString(KEY_WATCH_VIDEO, null);
    }


    public  String getUsernameHash()
    {
    // Example: mobile "123" and hash "ab" give "?email=123&hash=ab"; if either is unset, Java
    // string concatenation inserts the text "null" in its place.
    return "?email="+ SharedPrefManager.getInstance(mCtx).getMobile()
                +"&hash="+ SharedPrefManager.getInstance(mCtx).getUserHash();
    }

}
