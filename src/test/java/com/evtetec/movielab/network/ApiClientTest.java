/*
 * Reads the same movies.json that TmdbServer serves and computes the expected answers from it. It
 * checks ApiClient's service against them: a popular page, a search, one movie's detail and
 * images, and a 404 for an unknown id.
 */
package com.evtetec.movielab.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.evtetec.movielab.AppTestBase;
import com.evtetec.movielab.model.MovieModel;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import retrofit2.Response;

public class ApiClientTest extends AppTestBase {

    @Test
    public void callsReturnWhatTheStandInComputesFromItsData() throws Exception {
        startStandIn();
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/tmdb/tmdb/movies.json")))).getAsJsonObject();
        List<JsonObject> movies = new ArrayList<>();
        data.getAsJsonArray("movies").forEach(movie -> movies.add(movie.getAsJsonObject()));
        ApiService service = ApiClient.getService();

        movies.sort(Comparator.comparingDouble((JsonObject m) -> m.get("popularity").getAsDouble()).reversed());
        // Popularity order with 20 per page puts page 2 at positions 20 to 39, the same skip of (2
        // - 1) * 20 that TmdbServer.page makes.
        assertEquals(movies.subList(20, 40).stream().map(m -> m.get("title").getAsString()).collect(Collectors.toList()),
                titlesOf(service.getPopularMovies(2).execute().body().getResults()));

        // Both sides are sorted by title, so only which movies match is checked, not their order;
        // the server also lowercases "Night", so the match is case-insensitive.
        assertEquals(movies.stream().map(m -> m.get("title").getAsString()).filter(t -> t.toLowerCase().contains("night")).sorted().collect(Collectors.toList()),
                titlesOf(service.search("Night").execute().body().getResults()).stream().sorted().collect(Collectors.toList()));

        // the models read TMDB's field names
        JsonObject expected = movies.stream().filter(m -> m.getAsJsonArray("backdrops").size() > 0).findFirst().get();
        // The first movie with at least one backdrop is used, so the get(0) on its images below
        // has an element.
        MovieModel movie = service.getMovieDetail(expected.get("id").getAsInt()).execute().body();
        assertEquals(expected.get("poster_path").getAsString(), movie.getPosterPath());
        assertEquals(expected.get("release_date").getAsString(), movie.getReleaseDate());
        assertEquals(expected.get("vote_average").getAsDouble(), movie.getVoteAverage(), 0);
        assertEquals(data.getAsJsonObject("genres").get(expected.getAsJsonArray("genres").get(0).getAsString()).getAsString(),
                movie.getGenres().get(0).getName());
        assertEquals(expected.getAsJsonArray("backdrops").get(0).getAsString(),
                service.getImages(movie.getId()).execute().body().getBackdrops().get(0).getFilePath());

        // Id 1 is not in the data, so route returns null and the server answers 404, for which
        // Retrofit gives no body.
        Response<MovieModel> unknown = service.getMovieDetail(1).execute();
        assertEquals(404, unknown.code());
        assertNull(unknown.body());
    }
}
