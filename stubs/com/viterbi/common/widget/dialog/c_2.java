/* Stand-in for the common library's confirm dialog. */
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class c_2 {
    public static void a(Context context, String title, String message, a_2.c_2 listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.a())
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.cancel())
                .show();
    }
}
