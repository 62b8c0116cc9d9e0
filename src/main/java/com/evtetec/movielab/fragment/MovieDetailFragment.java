package com.evtetec.movielab.fragment;

import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Picasso;
import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.adapter.MovieImagePagerAdapter;
import com.evtetec.movielab.base.BaseFragment;
import com.evtetec.movielab.enums.ImageSizeEnum;
import com.evtetec.movielab.model.FavoriteMovieModel;
import com.evtetec.movielab.model.GetImageResponse;
import com.evtetec.movielab.model.ImageModel;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.model.MovieVideosModel;
import com.evtetec.movielab.model.TrailerModel;
import com.evtetec.movielab.utils.ImageUtil;
import com.evtetec.movielab.utils.L;
import com.evtetec.movielab.utils.SQLiteDBHelper;
import com.evtetec.movielab.utils.Util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Page that shows movie details and its trailers.
 */
public class MovieDetailFragment extends BaseFragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rl_movie_detail)
    RelativeLayout rlContainer;
    @BindView(R.id.iv_movie_detail_poster)
    ImageView ivPoster;
    @BindView(R.id.tv_movie_detail_vote_average)
    TextView tvVoteAverage;
    @BindView(R.id.tv_movie_detail_release_year)
    TextView tvReleaseYear;
    @BindView(R.id.tv_movie_detail_name)
    TextView tvMovieName;
    @BindView(R.id.tv_movie_detail_genres)
    TextView tvGenres;
    @BindView(R.id.tv_movie_detail_description)
    TextView tvDescription;
    @BindView(R.id.ll_movie_detail_trailes)
    LinearLayout llTrailerContainer;
    @BindView(R.id.movie_detail_pager)
    ViewPager pager;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.fab_add_to_favorites)
    FloatingActionButton fabAddToFavorites;
    @BindView(R.id.scrollView)
    ScrollView scrollView;

    /**
     * This starts as the passed argument. getMovieDetail replaces it with the full detail
     * response, which carries genres.
     */
    private MovieModel movieModel;
    private MovieVideosModel movieVideosModel;

    /**
     * Filled before trailers are built, because the trailer request starts only after the image
     * request finishes. Its first entry is stored as the favorite's image path.
     */
    private List<ImageModel> imagesForTrailers = new ArrayList<>();
    private boolean isInFavorites;
    private boolean isFromMoreMovie; // true when this fragment is opened from the more movie page

    public MovieDetailFragment() { }

    /**
     * No need to this fragment, but make sure that the fragment created with right way.
     */
    public static MovieDetailFragment newInstance(Bundle bundle) {
        MovieDetailFragment fragment = new MovieDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onFragmentStarted(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_movie_detail, container, false);
        ButterKnife.bind(this, view);

        controlArguments();
        init();
        return view;
    }

    /**
     * Action when device's back button pressed,
     * it is created because:
     * When this page is open, bottom navigation is invisible, to make it visible again.
     * When this page opened from more movie page, it should keep the flow, not to make
     * bottom navigation visible again.
     * Also it needs to updates the favorites when back is pressed, because it will
     * consume the favorites in main page.
     */
    @Override
    public boolean onBackPressed() {
        // When opened from the more movie page, navigation stays hidden and favorites are not
        // refreshed, because that page is still underneath.
        if (!isFromMoreMovie) {
            ((MainActivity) getActivity()).showNavigation();
            ((MainActivity) getActivity()).enableBottomNavigationBehavior();
            getBaseActivity().updateFavorites();
        }
        getBaseActivity().getSupportFragmentManager().popBackStackImmediate();
        return true;
    }

    @OnClick(R.id.fab_add_to_favorites)
    public void addToFavorites() {
        // calls db helper to give writeable instance
        SQLiteDatabase db = new SQLiteDBHelper(getContext()).getWritableDatabase();

        // checks if the selected movie is already in the favorites so only condition is deletion
        if (isInFavorites) {
            // Deletion is keyed by title, while the favorite check in controlMovieIfIsInFavorites
            // matches by movie id.
            SQLiteDBHelper.deleteFromDB(db, movieModel.getTitle());
        } else {
            // Stores title, the first image in imagesForTrailers (the last backdrop in API order,
            // none when there is no backdrop) and the movie id.
            SQLiteDBHelper.saveToDB(db, movieModel.getTitle(), imagesForTrailers.isEmpty() ? null : imagesForTrailers.get(0).getFilePath(), movieModel.getId());
        }
        db.close();

        // changes the icon
        isInFavorites = !isInFavorites;
        fabAddToFavorites.setImageResource(isInFavorites ? R.drawable.ic_favorite_full : R.drawable.ic_favorite);
    }

    /**
     * checks if passed arguments is null and sets them.
     */
    private void controlArguments() {
        if (getArguments() != null && getArguments().getSerializable("movie_model") != null) {
            movieModel = (MovieModel) getArguments().getSerializable("movie_model");
        }

        if (getArguments() != null) {
            // getBoolean returns false when the key is absent.
            isFromMoreMovie = getArguments().getBoolean("is_from_more_movie");
        }
    }

    /**
     * requests for required parts of the page
     */
    private void init() {
        if (movieModel != null) {
            setupToolbar(toolbar, movieModel.getTitle(), true, false);
        }

        // to make the height of viewpager responsive considering different screen sizes of devices
        // changes the height of viewpager
        pager.getLayoutParams().height = ImageUtil.getPagerHeight(Util.getScreenWidthInPixel(getBaseActivity()));

        // movieModel is dereferenced here, so the "movie_model" argument is required.
        getMovieImages(movieModel.getId());

        // check if the movie is in the favorites, if in will give filed icon
        controlMovieIfIsInFavorites(movieModel.getId());
    }

    //region api requests
    /**
     * requests movie images
     * @param movieId - movie id to get images
     */
    private void getMovieImages(int movieId) {
        // The loading dialog opens here and closes only at the end of the chain: images, then
        // detail, then trailers. The detail step can also close it when its body is null.
        showLoading();
        getService().getImages(movieId).enqueue(new Callback<GetImageResponse>() {
            @Override
            public void onResponse(Call<GetImageResponse> call, Response<GetImageResponse> response) {
                // A page that was left (closed, or rebuilt on a turn of the screen) has no
                // context for its views, so its chain ends.
                if (!isAdded()) return;
                // With no backdrops the chain still continues, but imagesForTrailers stays empty
                // and trailers get no thumbnails.
                if (response == null || response.body() == null || response.body().getBackdrops() == null ||response.body().getBackdrops().isEmpty()) {
                    getMovieDetail(movieModel.getId());
                    return;
                }

                // keeps the backdrops in reverse order for the trailer thumbnails
                int size = response.body().getBackdrops().size();
                for (int i = 0; i < size; i++) {
                    // Stored in reverse, e.g. backdrops [a, b, c] become [c, b, a].
                    imagesForTrailers.add(response.body().getBackdrops().get(size - i - 1));
                }

                // The pager shows at most the first five backdrops in API order. With 7 backdrops
                // it shows indexes 0 to 4, while the thumbnails use the reversed list.
                if (response.body().getBackdrops().size() >= 5) {
                    // set adapter with a maximum count of 5 images
                    setPagerAdapter(response.body().getBackdrops().subList(0, 5));
                } else {
                    // images less than 5 but has at least 1
                    setPagerAdapter(response.body().getBackdrops());
                }

                // perform other request
                getMovieDetail(movieModel.getId());
            }

            @Override
            public void onFailure(Call<GetImageResponse> call, Throwable t) {
                L.e("image error", t.getMessage());
                // perform other request
                getMovieDetail(movieModel.getId());
            }
        });
    }

    /**
     * requests movie details
     * @param movieId - movie id to get details
     */
    private void getMovieDetail(int movieId) {
        getService().getMovieDetail(movieId).enqueue(new Callback<MovieModel>() {
            @Override
            public void onResponse(Call<MovieModel> call, Response<MovieModel> response) {
                if (!isAdded()) return;
                // A null body ends the chain here. The loading dialog is hidden, the content is
                // shown, and trailers are not requested.
                if (response.body() != null) {
                    movieModel = response.body();
                    setMovieData();

                    // perform other request
                    getMovieTrailers(movieId);
                } else {
                    hideLoading();
                    scrollView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<MovieModel> call, Throwable t) {
                // A failed detail request still moves on to trailers, where the loading dialog is
                // closed.
                L.e("network error", t.getMessage());
                // perform other request
                getMovieTrailers(movieId);
            }
        });
    }

    /**
     * requests movie trailers
     * @param movieId - movie id to get details
     */
    private void getMovieTrailers(int movieId) {
        getService().getMovieVideos(movieId).enqueue(new Callback<MovieVideosModel>() {
            @Override
            public void onResponse(Call<MovieVideosModel> call, Response<MovieVideosModel> response) {
                if (!isAdded()) return;
                // The body is null on an error response, and setTrailers returns early in that
                // case.
                movieVideosModel = response.body();
                setTrailers();

                //last request to stop loading dialog
                hideLoading();
                scrollView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(Call<MovieVideosModel> call, Throwable t) {
                if (!isAdded()) return;
                //last request to stop loading dialog
                hideLoading();
                scrollView.setVisibility(View.VISIBLE);
            }
        });
    }
    //endregion

    //region set methods
    /**
     * sets the adapter to the viewpager.
     * @param images - list of images results from api
     */
    private void setPagerAdapter(List<ImageModel> images) {
        MovieImagePagerAdapter pagerAdapter = new MovieImagePagerAdapter(getContext(), images);
        pager.setAdapter(pagerAdapter);
        indicator.setViewPager(pager);
    }

    /**
     * sets movie details to the views.
     */
    private void setMovieData() {
        Picasso.get().load(ImageUtil.generatePosterUrl(movieModel.getPosterPath(), ImageSizeEnum.W154.getValue())).into(ivPoster);

        tvVoteAverage.setText(String.valueOf(movieModel.getVoteAverage()));
        tvReleaseYear.setText(getReleaseYear(movieModel.getReleaseDate()));
        tvMovieName.setText(movieModel.getTitle());

        // this response has genres model so we can generate string here
        if (movieModel.getGenres() != null && movieModel.getGenres().size() > 0) {
            tvGenres.setText(generateGenreString());
        }

        tvDescription.setText(movieModel.getOverview());
    }

    /**
     * Generates the trailer views inner the container.
     * View is custom width the thumbnail image and trailer name.
     */
    private void setTrailers() {
        // an error response has no body
        if (movieVideosModel == null) {
            return;
        }
        // The loop index also picks each trailer's thumbnail.
        for (int i = 0;i < movieVideosModel.getResults().size(); i++) {
            addTrailer(movieVideosModel.getResults().get(i), i);
        }
    }

    /**
     * Generates the trailer views inner the container.
     * View is custom width the thumbnail image and trailer name.
     * @param trailerModel - trailer to show
     * @param indexOfTrailer - position of the trailer, used to pick its thumbnail
     */
    private void addTrailer(TrailerModel trailerModel, int indexOfTrailer) {
        LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.item_trailer, null);
        ImageView ivTrailerImage = layout.findViewById(R.id.iv_item_trailer);
        TextView tvTrailerName = layout.findViewById(R.id.tv_item_trailer_name);

        tvTrailerName.setText(trailerModel.getName());

        if (imagesForTrailers != null && !imagesForTrailers.isEmpty()) {
            int imageIndex = indexOfTrailer;

            // reuses the images when there are more trailers than images
            if (indexOfTrailer >= imagesForTrailers.size()) {
                // Thumbnails wrap around, e.g. with 3 images the trailer at index 4 uses image 4 %
                // 3 = 1.
                imageIndex = indexOfTrailer % imagesForTrailers.size();
            }

            Picasso.get().load(ImageUtil.generatePosterUrl(imagesForTrailers.get(imageIndex).getFilePath(), ImageSizeEnum.W780.getValue())).placeholder(R.drawable.ic_placeholder).into(ivTrailerImage);
        }

        // to make the height of the trailer image responsive considering different screen sizes of devices
        ivTrailerImage.getLayoutParams().height = ImageUtil.getPagerHeight(Util.getScreenWidthInPixel(getBaseActivity()));

        // on trailer click, opens the trailer on youtube
        layout.setOnClickListener(view -> openYoutubeActivity(trailerModel.getKey()));
        llTrailerContainer.addView(layout);
    }

    //endregion

    //region helper methods
    /**
     * generates string for genres with a separator
     * @return genre names joined with " - "
     */
    private String generateGenreString() {
        StringBuilder sb = new StringBuilder();
        // e.g. genres Action and Drama give "Action - Drama".
        for (int i = 0;i < movieModel.getGenres().size(); i++) {
            if (i != 0) {
                sb.append(" - ");
            }
            sb.append(movieModel.getGenres().get(i).getName());
        }
        return sb.toString();
    }

    /**
     * gets year from date
     * @param releaseDate - the date will give year
     */
    private String getReleaseYear(String releaseDate) {
        Date date = null;
        // Text that does not match yyyy-MM-dd makes parse throw, date stays null, and an empty
        // year is returned.
        SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date = input.parse(releaseDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (date == null) {
            return "";
        }

        SimpleDateFormat output = new SimpleDateFormat("yyyy");
        return output.format(date);
    }

    /**
     * checks if the selected movie is in favorites.
     * @param movieId - movie id to check
     */
    private void controlMovieIfIsInFavorites(int movieId) {
        // calls db helper to give writeable instance
        SQLiteDatabase db = new SQLiteDBHelper(getContext()).getWritableDatabase();

        // read all the items in there
        List<FavoriteMovieModel> favoriteMovieModels = SQLiteDBHelper.readFromDB(db);
        db.close();
        // Matches by movie id. With no match, isInFavorites stays false and the fab keeps its
        // default icon.
        for (FavoriteMovieModel model : favoriteMovieModels) {
            if (model.getMovieId() == movieId) {
                isInFavorites= true;
                fabAddToFavorites.setImageResource(R.drawable.ic_favorite_full);
                break;
            }
        }
    }
    //endregion
}
