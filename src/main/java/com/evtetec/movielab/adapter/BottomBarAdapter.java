/*
 * Feeds a ViewPager its tab pages from the list that addFragments fills. A page's position is its
 * index in add order, so the first fragment added becomes page 0.
 */
package com.evtetec.movielab.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The tab pages, in the order they are added.
 */
public class BottomBarAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();

    public BottomBarAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    /**
     * Add pages before the pager first reads getCount; pages added later show only after
     * notifyDataSetChanged on this adapter.
     */
    public void addFragments(Fragment fragment) {
        fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
