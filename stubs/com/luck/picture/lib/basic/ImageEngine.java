/* Stand-in for the media picker's image engine type: loads a file or URL into an ImageView. */
package com.luck.picture.lib.basic;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void load(Context context, String url, ImageView imageView);
}
