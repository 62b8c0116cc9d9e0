/*
 * Accepts only vertical nested scrolls, and on each pre-scroll shifts the bar by the scroll delta
 * without consuming any of it.
 */
package com.evtetec.movielab.widget;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Slides the bottom navigation out as the content scrolls on, and back in as it scrolls back.
 */
public class BottomNavigationBehavior extends CoordinatorLayout.Behavior<BottomNavigationView> {

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View directTargetChild, View target, int axes, int type) {
        // Returning false for other axes means onNestedPreScroll is never called for horizontal
        // scrolls.
        return axes == ViewCompat.SCROLL_AXIS_VERTICAL;
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, BottomNavigationView child, View target, int dx, int dy, int[] consumed, int type) {
        // Clamps the offset to 0..height. A 56 px bar at 40 scrolled on by 30 stops at 56 (fully
        // hidden), and scrolling back by 60 from there gives 0. Leaving consumed untouched lets
        // the list scroll the full amount.
        child.setTranslationY(Math.max(0f, Math.min(child.getHeight(), child.getTranslationY() + dy)));
    }
}
