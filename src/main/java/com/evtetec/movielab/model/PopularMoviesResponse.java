/*
 * One page of popular movies, read from the results array.
 */
package com.evtetec.movielab.model;

import java.util.List;

public class PopularMoviesResponse {
    private List<MovieModel> results;

    public List<MovieModel> getResults() {
        return results;
    }
}
