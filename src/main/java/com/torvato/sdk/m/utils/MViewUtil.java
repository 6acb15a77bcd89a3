/*
 * Shows the exit question as an Android AlertDialog and turns the button pressed into a
 * ResultCallback answer.
 */
package com.torvato.sdk.m.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.torvato.sdk.framework.interfaces.ResultCallback;

public class MViewUtil {

    /**
     * Asks whether to leave the game: OK → onSuccess, Cancel → onFail("cancel").
     */
    public static void showAndoridExit(Context context, final ResultCallback callback) {
        // setCancelable(false) means Back and taps outside the dialog do not close it. The dialog
        // closes only through its two buttons, and each close gives the callback one answer.
        // Showing it needs the main thread and a context that can show windows, such as an
        // Activity.
        new AlertDialog.Builder(context)
                .setMessage("Leave the game?")
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onSuccess();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onFail("cancel");
                    }
                })
                .show();
    }
}
