/*
 * Follows a trailer from a movie's detail page to the player activity. It taps the second trailer
 * row and checks that the started intent carries that video's key. It then starts the player from
 * the same intent and checks that it forces landscape and loads the key once play is tapped.
 */
package com.evtetec.movielab.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.widget.LinearLayout;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.R;
import com.evtetec.movielab.network.ApiClient;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.robolectric.Robolectric;

public class YoutubePlayerActivityTest extends AppTestBase {

    @Test
    public void tappingATrailerPlaysItsVideoInLandscape() throws Exception {
        MainActivity activity = launch();
        LinearLayout trailers = openFromSearch(activity, "The Paper Letter").getView().findViewById(R.id.ll_movie_detail_trailes);
        // The expected key is the second video the API returns for id 6261, matched against the
        // second trailer row tapped below.
        String key = ApiClient.getService().getMovieVideos(6261).execute().body().getResults().get(1).getKey();

        trailers.getChildAt(1).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(YoutubePlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(key, intent.getStringExtra("video_id"));

        // Robolectric only records the started intent, so building the player from it here runs
        // the player's lifecycle.
        YoutubePlayerActivity player = Robolectric.buildActivity(YoutubePlayerActivity.class, intent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, player.getRequestedOrientation());
        View play = player.findViewById(R.id.play);
        play.performClick();
        assertEquals(View.GONE, play.getVisibility());
        assertEquals(key, ((YouTubePlayerView) player.findViewById(R.id.item_trailer_youtube_player_view)).getVideoId());
    }
}
