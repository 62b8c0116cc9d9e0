/*
 * A movie as Gson reads it from list, search and detail responses. Keys the response does not send
 * leave fields null or zero.
 */
package com.evtetec.movielab.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MovieModel implements Serializable {
    private int id;
    private String title;
    /**
     * SerializedName maps the response's snake_case keys onto these camelCase fields; fields
     * without it are matched by the same name.
     */
    @SerializedName("poster_path")
    private String posterPath;
    @SerializedName("vote_average")
    private double voteAverage;
    @SerializedName("release_date")
    private String releaseDate;
    private String overview;
    private List<GenreModel> genres;

    public int getId() {
        return id;
    }

    /**
     * Only id and title can be changed after parsing; the other fields come only from JSON.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPosterPath() {
        return posterPath;
    }

    public double getVoteAverage() {
        return voteAverage;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public String getOverview() {
        return overview;
    }

    public List<GenreModel> getGenres() {
        return genres;
    }
}
