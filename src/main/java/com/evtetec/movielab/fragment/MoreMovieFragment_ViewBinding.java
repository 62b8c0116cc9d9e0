/*
 * Connects the fragment's toolbar, movie grid and scroll-to-top button fields to views in an
 * inflated layout, then clears them on unbind. Binding runs once in the constructor, and unbind
 * may run only once.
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

public class MoreMovieFragment_ViewBinding implements Unbinder {
  private MoreMovieFragment target;

  @UiThread
  public MoreMovieFragment_ViewBinding(MoreMovieFragment target, View source) {
    this.target = target;

    // The quoted field name is used in the error raised when a view with that id is missing or has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.rvMovieList = Utils.findRequiredViewAsType(source, R.id.rv_more_movies_list, "field 'rvMovieList'", RecyclerView.class);
    target.fabScrollUp = Utils.findRequiredViewAsType(source, R.id.fab_more_movies_go_top_screen, "field 'fabScrollUp'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreMovieFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind hit the exception above.
    this.target = null;

    // After unbind the fragment holds no references to its views.
    target.toolbar = null;
    target.rvMovieList = null;
    target.fabScrollUp = null;
  }
}
