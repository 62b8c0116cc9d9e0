/*
 * Binds YoutubePlayerActivity's player view and play overlay and routes taps on the overlay to its
 * play method. It implements Unbinder directly, with no base binding class, because the activity
 * extends YouTubeBaseActivity rather than BaseActivity.
 */
package com.evtetec.movielab.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.youtube.player.YouTubePlayerView;
import com.evtetec.movielab.R;

public class YoutubePlayerActivity_ViewBinding implements Unbinder {
  private YoutubePlayerActivity target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View view0;

  @UiThread
  public YoutubePlayerActivity_ViewBinding(YoutubePlayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public YoutubePlayerActivity_ViewBinding(final YoutubePlayerActivity target, View source) {
    this.target = target;

    View view;
    target.youTubePlayerView = Utils.findRequiredViewAsType(source, R.id.item_trailer_youtube_player_view, "field 'youTubePlayerView'", YouTubePlayerView.class);
    // The view is looked up once and used for both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.play, "field 'play' and method 'play'");
    target.play = Utils.castView(view, R.id.play, "field 'play'", RelativeLayout.class);
    view0 = view;
    // ButterKnife's debouncing wrapper ignores rapid repeat clicks before forwarding to play.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.play();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubePlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.youTubePlayerView = null;
    target.play = null;

    // Removing the listener stops a late tap from calling play on an activity whose fields are now
    // null.
    view0.setOnClickListener(null);
    view0 = null;
  }
}
