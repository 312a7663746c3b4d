/*
 * Video player screen: a VideoView created in code is the whole content, with a MediaController
 * for playback controls. It opens the path from the videourl extra.
 */
package com.prilania.movies8.ui.mime.main.myphoto;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at the "videourl" extra.
 */
public class VideoShowActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoPath(getIntent().getStringExtra("videourl"));
        // Called right after setVideoPath; VideoView holds the start until the media is prepared.
        videoView.start();
    }
}
