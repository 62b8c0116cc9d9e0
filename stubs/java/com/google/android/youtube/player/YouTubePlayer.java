/*
 * Stand-in for the YouTube Android Player API (see YouTubeBaseActivity).
 */
package com.google.android.youtube.player;

/**
 * Stand-in: a player that YouTubePlayerView hands to its listener.
 */
public interface YouTubePlayer {
    void loadVideo(String videoId);

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
