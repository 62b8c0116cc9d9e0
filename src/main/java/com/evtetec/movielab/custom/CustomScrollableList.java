/*
 * One home row built in code. setMovieList stores the movies and the title and attaches a
 * horizontal HorizontalListAdapter. A tap on the see-more link hands this row's list type, title
 * and movies to the listener.
 */
package com.evtetec.movielab.custom;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetec.movielab.R;
import com.evtetec.movielab.adapter.HorizontalListAdapter;
import com.evtetec.movielab.base.BaseActivity;
import com.evtetec.movielab.enums.ListType;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.utils.Util;

import java.util.List;

/**
 * A home row: its title, a "see more" link and a horizontal list of movies.
 */
public class CustomScrollableList extends LinearLayout {
    /**
     * Fixed at construction and reported back on see-more taps, so the receiver knows which row
     * was tapped.
     */
    private final ListType listType;
    private final TextView tvTitle;
    private final RecyclerView rvMovies;
    private CustomScrollableListListener customScrollableListListener;
    /**
     * Kept for the see-more callback; title and movieList both stay null until setMovieList runs.
     */
    private String title;
    private List<MovieModel> movieList;

    public CustomScrollableList(Context context, ListType listType) {
        super(context);
        this.listType = listType;
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.custom_scrollable_list, this, true);
        tvTitle = findViewById(R.id.tv_list_title);
        rvMovies = findViewById(R.id.rv_list_movies);
        // The listener is read at tap time, so setCustomScrollableListListener must be called
        // before the link can be tapped.
        findViewById(R.id.tv_list_see_more).setOnClickListener(v ->
                customScrollableListListener.onSeeMoreClicked(this.listType, title, movieList));
    }

    public void setCustomScrollableListListener(CustomScrollableListListener customScrollableListListener) {
        this.customScrollableListListener = customScrollableListListener;
    }

    public void setBottomMargin() {
        // Uses padding, not a layout margin: 20 dp below the row, converted to pixels for this
        // device.
        setPadding(0, 0, 0, Util.convertDpTopixel(getContext(), 20));
    }

    public void setMovieList(BaseActivity activity, List<MovieModel> movieList, String title, HorizontalListAdapter.HorizontalListListener listener) {
        this.movieList = movieList;
        this.title = title;
        tvTitle.setText(title);
        // Each call replaces any earlier layout manager and adapter with new ones.
        rvMovies.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        rvMovies.setAdapter(new HorizontalListAdapter(activity, movieList, listener));
    }

    public interface CustomScrollableListListener {
        void onSeeMoreClicked(ListType listType, String title, List<MovieModel> movieList);
    }
}
