package com.norrazo.app;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * The generic error screen, shown over the given context as soon as it is constructed.
 */
public class ErrorAndroidMan {
    /**
     * Constructing it is the whole effect: the dialog shows at once, with no buttons.
     */
    public ErrorAndroidMan(Context ctx) {
        new AlertDialog.Builder(ctx)
                .setTitle(R.string.error_title)
                .setMessage(R.string.error_message)
                .show();
    }
}
