/*
 * Retrofit interface that maps each call to a path relative to ApiClient's base URL. Each method
 * returns an unstarted Call that the caller enqueues or executes, and Gson turns the response body
 * into the named model.
 */
package com.evtetec.movielab.network;

import com.evtetec.movielab.model.GetImageResponse;
import com.evtetec.movielab.model.LatestMovieModel;
import com.evtetec.movielab.model.MovieModel;
import com.evtetec.movielab.model.MovieVideosModel;
import com.evtetec.movielab.model.NowPlayingMoviesResponse;
import com.evtetec.movielab.model.PopularMoviesResponse;
import com.evtetec.movielab.model.SearchResponse;
import com.evtetec.movielab.model.TopRatedMoviesResponse;
import com.evtetec.movielab.model.TrendingMovieModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Movie Database v3 calls that the pages make. ApiClient adds api_key to each of them.
 */
public interface ApiService {
    /**
     * Upcoming shares the now-playing response type; both are read as a page of results.
     */
    @GET("movie/upcoming")
    Call<NowPlayingMoviesResponse> getUpcoming(@Query("page") int page);

    @GET("movie/now_playing")
    Call<NowPlayingMoviesResponse> getNowPlayingMovies(@Query("page") int page);

    @GET("movie/top_rated")
    Call<TopRatedMoviesResponse> getTopRatedMovies(@Query("page") int page);

    @GET("movie/popular")
    Call<PopularMoviesResponse> getPopularMovies(@Query("page") int page);

    /**
     * The two path values fill their URL segments exactly as passed, and page is added as a query.
     */
    @GET("trending/{media_type}/{time_window}")
    Call<TrendingMovieModel> getTrendingMovies(@Path("media_type") String mediaType, @Path("time_window") String timeWindow, @Query("page") int page);

    @GET("movie/latest")
    Call<LatestMovieModel> getLatestMovie();

    /**
     * movieId fills the {movie_id} segment, so id 550 requests movie/550/images.
     */
    @GET("movie/{movie_id}/images")
    Call<GetImageResponse> getImages(@Path("movie_id") int movieId);

    @GET("movie/{movie_id}")
    Call<MovieModel> getMovieDetail(@Path("movie_id") int movieId);

    @GET("movie/{movie_id}/videos")
    Call<MovieVideosModel> getMovieVideos(@Path("movie_id") int movieId);

    /**
     * Search sends no page parameter, unlike the list calls.
     */
    @GET("search/movie")
    Call<SearchResponse> search(@Query("query") String query);
}
