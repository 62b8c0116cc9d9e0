/*
 * Immutable record of a saved movie: its id, title and image path are fixed at construction and
 * have no setters. FavoriteMovieAdapter reports the id and title on taps.
 */
package com.evtetec.movielab.model;

/**
 * A row of the favorites table.
 */
public class FavoriteMovieModel {
    private final int movieId;
    private final String title;
    private final String imagePath;

    public FavoriteMovieModel(int movieId, String title, String imagePath) {
        this.movieId = movieId;
        this.title = title;
        this.imagePath = imagePath;
    }

    public int getMovieId() {
        return movieId;
    }

    public String getTitle() {
        return title;
    }

    public String getImagePath() {
        return imagePath;
    }
}
