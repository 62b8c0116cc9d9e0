/*
 * Finds the four views HomeFragment binds and writes them into its fields, then clears those
 * fields again on unbind.
 */
package com.evtetec.movielab.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evtetec.movielab.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  @UiThread
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the error message
    // names the field.
    target.llListsContainer = Utils.findRequiredViewAsType(source, R.id.ll_home_movie_lists_container, "field 'llListsContainer'", LinearLayout.class);
    target.ivBillboard = Utils.findRequiredViewAsType(source, R.id.iv_home_fragment_billboard, "field 'ivBillboard'", ImageView.class);
    target.mainScroll = Utils.findRequiredViewAsType(source, R.id.main_scroll, "field 'mainScroll'", ScrollView.class);
    target.llBillboardDetail = Utils.findRequiredViewAsType(source, R.id.ll_see_billboard_detail, "field 'llBillboardDetail'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // Unbind works only once; a second call throws because the target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding no longer holds the
    // fragment.
    this.target = null;

    target.llListsContainer = null;
    target.ivBillboard = null;
    target.mainScroll = null;
    target.llBillboardDetail = null;
  }
}
