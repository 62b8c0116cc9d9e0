/*
 * Attaches PopularMoviesFragment to its layout by finding the toolbar, the list and the scroll-up
 * button by id and storing them in the fragment's fields. unbind clears those fields and may be
 * called only once.
 */
package com.evtetec.movielab.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evtetec.movielab.R;

public class PopularMoviesFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected and rejected.
   */
  private PopularMoviesFragment target;

  @UiThread
  public PopularMoviesFragment_ViewBinding(PopularMoviesFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, makes the lookup throw with the quoted field name
    // in its message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvPopularMovieList = Utils.findRequiredViewAsType(source, R.id.rv_popular_movies_list, "field 'rvPopularMovieList'", RecyclerView.class);
    target.fabScrollUp = Utils.findRequiredViewAsType(source, R.id.fab_go_top_screen, "field 'fabScrollUp'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularMoviesFragment target = this.target;
    // Because this.target is cleared before the fields, a repeated call throws here and touches
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.rvPopularMovieList = null;
    target.fabScrollUp = null;
  }
}
