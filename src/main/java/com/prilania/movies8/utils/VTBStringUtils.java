/*
 * Two helpers: one reads the permission_prompt string resource, and the other returns a picked
 * item's real file path, ignoring the context it is given.
 */
package com.prilania.movies8.utils;

import android.content.Context;

import com.luck.picture.lib.entity.LocalMedia;
import com.lxydw.zjysbfq.R;

public class VTBStringUtils {
    /**
     * Why the storage permissions are asked for.
     */
    public static String getPersmissionsPrompt(Context context) {
        return context.getString(R.string.permission_prompt);
    }

    public static String getPictureSelectorPath(Context context, LocalMedia localMedia) {
        return localMedia.getRealPath();
    }
}
