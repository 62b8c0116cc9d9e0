/*
 * Binds MainActivity's navigation bar and pager fields to views found under a given root, after
 * the base class binds its own fields. The one-argument constructor searches the window's decor
 * view. unbind clears this class's fields before delegating to the base, and a second call throws
 * because target is already null.
 */
package com.evtetec.movielab.activity;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evtetec.movielab.R;
import com.evtetec.movielab.base.BaseActivity_ViewBinding;
import com.evtetec.movielab.custom.NoSwipePager;

public class MainActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or one of the wrong type makes findRequiredViewAsType throw, naming the field
    // in its message.
    target.navigationView = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigationView'", BottomNavigationView.class);
    target.fragmentViewPager = Utils.findRequiredViewAsType(source, R.id.nspFragmentPager, "field 'fragmentViewPager'", NoSwipePager.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navigationView = null;
    target.fragmentViewPager = null;

    super.unbind();
  }
}
