/*
 * Hosts four tab fragments in a non-swiping pager and changes pages from the bottom navigation
 * bar. onCreate wires the navigation listener first, then fills the adapter in a fixed order whose
 * indices the listener relies on. The favorites fragment is also registered as the inherited
 * update listener, so both selecting its tab and calling updateFavorites refresh it. Other screens
 * can slide the bar in or out and turn its scroll behavior on or off.
 */
package com.evtetec.movielab.activity;

import android.os.Bundle;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.evtetec.movielab.R;
import com.evtetec.movielab.adapter.BottomBarAdapter;
import com.evtetec.movielab.base.BaseActivity;
import com.evtetec.movielab.custom.NoSwipePager;
import com.evtetec.movielab.fragment.FavoritesFragment;
import com.evtetec.movielab.fragment.HomeFragment;
import com.evtetec.movielab.fragment.PopularMoviesFragment;
import com.evtetec.movielab.fragment.SearchFragment;
import com.evtetec.movielab.widget.BottomNavigationBehavior;

public class MainActivity extends BaseActivity {
    @BindView(R.id.navigation)
    BottomNavigationView navigationView;
    @BindView(R.id.nspFragmentPager)
    NoSwipePager fragmentViewPager;

    private BottomBarAdapter pagerAdapter;
    private CoordinatorLayout.LayoutParams layoutParams;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setNavigationListener();
        // Swiping is off, so the bottom bar is the only way to change pages; the limit of 4
        // matches the four pages added below.
        fragmentViewPager.setPagingEnabled(false);
        fragmentViewPager.setOffscreenPageLimit(4);

        // The add order defines the page indices: Home 0, Search 1, Popular 2, Favorites 3, which
        // must match the cases in setNavigationListener.
        pagerAdapter = new BottomBarAdapter(getSupportFragmentManager());
        pagerAdapter.addFragments(new HomeFragment());
        pagerAdapter.addFragments(new SearchFragment());
        pagerAdapter.addFragments(new PopularMoviesFragment());

        // Listening for favorites fragment
        FavoritesFragment fragmentFavorites = new FavoritesFragment();
        setFavoritesUpdateListener(fragmentFavorites);
        pagerAdapter.addFragments(fragmentFavorites);

        fragmentViewPager.setAdapter(pagerAdapter);
    }

    private void setNavigationListener() {
        // Returning true marks the tapped item as selected; an unknown item id returns false and
        // the current selection stays.
        BottomNavigationView.OnNavigationItemSelectedListener navigationListener = item -> {
            switch (item.getItemId()) {
                case R.id.navigation_home:
                    fragmentViewPager.setCurrentItem(0);
                    return true;
                case R.id.navigation_search:
                    fragmentViewPager.setCurrentItem(1);
                    openKeyboard();
                    return true;
                case R.id.navigation_popular:
                    fragmentViewPager.setCurrentItem(2);
                    return true;
                case R.id.navigation_favorites:
                    fragmentViewPager.setCurrentItem(3);
                    // The listener stays null until setFavoritesUpdateListener runs later in
                    // onCreate, hence the check.
                    if (favoritesUpdateListener != null) {
                        favoritesUpdateListener.updateFavorites();
                    }
                    return true;
            }
            return false;
        };
        navigationView.setOnNavigationItemSelectedListener(navigationListener);
        // Manipulate navigation on scroll
        layoutParams = (CoordinatorLayout.LayoutParams) navigationView.getLayoutParams();
        // layoutParams is kept so the behavior can later be removed or replaced; it is only
        // assigned here, so the enable and disable methods need onCreate to have run first.
        layoutParams.setBehavior(new BottomNavigationBehavior());
    }

    public void showNavigation() {
        navigationView.animate().translationY(0).setDuration(200);
    }

    public void hideNavigation() {
        // Translating by the bar's own height moves it fully below its resting position;
        // showNavigation uses the same 200 ms.
        navigationView.animate().translationY(navigationView.getHeight()).setDuration(200);
    }

    public void disableBottomNavigationBehavior() {
        // With no behavior, scrolling no longer moves the bar; enableBottomNavigationBehavior
        // installs a fresh instance.
        layoutParams.setBehavior(null);
    }

    public void enableBottomNavigationBehavior() {
        layoutParams.setBehavior(new BottomNavigationBehavior());
    }

    @Override
    public void updateFavorites() {
        if (favoritesUpdateListener != null) {
            favoritesUpdateListener.updateFavorites();
        }
    }
}
