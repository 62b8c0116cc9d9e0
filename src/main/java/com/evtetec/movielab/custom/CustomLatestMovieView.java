/*
 * Builds the latest-movie header in code. It inflates its layout into itself, and setViewPager
 * fills in the title and attaches a pager of backdrop pages.
 */
package com.evtetec.movielab.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.evtetec.movielab.R;
import com.evtetec.movielab.adapter.MovieImagePagerAdapter;
import com.evtetec.movielab.model.ImageModel;
import com.evtetec.movielab.utils.ImageUtil;

import java.util.List;

/**
 * The latest movie's title over a pager of its backdrops.
 */
public class CustomLatestMovieView extends LinearLayout {
    private final TextView tvTitle;
    private final ViewPager pager;

    public CustomLatestMovieView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_latest_movie, this, true);
        tvTitle = findViewById(R.id.tv_latest_movie_title);
        pager = findViewById(R.id.vp_latest_movie_images);
    }

    public void setViewPager(List<ImageModel> backdrops, String title) {
        tvTitle.setText(title);
        // The pager's height is derived from the screen width in pixels, so it scales with the
        // device; it is set before the adapter is attached.
        pager.getLayoutParams().height = ImageUtil.getPagerHeight(getResources().getDisplayMetrics().widthPixels);
        // A new adapter on each call replaces any earlier backdrops.
        pager.setAdapter(new MovieImagePagerAdapter(getContext(), backdrops));
    }
}
