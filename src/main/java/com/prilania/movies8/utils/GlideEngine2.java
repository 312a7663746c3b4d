package com.prilania.movies8.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.basic.ImageEngine;

/**
 * Loads images and video frames with Glide, for the picker, the lists and the photo viewer.
 */
public class GlideEngine2 implements ImageEngine {
    private static GlideEngine2 instance;

    public static GlideEngine2 createGlideEngine2() {
        if (instance == null) {
            instance = new GlideEngine2();
        }
        return instance;
    }

    @Override
    public void load(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
