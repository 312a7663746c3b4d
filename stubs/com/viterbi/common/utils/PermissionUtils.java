/*
 * Stand-in for the common library's permission helper: answers at once when the app holds the
 * permissions, else explains and, on confirm, asks Android.
 */
package com.viterbi.common.utils;

import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

public class PermissionUtils {
    public interface OnPermissionResult {
        void onResult(boolean hasPermission);
    }

    public static void requestPermissions(ComponentActivity activity, boolean b1, boolean b2, String title, String message,
                         boolean b3, String prompt, OnPermissionResult callback, String... permissions) {
        boolean held = true;
        for (String permission : permissions) {
            held &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (held) {
            callback.onResult(true);
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message + "\n" + prompt)
                .setPositiveButton(android.R.string.ok, (d, w) -> activity.getActivityResultRegistry()
                        .register("permissions", new ActivityResultContracts.RequestMultiplePermissions(),
                                result -> callback.onResult(!result.isEmpty() && !result.containsValue(false)))
                        .launch(permissions))
                .setNegativeButton(android.R.string.cancel, (d, w) -> callback.onResult(false))
                .show();
    }
}
