/*
 * Latest-movie response, keeping only the id and title.
 */
package com.evtetec.movielab.model;

public class LatestMovieModel {
    private int id;
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
