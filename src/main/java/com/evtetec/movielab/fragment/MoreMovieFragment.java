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
import com.evtetec.movielab.enums.ListType;
import com.evtetec.movielab.listener.EndlessRecyclerViewScrollListener;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.model.NowPlayingMoviesResponse;
import com.evtetec.movielab.model.TopRatedMoviesResponse;
import com.evtetec.movielab.model.TrendingMovieModel;
import com.evtetec.movielab.utils.L;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page that show the more movies of various types.
 * Uses pagination, the data source is chosen by the list type.
 */
public class MoreMovieFragment extends BaseFragment implements PopularMoviesAdapter.PopularMovieAdapterListener {

    private PopularMoviesAdapter adapter;
    private List<MovieModel> movieList;
    private String mTitle = "";
    /**
     * Page 1 is the first-load path: it shows the loading dialog, replaces movieList and builds
     * the adapter. Any other page appends to movieList.
     */
    private int currentPageIndex = 1;
    private ListType listType;

    /**
     * Set by onLoadMore. It becomes true once page 3 or later is requested, e.g. page 2 gives
     * false and page 3 gives true.
     */
    boolean shouldShowFab = false;
    /**
     * Set when the fab is clicked so the next delayed show in the scroll listener is skipped while
     * the list scrolls to the top. Every delayed run clears it.
     */
    boolean isFabClicked;
    private boolean isFirst = true;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_more_movies_list)
    RecyclerView rvMovieList;
    @BindView(R.id.fab_more_movies_go_top_screen)
    FloatingActionButton fabScrollUp;

    /**
     * Fields are injected by ButterKnife in onFragmentStarted, so they are only usable after that
     * bind call.
     */
    public MoreMovieFragment() { }

    /**
     * No need to this fragment, but make sure that the fragment created with right way.
     */
    public static MoreMovieFragment newInstance(Bundle bundle) {
        MoreMovieFragment fragment = new MoreMovieFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onFragmentStarted(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_more_movie, container, false);
        ButterKnife.bind(this, view);

        // Must run before init(), which reads mTitle and listType.
        controlArguments();
        init();
        return view;
    }

    /**
     * checks if passed arguments is null and sets them
     */
    private void controlArguments() {
        // mTitle stays "" when the "title" argument is missing or empty.
        if (getArguments() != null && getArguments().getString("title") != null && !getArguments().getString("title").isEmpty()) {
            mTitle = getArguments().getString("title");
        }

        // listType stays null when "list_type" is missing, and getMoviesByType switches on it, so
        // callers must pass it.
        if (getArguments() != null && getArguments().getSerializable("list_type") != null) {
            listType = (ListType) getArguments().getSerializable("list_type");
        }
    }

    /**
     * sets up the toolbar, fab and list and requests the first page
     */
    private void init() {
        setupToolbar(toolbar, mTitle, true, false);

        // initialize fab
        initFab();

        // requests the first page of the selected list type
        getMoviesByType(currentPageIndex);

        // set list scroll listener and controls if fab needs to visible
        setListScrollListener();

        // disables the bottom navigation behavior of main page
        ((MainActivity)getActivity()).disableBottomNavigationBehavior();
    }

    /**
     * Action when device's back button pressed,
     * it is created because when this page is open
     * bottom navigation is invisible
     * to make it visible again.
     */
    @Override
    public boolean onBackPressed() {
        ((MainActivity) getActivity()).showNavigation();
        ((MainActivity) getActivity()).enableBottomNavigationBehavior();
        // Navigation is restored before the pop. Returning true marks the back press as handled.
        getBaseActivity().getSupportFragmentManager().popBackStackImmediate();
        return true;
    }

    /**
     * sets the adapter to the recycler view.
     * @param movieList - list of results from api
     */
    private void setPopularMovieAdapter(List<MovieModel> movieList) {
        // Three columns. scrollToTop casts this to LinearLayoutManager, which works because
        // GridLayoutManager extends it.
        GridLayoutManager mLayoutManager = new GridLayoutManager(getContext(), 3);
        rvMovieList.setLayoutManager(mLayoutManager);
        adapter = new PopularMoviesAdapter(getContext(), getBaseActivity(), movieList, this);
        rvMovieList.setAdapter(adapter);

        // pagination, when scrolls to end of list loads the other results
        rvMovieList.addOnScrollListener(new EndlessRecyclerViewScrollListener(mLayoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                currentPageIndex = page; // sets pageIndex
                shouldShowFab = currentPageIndex > 2;
                getMoviesByType(page);
            }
        });
    }

    /**
     * requests movies from api
     * @param pageIndex - current page index
     */
    private void getMoviesByType(int pageIndex) {
        // Only the first page shows the loading dialog. Later pages load silently while scrolling.
        if (pageIndex == 1) {
            showLoading();
        }

        switch (listType) {
            case NOW_PLAYING:
                getService().getNowPlayingMovies(pageIndex).enqueue(new Callback<NowPlayingMoviesResponse>() {
                    @Override
                    public void onResponse(Call<NowPlayingMoviesResponse> call, Response<NowPlayingMoviesResponse> response) {
                        // A page that was left (closed, or rebuilt on a turn of the screen) has
                        // no context for its views.
                        if (!isAdded()) return;
                        if (response == null || response.body() == null) {
                            hideLoading();
                            return;
                        }
                        L.e("request result", response.message());
                        if (pageIndex == 1) {
                            movieList = response.body().getResults();

                            // sets the adapter in first load
                            setPopularMovieAdapter(movieList);
                        } else {
                            // Appends to movieList, the list that was passed to the adapter when
                            // page 1 arrived, then tells the adapter about the new rows.
                            int previousItemCount = adapter.getItemCount();
                            movieList.addAll(response.body().getResults());
                            adapter.notifyItemRangeInserted(previousItemCount, response.body().getResults().size());
                        }
                        if (pageIndex == 1) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<NowPlayingMoviesResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        L.e("request result", "hata");
                        hideLoading();
                    }
                });
                break;
            case UPCOMING:
                // Upcoming results share the NowPlayingMoviesResponse type with now playing.
                getService().getUpcoming(pageIndex).enqueue(new Callback<NowPlayingMoviesResponse>() {
                    @Override
                    public void onResponse(Call<NowPlayingMoviesResponse> call, Response<NowPlayingMoviesResponse> response) {
                        if (!isAdded()) return;
                        if (response == null || response.body() == null) {
                            hideLoading();
                            return;
                        }
                        L.e("request result", response.message());
                        if (pageIndex == 1) {
                            movieList = response.body().getResults();

                            // sets the adapter in first load
                            setPopularMovieAdapter(movieList);
                        } else {
                            int previousItemCount = adapter.getItemCount();
                            movieList.addAll(response.body().getResults());
                            adapter.notifyItemRangeInserted(previousItemCount, response.body().getResults().size());
                        }

                        if (pageIndex == 1) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<NowPlayingMoviesResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        L.e("request result", "hata");
                        hideLoading();
                    }
                });
                break;
            case TOP_RATED:
                getService().getTopRatedMovies(pageIndex).enqueue(new Callback<TopRatedMoviesResponse>() {
                    @Override
                    public void onResponse(Call<TopRatedMoviesResponse> call, Response<TopRatedMoviesResponse> response) {
                        if (!isAdded()) return;
                        if (response == null || response.body() == null) {
                            hideLoading();
                            return;
                        }
                        L.e("request result", response.message());
                        if (pageIndex == 1) {
                            movieList = response.body().getResults();

                            // sets the adapter in first load
                            setPopularMovieAdapter(movieList);
                        } else {
                            int previousItemCount = adapter.getItemCount();
                            movieList.addAll(response.body().getResults());
                            adapter.notifyItemRangeInserted(previousItemCount, response.body().getResults().size());
                        }

                        if (pageIndex == 1) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<TopRatedMoviesResponse> call, Throwable t) {
                        if (!isAdded()) return;
                        L.e("request result", "hata");
                        hideLoading();
                    }
                });
                break;
            case DAILY_TRENDING:
            case WEEKLY_TRENDING:
                // DAILY_TRENDING asks for the "day" window, and WEEKLY_TRENDING for "week".
                String timeWindow = listType == ListType.DAILY_TRENDING ? "day" : "week";
                getService().getTrendingMovies("all", timeWindow, pageIndex).enqueue(new Callback<TrendingMovieModel>() {
                    @Override
                    public void onResponse(Call<TrendingMovieModel> call, Response<TrendingMovieModel> response) {
                        if (!isAdded()) return;
                        if (response == null || response.body() == null) {
                            hideLoading();
                            return;
                        }
                        if (pageIndex == 1) {
                            movieList = response.body().getResults();
                            setPopularMovieAdapter(movieList);
                        } else {
                            int previousItemCount = adapter.getItemCount();
                            movieList.addAll(response.body().getResults());
                            adapter.notifyItemRangeInserted(previousItemCount, response.body().getResults().size());
                        }
                        if (pageIndex == 1) {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onFailure(Call<TrendingMovieModel> call, Throwable t) {
                        if (!isAdded()) return;
                        L.e("request result", "hata");
                        hideLoading();
                    }
                });
                break;
            // Other list types send no request, so no adapter is set and the list stays empty.
            default:
                break;
        }
    }

    /**
     * controls fab if should be visible
     */
    private void setListScrollListener() {
        rvMovieList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // A negative dy means the list is scrolling up.
                if (dy < 0) {
                    // hides the fab when scrolling up
                    fabScrollUp.hide();
                    return;
                }

                // Until page 3 has been requested, the fab is never shown.
                if (!shouldShowFab) return;
                // fab should be visible, but delay it so that if it would hide again it won't blink
                new Handler().postDelayed(() -> {
                    if (!isFabClicked) {
                        fabScrollUp.show();
                    }
                    isFabClicked = false;
                }, 200);
            }
        });
    }

    /**
     * initialize fab
     */
    private void initFab() {
        // The fab starts hidden and only appears on downward scrolls after shouldShowFab turns
        // true.
        fabScrollUp.hide();
        fabScrollUp.setOnClickListener(view -> {
            isFabClicked = true;
            scrollToTop();
        });
    }

    /**
     * scroll list to top
     */
    private void scrollToTop() {
        // This is null until the first page arrives and sets the layout manager, and the null
        // check covers that.
        LinearLayoutManager layoutManager = (LinearLayoutManager) rvMovieList.getLayoutManager();
        if (layoutManager != null) {
            layoutManager.smoothScrollToPosition(rvMovieList, null, 0);
        }
    }

    /**
     * refresh the lists to make sure the items have the latest favorite changes
     */
    @Override
    public void onResume() {
        super.onResume();
        // Binds the loaded items again each time the page resumes, keeping the adapter and the
        // paging listener that the first page set.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    /**
     * opens movie detail page
     * @param movie - selected movie
     */
    @Override
    public void onMovieClicked(MovieModel movie) {
        ((MainActivity)getActivity()).hideNavigation();
        Bundle bundle = new Bundle();
        bundle.putSerializable("movie_model", movie);
        // Tells the detail page it was opened from here, so its back press keeps the bottom
        // navigation hidden.
        bundle.putBoolean("is_from_more_movie", true);
        openFragment(MovieDetailFragment.newInstance(bundle), R.id.more_movie_container);
    }
}
