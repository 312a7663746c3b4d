/* Stand-in for the common library's confirm dialog. */
package com.viterbi.common.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;

public class ConfirmDialog {
    public static void show(Context context, String title, String message, DialogListener.OnConfirmListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.confirm())
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.cancel())
                .show();
    }
}
