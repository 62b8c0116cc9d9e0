/*
 * Shows the movies read from the local SQLite database in a vertical list, or an empty-state
 * layout when there are none. ButterKnife binds the views when the page is inflated. The database
 * read, toolbar setup and adapter wiring all happen in init, which runs each time updateFavorites
 * is called. Tapping a row builds a minimal movie model from its id and title and opens the detail
 * page inside this page's own container.
 */
package com.evtetec.movielab.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evtetec.movielab.R;
import com.evtetec.movielab.activity.MainActivity;
import com.evtetec.movielab.adapter.FavoriteMovieAdapter;
import com.evtetec.movielab.base.BaseActivity;
import com.evtetec.movielab.base.BaseFragment;
import com.evtetec.movielab.model.FavoriteMovieModel;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.utils.SQLiteDBHelper;

import java.util.List;

public class FavoritesFragment extends BaseFragment implements FavoriteMovieAdapter.FavoriteMovieAdapterListener, BaseActivity.FavoritesUpdateListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rv_favorite_list)
    RecyclerView rvMovieList;
    @BindView(R.id.ll_favorites_empty_container)
    LinearLayout llEmpty;

    /**
     * Holds the latest rows from the database. It is replaced on every refresh and handed to a new
     * adapter each time.
     */
    private List<FavoriteMovieModel> favoriteMovieModels;

    @Override
    public View onFragmentStarted(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_favorites, container, false);

        ButterKnife.bind(this, rootView);

        return rootView;
    }

    private void init(){
        setupToolbar(toolbar, getResources().getString(R.string.title_favorites), false, true);

        // The read goes through a writable handle. A null or empty result falls to the empty-state
        // branch below.
        favoriteMovieModels = SQLiteDBHelper.readFromDB(new SQLiteDBHelper(getContext()).getWritableDatabase());

        // Null and empty are handled alike: both show the empty container and hide the list.
        if (favoriteMovieModels != null && favoriteMovieModels.size() > 0){
            llEmpty.setVisibility(View.GONE);
            rvMovieList.setVisibility(View.VISIBLE);

            setAdapter();
        }else{
            llEmpty.setVisibility(View.VISIBLE);
            rvMovieList.setVisibility(View.GONE);
        }
    }

    private void setAdapter(){
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());

        rvMovieList.setLayoutManager(layoutManager);

        // A new adapter is built on every refresh instead of updating an existing one, so the list
        // shows exactly the rows just read.
        FavoriteMovieAdapter favoriteMovieAdapter = new FavoriteMovieAdapter(getContext(), favoriteMovieModels, this);

        rvMovieList.setAdapter(favoriteMovieAdapter);
    }

    @Override
    public void onMovieClicked(int movieId, String movieTitle) {
        ((MainActivity) getActivity()).hideNavigation();

        Bundle bundle = new Bundle();

        // The favorite row supplies only an id and a title, so every other field of the model
        // keeps its default.
        MovieModel movieModel = new MovieModel();
        movieModel.setId(movieId);
        movieModel.setTitle(movieTitle);

        // This uses the same "movie_model" key as HomeFragment, so MovieDetailFragment gets one
        // argument shape from both pages.
        bundle.putSerializable("movie_model", movieModel);

        // The detail page opens in favorites_fragment_container rather than the fragment_container
        // that HomeFragment uses.
        openFragment(MovieDetailFragment.newInstance(bundle), R.id.favorites_fragment_container);
    }

    @Override
    public void updateFavorites() {
        // Rebuilds the whole page, toolbar included, from a fresh database read.
        init();
    }
}
