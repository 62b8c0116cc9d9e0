/*
 * Stand-in for the YouTube Android Player API (see YouTubeBaseActivity).
 */
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in: initialize() always succeeds, with a player that plays nothing but keeps the id of the
 * video it was asked to load, for a run to read with getVideoId().
 */
public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    private String videoId;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, videoId -> this.videoId = videoId, false);
    }

    public String getVideoId() {
        return videoId;
    }
}
