/*
 * Plays one YouTube video, in landscape, whose id arrives in the launching intent. The player does
 * not start on create: a tap on the play overlay hides the overlay and initializes the player
 * view, and the success callback then loads the stored id. The listener is built in onCreate, so
 * it exists before any tap can reach play. Destroying the activity requests portrait again.
 */
package com.evtetec.movielab.activity;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.evtetec.movielab.R;

public class YoutubePlayerActivity extends YouTubeBaseActivity {
    @BindView(R.id.item_trailer_youtube_player_view)
    YouTubePlayerView youTubePlayerView;
    @BindView(R.id.play)
    RelativeLayout play;

    /**
     * Overwritten by controlArgument; getStringExtra gives null when the intent has no video_id
     * extra.
     */
    private String videoId = "";
    private YouTubePlayer.OnInitializedListener mOnInitializeListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.youtube_activiy);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        // Binding must follow setContentView so the annotated views exist in the layout.
        ButterKnife.bind(this);
        controlArgument();

        mOnInitializeListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                Log.e("Youtube", "success");
                // videoId is read when the callback fires, after controlArgument has set it.
                youTubePlayer.loadVideo(videoId);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Log.e("Youtube", "error");
            }
        };
    }

    @Override
    protected void onDestroy() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onDestroy();
    }

    @OnClick(R.id.play)
    public void play() {
        // Hiding the overlay first takes it out of reach for further taps while the player
        // initializes.
        play.setVisibility(View.GONE);
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", mOnInitializeListener);
    }

    private void controlArgument() {
        videoId = getIntent().getStringExtra("video_id");
    }
}
