/*
 * Builds the home page as a chain of network requests. Each request starts from the previous one's
 * callback, so sections are appended in a fixed order: upcoming, now playing, daily trending,
 * weekly trending, top rated, then a backdrop carousel for the latest movie. A failed request
 * still moves on to the next one, so an error drops only its own section. The now-playing response
 * also supplies the billboard movie. Every section is a CustomScrollableList whose clicks come
 * back here to open detail or see-more pages in fragment_container.
 */
package com.evtetec.movielab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.adapter.HorizontalListAdapter;
import com.evtetec.movielab.base.BaseFragment;
import com.evtetec.movielab.custom.CustomLatestMovieView;
import com.evtetec.movielab.custom.CustomScrollableList;
import com.evtetec.movielab.enums.ImageSizeEnum;
import com.evtetec.movielab.enums.ListType;
import com.evtetec.movielab.model.GetImageResponse;
import com.evtetec.movielab.model.LatestMovieModel;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.model.NowPlayingMoviesResponse;
import com.evtetec.movielab.model.TopRatedMoviesResponse;
import com.evtetec.movielab.model.TrendingMovieModel;
import com.evtetec.movielab.utils.ImageUtil;
import com.evtetec.movielab.utils.Util;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeFragment extends BaseFragment implements HorizontalListAdapter.HorizontalListListener, CustomScrollableList.CustomScrollableListListener {

    @BindView(R.id.main_scroll)
    ScrollView mainScroll;
    @BindView(R.id.iv_home_fragment_billboard)
    ImageView ivBillboard;
    @BindView(R.id.ll_home_movie_lists_container)
    LinearLayout llListsContainer;
    @BindView(R.id.ll_see_billboard_detail)
    LinearLayout llBillboardDetail;

    /**
     * The billboard shows the second now-playing result, which is then taken out of that list.
     */
    private MovieModel billboardMovieModel;
    /**
     * After the billboard entry is removed, this list is one item shorter than the response.
     */
    private List<MovieModel> nowPlayingMovieList;
    private List<MovieModel> topRatedMovieList;
    private List<MovieModel> dailyTrendingMovieList;
    private List<MovieModel> weeklyTrendingMovieList;

    @Override
    public View onFragmentStarted(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_home, container, false);

        ButterKnife.bind(this, rootView);

        init();

        return rootView;
    }

    private void init(){
        // Starting the chain with upcoming fixes the order in which sections are added.
        getUpcomingMovies();
    }

    private void getUpcomingMovies(){
        // The loader is shown only here. It is hidden in the now-playing and top-rated callbacks
        // further down the chain.
        showLoading();

        // Requests page 1 only, and the upcoming response is parsed with the now-playing response
        // type.
        getService().getUpcoming(1).enqueue(new Callback<NowPlayingMoviesResponse>() {
            @Override
            public void onResponse(Call<NowPlayingMoviesResponse> call, Response<NowPlayingMoviesResponse> response) {
                // A page that was left ends the chain: it has no context for its views.
                if (!isAdded()) return;
                // An error status or an empty body adds no section, but the chain still continues
                // below.
                if (response != null && response.body() != null){
                    // The first section added gets a top margin of 0; the later lists use 20 dp.
                    addCustomListToContainer(response.body().getResults(), getResources().getString(R.string.title_upcoming), 0, ListType.UPCOMING, false);
                }

                getNowPlayingMovies();
            }

            @Override
            public void onFailure(Call<NowPlayingMoviesResponse> call, Throwable t) {
                // A failure skips this section without ending the chain. There is no isAdded check
                // here; the next callback makes its own.
                getNowPlayingMovies();
            }
        });
    }

    private void getNowPlayingMovies(){
        getService().getNowPlayingMovies(1).enqueue(new Callback<NowPlayingMoviesResponse>() {
            @Override
            public void onResponse(Call<NowPlayingMoviesResponse> call, Response<NowPlayingMoviesResponse> response) {
                if (!isAdded()) return;
                if (response != null && response.body() != null){
                    nowPlayingMovieList = response.body().getResults();
                    // Taking index 1 needs at least two results. Example: results [A, B, C] make B
                    // the billboard and leave [A, C] for the row.
                    billboardMovieModel = nowPlayingMovieList.get(1);
                    setBillboardImage(billboardMovieModel);
                    // The entry is removed after the billboard is set, so the same movie is not
                    // repeated in the now-playing row.
                    nowPlayingMovieList.remove(1);
                    addCustomListToContainer(nowPlayingMovieList, getResources().getString(R.string.title_now_playing), 20, ListType.NOW_PLAYING, false);
                }

                getDailyTrendingMovies();
                // The loader is hidden once the billboard data is in, while the later sections
                // keep loading.
                hideLoading();
            }

            @Override
            public void onFailure(Call<NowPlayingMoviesResponse> call, Throwable t) {
                if (!isAdded()) return;
                // On failure the billboard stays empty, and the loader is cleared before the chain
                // continues.
                hideLoading();
                getDailyTrendingMovies();
            }
        });
    }

    private void getDailyTrendingMovies(){
        // "all" and "day" pick the trending window; the weekly call differs only in using "week".
        getService().getTrendingMovies("all", "day", 1).enqueue(new Callback<TrendingMovieModel>() {
            @Override
            public void onResponse(Call<TrendingMovieModel> call, Response<TrendingMovieModel> response) {
                if (!isAdded()) return;
                if (response != null && response.body() != null){
                    dailyTrendingMovieList = response.body().getResults();
                    addCustomListToContainer(dailyTrendingMovieList, getResources().getString(R.string.title_daily_trending), 20, ListType.DAILY_TRENDING, false);
                }

                getWeeklyTrendingMovies();
            }

            @Override
            public void onFailure(Call<TrendingMovieModel> call, Throwable t) {
                getWeeklyTrendingMovies();
            }
        });
    }

    private void getWeeklyTrendingMovies(){
        getService().getTrendingMovies("all", "week", 1).enqueue(new Callback<TrendingMovieModel>() {
            @Override
            public void onResponse(Call<TrendingMovieModel> call, Response<TrendingMovieModel> response) {
                if (!isAdded()) return;
                if (response != null && response.body() != null){
                    weeklyTrendingMovieList = response.body().getResults();
                    addCustomListToContainer(weeklyTrendingMovieList, getResources().getString(R.string.title_weekly_trending), 20, ListType.WEEKLY_TRENDING, false);
                }

                getTopRatedMovies();
            }

            @Override
            public void onFailure(Call<TrendingMovieModel> call, Throwable t) {
                getTopRatedMovies();
            }
        });
    }

    private void getTopRatedMovies(){
        getService().getTopRatedMovies(1).enqueue(new Callback<TopRatedMoviesResponse>() {
            @Override
            public void onResponse(Call<TopRatedMoviesResponse> call, Response<TopRatedMoviesResponse> response) {
                if (!isAdded()) return;
                if (response != null && response.body() != null){
                    topRatedMovieList = response.body().getResults();
                    // isLast is true only here, so this list alone gets the bottom margin. The
                    // latest-movie carousel may still be appended after it.
                    addCustomListToContainer(topRatedMovieList, getResources().getString(R.string.title_top_rated), 20, ListType.TOP_RATED, true);
                }

                // The latest movie comes last and adds a section only if its backdrops arrive.
                getLatestMovie();
                hideLoading();
            }

            @Override
            public void onFailure(Call<TopRatedMoviesResponse> call, Throwable t) {
                if (!isAdded()) return;
                hideLoading();
                getLatestMovie();
            }
        });
    }

    private void getLatestMovie(){
        getService().getLatestMovie().enqueue(new Callback<LatestMovieModel>() {
            @Override
            public void onResponse(Call<LatestMovieModel> call, Response<LatestMovieModel> response) {
                // There is no isAdded check at this step; getMovieImages checks before touching
                // any views.
                if (response != null && response.body() != null){
                    getMovieImages(response.body().getId(), response.body().getTitle());
                }
            }

            // A failure ends the chain silently and nothing more is added.
            @Override
            public void onFailure(Call<LatestMovieModel> call, Throwable t) {

            }
        });
    }

    /**
     * Second request of the final step: it fetches backdrops for the latest movie's id and keeps
     * the title for the carousel.
     */
    private void getMovieImages(final int movieId, final String movieTitle){
        getService().getImages(movieId).enqueue(new Callback<GetImageResponse>() {
            @Override
            public void onResponse(Call<GetImageResponse> call, Response<GetImageResponse> response) {
                if (!isAdded()) return;
                if (response != null && response.body() != null){
                    // The carousel needs a non-null, non-empty backdrop list; otherwise nothing is
                    // added.
                    if (response.body().getBackdrops() != null && !response.body().getBackdrops().isEmpty()){
                        CustomLatestMovieView customLatestMovieView = new CustomLatestMovieView(getContext());
                        customLatestMovieView.setViewPager(response.body().getBackdrops(), movieTitle);

                        // Appended after the top-rated list, so the carousel sits at the end of
                        // the container.
                        llListsContainer.addView(customLatestMovieView);
                    }
                }
            }

            @Override
            public void onFailure(Call<GetImageResponse> call, Throwable t) {
            }
        });
    }

    /**
     * Creates one list section, registers this fragment for both its see-more and movie clicks,
     * and appends it to the container. The margin is in dp and becomes the top margin in pixels;
     * for example, 20 gives a 20 dp gap above the list.
     */
    private void addCustomListToContainer(List<MovieModel> movieList, String title, int margin, ListType listType, boolean isLast){
        CustomScrollableList customList = new CustomScrollableList(getContext(), listType);
        customList.setCustomScrollableListListener(this);

        // The bottom margin is set before setMovieList, and only when the caller marks the list as
        // last.
        if (isLast){
            customList.setBottomMargin();
        }

        customList.setMovieList(getBaseActivity(), movieList, title, this);

        LinearLayout.LayoutParams llParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llParam.setMargins(0, Util.convertDpTopixel(getContext(), margin), 0, 0);
        customList.setLayoutParams(llParam);

        llListsContainer.addView(customList);
    }

    private void setBillboardImage(MovieModel movieModel){
        // Width is the full screen width in pixels, and ImageUtil.getImageHeight derives the
        // height from it.
        int widthInPixel = Util.getScreenWidthInPixel(getBaseActivity());
        int heightInPixel = ImageUtil.getImageHeight(widthInPixel);

        // The layout params are changed in place before Picasso loads, so the image view already
        // has its final size.
        ivBillboard.getLayoutParams().width = widthInPixel;
        ivBillboard.getLayoutParams().height = heightInPixel;

        // Loads the W780 size of the poster path and shows the placeholder drawable until it
        // arrives.
        Picasso.get().load(ImageUtil.generatePosterUrl(movieModel.getPosterPath(), ImageSizeEnum.W780.getValue())).placeholder(R.drawable.ic_placeholder).into(ivBillboard);
        // The detail strip, not the image, is what opens this movie's detail page.
        llBillboardDetail.setOnClickListener(v -> onMovieClicked(movieModel));
    }

    @Override
    public void onMovieClicked(MovieModel movieModel) {
        ((MainActivity) getActivity()).hideNavigation();

        Bundle bundle = new Bundle();
        // The full model from the list is passed on, unlike FavoritesFragment, which sets only the
        // id and title.
        bundle.putSerializable("movie_model", movieModel);

        openFragment(MovieDetailFragment.newInstance(bundle), R.id.fragment_container);
    }

    @Override
    public void onSeeMoreClicked(ListType listType, String title, List<MovieModel> movieList) {
        ((MainActivity) getActivity()).hideNavigation();

        Bundle bundle = new Bundle();
        // The more-movies page receives only the title and the list type in its bundle.
        bundle.putString("title", title);
        bundle.putSerializable("list_type", listType);
        openFragment(MoreMovieFragment.newInstance(bundle), R.id.fragment_container);
    }
}
