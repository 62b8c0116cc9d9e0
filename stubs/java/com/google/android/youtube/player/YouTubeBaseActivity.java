/*
 * Stand-in for the YouTube Android Player API, whose player runs in the YouTube app's player
 * service, which these machines lack. Only the members that the app calls.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in: the activity that hosts a YouTubePlayerView.
 */
public class YouTubeBaseActivity extends Activity {
}
