/*
 * Connects a MovieDetailFragment to its inflated layout and clears that link again. The
 * constructor looks up thirteen views by id in the source view, casts each to its field's type and
 * stores it on the target. It also routes clicks on the favorites button to the fragment's
 * addToFavorites. unbind clears every bound field and the button's listener, and a second unbind
 * throws. The constructor is marked for the UI thread and must run before the fragment touches any
 * of these fields.
 */
package com.evtetec.movielab.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evtetec.movielab.R;

import me.relex.circleindicator.CircleIndicator;

public class MovieDetailFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled in. unbind sets it to null, which is how a repeated unbind is detected.
   */
  private MovieDetailFragment target;

  /**
   * Keeps the favorites button after the fragment's own field is cleared, so unbind can still
   * remove its click listener.
   */
  private View view7f080046;

  @UiThread
  public MovieDetailFragment_ViewBinding(final MovieDetailFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // type, so a layout missing any of these ids cannot be bound.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.movie_detail_pager, "field 'pager'", ViewPager.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
    target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_movie_detail_poster, "field 'ivPoster'", ImageView.class);
    target.tvMovieName = Utils.findRequiredViewAsType(source, R.id.tv_movie_detail_name, "field 'tvMovieName'", TextView.class);
    target.tvGenres = Utils.findRequiredViewAsType(source, R.id.tv_movie_detail_genres, "field 'tvGenres'", TextView.class);
    target.tvVoteAverage = Utils.findRequiredViewAsType(source, R.id.tv_movie_detail_vote_average, "field 'tvVoteAverage'", TextView.class);
    target.tvReleaseYear = Utils.findRequiredViewAsType(source, R.id.tv_movie_detail_release_year, "field 'tvReleaseYear'", TextView.class);
    target.llTrailerContainer = Utils.findRequiredViewAsType(source, R.id.ll_movie_detail_trailes, "field 'llTrailerContainer'", LinearLayout.class);
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_movie_detail, "field 'rlContainer'", RelativeLayout.class);
    target.tvDescription = Utils.findRequiredViewAsType(source, R.id.tv_movie_detail_description, "field 'tvDescription'", TextView.class);
    // The button is fetched as a plain View first because it backs two bindings: the field, after
    // the cast on the next line, and the click handler.
    view = Utils.findRequiredView(source, R.id.fab_add_to_favorites, "field 'fabAddToFavorites' and method 'addToFavorites'");
    target.fabAddToFavorites = Utils.castView(view, R.id.fab_add_to_favorites, "field 'fabAddToFavorites'", FloatingActionButton.class);
    view7f080046 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous one has been
    // handled, so a quick double tap calls addToFavorites once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addToFavorites();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MovieDetailFragment target = this.target;
    // Copying the target to a local and nulling the field first makes any later unbind throw here
    // instead of clearing an already released fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scrollView = null;
    target.pager = null;
    target.indicator = null;
    target.ivPoster = null;
    target.tvMovieName = null;
    target.tvGenres = null;
    target.tvVoteAverage = null;
    target.tvReleaseYear = null;
    target.llTrailerContainer = null;
    target.rlContainer = null;
    target.tvDescription = null;
    target.fabAddToFavorites = null;

    // Removing the listener drops the anonymous class's reference to the fragment, so the button
    // no longer keeps the fragment reachable.
    view7f080046.setOnClickListener(null);
    view7f080046 = null;
  }
}
