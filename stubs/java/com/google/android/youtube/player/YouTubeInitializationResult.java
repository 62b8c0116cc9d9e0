/*
 * Stand-in for the YouTube Android Player API (see YouTubeBaseActivity).
 */
package com.google.android.youtube.player;

/**
 * Stand-in: why a player could not start.
 */
public enum YouTubeInitializationResult {
    SERVICE_MISSING
}
