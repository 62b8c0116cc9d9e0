/*
 * A page of movies; ApiService uses it for both the upcoming and the now-playing calls.
 */
package com.evtetec.movielab.model;

import java.util.List;

public class NowPlayingMoviesResponse {
    private List<MovieModel> results;

    public List<MovieModel> getResults() {
        return results;
    }
}
