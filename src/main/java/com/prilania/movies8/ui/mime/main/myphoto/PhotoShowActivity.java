/*
 * Full-screen image viewer: a bare ImageView created in code is the whole content, and
 * GlideEngine2 loads the path from the imgurl extra into it once, during onCreate.
 */
package com.prilania.movies8.ui.mime.main.myphoto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.prilania.movies8.utils.GlideEngine2;

/**
 * Shows the image at the "imgurl" extra.
 */
public class PhotoShowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        GlideEngine2.createGlideEngine2().loadImage(this, getIntent().getStringExtra("imgurl"), imageView);
    }
}
