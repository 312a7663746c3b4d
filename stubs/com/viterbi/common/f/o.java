/*
 * Stand-in for the common library's permission helper: answers at once when the app holds the
 * permissions, else explains and, on confirm, asks Android.
 */
package com.viterbi.common.f;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public class o {
    public interface h {
        void a(boolean hasPermission);
    }

    public static void i(ComponentActivity activity, boolean b1, boolean b2, String title, String message,
                         boolean b3, String prompt, h callback, String... permissions) {
        boolean held = true;
        for (String permission : permissions) {
            held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.a(true);
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message + "\n" + prompt)
                .setPositiveButton(android.R.string.ok, (d, w) -> activity.getActivityResultRegistry()
                        .register("permissions", new ActivityResultContracts.RequestMultiplePermissions(),
                                result -> callback.a(!result.isEmpty() && !result.containsValue(false)))
                        .launch(permissions))
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.a(false))
                .show();
    }
}
