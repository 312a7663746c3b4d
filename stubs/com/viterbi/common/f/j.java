/* Stand-in for the common library's toast helper. */
package com.viterbi.common.f;

import android.content.Context;
import android.widget.Toast;

public class j {
    private static Context context;

    public static void init(Context appContext) {
        context = appContext;
    }

    public static void a(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
