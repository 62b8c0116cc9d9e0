/*
 * Shows a three-column grid of popular movies that grows one page at a time as the user scrolls,
 * and opens a detail screen for a tapped movie. Creating the view binds the fields, sets up the
 * toolbar and the hidden scroll-to-top button, requests page 1 and adds a scroll listener. The
 * page 1 response builds the adapter over movieList and attaches the endless-scroll listener.
 * Later pages are added to movieList, which was handed to the adapter, and only the inserted range
 * is notified. The scroll-to-top button can appear only once a page above 2 has been requested.
 */
package com.evtetec.movielab.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.adapter.PopularMoviesAdapter;
import com.evtetec.movielab.base.BaseFragment;
import com.evtetec.movielab.listener.EndlessRecyclerViewScrollListener;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.model.PopularMoviesResponse;
import com.evtetec.movielab.utils.L;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PopularMoviesFragment extends BaseFragment implements PopularMoviesAdapter.PopularMovieAdapterListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rv_popular_movies_list)
    RecyclerView rvPopularMovieList;

    @BindView(R.id.fab_go_top_screen)
    FloatingActionButton fabScrollUp;

    /**
     * Page the endless-scroll listener last asked for. It starts at 1, the page that replaces the
     * list instead of appending to it.
     */
    private int currentPageIndex = 1;
    /**
     * Null until page 1 arrives. Later pages cannot come earlier, because the listener that
     * requests them is attached together with the adapter.
     */
    private List<MovieModel> movieList;
    private PopularMoviesAdapter adapter;
    /**
     * Set by the endless-scroll listener and read by the scroll listener to decide whether the
     * button may be shown.
     */
    boolean shouldShowFab = false;
    /**
     * Set by a tap on the button. The next delayed show check sees it, skips showing and clears
     * it, so the button does not pop back up right after the tap.
     */
    boolean isFabClicked;

    @Override
    public View onFragmentStarted(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_popular_movies, container, false);
        ButterKnife.bind(this, view);

        init();

        return view;
    }

    private void init() {
        setupToolbar(toolbar, getResources().getString(R.string.title_popular), false, true);
        initFab();
        getPopularMovies(currentPageIndex);
        setListScrollListener();
    }

    private void initFab() {
        fabScrollUp.hide();

        // Besides scrolling up, the tap brings back the activity's navigation, which
        // onMovieClicked hides.
        fabScrollUp.setOnClickListener(view -> {
            isFabClicked = true;
            scrollToTop();
            ((MainActivity) getActivity()).showNavigation();
        });
    }

    private void getPopularMovies(int pageIndex) {

        // Only the first page shows the loading indicator; later pages load while the list is
        // already on screen.
        if (pageIndex == 1)
            showLoading();

        getService().getPopularMovies(pageIndex).enqueue(new Callback<PopularMoviesResponse>() {
            @Override
            public void onResponse(Call<PopularMoviesResponse> call, Response<PopularMoviesResponse> response) {
                // A page that was left has no context for its views.
                if (!isAdded()) return;
                if (response != null && response.body() != null) {

                    L.e("request result", response.message());

                    // Page 1 replaces the list and builds a new layout manager and adapter; any
                    // other page appends.
                    if (pageIndex == 1) {
                        movieList = response.body().getResults();
                        setPopularMovieAdapter(movieList);
                    } else {
                        // The count before appending is the start of the inserted range. For
                        // example, with 20 items shown and 20 new results, positions 20 to 39 are
                        // notified.
                        int moviePosition = adapter.getItemCount();
                        movieList.addAll(response.body().getResults());
                        adapter.notifyItemRangeInserted(moviePosition, response.body().getResults().size());
                    }
                }
                // Hidden even when the body was null, so an empty page 1 response does not leave
                // the indicator showing.
                if (pageIndex == 1)
                    hideLoading();
            }

            @Override
            public void onFailure(Call<PopularMoviesResponse> call, Throwable t) {
                if (!isAdded()) return;
                L.e("request result", "hata");
                hideLoading();
            }
        });
    }

    private void setPopularMovieAdapter(final List<MovieModel> movies) {
        // The same manager is handed to the endless-scroll listener below.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        rvPopularMovieList.setLayoutManager(gridLayoutManager);

        adapter = new PopularMoviesAdapter(getContext(), getBaseActivity(), movies, this);
        rvPopularMovieList.setAdapter(adapter);
        // Added only here, when page 1 arrives, so no further page is requested before the first
        // one is in place.
        rvPopularMovieList.addOnScrollListener(new EndlessRecyclerViewScrollListener(gridLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                currentPageIndex = page;
                shouldShowFab = currentPageIndex > 2; // show fab once past the second page

                getPopularMovies(page);
            }
        });
    }

    private void setListScrollListener() {

        rvPopularMovieList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                // A negative dy means the list moved toward its top, where the button is not
                // needed.
                if (dy<0) {
                    fabScrollUp.hide();
                } else if (shouldShowFab) {
                    // Each downward scroll event queues its own check 200 ms later. The check
                    // shows the button unless a tap set isFabClicked, and clears the flag either
                    // way, so one tap suppresses one check.
                    new Handler().postDelayed(() -> {
                        if (!isFabClicked)
                            fabScrollUp.show();
                        isFabClicked = false;
                    }, 200);
                }
            }
        });
    }

    private void scrollToTop() {
        // GridLayoutManager extends LinearLayoutManager, so the cast holds for the grid set in
        // setPopularMovieAdapter. If no manager is set, nothing scrolls.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvPopularMovieList.getLayoutManager();
        if (layoutManager != null)
            layoutManager.smoothScrollToPosition(rvPopularMovieList, null, 0);
    }

    @Override
    public void onMovieClicked(MovieModel model) {
        ((MainActivity) getActivity()).hideNavigation();

        // The detail screen receives the tapped movie as a serializable under "movie_model" and
        // opens in popular_fragment_container with navigation hidden.
        Bundle bundle = new Bundle();
        bundle.putSerializable("movie_model", model);

        openFragment(MovieDetailFragment.newInstance(bundle), R.id.popular_fragment_container);
    }
}
