/*
 * Holds the poster image URL prefix and a shared, mutable, static movie list view reference.
 */
package com.evtetec.movielab;

import androidx.recyclerview.widget.RecyclerView;

public class Constants {
    public static final String basePosterUrl = "http://image.tmdb.org/t/p/";
    public static RecyclerView movieListView;
}
